/*
 * Holds just the hour and minute as boxed integers, mapped by Gson under hourOfDay and
 * minuteOfHour, with equality and hash based on that pair. It has TimeOfDay's first two fields and
 * leaves out partOfDay.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a minute of the day.
 */
public class TimeOfDayKey {
    @SerializedName("hourOfDay")
    private Integer hourOfDay;

    @SerializedName("minuteOfHour")
    private Integer minuteOfHour;

    public TimeOfDayKey hourOfDay(Integer hourOfDay) {
        this.hourOfDay = hourOfDay;
        return this;
    }

    public Integer getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(Integer hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public TimeOfDayKey minuteOfHour(Integer minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
        return this;
    }

    public Integer getMinuteOfHour() {
        return minuteOfHour;
    }

    public void setMinuteOfHour(Integer minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeOfDayKey that = (TimeOfDayKey) o;
        return Objects.equals(hourOfDay, that.hourOfDay) &&
                Objects.equals(minuteOfHour, that.minuteOfHour);
    }

    /**
     * Objects.hash folds each field into a running value that starts at 1. With hour 9 and minute
     * 30, the hash is 31 * (31 + 9) + 30 = 1270.
     */
    @Override
    public int hashCode() {
        return Objects.hash(hourOfDay, minuteOfHour);
    }

    @Override
    public String toString() {
        return "TimeOfDayKey{"
                + "hourOfDay=" + hourOfDay
                + ", minuteOfHour=" + minuteOfHour + "}";
    }
}
