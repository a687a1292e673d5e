/*
 * Contract for paged surveys and for sending chosen Answers with an hour, returning the server's
 * reply text.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Survey;

import java.util.List;

public interface SurveyRepository {
    List<Survey> fetchAll(int page);

    String fetchSendAnswer(int id, String hour, List<Answer> answer);
}
