/*
 * Fetches beacon data from the remote API through SinnapseApi and sends the stored user token with
 * the request. It returns the result list only when the payload reports success. An unsuccessful
 * payload and any RetrofitError both give null, so a caller cannot tell the two apart by the
 * return value.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BeaconsPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.BeaconsRepository;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionBeaconsRepository implements BeaconsRepository {
    @Override
    public List<String> fetchAll() {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The token is read from preferences at call time, so after the logout entry clears
            // them this call no longer has the earlier token. The string and numeric arguments are
            // passed through unchanged.
            BeaconsPayload beaconsPayload = SinnapseApi.getServices(true).fetchBeacons(userPrefs.token().get(), "beacon-data", 69);

            if(beaconsPayload.getSuccess())
                return beaconsPayload.getResult();
            return null;

        } catch (RetrofitError error){
            return  null;
        }
    }
}
