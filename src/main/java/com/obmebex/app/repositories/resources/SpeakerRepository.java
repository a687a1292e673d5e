/*
 * Contract for listing speakers by an int id and fetching one speaker's details.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Speaker;

import java.util.List;

public interface SpeakerRepository {
    List<Speaker> fetchAll(int id);

    Speaker fetchDetails(long id);
}
