/*
 * Holds an abstract's id, title, author and text, with getters only for title and text.
 */
package com.obmebex.app.values;

/**
 * An abstract of a talk.
 */
public class Summary {
    private long id;
    private String title;
    private String author;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
