/*
 * Reads the stored user id from the user preferences and passes it to the analytics library's
 * setUserId.
 */
package com.obmebex.app.analytics;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.authentication.UserPrefs_;

import analytics.Analytics;

/**
 * Tells the analytics service who the stored user is.
 */
public class AnalyticsHolder {

    public static void registerUser() {
        Analytics.setUserId(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get());
    }
}
