/*
 * Gives sign-in answers without any network call.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample data only. No account exists, so every sign-in fails, naming the empty fields as missing.
 */
public class FixedLoginRepository {

    /**
     * Example: an empty email with password "x" gives missing ["email"], success 0, no user, an
     * empty token and the fixed message.
     */
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        List<String> missing = new ArrayList<>();
        // Only the empty string counts as missing; a null argument throws NullPointerException
        // here.
        if (email.isEmpty()) missing.add("email");
        if (password.isEmpty()) missing.add("password");
        return new AuthenticationResponsePayload(0, null, "", missing.toArray(new String[0]),
                "Não foi possível entrar, tente novamente");
    }
}
