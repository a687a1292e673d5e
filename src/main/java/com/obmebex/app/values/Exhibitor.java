/*
 * Value built by two static factories; the full one lays the detail fields over a preview, so both
 * share one path for the common fields.
 */
package com.obmebex.app.values;

import java.util.List;

/**
 * An exhibitor or sponsor. Previews carry the fields a list shows; details carry all of them.
 */
public class Exhibitor {
    private long id;
    private String name;
    private String image;
    private String email;
    private String website;
    private String phone;
    private String description;
    private String facebook;
    private String twitter;
    private String instagram;
    private List<String> categories;
    private String address;
    private String city;

    /**
     * Sets only the six list fields; description, social links, categories, address and city stay
     * null, so getDescription and getCity return null on a preview.
     */
    public static Exhibitor createPreview(long id, String name, String image, String email, String website, String phone) {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.id = id;
        exhibitor.name = name;
        exhibitor.image = image;
        exhibitor.email = email;
        exhibitor.website = website;
        exhibitor.phone = phone;
        return exhibitor;
    }

    public static Exhibitor create(long id, String name, String image, String email, String website, String phone,
            String description, String facebook, String twitter, String instagram, List<String> categories,
            String address, String city) {
        // Building on createPreview keeps both kinds setting id, name, image, email, website and
        // phone the same way, so a change to the preview fields reaches full details too.
        Exhibitor exhibitor = createPreview(id, name, image, email, website, phone);
        exhibitor.description = description;
        exhibitor.facebook = facebook;
        exhibitor.twitter = twitter;
        exhibitor.instagram = instagram;
        // The caller's list is stored as the same reference, so later changes to it show through
        // this value.
        exhibitor.categories = categories;
        exhibitor.address = address;
        exhibitor.city = city;
        return exhibitor;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }
}
