/*
 * Groups the damage views recorded for one trip phase, tagged START or END by DamageTripType.
 * Equality and hash combine the list of views with that tag.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class DamagesNm {

    @SerializedName("damageViews")
    private final List<DamageViewNm> damageViews;

    @SerializedName("type")
    private final DamageTripType type;

    /**
     * Neither argument is checked or copied, and a null type is kept and hashes as 0.
     */
    public DamagesNm(List<DamageViewNm> damageViews, DamageTripType type) {
        this.damageViews = damageViews;
        this.type = type;
    }

    public final List<DamageViewNm> getDamageViews() {
        return damageViews;
    }

    public final DamageTripType getType() {
        return type;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DamagesNm) {
                DamagesNm other = (DamagesNm) obj;
                if (k.b(damageViews, other.damageViews) && k.b(type, other.type)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the view list's hash times 31 plus the type's hash; with both null the result is 0.
     * An enum constant's hash is identity-based, so for a non-null type the result is not fixed
     * between runs and is not a stable value to store.
     */
    @Override
    public int hashCode() {
        List<DamageViewNm> damageViews = this.damageViews;
        byte defaultHash = 0;
        int result = (damageViews != null ? damageViews.hashCode() : 0) * 31;
        DamageTripType type = this.type;
        int typeHash = defaultHash;
        if (type != null) {
            typeHash = type.hashCode();
        }

        return result + typeHash;
    }

    @Override
    public String toString() {
        return "DamagesNm(damageViews=" + damageViews + ", type=" + type + ")";
    }
}
