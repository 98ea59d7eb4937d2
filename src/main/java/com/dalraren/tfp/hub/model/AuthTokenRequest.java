/*
 * Holds the username, password and user category that Gson maps to and from a token-request body.
 * Fields start null and are set through the chainable methods, which return this, or through the
 * plain setters. equals and hashCode both use all three fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The credentials of a request for a bearer token.
 */
public class AuthTokenRequest {
    /**
     * The kind of user asking for a token.
     */
    public enum UserCategoryEnum {
        /**
         * Gson writes DEVICES as the JSON string devices and reads that string back into DEVICES;
         * a string matching neither listed name reads as null.
         */
        @SerializedName("devices")
        DEVICES,
        @SerializedName("users")
        USERS
    }

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("userCategory")
    private UserCategoryEnum userCategory;

    public AuthTokenRequest username(String username) {
        this.username = username;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public AuthTokenRequest password(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public AuthTokenRequest userCategory(UserCategoryEnum userCategory) {
        this.userCategory = userCategory;
        return this;
    }

    public UserCategoryEnum getUserCategory() {
        return userCategory;
    }

    public void setUserCategory(UserCategoryEnum userCategory) {
        this.userCategory = userCategory;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // AuthTokenRequest, even when its fields match.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthTokenRequest that = (AuthTokenRequest) o;
        return Objects.equals(username, that.username) &&
                Objects.equals(password, that.password) &&
                Objects.equals(userCategory, that.userCategory);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, with null counting as zero; every
        // field is mutable, so an instance held in a HashSet or as a HashMap key must not be
        // changed while stored.
        return Objects.hash(username, password, userCategory);
    }

    @Override
    public String toString() {
        return "AuthTokenRequest{"
                + "username=" + username
                + ", password=" + password
                + ", userCategory=" + userCategory + "}";
    }
}
