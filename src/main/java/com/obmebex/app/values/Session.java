/*
 * Value for a talk built by createPreview, which sets every field except description.
 */
package com.obmebex.app.values;

import java.util.Date;
import java.util.List;

/**
 * A talk: the preview the lists show, and the description that details add.
 */
public class Session {
    private long id;
    private String title;
    private Date startDate;
    private Date endDate;
    private List<Speaker> speakers;
    private String type;
    private String description;

    /**
     * The dates and the speaker list are kept as the same references; Date is mutable, so later
     * changes made by the caller show here.
     */
    public static Session createPreview(long id, String title, Date startDate, Date endDate, List<Speaker> speakers, String type) {
        Session session = new Session();
        session.id = id;
        session.title = title;
        session.startDate = startDate;
        session.endDate = endDate;
        session.speakers = speakers;
        session.type = type;
        return session;
    }

    public String getTitle() {
        return title;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    /**
     * Null on a value from createPreview, because that factory never sets it.
     */
    public String getDescription() {
        return description;
    }
}
