/*
 * A family of parcelable field sets attached to an AccountFeature. NoFields is a single shared
 * instance that carries no data. ProfileDetailsFields holds five flags that say which profile
 * inputs to show. Each subclass has its own Creator, which must read back exactly what that
 * subclass's writeToParcel writes.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

public abstract class AccountFeatureFields implements Parcelable {
  /**
   * Nested subclasses call super(null), which resolves to the marker overload below because it is
   * the only constructor that takes an argument.
   */
  private AccountFeatureFields() {}

  public AccountFeatureFields(DefaultConstructorMarker marker) {
    this();
  }

  public static final class NoFields extends AccountFeatureFields {
    /**
     * This is a singleton: createFromParcel returns this same object, so identity holds across a
     * parcel round trip even though equals is not overridden.
     */
    public static final NoFields INSTANCE;

    public static final Parcelable.Creator CREATOR = new Creator();

    private NoFields() {
      super(null);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      k.e(parcel, "parcel");
      // Writes 1 as a presence marker; Creator maps any nonzero value to INSTANCE and zero to
      // null.
      parcel.writeInt(1);
    }

    static {
      // Built once when the class initialises, before CREATOR can hand it out.
      NoFields noFields = new NoFields();
      INSTANCE = noFields;
    }

    public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
        k.e(in, "in");
        return (in.readInt() != 0) ? AccountFeatureFields.NoFields.INSTANCE : null;
      }

      @Override
      public final Object[] newArray(int size) {
        return new AccountFeatureFields.NoFields[size];
      }
    }
  }

  public static final class ProfileDetailsFields extends AccountFeatureFields {
    public static final Parcelable.Creator CREATOR = new Creator();

    private final boolean showBirthDay;

    private final boolean showFirstName;

    private final boolean showHomeAddress;

    private final boolean showLastName;

    private final boolean showPhoneNumber;

    // Each bit set in defaultsMask replaces the matching argument with false.
    public ProfileDetailsFields(boolean showFirstName, boolean showLastName, boolean showHomeAddress, boolean showPhoneNumber, boolean showBirthDay, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: defaultsMask 5 (bits 1 and 4) forces showFirstName and showHomeAddress to false
      // and keeps the other three arguments as passed.
      this((defaultsMask & 1) != 0 ? false : showFirstName, (defaultsMask & 2) != 0 ? false : showLastName, (defaultsMask & 4) != 0 ? false : showHomeAddress,
          (defaultsMask & 8) != 0 ? false : showPhoneNumber, (defaultsMask & 0x10) != 0 ? false : showBirthDay);
    }

    public ProfileDetailsFields(boolean showFirstName, boolean showLastName, boolean showHomeAddress, boolean showPhoneNumber, boolean showBirthDay) {
      super(null);
      this.showFirstName = showFirstName;
      this.showLastName = showLastName;
      this.showHomeAddress = showHomeAddress;
      this.showPhoneNumber = showPhoneNumber;
      this.showBirthDay = showBirthDay;
    }

    public ProfileDetailsFields() {
      // Mask 31 sets all five bits, so every flag is false whatever arguments are passed.
      this(false, false, false, false, false, 31, null);
    }

    public final boolean getShowBirthDay() {
      return showBirthDay;
    }

    public final boolean getShowFirstName() {
      return showFirstName;
    }

    public final boolean getShowHomeAddress() {
      return showHomeAddress;
    }

    public final boolean getShowLastName() {
      return showLastName;
    }

    public final boolean getShowPhoneNumber() {
      return showPhoneNumber;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (!(other instanceof ProfileDetailsFields))
          return false;
        // Compares only the five flags, since the superclass carries no state.
        if (showFirstName != ((ProfileDetailsFields)other).showFirstName || showLastName != ((ProfileDetailsFields)other).showLastName || showHomeAddress != ((ProfileDetailsFields)other).showHomeAddress || showPhoneNumber != ((ProfileDetailsFields)other).showPhoneNumber || showBirthDay != ((ProfileDetailsFields)other).showBirthDay)
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: with only showFirstName true the hash is 31^4 = 923521; with only showBirthDay
      // true it is 1.
      int result = showFirstName ? 1 : 0;
      result = result * 31 + (showLastName ? 1 : 0);
      result = result * 31 + (showHomeAddress ? 1 : 0);
      result = result * 31 + (showPhoneNumber ? 1 : 0);
      return result * 31 + (showBirthDay ? 1 : 0);
    }

    @Override
    public String toString() {
      return "ProfileDetailsFields(showFirstName=" + showFirstName + ", showLastName=" + showLastName + ", showHomeAddress=" + showHomeAddress + ", showPhoneNumber=" + showPhoneNumber + ", showBirthDay=" + showBirthDay + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      k.e(parcel, "parcel");
      // Writes five ints in constructor order. createFromParcel reads them back in the same order
      // and treats any nonzero value as true.
      parcel.writeInt(showFirstName ? 1 : 0);
      parcel.writeInt(showLastName ? 1 : 0);
      parcel.writeInt(showHomeAddress ? 1 : 0);
      parcel.writeInt(showPhoneNumber ? 1 : 0);
      parcel.writeInt(showBirthDay ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
        k.e(in, "in");
        boolean showFirstName = in.readInt() != 0;
        boolean showLastName = in.readInt() != 0;
        boolean showHomeAddress = in.readInt() != 0;
        boolean showPhoneNumber = in.readInt() != 0;
        boolean showBirthDay = in.readInt() != 0;
        // Calls the five-argument constructor directly, so no defaults mask applies.
        return new AccountFeatureFields.ProfileDetailsFields(showFirstName, showLastName, showHomeAddress, showPhoneNumber, showBirthDay);
      }

      @Override
      public final Object[] newArray(int size) {
        return new AccountFeatureFields.ProfileDetailsFields[size];
      }
    }
  }
}
