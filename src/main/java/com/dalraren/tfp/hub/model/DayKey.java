/*
 * Wraps a day's date string so it can be passed and compared as a key; equality and hashing use
 * that string alone.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a calendar day: its full date (yyyy-MM-dd).
 */
public class DayKey {
    @SerializedName("fullDate")
    private String fullDate;

    public DayKey fullDate(String fullDate) {
        this.fullDate = fullDate;
        return this;
    }

    public String getFullDate() {
        return fullDate;
    }

    /**
     * Stores any string unchanged, including null; the format is not checked here.
     */
    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DayKey that = (DayKey) o;
        // Textual comparison, so a key matches a Day's fullDate only when the two strings are
        // spelled identically.
        return Objects.equals(fullDate, that.fullDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fullDate);
    }

    @Override
    public String toString() {
        return "DayKey{"
                + "fullDate=" + fullDate + "}";
    }
}
