/*
 * Pins the canned data of the fixed repositories, which answer without a server: the counts, ids
 * and names each one returns. Several calls pass arbitrary arguments, such as page 5 or category
 * 99, and still expect the same fixed results.
 */
package com.obmebex.app.repositories.fixed;

import android.net.Uri;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.values.Exhibitor;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Venue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FixedRepositoriesTest {

    @Test
    public void categoriesGiveOneDayOfFourVenuesWhoseTalksCycleOneToFourSpeakers() {
        FixedCategoriesRepository repository = new FixedCategoriesRepository();
        GeneralCategoriesPayLoad days = repository.fetchCategories(3);
        assertTrue(days.isSuccess());
        assertEquals(1, days.getEventCategories().length);
        assertEquals("0", days.getEventCategories()[0].getCategoryId());

        List<Venue> venues = repository.fetchTalksByCategory("any");
        assertEquals(4, venues.size());
        assertEquals(10, venues.get(0).getSessions().size());
        // Speaker counts cycle by talk index: talk i has (i mod 4) + 1 speakers, so talks 0 to 9
        // give 1, 2, 3, 4, 1, 2, 3, 4, 1, 2.
        int[] expected = {1, 2, 3, 4, 1, 2, 3, 4, 1, 2};
        for (int i = 0; i < 10; i++) {
            assertEquals(expected[i], venues.get(3).getSessions().get(i).getSpeakers().size());
        }
    }

    @Test
    public void exhibitorsGiveTwentyAllFourFilteredAndOneCategory() {
        FixedExhibitorRepository repository = new FixedExhibitorRepository();
        assertEquals(20, repository.fetchAll(5).size());
        assertEquals(4, repository.fetchFiltered("99", 2).size());
        // Category ids are Strings and can keep a leading zero, as "02" does.
        assertEquals("02", repository.fetchBussinessCategories().get(0).getCategoryId());
        assertEquals("GitHub", repository.fetchDetails(42).getName());
    }

    @Test
    public void peopleGiveTenPeopleAndInvitationsNoFriendsAndANullFriendship() {
        FixedPeopleRepository repository = new FixedPeopleRepository();
        // Ten people whatever category ids and page are given.
        assertEquals(10, repository.fetchAll(new int[]{3}, 1).size());
        assertEquals(10, repository.fetchInvitations(1).size());
        assertTrue(repository.fetchFriends(1).isEmpty());
        assertTrue(repository.acceptInvitation("7"));
        assertTrue(repository.denyInvitation(7));
        // The fixed repository answers a friendship request with null rather than a payload.
        assertNull(repository.requestFriendship(1, 2, "oi"));
        assertEquals("John Doe", repository.fetchDetails(9).getName());
    }

    @Test
    public void sponsorsGiveTwentyPreviewsAndAFullerDetail() {
        FixedSponsorRepository repository = new FixedSponsorRepository();
        assertEquals(20, repository.fetchAll(1).size());
        Exhibitor details = repository.fetchDetails(8);
        assertEquals("Awesome Tech Company", details.getDescription());
        assertEquals("São Paulo", details.getCity());
    }

    @Test
    public void sampleImageUrisNameDrawablesOfTheApp() {
        Person person = new FixedPeopleRepository().fetchDetails(1);
        Exhibitor sponsor = new FixedSponsorRepository().fetchDetails(1);
        for (String uri : new String[]{person.getPhoto(), sponsor.getImage()}) {
            // Each sample image URI ends in a numeric drawable resource id of the app; parseInt
            // fails the test for a segment that is not a number, and getDrawable fails it for an
            // unknown id.
            int id = Integer.parseInt(Uri.parse(uri).getLastPathSegment());
            assertNotNull(ObmebexApplication_.getInstance().getDrawable(id));
        }
    }

    @Test
    public void fixedLoginFailsNamingTheEmptyFieldsAsMissing() {
        // Empty email and password fail locally, named as missing fields, with a non-empty error
        // text.
        AuthenticationResponsePayload payload = new FixedLoginRepository().loginViaEmail("", "");
        assertFalse(payload.wasSuccess());
        assertArrayEquals(new String[]{"email", "password"}, payload.getMissingFields());
        assertFalse(payload.getError().isEmpty());
    }
}
