package com.dalraren.tfp.common.drivetrain;

import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Transmission;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Tells the gear a vehicle is in from its engine rpm and wheel speed, with the axle ratio and
 * tire size of its drivetrain and the gear ratios of its transmission.
 */
public class GearCalculator {
    private static final double KPH_PER_MPH = 1.609344;
    /**
     * How far the measured ratio may be from a gear's ratio for that gear to count.
     */
    private static final double RATIO_TOLERANCE = 0.15;

    private final List<Gear> gears = new ArrayList<>();
    private double axleRatio;
    private double tireRevolutionsPerMile;

    /**
     * Uses this drivetrain and transmission; without either (or without gear ratios) there are no
     * gears.
     */
    public synchronized GearCalculator withPowertrain(Drivetrain drivetrain, Transmission transmission) {
        gears.clear();
        if (drivetrain == null || transmission == null || drivetrain.getAxleRatio() == null
                || drivetrain.getTireRevolutionsPerMile() == null
                || transmission.getGearNames() == null || transmission.getGearRatios() == null) {
            return this;
        }
        axleRatio = drivetrain.getAxleRatio();
        tireRevolutionsPerMile = drivetrain.getTireRevolutionsPerMile();
        int count = Math.min(transmission.getGearNames().size(), transmission.getGearRatios().size());
        for (int i = 0; i < count; i++) {
            gears.add(new Gear(transmission.getGearNames().get(i), transmission.getGearRatios().get(i)));
        }
        return this;
    }

    public synchronized boolean hasGears() {
        return !gears.isEmpty();
    }

    /**
     * The gear with the lowest ratio.
     */
    public synchronized Optional<String> getTopGear() {
        return gears.stream().min((a, b) -> Double.compare(a.getRatio(), b.getRatio())).map(Gear::getName);
    }

    /**
     * The gear whose ratio is nearest the ratio of engine to wheel speed, or null when the vehicle
     * stands still, there are no gears, or no gear is near enough (a clutch slipping, neutral).
     */
    public synchronized Gear currentGear(float rpm, float wheelSpeedKph) {
        if (gears.isEmpty() || wheelSpeedKph <= 0 || rpm <= 0) {
            return null;
        }
        double wheelRpm = wheelSpeedKph / KPH_PER_MPH * tireRevolutionsPerMile / 60.0;
        double ratio = rpm / (wheelRpm * axleRatio);
        Gear nearest = null;
        for (Gear gear : gears) {
            if (nearest == null || Math.abs(gear.getRatio() - ratio) < Math.abs(nearest.getRatio() - ratio)) {
                nearest = gear;
            }
        }
        return Math.abs(nearest.getRatio() - ratio) <= nearest.getRatio() * RATIO_TOLERANCE ? nearest : null;
    }
}
