/*
 * Reply to the code check; it starts at result 0 with an empty message until Gson fills it.
 */
package com.obmebex.app.api.payloads;

public class CheckCodePayload extends ResultWithMessagePayload {
    CheckCodePayload() {
        super(0, "");
    }
}
