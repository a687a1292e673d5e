/*
 * Contract for fetching one Coupom of an event by category and type.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Coupom;

public interface CoupomRepository {
    Coupom fetchAll(int eventId, String category, String type);
}
