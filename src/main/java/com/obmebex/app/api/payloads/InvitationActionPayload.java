/*
 * JSON body naming the invitation to deny by its integer id.
 */
package com.obmebex.app.api.payloads;

public class InvitationActionPayload {
    private final int invitationId;

    public InvitationActionPayload(int invitationId) {
        this.invitationId = invitationId;
    }
}
