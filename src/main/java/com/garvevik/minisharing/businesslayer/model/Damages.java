/*
 * Groups DamageView entries under a DamageTripType and merges incoming view updates into them.
 * applyDamageViews pairs current views with updates by point of view, builds each merged view
 * through DamageView.copy$default, and returns a new Damages whose type is kept by copy$default
 * with mask 2. Instances are immutable. They travel in an Android Parcel as a nullable view list
 * followed by a nullable enum name, the same order Creator reads back.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;
import kotlin.Unit;
import sysalio.techonly.sdk.zh.m;

import com.garvevik.minisharing.datalayer.model.DamageTripType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Damages implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final List<DamageView> damageViews;
    private final DamageTripType type;

    /**
     * Reverses writeToParcel in the same order. It reads the list flag, the size and each
     * DamageView through DamageView's Creator, then a flag and the DamageTripType constant name.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList damageViews;
            DamageTripType damageTripType;
            k.f(parcel, "in");
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                damageViews = new ArrayList(readInt);
                while (readInt != 0) {
                    // Each nested DamageView consumes exactly what its own writeToParcel produced,
                    // which keeps the stream aligned for the next view and for the type field.
                    damageViews.add(DamageView.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                damageViews = null;
            }
            if (parcel.readInt() != 0) {
                // Throws IllegalArgumentException if the stored name matches no DamageTripType
                // constant.
                damageTripType = Enum.valueOf(DamageTripType.class, parcel.readString());
            } else {
                damageTripType = null;
            }
            return new Damages(damageViews, damageTripType);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Damages[size];
        }
    }

    public Damages(List<DamageView> damageViews, DamageTripType type) {
        this.damageViews = damageViews;
        this.type = type;
    }

    /**
     * Returns a new list with the elements of first followed by those of second, treating null as
     * empty and keeping duplicates. The result is never null; for example, [A, B] and null give
     * [A, B], and null with null gives [].
     */
    private final List<Damage> mergeDamages(List<Damage> first, List<Damage> second) {
        ArrayList merged = new ArrayList();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }

    public final List<DamageView> getDamageViews() {
        return this.damageViews;
    }

    public final DamageTripType getType() {
        return this.type;
    }

    // For every pair of views with the same point of view, keeps the current view with the update's added damages appended.
    public final Damages applyDamageViews(List<DamageView> updates) {
        // A null update list yields a new Damages with the same view list reference and the same
        // type.
        if (updates == null) {
            return new Damages(this.damageViews, this.type);
        }
        // Views land in merged in current-view order, one entry per matching (current, update)
        // pair. A current view with no update of the same point of view is not included, and a
        // view that matches two updates appears twice.
        ArrayList merged = new ArrayList();
        List currentViews = this.damageViews;
        if (currentViews != null) {
            Iterator it = currentViews.iterator();
            ArrayList outerResults = new ArrayList(m.o(currentViews, 10));
            while (it.hasNext()) {
                DamageView current = (DamageView) it.next();
                Iterator updateIterator = updates.iterator();
                ArrayList innerResults = new ArrayList(m.o(updates, 10));
                while (updateIterator.hasNext()) {
                    DamageView update = (DamageView) updateIterator.next();
                    // Uses == on the enum values, so a match means the same constant; two null
                    // points of view also match.
                    if (current.getPointOfView() == update.getPointOfView()) {
                        // Mask 62 keeps every field of current except damages, which becomes
                        // current's damages followed by the update's addedDamages. The update's
                        // removedDamages are not used here.
                        merged.add(DamageView.copy$default(current, mergeDamages(current.getDamages(), update.getAddedDamages()), null, null, null, null, null, 62, null));
                    }
                    innerResults.add(Unit.INSTANCE);
                }
                outerResults.add(innerResults);
            }
        }
        // Mask 2 keeps this.type, so only the view list is replaced. When this.damageViews is
        // null, the result holds an empty list rather than null.
        return copy$default(this, merged, null, 2, null);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static Damages copy$default(Damages damages, List damageViews, DamageTripType type, int mask, Object unused) {
        // Example: mask 2 takes the new damageViews and keeps type, while mask 3 returns an equal
        // copy of damages. The trailing Object is never read.
        if ((mask & 1) != 0) {
            damageViews = damages.damageViews;
        }
        if ((mask & 2) != 0) {
            type = damages.type;
        }
        return damages.copy(damageViews, type);
    }

    public final Damages copy(List<DamageView> damageViews, DamageTripType type) {
        return new Damages(damageViews, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal. Otherwise the other object must be a Damages whose view
        // list and type both pass k.b.
        if (this != obj) {
            if (obj instanceof Damages) {
                Damages damages = (Damages) obj;
                if (!k.b(this.damageViews, damages.damageViews) || !k.b(this.type, damages.type)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<DamageView> damageViews = this.damageViews;
        int i = 0;
        // Computes the view-list hash times 31 plus the type hash, counting null as 0. For
        // example, an empty list (hash 1) with a null type gives 31.
        int hashCode = (damageViews != null ? damageViews.hashCode() : 0) * 31;
        DamageTripType damageTripType = this.type;
        if (damageTripType != null) {
            i = damageTripType.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "Damages(damageViews=" + this.damageViews + ", type=" + this.type + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must match Creator's order: a flag, size and each view, then a flag and the type's
        // constant name.
        k.f(parcel, "parcel");
        List<DamageView> damageViews = this.damageViews;
        if (damageViews != null) {
            parcel.writeInt(1);
            parcel.writeInt(damageViews.size());
            for (DamageView damageView : damageViews) {
                damageView.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        DamageTripType damageTripType = this.type;
        if (damageTripType != null) {
            parcel.writeInt(1);
            parcel.writeString(damageTripType.name());
            return;
        }
        parcel.writeInt(0);
    }
}
