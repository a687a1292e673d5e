/*
 * Holds the one event bus shared app-wide, created once together with the application object.
 */
package com.obmebex.app;

import android.app.Application;

import com.squareup.otto.Bus;

import org.androidannotations.annotations.EApplication;

@EApplication
public class ObmebexApplication extends Application {

    /**
     * The app-wide event bus: screens and the chat dispatcher talk through it.
     */
    public final Bus EVENT_DISPATCHER = new Bus();
}
