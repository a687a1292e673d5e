/*
 * Fetches the available surveys and submits survey answers through getServices(true), sending the
 * stored user token with both calls. fetchAll returns an empty list on a RetrofitError.
 * fetchSendAnswer turns the chosen answers into a JSON array of their ids and returns the server's
 * reply string, or an empty string on error.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SurveyRepository;
import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.RetrofitError;

public class ProductionGetSurveyRepository implements SurveyRepository {

    @Override
    public List<Survey> fetchAll(int page) {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());

            return SinnapseApi.getServices(true).fetchGetSurvey(userPrefs.token().get(), "sur-available", page, 69).getSurveyList();

        } catch (RetrofitError error) {
            // The trailing braces create an anonymous ArrayList subclass, which still behaves as
            // an ordinary empty list.
            return new ArrayList<Survey>() {};
        }
    }

    @Override
    public String fetchSendAnswer(int id, String hour, List<Answer> answer) {
        try {
            List<String> options = new ArrayList<>();

            // Only each answer's id is sent, as a string: answers with ids 3 and 7 become
            // ["3","7"].
            for (int i = 0; i < answer.size(); i++){
                options.add(String.valueOf(answer.get(i).id));
            }

            // JSONArray built from the collection, so the request carries the ids as a JSON array
            // value.
            JSONArray jsonArray = new JSONArray(options);

            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());

            return SinnapseApi.getServices(true).fetchSendSurveyAnswer(userPrefs.token().get(), "sur-answer", id, hour, jsonArray).getSendAnswer();

        } catch (RetrofitError error) {
            return "";
        }
    }
}
