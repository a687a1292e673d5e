/*
 * Gson fills this from a chat history page; the sender and the text are the fields exposed.
 */
package com.obmebex.app.internal.messages;

/**
 * One message of a chat.
 */
public class UserMessage {
    private String senderId;
    private String receiverId;
    private String message;

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }
}
