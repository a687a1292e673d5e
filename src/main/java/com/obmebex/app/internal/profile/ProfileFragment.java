/*
 * Shows the stored user's name, email and position, decoded from the JSON text kept in the user
 * preferences.
 */
package com.obmebex.app.internal.profile;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.values.User;

import org.androidannotations.annotations.EFragment;

import java.util.List;

@EFragment
public class ProfileFragment extends RowsFragment {

    @Override
    protected void addRows(List<String> rows) {
        User user = new Gson().fromJson(new UserPrefs_(ObmebexApplication_.getInstance()).userObject().get(), User.class);
        // Gson returns null for an empty or absent stored text, so nothing is listed until a user
        // object has been saved.
        if (user != null) {
            rows.add(user.name);
            rows.add(user.email);
            // A user without a position gets the fixed fallback label instead.
            rows.add(user.position == null ? "Sem cargo" : user.position.name);
        }
    }
}
