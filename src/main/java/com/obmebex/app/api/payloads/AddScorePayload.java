/*
 * JSON body for posting a score, carrying only the integer type.
 */
package com.obmebex.app.api.payloads;

public class AddScorePayload {
    private final int type;

    public AddScorePayload(int type) {
        this.type = type;
    }
}
