/*
 * JSON body for sign-up with email, name and password. Gson omits any of them passed as null,
 * since the adapter's Gson does not serialize nulls.
 */
package com.obmebex.app.api.payloads;

public class RegisterUserPayload {
    private final String email;
    private final String name;
    private final String password;

    public RegisterUserPayload(String email, String name, String password) {
        this.email = email;
        this.name = name;
        this.password = password;
    }
}
