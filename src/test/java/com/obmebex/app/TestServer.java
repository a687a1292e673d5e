/*
 * Keeps one SinnapseServer per JVM in a static field, on the port parsed from the app's api_url
 * string; start() does nothing once a server is running, and stop() clears the field so the next
 * start() creates a new one.
 */
package com.obmebex.app;

import java.io.IOException;
import java.net.URI;

import sinnapse.SinnapseServer;

/**
 * Starts the Sinnapse stand-in once per run, on the port of the app's API setting.
 */
public class TestServer {
    private static SinnapseServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = SinnapseServer.start(URI.create(ObmebexApplication_.getInstance().getString(R.string.api_url)).getPort());
        }
    }

    /** Stops it for a test of the request failures; the next start() begins from the seed again. */
    public static synchronized void stop() {
        // Must follow start(), since server is null before it.
        server.stop();
        server = null;
    }
}
