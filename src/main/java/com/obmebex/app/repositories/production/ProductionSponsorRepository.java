/*
 * Implements SponsorRepository with two calls that send no token. fetchAll returns the sponsors
 * for the given id as Exhibitor values, or an empty list on a RetrofitError. fetchDetails narrows
 * its long id to int, reads the exhibitor from the reply, and returns null on a RetrofitError.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSponsorRepository implements SponsorRepository {

    @Override
    public List<Exhibitor> fetchAll(int id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSponsors(69, id)
                    .getSponsors();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchExhibitorDetails((int) id)
                    .getExhibitor();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }
}
