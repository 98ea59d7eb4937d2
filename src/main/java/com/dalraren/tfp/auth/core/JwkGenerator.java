/*
 * Static helpers that create an RSA key pair, build an RS256 algorithm from it, and render the
 * public half as a JSON Web Key, either as a plain map or as a parsed Jwk.
 */
package com.dalraren.tfp.auth.core;

import com.auth0.jwk.Jwk;
import com.auth0.jwt.algorithms.Algorithm;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Map;

public class JwkGenerator {

    public static RSAKeyPair generateKeyPair() {
        try {
            // Key size is whatever the default provider picks, because the generator is never
            // initialized.
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            KeyPair keyPair = keyGen.generateKeyPair();
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

            return new RSAKeyPair(publicKey, privateKey);
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static Algorithm createRsa256Algorithm(RSAKeyPair keyPair) {
        // Holding both keys lets the same algorithm sign and verify.
        return Algorithm.RSA256(keyPair.getPublic(), keyPair.getPrivate());
    }

    public static Map<String, Object> formatPublicKeyAsJwkMap(String kid, RSAPublicKey publicKey) {
        // This is the URL-safe alphabet with padding kept; toByteArray gives signed big-endian
        // bytes, so a modulus whose top bit is set gains a leading zero byte.
        Base64.Encoder encoder = Base64.getUrlEncoder();
        // Map.of rejects a null kid and returns an immutable map; kty takes the key's algorithm
        // name, which is RSA for these keys.
        return Map.of("alg", "RS256",
                "e", encoder.encodeToString(publicKey.getPublicExponent().toByteArray()),
                "n", encoder.encodeToString(publicKey.getModulus().toByteArray()),
                "kid", kid,
                "kty", publicKey.getAlgorithm(),
                "use", "sig"
        );
    }

    public static Jwk formatPublicKeyAsJwk(String kid, RSAPublicKey publicKey) {
        return Jwk.fromValues(formatPublicKeyAsJwkMap(kid, publicKey));
    }

    public static class RSAKeyPair {
        private final RSAPublicKey publicKey;
        private final RSAPrivateKey privateKey;

        public RSAKeyPair(RSAPublicKey publicKey, RSAPrivateKey privateKey) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }

        public RSAPublicKey getPublic() {
            return publicKey;
        }

        public RSAPrivateKey getPrivate() {
            return privateKey;
        }
    }

}
