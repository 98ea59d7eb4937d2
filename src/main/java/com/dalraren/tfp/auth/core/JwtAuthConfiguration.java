/*
 * Reads issuer settings for four fixed pools from Typesafe Config under one base path. It exposes
 * them as an issuer list plus per-issuer maps of audiences and required claims, which JwtAuth's
 * configuration constructor consumes. Every value is read once in the constructor, and the issuer
 * list and both maps cannot be modified.
 */
package com.dalraren.tfp.auth.core;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class JwtAuthConfiguration {

    /**
     * Every key below resolves relative to this path.
     */
    public static final String BASE_CONFIG_PATH = "com.dalraren.tfp.auth";

    public static final String EXTERNAL_SYSTEMS_POOL_NAME = "external-systems";
    public static final String INTERNAL_SYSTEMS_POOL_NAME = "internal-systems";
    public static final String USERS_POOL_NAME = "users";
    public static final String DEVICES_POOL_NAME = "devices";

    /**
     * Example: the users pool resolves to issuers.users.iss.
     */
    private static final String RELATIVE_ISSUER_PATH = "issuers.%s.iss";
    private static final String RELATIVE_REQUIRED_CLAIMS_PATH = "issuers.%s.required-claims";
    private static final String RELATIVE_AUDIENCES_PATH = "issuers.%s.audiences";

    private final String externalSystemsIssuer;
    private final String internalSystemsIssuer;
    private final String usersIssuer;
    private final String devicesIssuer;
    private final List<String> issuers;
    private final Map<String, List<String>> issuerToAudiences;
    private final Map<String, List<String>> issuerToRequiredClaims;

    public JwtAuthConfiguration() {
        // Uses the application's default loaded configuration.
        this(ConfigFactory.load());
    }

    public JwtAuthConfiguration(Config rootConfig) {
        // getConfig throws when the base path is absent.
        Config authConfig = rootConfig.getConfig(BASE_CONFIG_PATH);

        // Each pool's iss is mandatory, because getString throws when the path is absent.
        this.externalSystemsIssuer = getIssuer(authConfig, EXTERNAL_SYSTEMS_POOL_NAME);
        this.internalSystemsIssuer = getIssuer(authConfig, INTERNAL_SYSTEMS_POOL_NAME);
        this.usersIssuer = getIssuer(authConfig, USERS_POOL_NAME);
        this.devicesIssuer = getIssuer(authConfig, DEVICES_POOL_NAME);

        // The order is external, internal, users, devices; List.of rejects a null entry.
        this.issuers = List.of(externalSystemsIssuer, internalSystemsIssuer, usersIssuer, devicesIssuer);

        List<String> externalSystemsAudiences = getAudiences(authConfig, EXTERNAL_SYSTEMS_POOL_NAME);
        List<String> internalSystemsAudiences = getAudiences(authConfig, INTERNAL_SYSTEMS_POOL_NAME);
        List<String> usersSystemsAudiences = getAudiences(authConfig, USERS_POOL_NAME);
        List<String> devicesSystemsAudiences = getAudiences(authConfig, DEVICES_POOL_NAME);

        // Map.of throws IllegalArgumentException on duplicate keys, so the four iss values must
        // all differ.
        this.issuerToAudiences = Map.of(externalSystemsIssuer, externalSystemsAudiences,
                internalSystemsIssuer, internalSystemsAudiences,
                usersIssuer, usersSystemsAudiences,
                devicesIssuer, devicesSystemsAudiences);

        this.issuerToRequiredClaims = Map.of(externalSystemsIssuer, getRequiredClaims(authConfig, EXTERNAL_SYSTEMS_POOL_NAME),
                internalSystemsIssuer, getRequiredClaims(authConfig, INTERNAL_SYSTEMS_POOL_NAME),
                usersIssuer, getRequiredClaims(authConfig, USERS_POOL_NAME),
                devicesIssuer, getRequiredClaims(authConfig, DEVICES_POOL_NAME));
    }

    private String getIssuer(Config config, String issuerName) {
        return config.getString(String.format(RELATIVE_ISSUER_PATH, issuerName));
    }

    private List<String> getAudiences(Config config, String issuerName) {
        String path = String.format(RELATIVE_AUDIENCES_PATH, issuerName);
        return getList(config, path);
    }

    private List<String> getRequiredClaims(Config config, String issuerName) {
        String path = String.format(RELATIVE_REQUIRED_CLAIMS_PATH, issuerName);
        return getList(config, path);
    }

    /**
     * Reads one comma-separated string, trims each piece and drops empty ones, so " a, ,b " yields
     * [a, b]. A missing path gives an empty list, which makes audience and claim settings optional
     * for each pool.
     */
    private List<String> getList(Config config, String path) {
        if (config.hasPath(path)) {
            return Arrays.stream(config.getString(path).split(","))
                    .map(String::trim)
                    .filter(((Predicate<String>) String::isEmpty).negate())
                    .collect(Collectors.toList());
        }

        return Collections.emptyList();
    }

    public String getExternalSystemsIssuer() {
        return externalSystemsIssuer;
    }

    public String getInternalSystemsIssuer() {
        return internalSystemsIssuer;
    }

    public String getUsersIssuer() {
        return usersIssuer;
    }

    public String getDevicesIssuer() {
        return devicesIssuer;
    }

    /**
     * Returned as built, so every caller shares the same unmodifiable list.
     */
    public List<String> getIssuers() {
        return issuers;
    }

    /**
     * Keys are the four issuer strings, and each value may be an empty list.
     */
    public Map<String, List<String>> getIssuerToAudiences() {
        return issuerToAudiences;
    }

    public Map<String, List<String>> getIssuerToRequiredClaims() {
        return issuerToRequiredClaims;
    }

}
