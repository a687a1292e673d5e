/*
 * Contract for saving the user's edited profile fields and an optional new Bitmap, reporting
 * success as a boolean.
 */
package com.obmebex.app.repositories.resources;

import android.graphics.Bitmap;

public interface ProfileRepository {
    boolean editProfile(String name, String lastName, String email, String phone,
            int genderId, String address, String companyName,
            String linkedin, String city, String state, Bitmap profileImage);
}
