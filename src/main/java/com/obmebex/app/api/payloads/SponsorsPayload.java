/*
 * Shared by the sponsor and exhibitor lists, both parsed into Exhibitor values under sponsors.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Exhibitor;

import java.util.List;

public class SponsorsPayload {
    private List<Exhibitor> sponsors;

    public List<Exhibitor> getSponsors() {
        return sponsors;
    }
}
