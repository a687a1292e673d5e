/*
 * Parsed by Gson from the result key of a search reply; either list is null when the reply omits
 * it.
 */
package com.obmebex.app.internal.search;

import com.obmebex.app.values.Person;
import com.obmebex.app.values.Session;

import java.util.List;

/**
 * What a search finds: the people and the talks that hold the word.
 */
public class SearchResult {
    private List<Person> persons;
    private List<Session> sessions;

    public List<Person> getPersons() {
        return persons;
    }

    public List<Session> getSessions() {
        return sessions;
    }
}
