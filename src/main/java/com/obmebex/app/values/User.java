/*
 * Plain mutable holder with public fields that nests the user's Position, so a saved position
 * travels with the stored user.
 */
package com.obmebex.app.values;

/**
 * The signed-in user as the API returns it; stored as JSON in UserPrefs.userObject.
 */
public class User {
    public long id;
    public String name;
    public String lastName;
    public String email;
    public String phone;
    public String company;
    public String city;
    public String photo;
    public Position position;
}
