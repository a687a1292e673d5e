/*
 * Contract for the people directory and friendships: paged lists filtered by category ids,
 * invitations, friends and details.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.values.Person;

import java.util.List;

public interface PeopleRepository {
    List<Person> fetchAll(int[] categories, int page);

    List<Person> fetchInvitations(int page);

    List<Person> fetchFriends(int page);

    /**
     * Accepting takes the invitation id as a String, while denying takes an int.
     */
    boolean acceptInvitation(String invitationId);

    boolean denyInvitation(int invitationId);

    ResultWithMessagePayload requestFriendship(int myId, int hisId, String message);

    Person fetchDetails(int id);
}
