/*
 * Implements SessionRepository. fetchAll and fetchDetails call getServices(false) without a token,
 * while the two rating methods use getServices(true) with the stored token and an action name.
 * Each method catches only RetrofitError, returning an empty list from fetchAll and null from the
 * other three.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SessionRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSessionRepository implements SessionRepository {

    @Override
    public List<Venue> fetchAll() {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSessions(69)
                    .getVenues();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * The long id is narrowed with an int cast, so only its low 32 bits are sent.
     */
    @Override
    public Session fetchDetails(long idSessao) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSessionDetails((int) idSessao)
                    .toSession();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Sends idSession, then userId narrowed to int, then the rating. A null return comes from a
     * RetrofitError.
     */
    @Override
    public RatingPayload ratingSession(int idSession, long userId, int rating) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .ratingSession(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "talk-vote",
                            idSession,
                            (int) userId,
                            rating);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Passes userId before idSession, which is the reverse of ratingSession's order.
     */
    @Override
    public GetRatingPayload getRating(int idSession, long userId) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .getRatingSession(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "talk-getvote",
                            (int) userId,
                            idSession);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }
}
