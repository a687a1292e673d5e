package com.obmebex.app.internal.profile;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.R;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.values.User;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as stored at sign-in: name, email and position.
 */
@EFragment(R.layout.rows)
public class ProfileFragment extends RowsFragment {

    @Override
    protected List<String> loadRows() {
        List<String> rows = new ArrayList<>();
        User user = new Gson().fromJson(new UserPrefs_(ObmebexApplication_.getInstance()).userObject().get(), User.class);
        if (user != null) {
            rows.add(user.name);
            rows.add(user.email);
            rows.add(user.position == null ? "Sem cargo" : user.position.name);
        }
        return rows;
    }
}
