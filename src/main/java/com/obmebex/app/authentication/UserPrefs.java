/*
 * Declares the keys that AndroidAnnotations turns into the generated UserPrefs_ accessor over a
 * single shared preferences file.
 */
package com.obmebex.app.authentication;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The signed-in user; a stored token means somebody is signed in.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserPrefs {
    String token();

    long userId();

    boolean hasPosition();

    String userObject();
}
