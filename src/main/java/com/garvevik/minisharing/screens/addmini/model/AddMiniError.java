/*
 * Defines seventeen error constants, each carrying a string value equal to its constant name in
 * lowercase, plus a lookup from such a string back to the constant. The lookup lives on a single
 * Companion instance created when the enum class loads, and a static method forwards to it, so
 * both call styles reach one implementation.
 */
package com.garvevik.minisharing.screens.addmini.model;

import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.uf.g;

public enum AddMiniError {
    // INFO: these are mapped from {@link MiniServerErrorCode}, DON'T MODIFY WITHOUT REASON

    MATCHING_KEY_DETECTION_ERROR("matching_key_detection_error"),
    MATCHING_VIN_INVALID("matching_vin_invalid"),
    MATCHING_ALREADY_COUPLED("matching_already_coupled"),
    MATCHING_FLEET_ERROR("matching_fleet_error"),
    MATCHING_NOT_PART_OF_OPERATIONAL_FLEET("matching_not_part_of_operational_fleet"),
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED("matching_module_not_activated_triggered"),
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED("matching_module_not_activated_trigger_failed"),
    MATCHING_CONTRACT_FAILED("matching_contract_failed"),
    DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED("dematching_failed_csm_deactivation_failed"),
    DEMATCHING_FAILED_REFLEETING_FAILED("dematching_failed_refleeting_failed"),
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING("dematching_failed_refleeting_failed_during_unmatching"),
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING("dematching_failed_refleeting_failed_during_matching"),
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING("dematching_failed_refleeting_failed_during_prepmatching"),
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED("dematching_failed_owner_removal_failed"),
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING("dematching_failed_owner_removal_failed_unmatching"),
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING("dematching_failed_owner_removal_failed_prepmatching"),
    DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS("dematching_failed_active_trip_exists");

    /**
     * Fixed per constant at construction; findByStringValue matches against it, so changing a
     * value changes which strings resolve to that constant.
     */
    private final String stringValue;

    AddMiniError(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Built once during class initialization; passing null selects the public constructor, which
     * ignores its marker argument and defers to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /** Companion.findByStringValue as a static member, the form Kotlin callers use. */
    public static AddMiniError findByStringValue(String value) {
        return Companion.findByStringValue(value);
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Case-insensitive lookup by string value; null when nothing matches
        public final AddMiniError findByStringValue(String value) {
            k.e(value, "string");
            // values() returns a fresh copy in declaration order, so the scan starts at
            // MATCHING_KEY_DETECTION_ERROR; for "matching_fleet_error" it returns
            // MATCHING_FLEET_ERROR on the fourth check, while an unmatched string such as "foo"
            // checks all seventeen before falling through to null.
            AddMiniError[] values = AddMiniError.values();
            for (int i = 0; i < values.length; i++) {
                if (g.n(values[i].getStringValue(), value, true)) {
                    return values[i];
                }
            }
            return null;
        }
    }
}
