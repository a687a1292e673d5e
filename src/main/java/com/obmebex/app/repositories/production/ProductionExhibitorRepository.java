/*
 * Reads exhibitors and business categories from the remote API through getServices(false). The two
 * list methods take their result from the sponsors field of the response and return an empty list
 * on a RetrofitError. fetchBussinessCategories and fetchDetails return null on that error instead,
 * so callers meet two different failure values.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionExhibitorRepository implements ExhibitorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        try {
            return SinnapseApi.getServices(false).fetchExhibitors(69, page).getSponsors();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<Exhibitor> fetchFiltered(String categoryId, int page) {
        try {
            return SinnapseApi.getServices(false).fetchFilteredExhibitors(69, categoryId, page).getSponsors();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {
        try {
            List<BussinessCategoryPayload> categories = new ArrayList<>();

            // The API returns an array, which is copied element by element into a new ArrayList so
            // callers receive a List.
            BussinessCategoryPayload[] businessCategoryPayloads = SinnapseApi.getServices(false).fetchBussinessCategories(69).getBusinessCategories();

            for(BussinessCategoryPayload c : businessCategoryPayloads){
                categories.add(c);
            }


            return categories;
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        try{
            // The long id is narrowed to int by a cast, so ids above Integer.MAX_VALUE wrap: for
            // example, 2^31 becomes -2147483648.
            return SinnapseApi.getServices(false).fetchExhibitorDetails((int)id).getExhibitor();
        } catch (RetrofitError error) {
            return null;
        }
    }
}
