/*
 * Unwraps the speaker object from the speaker details reply.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Speaker;

public class SpeakerDetailsPayload {
    private Speaker speaker;

    public Speaker toSpeaker() {
        return speaker;
    }
}
