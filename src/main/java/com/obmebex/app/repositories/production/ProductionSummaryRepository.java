/*
 * Implements SummaryRepository. The list and detail calls go through getServices(false) without a
 * token, while the restricted-access check and the two rating calls use getServices(true) with the
 * stored token and a literal action name. Each method catches only RetrofitError, giving an empty
 * list from fetchAll and null from the others, so callers of the payload methods must handle null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SummaryRepository;
import com.obmebex.app.values.Summary;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSummaryRepository implements SummaryRepository {

    @Override
    public List<Summary> fetchAll(int id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSummary(69, id)
                    .getSummaries();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Narrows the long id to int before the call, so only its low 32 bits reach the server.
     */
    @Override
    public Summary fetchDetails(long id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSummaryDetails((int) id)
                    .getSummary();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Sends the stored token, the action name code-check, eventId, a fixed number and typeAccess,
     * in that order. It returns null on a RetrofitError.
     */
    @Override
    public RestrictedAccessCheckPayload checkRestrictedAccess(int eventId, String typeAccess) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .checkRestrictedAccess(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "code-check",
                            eventId,
                            69,
                            typeAccess);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Sends idSession, userId narrowed to int, and the rating under the action name abs-vote.
     */
    @Override
    public RatingPayload ratingSummary(int idSession, long userId, int rating) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .ratingSummary(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "abs-vote",
                            idSession,
                            (int) userId,
                            rating);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Sends userId before idSession, the reverse of ratingSummary's order, under the action name
     * abs-getvote.
     */
    @Override
    public GetRatingPayload getRatingSummary(int idSession, long userId) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .getRatingSummary(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "abs-getvote",
                            (int) userId,
                            idSession);
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }

}
