/*
 * Value for a room built by createVenue; getSessions returns the very list that was passed in, so
 * callers share it with the venue.
 */
package com.obmebex.app.values;

import java.util.List;

/**
 * A room of the event with the talks held in it.
 */
public class Venue {
    private int id;
    private String name;
    private List<Session> sessions;

    /**
     * Any number of sessions is accepted; the fixed repository's test expects ten in each venue.
     */
    public static Venue createVenue(int id, String name, List<Session> sessions) {
        Venue venue = new Venue();
        venue.id = id;
        venue.name = name;
        venue.sessions = sessions;
        return venue;
    }

    public String getName() {
        return name;
    }

    public List<Session> getSessions() {
        return sessions;
    }
}
