/*
 * Reply carrying the restricted access text as a single string.
 */
package com.obmebex.app.api.payloads;

public class RestrictedAccessTextPayload {
    private String text;

    public String getText() {
        return text;
    }
}
