/*
 * JSON body pairing the user's long id with the chosen position's integer id.
 */
package com.obmebex.app.api.payloads;

public class UserUpdatePositionPayload {
    private final long userId;
    private final int positionId;

    public UserUpdatePositionPayload(long userId, int positionId) {
        this.userId = userId;
        this.positionId = positionId;
    }
}
