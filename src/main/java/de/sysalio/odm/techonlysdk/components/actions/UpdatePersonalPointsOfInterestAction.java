/*
 * A vehicle action that updates the vehicle's personal points of interest with a given set. It is
 * built only through get. A null set is rejected with ValueNullException, while an empty set is
 * accepted. Equality and hashing combine the superclass part with the set contents.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;
import java.util.Set;

public class UpdatePersonalPointsOfInterestAction extends BaseVehicleAction implements VehicleAction {

    /**
     * Stored and returned as the same reference, with no copy. Changes to the set the caller
     * passed in, or to the one the getter returns, show up here and in equals and hashCode.
     */
    private Set<PointOfInterest> pointsOfInterest;

    private UpdatePersonalPointsOfInterestAction(Set<PointOfInterest> pointsOfInterest) {
        if (pointsOfInterest == null)
            throw new ValueNullException("The provided Set of POIs must not be null");
        this.pointsOfInterest = pointsOfInterest;
    }

    public static UpdatePersonalPointsOfInterestAction get(Set<PointOfInterest> pointsOfInterest) {

        return new UpdatePersonalPointsOfInterestAction(pointsOfInterest);
    }

    @Override
    public String simpleName() {
        return "Update POIs";
    }

    @Override
    public String toString() {
        return "UpdatePersonalPointsOfInterestAction{" +
                "pointsOfInterest=" + pointsOfInterest +
                '}';
    }

    /**
     * Returns the Points Of Interest to be updated
     * @return the set of {@link PointOfInterest}
     */
    public Set<PointOfInterest> getPointsOfInterest() {
        return pointsOfInterest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof lets a subclass instance be equal when both the superclass part and the POI
        // set match.
        if (!(o instanceof UpdatePersonalPointsOfInterestAction))
            return false;
        if (!super.equals(o))
            return false;
        UpdatePersonalPointsOfInterestAction action = (UpdatePersonalPointsOfInterestAction) o;
        // Compares by contents, so two sets holding the same POIs are equal whatever their
        // iteration order.
        return getPointsOfInterest().equals(action.getPointsOfInterest());
    }

    @Override
    public int hashCode() {
        // Uses the set's content hash, so mutating the shared set changes this action's hash as
        // well.
        return Objects.hash(super.hashCode(), getPointsOfInterest());
    }
}
