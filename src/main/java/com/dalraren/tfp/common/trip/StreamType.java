package com.dalraren.tfp.common.trip;

/**
 * One trip stream per TripPartnerData reading. The stream id is the port of its stream in the
 * trip file.
 */
public enum StreamType {
    RPM(1),
    WHEEL_SPEED_KPH(2),
    FUEL_RATE_LPH(3),
    LATITUDE(4),
    LONGITUDE(5),
    ALTITUDE_M(6),
    ENGINE_TORQUE(7),
    TRANSMISSION_GEAR_RATIO(8),
    REFERENCE_TORQUE(9),
    PTO_GOVERNOR_STATE(10),
    CRUISE_CONTROL_STATE(11),
    DPF_REGEN_INHIBIT_SWITCH(12),
    DPF_ACTIVE_REGEN_STATUS(13),
    DPF_ACTIVE_REGEN_INHIBITED(14),
    ACCELERATOR_PEDAL_POSITION_PERCENT(15);

    private final int streamId;

    StreamType(int streamId) {
        this.streamId = streamId;
    }

    public int getStreamId() {
        return streamId;
    }

    /**
     * The stream type of a port, or null when no stream has that id.
     */
    public static StreamType fromPort(int port) {
        for (StreamType type : values()) {
            if (type.streamId == port) {
                return type;
            }
        }
        return null;
    }
}
