/*
 * Verification error whose message starts with the token's subject, adds issuer and audience when
 * the cause is an invalid claim, and keeps the original exception as its cause.
 */
package com.dalraren.tfp.auth.core;

import com.auth0.jwt.exceptions.InvalidClaimException;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

public class JWTVerificationExceptionWithContext extends JWTVerificationException {

    public JWTVerificationExceptionWithContext(DecodedJWT decodedJWT, Throwable cause) {
        super(buildMessage(decodedJWT, cause), cause);
    }

    private static String buildMessage(DecodedJWT decodedJWT, Throwable cause) {
        StringBuilder builder = new StringBuilder("[sub: ").append(decodedJWT.getSubject());

        if (cause instanceof InvalidClaimException) {
            builder.append(", iss: ")
                    .append(decodedJWT.getIssuer())
                    .append(", aud: ")
                    .append(decodedJWT.getAudience());
        }

        // Example: subject u1 with a cause that is not a claim error gives "[sub: u1] " followed
        // by the cause's message.
        return builder.append("] ").append(cause.getMessage()).toString();
    }
}
