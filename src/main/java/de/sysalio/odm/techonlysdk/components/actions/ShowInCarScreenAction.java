/*
 * An action that shows a head unit screen by id with an optional main text; equality and hashing
 * cover the class, the screen id and the text.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import java.util.Objects;

/**
 * Shows a screen of the head unit, optionally with a main text.
 */
public class ShowInCarScreenAction extends BaseVehicleAction implements VehicleAction {

    private final int screenId;
    private final String mainText;

    private ShowInCarScreenAction(int screenId, String mainText) {
        this.screenId = screenId;
        // mainText is stored as given, null included; toString then prints it as null.
        this.mainText = mainText;
    }

    /** Shows the screen with the given id; mainText may be null. */
    public static ShowInCarScreenAction get(int screenId, String mainText) {
        return new ShowInCarScreenAction(screenId, mainText);
    }

    public int getScreenId() {
        return screenId;
    }

    public String getMainText() {
        return mainText;
    }

    @Override
    public String simpleName() {
        return "Show In-Car Screen";
    }

    @Override
    public String toString() {
        return "ShowInCarScreenAction{screenId=" + screenId + ", mainText=" + mainText + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShowInCarScreenAction action = (ShowInCarScreenAction) o;
        // Objects.equals treats two null texts as equal and a null and a non-null text as
        // different, so get(3, null) equals get(3, null) but not get(3, "").
        return screenId == action.screenId && Objects.equals(mainText, action.mainText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), screenId, mainText);
    }
}
