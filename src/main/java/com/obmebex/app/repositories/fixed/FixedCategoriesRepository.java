/*
 * Supplies locally built category and talk data through CategoriesRepository, with no network
 * access. fetchCategories returns a successful payload holding one category for any page.
 * fetchTalksByCategory ignores the category id and builds four venues, each with ten sessions.
 * Each session's speaker count cycles with the session index. Speaker names are drawn at random,
 * so repeated calls can give different names.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.R;
import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FixedCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int page) {
        GeneralCategoriesPayLoad generalCategoriesPayLoad = new GeneralCategoriesPayLoad();

        // A one-element array, so the payload always carries exactly one category, with id "0".
        CategoryPayload[] testCategory1 = new CategoryPayload[1];
        testCategory1[0] = new CategoryPayload();
        testCategory1[0].setCategoryId("0");
        testCategory1[0].setName("15 de dezembro \n Quinta Feira");
        generalCategoriesPayLoad.setEventCategories(testCategory1);


        // The payload is flagged as successful with message "OK", so a caller that checks the
        // status treats it as a good response.
        generalCategoriesPayLoad.setSuccess(true);
        generalCategoriesPayLoad.setMessage("OK");
        return generalCategoriesPayLoad;
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        // The categoryId argument is not used, and every call returns four venues.
        return createVenues(4);
    }

    private List<Venue> createVenues(int size){
        List<Venue> venues = new ArrayList<>();
        for(int i=0;i<size;i++)
            {
            venues.add(createVenue());
        }
        return venues;
    }

    private Venue createVenue(){
        // Every venue gets id 1 and its own newly built list of ten sessions.
        return Venue.createVenue(1, "This is a venue", createSessions());
    }

    private List<Session> createSessions(){
        List<Session> sessions = new ArrayList<Session>();

        for(int i=0;i<10;i++){
            sessions.add(createSession(i));
        }
        return sessions;
    }

    private Session createSession(int index){
        // Both Date arguments are taken at call time. The index only decides how many speakers the
        // session gets.
        return Session.createPreview(1, "This is a talk, simple talk", new Date(), new Date(), createSpeakerList(index), "Talk");
    }

    private List<Speaker> createSpeakerList(int index){
        List<Speaker> speakers = new ArrayList<>();
        // (index%4)+1 gives 1 to 4 speakers: indices 0 to 9 yield 1,2,3,4,1,2,3,4,1,2, which is 23
        // speakers per venue.
        for(int i = 0; i < (index%4)+1; i++){
            // Each speaker has id 1 and an android.resource URI pointing at the bundled
            // placeholder drawable.
            speakers.add(Speaker.createPreview(1L, randomName(), "android.resource://com.obmebex.fispalTec18/" + R.drawable.person_placeholder));
        }
        return speakers;
    }

    private String randomName(){
        String[] options = { "John Dow", "Christina Albdubid", "Chong Chin", "Jhenny Roberts" };
        // A new Random on each call. nextInt(options.length) returns 0 to 3, so any of the four
        // names may repeat.
        Random random = new Random();
        return options[random.nextInt(options.length)];
    }
}
