/*
 * Describes one calendar day by its date text, its weekday text and a holiday flag, each read and
 * written by Gson under its SerializedName. DayKey holds only the fullDate field.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A calendar day of the hub's date dimension.
 */
public class Day {
    /**
     * Stored as text exactly as given, with no parsing, so equality is by spelling and two
     * differently formatted strings for one day are unequal.
     */
    @SerializedName("fullDate")
    private String fullDate;

    @SerializedName("dayOfWeek")
    private String dayOfWeek;

    /**
     * A Boolean rather than a boolean, so it has three states: true, false, and null for unset;
     * equals treats null and false as different.
     */
    @SerializedName("holiday")
    private Boolean holiday;

    public Day fullDate(String fullDate) {
        this.fullDate = fullDate;
        return this;
    }

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public Day dayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        return this;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Day holiday(Boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public Boolean getHoliday() {
        return holiday;
    }

    public void setHoliday(Boolean holiday) {
        this.holiday = holiday;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Day that = (Day) o;
        return Objects.equals(fullDate, that.fullDate) &&
                Objects.equals(dayOfWeek, that.dayOfWeek) &&
                Objects.equals(holiday, that.holiday);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fullDate, dayOfWeek, holiday);
    }

    @Override
    public String toString() {
        return "Day{"
                + "fullDate=" + fullDate
                + ", dayOfWeek=" + dayOfWeek
                + ", holiday=" + holiday + "}";
    }
}
