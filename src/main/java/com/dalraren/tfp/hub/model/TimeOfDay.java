/*
 * Holds an hour, a minute and a part-of-day string, mapped by Gson under hourOfDay, minuteOfHour
 * and partOfDay. TimeOfDayKey has the hour and minute but not partOfDay, so the key and this class
 * differ in what they treat as equal. No check here keeps the hour or minute within any range.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A minute of the day of the hub's time dimension.
 */
public class TimeOfDay {
    @SerializedName("hourOfDay")
    private Integer hourOfDay;

    @SerializedName("minuteOfHour")
    private Integer minuteOfHour;

    /**
     * Free text. Its relation to the hour is not enforced, so any string can go with any hour.
     */
    @SerializedName("partOfDay")
    private String partOfDay;

    public TimeOfDay hourOfDay(Integer hourOfDay) {
        this.hourOfDay = hourOfDay;
        return this;
    }

    public Integer getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(Integer hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public TimeOfDay minuteOfHour(Integer minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
        return this;
    }

    public Integer getMinuteOfHour() {
        return minuteOfHour;
    }

    public void setMinuteOfHour(Integer minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
    }

    public TimeOfDay partOfDay(String partOfDay) {
        this.partOfDay = partOfDay;
        return this;
    }

    public String getPartOfDay() {
        return partOfDay;
    }

    public void setPartOfDay(String partOfDay) {
        this.partOfDay = partOfDay;
    }

    /**
     * partOfDay takes part in equality, so 9:30 with two different partOfDay strings gives two
     * unequal objects even though their hour and minute match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeOfDay that = (TimeOfDay) o;
        return Objects.equals(hourOfDay, that.hourOfDay) &&
                Objects.equals(minuteOfHour, that.minuteOfHour) &&
                Objects.equals(partOfDay, that.partOfDay);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hourOfDay, minuteOfHour, partOfDay);
    }

    @Override
    public String toString() {
        return "TimeOfDay{"
                + "hourOfDay=" + hourOfDay
                + ", minuteOfHour=" + minuteOfHour
                + ", partOfDay=" + partOfDay + "}";
    }
}
