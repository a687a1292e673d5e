/*
 * Wraps a score kept as a String, built only through create or the default constructor.
 */
package com.obmebex.app.values;

public class Score {
    private String score;

    public static Score create(String score) {
        Score s = new Score();
        s.score = score;
        return s;
    }

    public String getScore() {
        return score;
    }
}
