/*
 * Holds one view's damage data (three damage lists, an image URL, a point of view and optional
 * image bytes) as an immutable value that can be passed through an Android Parcel. copy, equals,
 * hashCode and toString all work over the same six fields. copy$default lets a caller replace only
 * some fields by passing a bit mask. writeToParcel and Creator.createFromParcel share one field
 * order and one 1/0 presence-flag scheme, so a change to either must be mirrored in the other.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.ki.k;

import com.garvevik.minisharing.datalayer.model.PointOfView;

import java.util.ArrayList;
import java.util.List;

public final class DamageView implements Parcelable {
    /**
     * The Parcel framework looks up this public static field by the name CREATOR to rebuild
     * instances, so it must keep that name.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final List<Damage> addedDamages;
    /**
     * Image payload that nmToDamageView leaves null and damageViewToNm does not carry over, so it
     * only holds data when a DamageView is built directly.
     */
    private final DamageImageByteArray damageImageByteArray;
    /**
     * Full damage list for this view. Damages.applyDamageViews builds its merged copies by
     * appending an update's addedDamages to this list.
     */
    private final List<Damage> damages;
    private final String imageUrl;
    private final PointOfView pointOfView;
    private final List<Damage> removedDamages;

    /**
     * Stores the references exactly as given, with no copying or null checks. Any of the six may
     * be null, and the lists passed in stay shared with the caller.
     */
    public DamageView(List<Damage> damages, String imageUrl, PointOfView pointOfView, List<Damage> addedDamages, List<Damage> removedDamages, DamageImageByteArray damageImageByteArray) {
        this.damages = damages;
        this.imageUrl = imageUrl;
        this.pointOfView = pointOfView;
        this.addedDamages = addedDamages;
        this.removedDamages = removedDamages;
        this.damageImageByteArray = damageImageByteArray;
    }

    public final List<Damage> getAddedDamages() {
        return this.addedDamages;
    }

    public final DamageImageByteArray getDamageImageByteArray() {
        return this.damageImageByteArray;
    }

    public final List<Damage> getDamages() {
        return this.damages;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final PointOfView getPointOfView() {
        return this.pointOfView;
    }

    public final List<Damage> getRemovedDamages() {
        return this.removedDamages;
    }

    // Leaves damageImageByteArray null when bit 0x20 of mask is set.
    public DamageView(List damages, String imageUrl, PointOfView pointOfView, List addedDamages, List removedDamages, DamageImageByteArray damageImageByteArray, int mask, DefaultConstructorMarker marker) {
        // Example: nmToDamageView passes mask 32, so the sixth field ends up null whatever
        // argument it gave, while mask 0 would keep the argument.
        this(damages, imageUrl, pointOfView, addedDamages, removedDamages, (mask & 32) != 0 ? null : damageImageByteArray);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static DamageView copy$default(DamageView damageView, List damages, String imageUrl, PointOfView pointOfView, List addedDamages, List removedDamages, DamageImageByteArray damageImageByteArray, int mask, Object unused) {
        // Example: mask 62 (binary 111110) keeps imageUrl, pointOfView, addedDamages,
        // removedDamages and the image bytes from damageView and takes only the new damages;
        // Damages.applyDamageViews uses it this way. The trailing Object parameter is never read.
        if ((mask & 1) != 0) {
            damages = damageView.damages;
        }
        if ((mask & 2) != 0) {
            imageUrl = damageView.imageUrl;
        }
        if ((mask & 4) != 0) {
            pointOfView = damageView.pointOfView;
        }
        if ((mask & 8) != 0) {
            addedDamages = damageView.addedDamages;
        }
        if ((mask & 16) != 0) {
            removedDamages = damageView.removedDamages;
        }
        if ((mask & 32) != 0) {
            damageImageByteArray = damageView.damageImageByteArray;
        }
        return damageView.copy(damages, imageUrl, pointOfView, addedDamages, removedDamages, damageImageByteArray);
    }

    /**
     * Builds a fresh instance from exactly these arguments, nulls included. Filling in the
     * unchanged fields is left to copy$default.
     */
    public final DamageView copy(List<Damage> damages, String imageUrl, PointOfView pointOfView, List<Damage> addedDamages, List<Damage> removedDamages, DamageImageByteArray damageImageByteArray) {
        return new DamageView(damages, imageUrl, pointOfView, addedDamages, removedDamages, damageImageByteArray);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this
        // Parcelable flag reports.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a DamageView
        // (null fails the instanceof test) and all six fields must pass k.b in declaration order,
        // with the first failure ending the check.
        if (this != obj) {
            if (obj instanceof DamageView) {
                DamageView damageView = (DamageView) obj;
                if (!k.b(this.damages, damageView.damages) || !k.b(this.imageUrl, damageView.imageUrl) || !k.b(this.pointOfView, damageView.pointOfView) || !k.b(this.addedDamages, damageView.addedDamages) || !k.b(this.removedDamages, damageView.removedDamages) || !k.b(this.damageImageByteArray, damageView.damageImageByteArray)) {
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
        List<Damage> damages = this.damages;
        int i = 0;
        // Folds the six field hashes as ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6, counting null as
        // 0 and letting int overflow wrap. An instance with every field null hashes to 0. The
        // hashed fields are the same six that equals compares.
        int hashCode = (damages != null ? damages.hashCode() : 0) * 31;
        String imageUrl = this.imageUrl;
        int hashCode2 = (hashCode + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        PointOfView pointOfView = this.pointOfView;
        int hashCode3 = (hashCode2 + (pointOfView != null ? pointOfView.hashCode() : 0)) * 31;
        List<Damage> addedDamages = this.addedDamages;
        int hashCode4 = (hashCode3 + (addedDamages != null ? addedDamages.hashCode() : 0)) * 31;
        List<Damage> removedDamages = this.removedDamages;
        int hashCode5 = (hashCode4 + (removedDamages != null ? removedDamages.hashCode() : 0)) * 31;
        DamageImageByteArray damageImageByteArray = this.damageImageByteArray;
        if (damageImageByteArray != null) {
            i = damageImageByteArray.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        return "DamageView(damages=" + this.damages + ", imageUrl=" + this.imageUrl + ", pointOfView=" + this.pointOfView + ", addedDamages=" + this.addedDamages + ", removedDamages=" + this.removedDamages + ", damageImageByteArray=" + this.damageImageByteArray + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Layout: each list is written as a flag (1 present, 0 null), then its size, then each
        // Damage; imageUrl is a nullable string; pointOfView is a flag plus the constant name; the
        // image bytes are a flag plus their own parcel form. Example: with imageUrl "a" and all
        // else null, the writes are 0, "a", 0, 0, 0, 0.
        k.f(parcel, "parcel");
        List<Damage> damages = this.damages;
        if (damages != null) {
            parcel.writeInt(1);
            parcel.writeInt(damages.size());
            for (Damage damage : damages) {
                damage.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.imageUrl);
        PointOfView pointOfView = this.pointOfView;
        if (pointOfView != null) {
            parcel.writeInt(1);
            // The constant name is what createFromParcel passes to Enum.valueOf, so it must match
            // a PointOfView constant when read back.
            parcel.writeString(pointOfView.name());
        } else {
            parcel.writeInt(0);
        }
        List<Damage> addedDamages = this.addedDamages;
        if (addedDamages != null) {
            parcel.writeInt(1);
            parcel.writeInt(addedDamages.size());
            for (Damage damage : addedDamages) {
                damage.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<Damage> removedDamages = this.removedDamages;
        if (removedDamages != null) {
            parcel.writeInt(1);
            parcel.writeInt(removedDamages.size());
            for (Damage damage : removedDamages) {
                damage.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        DamageImageByteArray damageImageByteArray = this.damageImageByteArray;
        if (damageImageByteArray != null) {
            parcel.writeInt(1);
            damageImageByteArray.writeToParcel(parcel, 0);
            // Returning here skips the trailing 0, which is written only in the null case.
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A nonzero flag means the
     * value follows, and 0 means the field was null.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList damages;
            ArrayList addedDamages;
            ArrayList removedDamages;
            int count;
            DamageImageByteArray damageImageByteArray;
            k.f(parcel, "in");
            // A null list (flag 0) stays distinct from an empty one (flag 1, size 0), which comes
            // back as an empty ArrayList.
            if (parcel.readInt() != 0) {
                count = parcel.readInt();
                damages = new ArrayList(count);
                // Counts down from the stored size, reading one Damage record per step. Each
                // record must consume exactly what Damage wrote, or every later field is read from
                // the wrong place.
                while (count != 0) {
                    damages.add(Damage.CREATOR.createFromParcel(parcel));
                    count--;
                }
            } else {
                damages = null;
            }
            String imageUrl = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the string names no PointOfView
            // constant.
            PointOfView pointOfView = parcel.readInt() != 0 ? Enum.valueOf(PointOfView.class, parcel.readString()) : null;
            if (parcel.readInt() != 0) {
                count = parcel.readInt();
                addedDamages = new ArrayList(count);
                while (count != 0) {
                    addedDamages.add(Damage.CREATOR.createFromParcel(parcel));
                    count--;
                }
            } else {
                addedDamages = null;
            }
            if (parcel.readInt() != 0) {
                count = parcel.readInt();
                removedDamages = new ArrayList(count);
                while (count != 0) {
                    removedDamages.add(Damage.CREATOR.createFromParcel(parcel));
                    count--;
                }
            } else {
                removedDamages = null;
            }
            if (parcel.readInt() != 0) {
                damageImageByteArray = (DamageImageByteArray) DamageImageByteArray.CREATOR.createFromParcel(parcel);
            } else {
                damageImageByteArray = null;
            }
            return new DamageView(damages, imageUrl, pointOfView, addedDamages, removedDamages, damageImageByteArray);
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets the Parcel framework allocate a typed DamageView array of the requested length,
            // filled with nulls.
            return new DamageView[size];
        }
    }
}
