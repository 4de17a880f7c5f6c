/*
 * Text label marker placed at a map location and passed between Android components as a
 * Parcelable. It keeps its own id, location, visibility and center mode, returned through
 * overridden getters, and also hands those values to the parent constructor with null as the last
 * parent argument. writeToParcel and the Creator must stay in step, both using the order id,
 * location, visibility as an int, center mode by enum name, then text.
 */
package com.garvevik.mtools.map.ui.generalmap.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.map.businesslayer.model.Location;

public final class TextMarkerConfigUiM extends MarkerConfigUiM implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild the marker from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final CenterMode centerMode;
    private final String id;
    private final boolean isVisible;
    private final Location location;
    private final String text;

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.e(parcel, "in");
            // Reads in exactly the order writeToParcel writes; any non-zero int counts as visible,
            // and Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // CenterMode constant.
            return new TextMarkerConfigUiM(parcel.readString(), (Location) Location.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, (CenterMode) Enum.valueOf(CenterMode.class, parcel.readString()), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TextMarkerConfigUiM[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TextMarkerConfigUiM(String id, Location location, boolean isVisible, CenterMode centerMode, String text) {
        // The parent gets the same values, but the overridden getters below answer from this
        // class's own fields.
        super(id, location, isVisible, centerMode, null);
        k.e(id, "id");
        k.e(location, "location");
        k.e(centerMode, "centerMode");
        k.e(text, "text");
        this.id = id;
        this.location = location;
        this.isVisible = isVisible;
        this.centerMode = centerMode;
        this.text = text;
    }

    @Override
    public CenterMode getCenterMode() {
        return this.centerMode;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextMarkerConfigUiM) {
                TextMarkerConfigUiM textMarkerConfigUiM = (TextMarkerConfigUiM) obj;
                if (k.a(getId(), textMarkerConfigUiM.getId()) && k.a(getLocation(), textMarkerConfigUiM.getLocation())) {
                    // Text is compared last, after the four getter values; a marker differing only
                    // in text is unequal.
                    if (!(isVisible() == textMarkerConfigUiM.isVisible()) || !k.a(getCenterMode(), textMarkerConfigUiM.getCenterMode()) || !k.a(this.text, textMarkerConfigUiM.text)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Null adds 0 and visibility adds 1 or 0, so two markers differing only in visibility get
        // hashes that differ by 31 * 31 = 961.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Location location = getLocation();
        int locationHash = (hashCode + (location != null ? location.hashCode() : 0)) * 31;
        int visibleHash = isVisible() ? 1 : 0;
        int i = (locationHash + visibleHash) * 31;
        CenterMode centerMode = getCenterMode();
        int centerModeHash = (i + (centerMode != null ? centerMode.hashCode() : 0)) * 31;
        String text = this.text;
        return centerModeHash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TextMarkerConfigUiM(id=" + getId() + ", location=" + getLocation() + ", isVisible=" + isVisible() + ", centerMode=" + getCenterMode() + ", text=" + this.text + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.e(parcel, "parcel");
        parcel.writeString(this.id);
        // Location writes itself inline with flags 0, so its bytes sit between the id and the
        // visibility int, where the Creator reads them back with Location.CREATOR.
        this.location.writeToParcel(parcel, 0);
        parcel.writeInt(this.isVisible ? 1 : 0);
        // Stored by name rather than ordinal, so reordering CenterMode constants keeps parcels
        // readable while renaming one makes reading throw.
        parcel.writeString(this.centerMode.name());
        parcel.writeString(this.text);
    }
}
