/*
 * JSON body for email sign-in; Gson writes both fields under their own names.
 */
package com.obmebex.app.api.payloads;

public class EmailLoginPayload {
    private final String email;
    private final String password;

    public EmailLoginPayload(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
