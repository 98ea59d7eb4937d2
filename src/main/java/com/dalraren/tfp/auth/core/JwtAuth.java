/*
 * Checks bearer tokens by stripping an optional prefix, decoding, then verifying signature,
 * issuer, audience and required claims. Audiences and required claims are looked up by the token's
 * own issuer, and the provider picks the signing algorithm for each token.
 */
package com.dalraren.tfp.auth.core;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.auth0.jwt.interfaces.Verification;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JwtAuth {

    private static final String BEARER_PREFIX = "Bearer ";

    private final JWT jwtDecoder;
    private final AlgorithmProvider algorithmProvider;
    private final List<String> issuers;
    private final Map<String, List<String>> issuerToAllowedAudiences;
    private final Map<String, List<String>> issuerToRequiredClaims;

    public JwtAuth(AlgorithmProvider algorithmProvider,
                   List<String> issuers,
                   Map<String, List<String>> issuerToAllowedAudiences,
                   Map<String, List<String>> issuerToRequiredClaims) {
        jwtDecoder = new JWT();
        this.algorithmProvider = algorithmProvider;
        this.issuers = issuers;
        this.issuerToAllowedAudiences = issuerToAllowedAudiences;
        this.issuerToRequiredClaims = issuerToRequiredClaims;
    }

    public JwtAuth(JwtAuthConfiguration configuration, AlgorithmProvider algoProvider) {
        this(algoProvider, configuration.getIssuers(), configuration.getIssuerToAudiences(), configuration.getIssuerToRequiredClaims());
    }

    public DecodedJWT decodeAndVerifyJwt(String token) throws JWTVerificationException {
        // Decoding errors for malformed tokens come straight from the decoder and are not wrapped
        // with context.
        String bareToken = removeBearerPrefix(token);
        DecodedJWT decodedJwt = jwtDecoder.decodeJwt(bareToken);
        return verifyJwt(decodedJwt);
    }

    private DecodedJWT verifyJwt(DecodedJWT decodedJWT) {
        // The issuer must be one of all configured issuers, while the audience check accepts any
        // one audience listed for the token's issuer.
        Verification verification = JWT.require(algorithmProvider.getAlgorithm(decodedJWT))
                .withIssuer(getIssuers())
                .withAnyOfAudience(getAllowedAudiences(decodedJWT));
        // Each configured claim must be present; its value is not checked.
        getListOfRequiredClaims(decodedJWT).forEach(verification::withClaimPresence);
        // Only building and verifying sit inside the try, so errors from the algorithm lookup
        // propagate unwrapped.
        try {
            return verification.build()
                    .verify(decodedJWT);
        }
        catch (Exception e) {
            throw new JWTVerificationExceptionWithContext(decodedJWT, e);
        }
    }

    /**
     * Example: "Bearer abc" becomes "abc", and "abc" is returned unchanged.
     */
    private String removeBearerPrefix(String token) {
        // The match is case-sensitive, and a null token throws NullPointerException.
        return token.startsWith(BEARER_PREFIX) ? token.substring(BEARER_PREFIX.length()) : token;
    }

    private List<String> getListOfRequiredClaims(DecodedJWT decodedJWT) {
        String issuer = decodedJWT.getIssuer();
        // For an issuer absent from the map, the single default entry is required as a claim name,
        // so verification fails and its message carries this text.
        return issuerToRequiredClaims.getOrDefault(issuer, List.of("Incomplete claims config for issuer: " + issuer));
    }

    private String[] getAllowedAudiences(DecodedJWT decodedJWT) {
        return issuerToAllowedAudiences.getOrDefault(decodedJWT.getIssuer(), Collections.emptyList())
                .toArray(new String[0]);
    }

    private String[] getIssuers() {
        return issuers.toArray(new String[0]);
    }

}
