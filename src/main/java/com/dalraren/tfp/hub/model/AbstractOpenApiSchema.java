package com.dalraren.tfp.hub.model;

import jakarta.ws.rs.core.GenericType;

import java.util.Map;
import java.util.Objects;

/**
 * Abstract class for oneOf,anyOf schemas defined in OpenAPI spec
 *
 */
public abstract class AbstractOpenApiSchema  {
    // store the actual instance of the schema/object
    private Object instance;

    // is nullable
    private Boolean isNullable;

    // schema type (e.g. oneOf, anyOf)
    private final String schemaType;

    /**
     * isNullable may be null; isNullable() then reports FALSE. schemaType cannot change after
     * construction.
     */
    public AbstractOpenApiSchema(String schemaType, Boolean isNullable) {
        this.schemaType = schemaType;
        this.isNullable = isNullable;
    }

    /**
     * Get the list of oneOf/anyOf composed schemas allowed to be stored in this object
     *
     * @return a map of schema names to their types
     */
    public abstract Map<String, GenericType> getSchemas();

    /**
     * Get the actual instance
     *
     * @return an instance of OpenAPI schema
     */
    public Object getActualInstance() {
        return instance;
    }

    /**
     * Set the actual instance
     *
     * @param instance the actual instance of the schema
     */
    public void setActualInstance(Object instance) {
        this.instance = instance;
    }

    /**
     * Get the actual instance recursively.
     * Nested AbstractOpenApiSchema instances are unwrapped until a plain object is reached.
     * @return the actual instance
     */
    public Object getActualInstanceRecursively() {
        return getActualInstanceRecursively(this);
    }

    /**
     * Unwraps one level per call until the value is null or is not a schema. A null at any level
     * ends the walk with null.
     */
    private Object getActualInstanceRecursively(AbstractOpenApiSchema object) {
        if (object.getActualInstance() == null) {
            return null;
        } else if (object.getActualInstance() instanceof AbstractOpenApiSchema) {
            return getActualInstanceRecursively((AbstractOpenApiSchema) object.getActualInstance());
        } else {
            return object.getActualInstance();
        }
    }

    /**
     * Get the schema type (e.g. anyOf, oneOf)
     *
     * @return the schema type
     */
    public String getSchemaType() {
        return this.schemaType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("class ").append(this.getClass()).append(" {\n");
        sb.append("    instance: ").append(toIndentedString(instance)).append("\n");
        sb.append("    isNullable: ").append(toIndentedString(isNullable)).append("\n");
        sb.append("    schemaType: ").append(toIndentedString(schemaType)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Only the first line keeps its place, so a multi-line nested toString lines up under its
        // field label.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly, so two different subclasses holding the same instance are
        // never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AbstractOpenApiSchema a = (AbstractOpenApiSchema) o;
        return Objects.equals(this.instance, a.instance) &&
            Objects.equals(this.isNullable, a.isNullable) &&
            Objects.equals(this.schemaType, a.schemaType);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike.
        return Objects.hash(instance, isNullable, schemaType);
    }

    /**
     * Returns true if this schema can be nullable.
     *
     * @return true if nullable; false otherwise
     */
    public Boolean isNullable() {
        // A null flag counts as not nullable, so this never returns null.
        if (Boolean.TRUE.equals(isNullable)) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
}
