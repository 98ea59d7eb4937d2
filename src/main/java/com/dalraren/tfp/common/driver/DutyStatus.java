package com.dalraren.tfp.common.driver;

/**
 * The driver's hours-of-service duty status. Coaching runs only while UNKNOWN, ON_DUTY, DRIVING or
 * YARD_MOVEMENT.
 */
public enum DutyStatus {
    UNKNOWN,
    OFF_DUTY,
    SLEEPER_BERTH,
    ON_DUTY,
    DRIVING,
    PERSONAL_CONVEYANCE,
    YARD_MOVEMENT
}
