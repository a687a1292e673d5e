/*
 * Implements LoginRepository with blocking calls through SinnapseApi, each wrapped so that a
 * RetrofitError becomes a fallback value instead of an exception. Successful authentication
 * replies go through saveUser, which stores the user id, token, position flag and user JSON in
 * UserPrefs_ and then calls AnalyticsHolder.registerUser. savePosition, checkCode and
 * getRestrictedAccessText read the token back from those preferences, so they depend on an earlier
 * login or registration having stored it.
 */
package com.obmebex.app.repositories.production;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.EmailLoginPayload;
import com.obmebex.app.api.payloads.FacebookLoginPayload;
import com.obmebex.app.api.payloads.LinkedinLoginPayload;
import com.obmebex.app.api.payloads.RegisterUserPayload;
import com.obmebex.app.api.payloads.RequestNewPasswordPayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.api.payloads.UserUpdatePositionPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.fixed.FixedLoginRepository;
import com.obmebex.app.repositories.resources.LoginRepository;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionLoginRepository implements LoginRepository {

    /**
     * Returns the server payload unchanged, failure included, and saves the user only on success.
     * A RetrofitError is answered by calling FixedLoginRepository with empty credentials and
     * returning its result.
     */
    @Override
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        try {

            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .loginViaEmail(69, new EmailLoginPayload(email, password));
            if (payload.wasSuccess()) {
                saveUser(payload);
            }
            return payload;
        } catch (RetrofitError retrofitError) {
            return new FixedLoginRepository().loginViaEmail("","");
        }
    }

    /**
     * Returns 1 after a successful login whose user has been saved, -1 when a failed reply lists
     * fb_email among its missing fields, and 0 for any other failure or a RetrofitError. Callers
     * must keep -1 distinct from 0, since only -1 carries the fb_email case.
     */
    @Override
    public int loginViaFacebook(String accessToken) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .loginViaFacebook(69, new FacebookLoginPayload(accessToken));
            if (!payload.wasSuccess()) {
                if (Arrays.asList(payload.getMissingFields()).contains("fb_email")) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                saveUser(payload);
                return 1;
            }
        } catch (RetrofitError retrofitError) {
            return 0;
        }
    }

    /**
     * A failed reply and a RetrofitError both give false, so callers see neither the missing
     * fields nor the error text.
     */
    @Override
    public boolean loginViaLinkedin(String accessToken) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .loginViaLinkedin(69, new LinkedinLoginPayload(accessToken));
            if (!payload.wasSuccess()) return false;
            saveUser(payload);
            return true;
        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    @Override
    public boolean requestNewPassword(String email) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .requestNewPassword(69, new RequestNewPasswordPayload(email))
                    .isResult();
        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * A failed reply is rebuilt into a new payload that keeps only its missing fields and error
     * text. A RetrofitError gives the same shape with an empty fields array and a blank error, so
     * the result is not null.
     */
    @Override
    public AuthenticationResponsePayload registerNewUser(String email, String name,
            String password) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .signUp(69,
                            new RegisterUserPayload(email, name, password));
            if (!payload.wasSuccess()) {
                return new AuthenticationResponsePayload(0, null, "", payload.getMissingFields(),
                        payload.getError());
            }
            saveUser(payload);
            return payload;
        } catch (RetrofitError retrofitError) {
            return new AuthenticationResponsePayload(0, null, "", new String[]{},
                    "");
        }
    }

    /**
     * An empty list can mean either that there are no positions or that the call failed.
     */
    @Override
    public List<Position> loadPositions() {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchPositions(69)
                    .getPositions();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Sends the stored token and user id together with position.id. On success, saveUser
     * recomputes hasPosition from the returned user, not from the position argument.
     */
    @Override
    public boolean savePosition(Position position) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .updatePosition(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            new UserUpdatePositionPayload(
                                    new UserPrefs_(ObmebexApplication_.getInstance()).userId()
                                            .get(), position.id));
            if (!payload.wasSuccess()) return false;
            saveUser(payload);
            return payload.wasSuccess();

        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * All four entries go into one editor chain that is applied together before analytics is
     * notified. The fallback token is read before apply runs, so it is the previously stored
     * value.
     */
    private void saveUser(AuthenticationResponsePayload responsePayload) {
        // Keeps the stored token when the response carries none
        new UserPrefs_(ObmebexApplication_.getInstance()).edit()
                .userId().put(responsePayload.getUser().id)
                .token().put(
                        responsePayload.getToken() != null && !responsePayload.getToken().isEmpty()
                                ? responsePayload.getToken()
                                : new UserPrefs_(ObmebexApplication_.getInstance()).token().get())
                .hasPosition().put(hasPosition(responsePayload.getUser()))
                .userObject().put(new Gson().toJson(responsePayload.getUser()))
                .apply();
        AnalyticsHolder.registerUser();
    }

    /**
     * Checks only that the position field is non-null, not what it contains.
     */
    private boolean hasPosition(User user) {
        return user.position != null;
    }

    /**
     * Uses getServices(true) with the stored token and the action name code-authorize. It returns
     * null on a RetrofitError, so callers must check for null.
     */
    @Override
    public CheckCodePayload checkCode(int eventId, String checkSum, String code) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .checkCode(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "code-authorize", 69, eventId, checkSum, code);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Follows the same pattern as checkCode, with the action name text-apptext, and also returns
     * null on a RetrofitError.
     */
    @Override
    public RestrictedAccessTextPayload getRestrictedAccessText() {
        try {
            return SinnapseApi
                    .getServices(true)
                    .getRestrictedAccessText(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "text-apptext", 69);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

}
