/*
 * Reply to a rating post; it starts at result 0 with an empty message until Gson fills it.
 */
package com.obmebex.app.api.payloads;

public class RatingPayload extends ResultWithMessagePayload {
    RatingPayload() {
        super(0, "");
    }
}
