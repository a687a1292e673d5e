/*
 * JSON body for the profile update, with all fields set in one constructor call. Gson leaves null
 * fields out of the JSON, but genderId and userId, being primitives, are always sent, as 0 when
 * unset. photo is written as a JSON array with one number per byte, so a large image makes a
 * correspondingly long body.
 */
package com.obmebex.app.api.payloads;

public class EditUserPayload {
    private final long userId;
    private final String name;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String address;
    private final String linkedin;
    private final String companyName;
    private final String city;
    private final String state;
    private final byte[] photo;
    private final int genderId;

    public EditUserPayload(long userId, String name, String lastName, String email, String phone, String address, String linkedin, String companyName, String city, String state, byte[] photo, int genderId) {
        this.userId = userId;
        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.linkedin = linkedin;
        this.companyName = companyName;
        this.city = city;
        this.state = state;
        this.photo = photo;
        this.genderId = genderId;
    }
}
