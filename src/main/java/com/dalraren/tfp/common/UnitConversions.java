/*
 * Holds shared constants for speed and fuel volume unit conversion.
 */
package com.dalraren.tfp.common;

public class UnitConversions {
    public static final float MPH_TO_KPH_FACTOR = 1.60934F;
    public static final double LITERS_PER_GALLON = 3.78541D;
}
