/*
 * Describes one view of a vehicle's damages: an image URL, the PointOfView it was taken from, the
 * current damage cells, and separate lists of cells added and removed. DamagesNm groups several of
 * these per trip phase. The getters hand out the stored list references, so a caller that mutates
 * a returned list changes this object's state.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class DamageViewNm {

    @SerializedName("damages")
    private final List<DamageNm> damages;

    @SerializedName("imageUrl")
    private final String imageUrl;

    @SerializedName("pov")
    private final PointOfView pointOfView;

    @SerializedName("addedDamages")
    private final List<DamageNm> addedDamages;

    @SerializedName("removedDamages")
    private final List<DamageNm> removedDamages;

    /**
     * Fields are stored exactly as passed. Null is allowed in every position, and the lists are
     * not copied.
     */
    public DamageViewNm(List<DamageNm> damages, String imageUrl, PointOfView pointOfView, List<DamageNm> addedDamages, List<DamageNm> removedDamages) {
        this.damages = damages;
        this.imageUrl = imageUrl;
        this.pointOfView = pointOfView;
        this.addedDamages = addedDamages;
        this.removedDamages = removedDamages;
    }

    public final List<DamageNm> getAddedDamages() {
        return addedDamages;
    }

    public final List<DamageNm> getDamages() {
        return damages;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final PointOfView getPointOfView() {
        return pointOfView;
    }

    public final List<DamageNm> getRemovedDamages() {
        return removedDamages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DamageViewNm) {
                DamageViewNm other = (DamageViewNm) obj;
                // Two views are equal only when all five fields pass k.b pairwise, checked in
                // declaration order.
                if (k.b(damages, other.damages) && k.b(imageUrl, other.imageUrl) && k.b(pointOfView, other.pointOfView) && k.b(addedDamages, other.addedDamages) && k.b(removedDamages, other.removedDamages)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same 31-based scheme over damages, imageUrl, pointOfView, addedDamages and
     * removedDamages, in that order, with null counted as 0. If only removedDamages is set, to an
     * empty list, the hash is 1; if only addedDamages is set, to an empty list, it is 31. Enum
     * hashes come from Object identity, so a non-null pointOfView can give a different hash in
     * each run of the program.
     */
    @Override
    public int hashCode() {
        List<DamageNm> damages = this.damages;
        byte defaultHash = 0;
        int result = (damages != null ? damages.hashCode() : 0) * 31;
        String imageUrl = this.imageUrl;
        int next = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        PointOfView pointOfView = this.pointOfView;
        result = (next + (pointOfView != null ? pointOfView.hashCode() : 0)) * 31;
        List<DamageNm> list = this.addedDamages;
        next = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.removedDamages;
        result = defaultHash;
        if (list != null) {
            result = list.hashCode();
        }

        return next + result;
    }

    @Override
    public String toString() {
        return "DamageViewNm(damages=" + damages + ", imageUrl=" + imageUrl + ", pointOfView=" + pointOfView + ", addedDamages=" + addedDamages + ", removedDamages=" + removedDamages + ")";
    }
}
