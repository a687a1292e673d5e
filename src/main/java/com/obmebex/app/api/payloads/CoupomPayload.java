/*
 * Wraps the single Coupom object returned by the coupom call.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Coupom;

public class CoupomPayload {
    private Coupom coupom;

    public Coupom getCoupom() {
        return coupom;
    }
}
