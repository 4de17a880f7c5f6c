/*
 * A check control message action that holds a copy of its text lines and a gong flag; it compares
 * and hashes by class, by the lines in order and by the flag.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows a check control message (CCM) of some text lines in the vehicle.
 */
public class ShowCcmAction extends BaseVehicleAction implements VehicleAction {

    private final List<String> lines;
    private final boolean gong;

    private ShowCcmAction(List<String> lines, boolean gong) {
        if (lines == null) {
            throw new ValueNullException("The lines must not be null");
        }
        // Copying here means later changes to the caller's list do not alter the action or its
        // hash code; null elements are kept.
        this.lines = new ArrayList<>(lines);
        this.gong = gong;
    }

    /** A message of the given lines; with gong the vehicle also sounds a gong. */
    public static ShowCcmAction get(List<String> lines, boolean gong) {
        return new ShowCcmAction(lines, gong);
    }

    public List<String> getLines() {
        // Returns a fresh copy on each call, so edits by callers leave the stored lines untouched.
        return new ArrayList<>(lines);
    }

    public boolean isGong() {
        return gong;
    }

    @Override
    public String simpleName() {
        return "Show CCM";
    }

    @Override
    public String toString() {
        return "ShowCcmAction{lines=" + lines + ", gong=" + gong + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShowCcmAction action = (ShowCcmAction) o;
        // List equality goes element by element in order, so the same lines in another order make
        // a different action.
        return gong == action.gong && lines.equals(action.lines);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), lines, gong);
    }
}
