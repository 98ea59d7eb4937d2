/*
 * Tests JwtAuth token verification against issuers read from a HOCON block in which each issuer
 * has an iss value, comma-separated audiences and optional comma-separated required claims. A key
 * pair is generated per test instance and published as a JWK. The provider verifies every token
 * with the public key read back from that JWK, so only tokens signed by the matching private key
 * pass. A token is accepted only when its issuer, an allowed audience for that issuer and all of
 * that issuer's required claims match.
 */
package com.dalraren.tfp.auth.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.auth0.jwk.Jwk;
import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.typesafe.config.ConfigFactory;

import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

public class JwtAuthTest {

    /**
     * users allow both hub and portal as audience and require email; devices allow only hub and
     * require both device_id and fleet.
     */
    private static final String CONFIG = "com.dalraren.tfp.auth.issuers {\n"
            + " external-systems { iss = \"https://ext\", audiences = \"hub\" }\n"
            + " internal-systems { iss = \"https://int\", audiences = \"hub\" }\n"
            + " users { iss = \"https://users\", audiences = \"hub, portal\", required-claims = \"email\" }\n"
            + " devices { iss = \"https://devices\", audiences = \"hub\", required-claims = \"device_id, fleet\" }\n"
            + "}";

    private final JwkGenerator.RSAKeyPair keyPair = JwkGenerator.generateKeyPair();
    private final Jwk jwk = JwkGenerator.formatPublicKeyAsJwk("key-1", keyPair.getPublic());
    // verifies with the public key taken back out of the JWK
    private final AlgorithmProvider provider = jwt -> {
        try {
            return Algorithm.RSA256((RSAPublicKey) jwk.getPublicKey(), null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    };
    private final JwtAuth auth = new JwtAuth(new JwtAuthConfiguration(ConfigFactory.parseString(CONFIG)), provider);

    /**
     * Builds a token that meets every devices rule: issuer, audience hub, and both required
     * claims.
     */
    private JWTCreator.Builder deviceToken() {
        return JWT.create().withKeyId("key-1").withIssuer("https://devices").withAudience("hub")
                .withSubject("device-9").withClaim("device_id", "9").withClaim("fleet", "Pulse_1");
    }

    @Test
    public void acceptsATokenSignedByTheJwksKeyPairWithOrWithoutBearerPrefix() {
        String token = deviceToken().sign(JwkGenerator.createRsa256Algorithm(keyPair));
        assertEquals("device-9", auth.decodeAndVerifyJwt(token).getSubject());
        // The same token with a Bearer prefix still verifies, so the prefix is stripped before
        // decoding.
        assertEquals("9", auth.decodeAndVerifyJwt("Bearer " + token).getClaim("device_id").asString());
        // portal is accepted here because the users issuer lists it, and this token needs no
        // subject, only the email claim.
        String userToken = JWT.create().withIssuer("https://users").withAudience("portal")
                .withClaim("email", "a@b").sign(JwkGenerator.createRsa256Algorithm(keyPair));
        assertEquals("a@b", auth.decodeAndVerifyJwt(userToken).getClaim("email").asString());
    }

    @Test
    public void rejectsWrongIssuerAudienceMissingClaimOrBadSignature() {
        Algorithm signer = JwkGenerator.createRsa256Algorithm(keyPair);
        // Each token breaks exactly one rule: an unconfigured issuer, an audience devices does not
        // allow, a missing fleet claim, and a signature from a different key pair.
        String[] bad = {
                deviceToken().withIssuer("https://elsewhere").sign(signer),
                deviceToken().withAudience("portal").sign(signer),
                JWT.create().withIssuer("https://devices").withAudience("hub").withClaim("device_id", "9").sign(signer),
                deviceToken().sign(JwkGenerator.createRsa256Algorithm(JwkGenerator.generateKeyPair())),
        };
        for (String token : bad) {
            // All four failures, including the bad signature, surface as
            // JWTVerificationExceptionWithContext.
            assertThrows(JWTVerificationExceptionWithContext.class, () -> auth.decodeAndVerifyJwt(token));
        }
    }
}
