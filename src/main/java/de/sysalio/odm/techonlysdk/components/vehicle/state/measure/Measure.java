/*
 * Immutable pairing of a number with a unit, compared by both.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.state.measure;

import java.util.Objects;

/**
 * A value with its unit.
 */
public final class Measure {

    private final Number value;
    private final Unit unit;

    public Measure(Number value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public Number getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Measure.class != o.getClass()) {
            return false;
        }
        Measure measure = (Measure) o;
        // The value is compared with Number.equals, so 5 as an Integer and 5.0 as a Double are not
        // equal.
        return Objects.equals(value, measure.value) && unit == measure.unit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit);
    }

    @Override
    public String toString() {
        // Prints the value and the unit separated by a space, e.g. 42 KILOMETERS; a null part
        // prints as null.
        return value + " " + unit;
    }
}
