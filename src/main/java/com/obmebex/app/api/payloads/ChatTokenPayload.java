/*
 * Gson fills chatId and userId from the reply too, but only the name is exposed.
 */
package com.obmebex.app.api.payloads;

/**
 * One chat of the signed-in user: its id and the other person in it.
 */
public class ChatTokenPayload {
    private String chatId;
    private int userId;
    private String name;

    public String getName() {
        return name;
    }
}
