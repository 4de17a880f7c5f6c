/*
 * An immutable, parcelable description of one account feature screen. It holds a FeatureType, the
 * completed, skippable, onboarding and editable flags, and optional AccountFeatureFields. equals
 * and hashCode cover all six values. writeToParcel and Creator.createFromParcel must stay in step:
 * first the screen as its enum name, then the four flags as ints in a fixed order, then the fields
 * as a nested Parcelable.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.feature.FeatureType;
import sysalio.techonly.sdk.mf.k;

public final class AccountFeature implements Parcelable {
  /**
   * Android rebuilds instances from a Parcel through this Creator, which must read exactly what
   * writeToParcel writes.
   */
  public static final Parcelable.Creator CREATOR = new Creator();

  private final boolean completed;

  private final boolean editable;

  /**
   * May be null; toScreenFields returns null for every screen except PROFILE.
   */
  private final AccountFeatureFields fields;

  private final boolean onboarding;

  private final FeatureType screen;

  private final boolean skippable;

  public AccountFeature(FeatureType screen, boolean completed, boolean skippable, boolean onboarding, boolean editable, AccountFeatureFields fields) {
    // Only screen is passed to k.e before being stored; fields gets no such call.
    k.e(screen, "screen");
    this.screen = screen;
    this.completed = completed;
    this.skippable = skippable;
    this.onboarding = onboarding;
    this.editable = editable;
    this.fields = fields;
  }

  public final boolean getCompleted() {
    return completed;
  }

  public final boolean getEditable() {
    return editable;
  }

  public final AccountFeatureFields getFields() {
    return fields;
  }

  public final boolean getOnboarding() {
    return onboarding;
  }

  public final FeatureType getScreen() {
    return screen;
  }

  public final boolean getSkippable() {
    return skippable;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof AccountFeature))
        return false;
      if (!k.a(screen, ((AccountFeature)other).screen) || completed != ((AccountFeature)other).completed || skippable != ((AccountFeature)other).skippable || onboarding != ((AccountFeature)other).onboarding || editable != ((AccountFeature)other).editable || !k.a(fields, ((AccountFeature)other).fields))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    FeatureType featureType = screen;
    int result = 0;
    if (featureType != null) {
      result = featureType.hashCode();
    }
    // The hash uses the 31-multiplier pattern, and int overflow simply wraps. Example: a screen
    // hash h, all four flags true and null fields give ((((h*31+1)*31+1)*31+1)*31+1)*31.
    result = result * 31 + (completed ? 1 : 0);
    result = result * 31 + (skippable ? 1 : 0);
    result = result * 31 + (onboarding ? 1 : 0);
    result = result * 31 + (editable ? 1 : 0);
    AccountFeatureFields accountFeatureFields = fields;
    int fieldsHash = 0;
    if (accountFeatureFields != null)
      fieldsHash = accountFeatureFields.hashCode();
    return result * 31 + fieldsHash;
  }

  @Override
  public String toString() {
    return "AccountFeature(screen=" + screen + ", completed=" + completed + ", skippable=" + skippable + ", onboarding=" + onboarding + ", editable=" + editable + ", fields=" + fields + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    k.e(parcel, "parcel");
    // The enum name is written, not getKey, so createFromParcel can restore it with Enum.valueOf.
    // Renaming a FeatureType constant changes what is written.
    parcel.writeString(screen.name());
    int value;
    if (completed) {
      value = 1;
    } else {
      value = 0;
    }
    // Each flag is written as the int 1 or 0, in the order completed, skippable, onboarding,
    // editable.
    parcel.writeInt(value);
    if (skippable) {
      value = 1;
    } else {
      value = 0;
    }
    parcel.writeInt(value);
    if (onboarding) {
      value = 1;
    } else {
      value = 0;
    }
    parcel.writeInt(value);
    value = 0;
    if (editable)
      value = 1;
    parcel.writeInt(value);
    // writeParcelable also records the concrete class, so null, NoFields and ProfileDetailsFields
    // can all be restored.
    parcel.writeParcelable(fields, flags);
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      k.e(in, "in");
      // Enum.valueOf throws IllegalArgumentException for a name that matches no FeatureType
      // constant, and NullPointerException if the string read is null.
      FeatureType featureType = Enum.valueOf(FeatureType.class, in.readString());
      // Any nonzero int reads as true. The reads must follow the write order exactly, or the flags
      // shift into the wrong fields.
      boolean completed = in.readInt() != 0;
      boolean skippable = in.readInt() != 0;
      boolean onboarding = in.readInt() != 0;
      boolean editable = in.readInt() != 0;
      // AccountFeature's class loader is passed so readParcelable can load the nested
      // AccountFeatureFields subclasses from this package.
      return new AccountFeature(featureType, completed, skippable, onboarding, editable, (AccountFeatureFields)in.readParcelable(AccountFeature.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
      return new AccountFeature[size];
    }
  }
}
