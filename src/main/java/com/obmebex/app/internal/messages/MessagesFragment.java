/*
 * Lists the signed-in user's chats, one row per chat, each showing the name that comes with it.
 */
package com.obmebex.app.internal.messages;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.androidannotations.annotations.EFragment;

import java.util.List;

@EFragment
public class MessagesFragment extends RowsFragment {

    @Override
    protected void addRows(List<String> rows) {
        // This repository call runs on the background thread that RowsFragment provides.
        for (ChatTokenPayload chat : new ProductionChatRepository().getChatsToken()) {
            rows.add(chat.getName());
        }
    }
}
