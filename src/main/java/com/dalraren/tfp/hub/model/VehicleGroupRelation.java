/*
 * Records that one vehicle belongs to one vehicle group by holding the group's key and the
 * vehicle's key as nested JSON objects under Gson field names. The fluent setters return this, so
 * a relation can be built in one chained expression. Equality and hash follow both keys and defer
 * to their own equals and hashCode.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A vehicle's membership of a group.
 */
public class VehicleGroupRelation {
    @SerializedName("vehicleGroupId")
    private VehicleGroupKey vehicleGroupId;

    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    public VehicleGroupRelation vehicleGroupId(VehicleGroupKey vehicleGroupId) {
        this.vehicleGroupId = vehicleGroupId;
        return this;
    }

    public VehicleGroupKey getVehicleGroupId() {
        return vehicleGroupId;
    }

    public void setVehicleGroupId(VehicleGroupKey vehicleGroupId) {
        this.vehicleGroupId = vehicleGroupId;
    }

    public VehicleGroupRelation vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleGroupRelation that = (VehicleGroupRelation) o;
        // Both nested keys compare by value, so two relations built from separately created but
        // equal keys are equal. A relation with a null key only equals one whose same key is also
        // null.
        return Objects.equals(vehicleGroupId, that.vehicleGroupId) &&
                Objects.equals(vehicleId, that.vehicleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleGroupId, vehicleId);
    }

    @Override
    public String toString() {
        return "VehicleGroupRelation{"
                + "vehicleGroupId=" + vehicleGroupId
                + ", vehicleId=" + vehicleId + "}";
    }
}
