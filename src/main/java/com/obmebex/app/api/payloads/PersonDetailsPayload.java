/*
 * Unwraps the person object from the person details reply.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Person;

public class PersonDetailsPayload {
    private Person person;

    public Person toPerson() {
        return person;
    }
}
