/*
 * Reply to the access check; it starts at result 0 with an empty message until Gson fills it.
 */
package com.obmebex.app.api.payloads;

public class RestrictedAccessCheckPayload extends ResultWithMessagePayload {
    RestrictedAccessCheckPayload() {
        super(0, "");
    }
}
