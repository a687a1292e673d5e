/*
 * Contract for signing in and signing up by email and password or by a Facebook or LinkedIn access
 * token, and for password reset, the user's Position and event access codes.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.values.Position;

import java.util.List;

public interface LoginRepository {
    AuthenticationResponsePayload loginViaEmail(String email, String password);

    /**
     * Returns an int, not a flag; the production tests expect 0 for an unknown token or an
     * unreachable server.
     */
    int loginViaFacebook(String accessToken);

    boolean loginViaLinkedin(String accessToken);

    boolean requestNewPassword(String email);

    AuthenticationResponsePayload registerNewUser(String email, String name, String password);

    List<Position> loadPositions();

    boolean savePosition(Position position);

    CheckCodePayload checkCode(int eventId, String checkSum, String code);

    RestrictedAccessTextPayload getRestrictedAccessText();
}
