package com.dalraren.tfp.auth.core;

import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

/**
 * Chooses the algorithm (and so the key) that verifies a given token, for example by its key id.
 * The caller of JwtAuth provides it.
 */
public interface AlgorithmProvider {
    Algorithm getAlgorithm(DecodedJWT jwt);
}
