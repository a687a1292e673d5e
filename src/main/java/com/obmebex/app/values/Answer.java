/*
 * Plain mutable value with public fields, also sent back when answering a survey.
 */
package com.obmebex.app.values;

/**
 * One option of a survey question.
 */
public class Answer {
    public int id;
    public String text;
}
