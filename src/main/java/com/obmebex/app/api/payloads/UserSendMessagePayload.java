/*
 * JSON body for sendMessage. All ids are strings, and receiver, user and sender are separate
 * fields, so the caller fills each one. Any passed as null is left out of the JSON.
 */
package com.obmebex.app.api.payloads;

public class UserSendMessagePayload {
    private final String receiverId;
    private final String userId;
    private final String senderId;
    private final String chatId;
    private final String message;

    public UserSendMessagePayload(String receiverId, String userId, String senderId, String chatId, String message) {
        this.receiverId = receiverId;
        this.userId = userId;
        this.senderId = senderId;
        this.chatId = chatId;
        this.message = message;
    }
}
