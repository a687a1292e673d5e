/*
 * Loads categories, and talks grouped into venues, from the remote API through getServices(false),
 * without a user token. Both methods turn a RetrofitError into null instead of throwing.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Venue;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int page) {
        try {
            return SinnapseApi.getServices(false).fetchCategories(page);
        } catch (RetrofitError error) {
            return null;
        }
    }


    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        try {
            // Unwraps the venue list from the response. Only a RetrofitError is caught, so any
            // other exception reaches the caller.
            return SinnapseApi.getServices(false).fetchTalksByCategory(69, categoryId).getVenues();
        } catch (RetrofitError error){
            return null;
        }
    }
}
