/*
 * Implements ProfileRepository by sending an edited profile, with the picture encoded as PNG
 * bytes, together with the stored token and user id from UserPrefs_. A successful reply updates
 * only the cached user JSON and then notifies AnalyticsHolder. A failed reply or a RetrofitError
 * returns false without touching the preferences.
 */
package com.obmebex.app.repositories.production;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.EditUserPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ProfileRepository;

import java.io.ByteArrayOutputStream;

import retrofit.RetrofitError;

public class ProductionProfileRepository implements ProfileRepository {

    /**
     * The payload constructor receives address, linkedin and companyName in that order and
     * genderId last. This differs from this method's parameter order, so keep the two aligned when
     * changing either one.
     */
    @Override
    public boolean editProfile(String name, String lastName, String email, String phone,
            int genderId, String address, String companyName,
            String linkedin, String city, String state, Bitmap profileImage) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi
                    .getServices(false)
                    .updateProfile(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            new EditUserPayload(
                                    new UserPrefs_(ObmebexApplication_.getInstance()).userId()
                                            .get(),
                                    name,
                                    lastName,
                                    email,
                                    phone,
                                    address, linkedin, companyName, city, state,
                                    getByteArrayFromBitmap(
                                            profileImage), genderId));

            if (!payload.wasSuccess()) return false;
            saveUser(payload);
            return payload.wasSuccess();
        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * A null bitmap becomes an empty array rather than null. PNG is lossless and Android ignores
     * the quality argument for it, so the 0 does not lower image quality.
     */
    private byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        if (bitmap == null) return new byte[]{};
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        return bos.toByteArray();
    }

    /**
     * Unlike saveUser in the login repository, this rewrites only the user JSON and leaves the
     * user id, token and position flag as they were.
     */
    private void saveUser(AuthenticationResponsePayload responsePayload) {
        new UserPrefs_(ObmebexApplication_.getInstance()).edit()
                .userObject().put(new Gson().toJson(responsePayload.getUser()))
                .apply();
        AnalyticsHolder.registerUser();
    }
}
