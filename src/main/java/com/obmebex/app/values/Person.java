/*
 * Value for a user of the event, filled in one step by a single static factory that carries the
 * profile fields together with the friendship flags and the invitation id.
 */
package com.obmebex.app.values;

/**
 * A user of the event as others see them. An invitation carries the id that accepting it takes.
 */
public class Person {
    private int id;
    private String name;
    private String phone;
    private String email;
    private String job;
    private String photo;
    private String company;
    private String city;
    private String state;
    private String linkedin;
    private String address;
    private String lastName;
    private boolean friend;
    private boolean invited;
    /**
     * Kept as a String; the production tests parse it to an int before denying, because
     * denyInvitation takes an int while acceptInvitation takes the String.
     */
    private String invitationId;

    /**
     * All fifteen fields are positional and many are adjacent Strings, so two swapped arguments
     * still compile; keep every call site in the same order as this signature.
     */
    public static Person create(int id, String name, String phone, String email, String job, String photo,
            String company, String city, String state, String linkedin, String address, String lastName,
            boolean friend, boolean invited, String invitationId) {
        Person person = new Person();
        person.id = id;
        person.name = name;
        person.phone = phone;
        person.email = email;
        person.job = job;
        person.photo = photo;
        person.company = company;
        person.city = city;
        person.state = state;
        person.linkedin = linkedin;
        person.address = address;
        person.lastName = lastName;
        person.friend = friend;
        person.invited = invited;
        person.invitationId = invitationId;
        return person;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCompany() {
        return company;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
