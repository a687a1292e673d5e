/*
 * Contract for the chat back end: reading a chat's messages page by page, sending messages and
 * pushes between users, and storing and listing chat tokens.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.messages.UserMessage;

import java.util.List;

public interface ChatRepository {
    List<UserMessage> loadMessages(String chatId, int page);

    void sendMessage(String receiverId, String chatId, int senderId, String message);

    void sendPush(String userId, String senderId, String actorId, String message);

    void sendToken(String projectId, String token);

    List<ChatTokenPayload> getChatsToken();
}
