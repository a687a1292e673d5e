/*
 * Implements PeopleRepository with blocking calls through SinnapseApi, each authenticated with the
 * token read from UserPrefs_. The public methods turn a RetrofitError into a neutral value: an
 * empty list for list fetches, false for invitation actions, null for fetchDetails, and a payload
 * with a fixed message for requestFriendship. fetchAll picks one of two private helpers. The
 * helpers do not catch errors themselves and rely on fetchAll's try block.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.InvitationActionPayload;
import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionPeopleRepository implements PeopleRepository {

    /**
     * An empty categories array selects the unfiltered listing. Any non-empty array goes to the
     * filtered call with the same page.
     */
    @Override
    public List<Person> fetchAll(int[] categories, int page) {
        try {
            return categories.length == 0 ? fetchUnfilteredUsers(page)
                    : fetchFilteredUsers(categories, page);
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * For example, categories {3, 12} give "[3, 12]" from Arrays.toString, and stripping the
     * brackets and spaces yields "3,12". A RetrofitError raised here propagates up to fetchAll.
     */
    private List<Person> fetchFilteredUsers(int[] categories, int page) {
        // Sends the categories as a comma separated list without brackets or spaces
        return SinnapseApi
                .getServices(false)
                .fetchPersonsFiltered(
                        new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                        69, Arrays.toString(categories)
                        .replaceAll("[\\[\\]\\ ]", ""), page).getPersons();
    }

    private List<Person> fetchUnfilteredUsers(int page) {
        return SinnapseApi
                .getServices(false)
                .fetchPersons(
                        new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                        69, page).getPersons();
    }

    /**
     * Pages through invitations with the stored token. A RetrofitError gives an empty list, which
     * looks the same as having no invitations.
     */
    @Override
    public List<Person> fetchInvitations(int page) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchInvitations(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            page)
                    .getPersons();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Takes the invitation id as a String and uses getServices(true) with the action name
     * chat-acceptfriend. denyInvitation instead takes an int, uses getServices(false) and sends
     * the id in an InvitationActionPayload body. Both reduce the reply to its result flag and give
     * false on a RetrofitError.
     */
    @Override
    public boolean acceptInvitation(String invitationId) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .acceptInvitation(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "chat-acceptfriend",
                            69,
                            invitationId)
                    .isResult();
        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    @Override
    public boolean denyInvitation(int invitationId) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .denyInvitation(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69,
                            new InvitationActionPayload(invitationId))
                    .isResult();
        } catch (RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * A RetrofitError produces a ResultWithMessagePayload with 0 and a fixed message instead of
     * null, so callers can show the message directly.
     */
    @Override
    public ResultWithMessagePayload requestFriendship(int myId, int hisId, String message) {
        try {
            return SinnapseApi
                    .getServices(true)
                    .requestFriendship(new UserPrefs_(ObmebexApplication_.getInstance()).token()
                                    .get(), "chat-addfriend",
                            69, myId, hisId, message);
        } catch (RetrofitError retrofitError) {
            return new ResultWithMessagePayload(0, "Erro ao requisitar amizade, tente novamente");
        }
    }

    /**
     * As with fetchInvitations, a failed call and an empty friends page both come back as an empty
     * list.
     */
    @Override
    public List<Person> fetchFriends(int page) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchFriends(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69, page)
                    .getPersons();
        } catch (RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Converts the reply with toPerson. Unlike the list methods, it returns null on a
     * RetrofitError, so callers must check for null.
     */
    @Override
    public Person fetchDetails(int idUser) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchPersonDetails(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            69, idUser)
                    .toPerson();
        } catch (RetrofitError retrofitError) {
            return null;
        }
    }
}
