/*
 * A static list shared app-wide; removeAll empties it in place, so every reference to it sees the
 * change.
 */
package com.obmebex.app.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications received while the app runs.
 */
public class NotificationHolder {
    static final List<String> notifications = new ArrayList<>();

    public static void removeAll() {
        notifications.clear();
    }
}
