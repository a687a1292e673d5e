/*
 * Contract for talk abstracts: listing and details, and rating an abstract per user as
 * SessionRepository rates sessions.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.values.Summary;

import java.util.List;

public interface SummaryRepository {
    List<Summary> fetchAll(int id);

    Summary fetchDetails(long id);

    /**
     * Answers whether the current user may open the event's restricted area for this access type;
     * a matching checkCode on LoginRepository can turn it true.
     */
    RestrictedAccessCheckPayload checkRestrictedAccess(int eventId, String typeAccess);

    RatingPayload ratingSummary(int idSession, long userId, int rating);

    GetRatingPayload getRatingSummary(int idSession, long userId);
}
