/*
 * Holds a survey's id, question and answer options; getAnswers returns the stored list itself.
 */
package com.obmebex.app.values;

import java.util.List;

/**
 * A question and the options that can be answered.
 */
public class Survey {
    private int id;
    private String question;
    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }
}
