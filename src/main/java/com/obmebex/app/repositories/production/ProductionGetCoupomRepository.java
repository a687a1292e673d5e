/*
 * Requests a coupon code for an event, category and type from the remote API, sending the stored
 * user token. On a RetrofitError it returns a coupon built from two empty values rather than null,
 * so callers always receive an object.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.CoupomRepository;
import com.obmebex.app.values.Coupom;

import retrofit.RetrofitError;

public class ProductionGetCoupomRepository implements CoupomRepository {

    @Override
    public Coupom fetchAll(int eventId, String category, String type) {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());

            return SinnapseApi.getServices(false).fetchGetCode(userPrefs.token().get(), 69, eventId, category, type).getCoupom();

        } catch (RetrofitError error) {
            return Coupom.create("","");
        }
    }

}
