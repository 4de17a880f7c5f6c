/*
 * A vehicle action asking to delete or reset a chosen set of personal-data categories. Instances
 * come only from the static get factories: the no-argument one picks every category, and the other
 * takes the caller's set. The constructor rejects null, and equality combines the superclass check
 * with the set contents.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class DeleteCustomerDataAction extends BaseVehicleAction implements VehicleAction {

    /**
     * Stored without copying, while the getter hands out a fresh HashSet on each call, so callers
     * cannot change this set through the getter.
     */
    private final Set<PersonalDataType> personalDataTypes;

    private DeleteCustomerDataAction(Set<PersonalDataType> personalDataTypes) {
        if (personalDataTypes == null)
            throw new ValueNullException("The Set of types must not be null");
        this.personalDataTypes = personalDataTypes;
    }

    public static DeleteCustomerDataAction get() {

        // Copies all enum constants, currently 19, into a new mutable set.
        Set<PersonalDataType> types = new HashSet<>(Arrays.asList(PersonalDataType.values()));

        return new DeleteCustomerDataAction(types);
    }

    /**
     * A null set fails in the constructor with ValueNullException. An empty set is accepted and
     * selects no categories.
     */
    public static DeleteCustomerDataAction get(Set<PersonalDataType> types) {

        return new DeleteCustomerDataAction(types);
    }

    @Override
    public String simpleName() {
        return "Delete Customer Data";
    }

    @Override
    public String toString() {
        return "DeleteCustomerDataAction{}";
    }

    /**
     * Returns a copy of personalDataTypes
     * @return a copy of the set of {@link PersonalDataType}
     */
    public Set<PersonalDataType> getPersonalDataTypes() {
        return new HashSet<>(personalDataTypes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof lets a subclass instance be equal when both the superclass part and the types
        // match.
        if (!(o instanceof DeleteCustomerDataAction))
            return false;
        if (!super.equals(o))
            return false;
        DeleteCustomerDataAction action = (DeleteCustomerDataAction) o;
        // Set equality is by contents, so the copies made by the getter compare correctly, e.g.
        // {RESET_RDC, CB_BLUETOOTH} equals {CB_BLUETOOTH, RESET_RDC}.
        return getPersonalDataTypes().equals(action.getPersonalDataTypes());
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with the set's content hash, matching what equals compares.
        return Objects.hash(super.hashCode(), getPersonalDataTypes());
    }

    public enum PersonalDataType {
        DELETE_MUSIC_COLLECTION,
        RESET_TRAVEL_DATA,
        RESET_RDC,
        SET_CHARGING_CURRENT_VALUE,
        SET_MGU_TIME_AND_DATA,
        SET_SOC_VALUE,
        SET_DEPARTURE_TIME,
        DELETE_BLUETOOTH_DEVICE_LIST,
        CB_FOLDING_EXTERIOR_MIRRORS,
        CB_SPEED_LIMIT,
        CB_SNOW_CHAINS,
        CB_SET_TIME_AUTOMATICALLY,
        CB_CHARGING_CURRENT,
        CB_MAX_EDRIVE,
        SET_CHARGING_MODE,
        CB_BLUETOOTH,
        CB_TURN_HEADUNIT_OFF,
        DELETE_PROFILE,
        DELETE_LAST_DESTINATIONS
    }
}
