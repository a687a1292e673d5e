/*
 * Implements SearchRepository by sending the query with the stored token and unwrapping the
 * reply's result; a RetrofitError gives null, so callers must check for null before reading the
 * SearchResult.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.repositories.resources.SearchRepository;

import retrofit.RetrofitError;

public class ProductionSearchRepository implements SearchRepository {

    @Override
    public SearchResult searchFor(String query) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .search(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            query)
                    .getResult();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }
}
