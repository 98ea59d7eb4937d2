package com.dalraren.tfp.common.drivetrain;

/**
 * A gear of a transmission: its name and its ratio.
 */
public class Gear {
    private final String name;
    private final double ratio;

    public Gear(String name, double ratio) {
        this.name = name;
        this.ratio = ratio;
    }

    public String getName() {
        return name;
    }

    public double getRatio() {
        return ratio;
    }
}
