/*
 * Serves fixed person data through PeopleRepository. The list and invitation methods build ten
 * copies of one sample person, whatever the filters or page. The friends list is always empty, and
 * accepting or denying an invitation reports success without doing anything. requestFriendship
 * returns null rather than a result payload.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.R;
import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.List;

public class FixedPeopleRepository implements PeopleRepository {
    @Override
    public List<Person> fetchAll(int[] categories, int page) {
        // The categories array and the page are not read.
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchInvitations(int page) {
        return createListOfPeople(10);
    }
    @Override
    public List<Person> fetchFriends(int page) {
        // A new empty list, not null, so callers can iterate it directly.
        return new ArrayList<>();
    }

    @Override
    public boolean acceptInvitation(String invitationId) {
        return true;
    }

    @Override
    public boolean denyInvitation(int invitationId) {
        return true;
    }

    @Override
    public ResultWithMessagePayload requestFriendship(int myId, int hisId, String message) {
        return null;
    }

    @Override
    public Person fetchDetails(int id) {
        // Returns the same sample person for any id.
        return createPerson();
    }

    private List<Person> createListOfPeople(int size){
        List<Person> people = new ArrayList<>();
        for(int i = 0; i < size; i++){
            people.add(createPerson());
        }
        return people;
    }

    private Person createPerson(){
        // Each person has id 1, both boolean flags set to false and a bundled placeholder drawable
        // as the photo URI.
        return Person.create(1, "John Doe", "9999-8989", "jhon@mail.example", "Brogrammer",
                "android.resource://com.obmebex.fispalTec18/" + R.drawable.person_placeholder, "Github", "Nashville", "", "", "", "", false,false,"");
    }

}
