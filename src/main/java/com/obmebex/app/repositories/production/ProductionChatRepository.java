/*
 * Wraps the chat calls of the remote API: loading history, sending messages, sending pushes,
 * registering a push token and listing chat tokens. Each method builds preferences from the
 * application instance and sends the stored token, so every call depends on a token still being
 * stored. Failures are handled per method: history and token listing fall back to empty lists,
 * push and token registration print the error and continue, and sendMessage passes the
 * RetrofitError on to its caller.
 */
package com.obmebex.app.repositories.production;

import android.util.Log;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.api.payloads.UserSendMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.messages.UserMessage;
import com.obmebex.app.repositories.resources.ChatRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionChatRepository implements ChatRepository {
    @Override
    public List<UserMessage> loadMessages(String chatId, int page) {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());

            // The page is passed straight through. On a RetrofitError the result is an empty list,
            // so a failed load looks the same as a chat with no messages.
            return SinnapseApi.getServices(false).fetchChatHistory(userPrefs.token().get(), 69, chatId, page).getMessages();
        } catch (RetrofitError error){
            return new ArrayList<>();
        }
    }

    @Override
    public void sendMessage(String receiverId, String chatId, int senderId, String message) {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The payload carries two sender-side ids: the logged-in user id from preferences and
            // the senderId argument, both converted to strings.
            UserSendMessagePayload sendMessagePayload = new UserSendMessagePayload(receiverId, String.valueOf(userPrefs.userId().get()), String.valueOf(senderId), chatId, message);
            SinnapseApi.getServices(false).sendMessage(userPrefs.token().get(), 69, sendMessagePayload);
        } catch (RetrofitError error){
            // Rethrows the error unchanged, so unlike the other methods a failed send reaches the
            // caller.
            throw error;
        }
    }

    @Override
    public void sendPush(String userId, String senderId, String actorId, String message) {
        try {
            final UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // Uses getServices(true) with the "push-chat" action. Errors are only printed, so the
            // caller cannot detect a failed push.
            SinnapseApi.getServices(true).sendPush(userPrefs.token().get(), 69, "push-chat", userId, senderId, actorId, message);
        } catch (RetrofitError error){
            error.printStackTrace();
        }
    }

    @Override
    public void sendToken(String projectId, String token) {
        try {
            final UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // Registers the given push token for the project under the "push-token" action.
            // Failures are printed and otherwise ignored.
            SinnapseApi.getServices(true).sendToken(userPrefs.token().get(), 69, "push-token", projectId, token);
        } catch (RetrofitError error){
            error.printStackTrace();
        }
    }

    @Override
    public List<ChatTokenPayload> getChatsToken() {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());

            // intValue() unboxes the stored user id for the request. A RetrofitError is logged at
            // debug level and yields an empty list.
            return SinnapseApi.getServices(false).fetchChatsToken(userPrefs.token().get(), userPrefs.userId().get().intValue());

        } catch (RetrofitError e) {
            Log.d("ChatRepository", "getChatsToken", e);
            return new ArrayList<>();
        }
    }
}
