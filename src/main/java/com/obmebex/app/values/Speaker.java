/*
 * Value for a speaker; createPreview sets id, name and photo and leaves description unset.
 */
package com.obmebex.app.values;

public class Speaker {
    private long id;
    private String name;
    private String photo;
    private String description;

    /**
     * A speaker built here returns null from getDescription until something else fills it.
     */
    public static Speaker createPreview(long id, String name, String photo) {
        Speaker speaker = new Speaker();
        speaker.id = id;
        speaker.name = name;
        speaker.photo = photo;
        return speaker;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }
}
