/*
 * A vehicle action that starts navigation to a single point of interest. It is built only through
 * get, and the constructor rejects a null point with ValueNullException. Equality requires the
 * exact same class, a matching superclass part and an equal point of interest.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

public class StartNavigationAction extends BaseVehicleAction implements VehicleAction {

    /**
     * Never null after construction, which equals relies on when it calls
     * getPointOfInterest().equals without a null check.
     */
    private PointOfInterest pointOfInterest;

    private StartNavigationAction(PointOfInterest pointOfInterest) {
        if (pointOfInterest == null)
            throw new ValueNullException("A valid POI must be provided for the Start Navigation Action");
        this.pointOfInterest = pointOfInterest;
    }

    public static StartNavigationAction get(PointOfInterest pointOfInterest) {

        return new StartNavigationAction(pointOfInterest);
    }

    @Override
    public String simpleName() {
        return "Start Navigation";
    }

    @Override
    public String toString() {
        return "StartNavigationAction{" +
                "pointOfInterest=" + pointOfInterest +
                '}';
    }

    /**
     * Returns the Point Of Interest to be navigated to
     * @return {@link PointOfInterest}
     */
    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, unlike the instanceof checks in the other actions, so a subclass
        // never compares equal to this class.
        if (o == null || StartNavigationAction.class != o.getClass()) return false;
        if (!super.equals(o))
            return false;
        StartNavigationAction action = (StartNavigationAction) o;
        return getPointOfInterest().equals(action.getPointOfInterest());
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the point's hash, consistent with the fields equals
        // compares.
        return Objects.hash(super.hashCode(), getPointOfInterest());
    }
}
