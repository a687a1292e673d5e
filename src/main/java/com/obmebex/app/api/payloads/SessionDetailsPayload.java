/*
 * Unwraps the session object from the session details reply.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Session;

public class SessionDetailsPayload {
    private Session session;

    public Session toSession() {
        return session;
    }
}
