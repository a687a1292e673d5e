/*
 * Implements ScoreRepository with two token-authenticated calls that return the Score taken from
 * the server reply. On a RetrofitError both return Score.create("1") instead of null, so callers
 * always receive a Score object.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AddScorePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ScoreRepository;
import com.obmebex.app.values.Score;

import retrofit.RetrofitError;

public class ProductionScoreRepository implements ScoreRepository {

    @Override
    public Score fetchAll(String model) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchGetScore(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69, model)
                    .getScore();
        } catch (RetrofitError e) {
            return Score.create("1");
        }
    }

    /**
     * The type goes in the AddScorePayload body, while sceneId and model are passed as separate
     * arguments next to the token.
     */
    @Override
    public Score fetchAddScore(int sceneId, String model, int type) {
        try {
            AddScorePayload addScorePayload = new AddScorePayload(type);

            return SinnapseApi
                    .getServices(false)
                    .fetchAddScore(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            sceneId, model, addScorePayload)
                    .getScore();
        } catch (RetrofitError retrofitError) {
            return Score.create("1");
        }
    }
}
