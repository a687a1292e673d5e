/*
 * Implements SpeakerRepository with two calls that send no token. fetchAll passes the given id and
 * returns the speaker list, or an empty list on a RetrofitError. fetchDetails narrows its long id
 * to int and returns the converted Speaker, or null on a RetrofitError.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SpeakerRepository;
import com.obmebex.app.values.Speaker;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSpeakerRepository implements SpeakerRepository {

    @Override
    public List<Speaker> fetchAll(int id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSpeakers(69, id)
                    .getSpeakers();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    @Override
    public Speaker fetchDetails(long id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSpeakerDetails((int) id)
                    .toSpeaker();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }
}
