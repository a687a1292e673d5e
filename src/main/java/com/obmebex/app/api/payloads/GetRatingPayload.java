/*
 * Reply holding a stored rating; 0 when the reply has no rating field.
 */
package com.obmebex.app.api.payloads;

public class GetRatingPayload {
    private int rating;

    public int getRating() {
        return rating;
    }
}
