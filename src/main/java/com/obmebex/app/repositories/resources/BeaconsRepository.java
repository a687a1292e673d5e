/*
 * Contract for fetching all beacons as a list of strings.
 */
package com.obmebex.app.repositories.resources;

import java.util.List;

public interface BeaconsRepository {
    List<String> fetchAll();
}
