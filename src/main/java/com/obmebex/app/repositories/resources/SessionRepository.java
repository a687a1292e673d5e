/*
 * Contract for the talk schedule: all venues with their sessions, one session's details, and a
 * user's rating of a session, both sent and read back.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.List;

public interface SessionRepository {
    List<Venue> fetchAll();

    Session fetchDetails(long idSessao);

    RatingPayload ratingSession(int idSession, long userId, int rating);

    GetRatingPayload getRating(int idSession, long userId);
}
