/*
 * Picks the first screen at launch, treating any non-empty stored token as an open session.
 * Without one it shows the sign-in form. A click hands both field texts to a background thread,
 * and the result comes back on the main thread to open the menu or show the error.
 */
package com.obmebex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.navigationMenu.MenuActivity_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;

/** The launcher: a stored token opens the menu, otherwise the sign-in form shows. */
public class LaunchChooserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty token means no session; the return skips building the form, since openMenu
        // finishes this screen anyway.
        if (!new UserPrefs_(this).token().get().isEmpty()) {
            openMenu();
            return;
        }
        setContentView(R.layout.sign_in);
        findViewById(R.id.sign_in).setOnClickListener(v -> signIn(text(R.id.email), text(R.id.password)));
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    private void signIn(String email, String password) {
        TextView error = findViewById(R.id.error);
        error.setText("");
        // The network call blocks, so it runs on its own thread, and views are touched only inside
        // runOnUiThread.
        new Thread(() -> {
            AuthenticationResponsePayload payload = new ProductionLoginRepository().loginViaEmail(email, password);
            runOnUiThread(() -> {
                if (payload.wasSuccess()) {
                    openMenu();
                } else {
                    error.setText(payload.getError());
                }
            });
        }).start();
    }

    private void openMenu() {
        startActivity(new Intent(this, MenuActivity_.class));
        finish();
    }
}
