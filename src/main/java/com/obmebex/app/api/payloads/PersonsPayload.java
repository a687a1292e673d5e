/*
 * Shared reply type for the persons, invitations and friends lists, each a list of Person.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Person;

import java.util.List;

public class PersonsPayload {
    private List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }
}
