package de.sysalio.odm.techonlysdk.components.vehicle.state.measure;

/**
 * The units of a Measure.
 */
public enum Unit {
    PERCENT,
    KILOMETERS,
    KILOMETERS_PER_HOUR,
    LITERS,
    MILLI_LITERS,
    MILLI_METERS,
    CENTI_METERS,
    MILLI_WATTS
}
