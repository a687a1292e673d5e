package com.obmebex.app.internal.messages;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.R;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's chats, each named by the other person.
 */
@EFragment(R.layout.rows)
public class MessagesFragment extends RowsFragment {

    @Override
    protected List<String> loadRows() {
        List<String> rows = new ArrayList<>();
        for (ChatTokenPayload chat : new ProductionChatRepository().getChatsToken()) {
            rows.add(chat.getName());
        }
        return rows;
    }
}
