/*
 * An immutable, parcelable pair of a market id and its list of BmwPolicyInfo entries, with
 * equality over both values. writeToParcel writes the id, then the list size, then each policy's
 * own parcel data inline with no class name. Creator reads the same sequence back and rebuilds
 * each entry through BmwPolicyInfo.CREATOR.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BmwMarketPolicies implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();

  private final String marketId;

  private final List<BmwPolicyInfo> policies;

  public BmwMarketPolicies(String marketId, List<BmwPolicyInfo> policies) {
    k.e(marketId, "marketId");
    k.e(policies, "policies");
    this.marketId = marketId;
    // The list reference is stored as given, not copied, so later changes made through the
    // caller's reference show through getPolicies.
    this.policies = policies;
  }

  public final String getMarketId() {
    return marketId;
  }

  public final List<BmwPolicyInfo> getPolicies() {
    return policies;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof BmwMarketPolicies))
        return false;
      if (!k.a(marketId, ((BmwMarketPolicies)other).marketId) || !k.a(policies, ((BmwMarketPolicies)other).policies))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String marketId = this.marketId;
    int i;
    int j = 0;
    if (marketId != null) {
      i = marketId.hashCode();
    } else {
      i = 0;
    }
    List<BmwPolicyInfo> list = this.policies;
    // Example: a marketId hash h and a policies hash p give h*31 + p.
    i = i * 31;
    if (list != null) {
      j = list.hashCode();
    }
    return i + j;
  }

  @Override
  public String toString() {
    return "BmwMarketPolicies(marketId=" + marketId + ", policies=" + policies + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    k.e(parcel, "parcel");
    parcel.writeString(marketId);
    Collection<BmwPolicyInfo> collection = this.policies;
    // The size goes first so createFromParcel knows how many entries to read. Each entry is
    // written directly with flags 0 and no type marker, so every element is read back as a plain
    // BmwPolicyInfo.
    parcel.writeInt(collection.size());
    Iterator<BmwPolicyInfo> iterator = collection.iterator();
    while (iterator.hasNext())
      iterator.next().writeToParcel(parcel, 0);
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      k.e(in, "in");
      String marketId = in.readString();
      int count = in.readInt();
      ArrayList<BmwPolicyInfo> arrayList = new ArrayList<>(count);
      // The loop runs exactly count times, so a count of 0 gives an empty list. A negative count
      // throws IllegalArgumentException earlier, in the ArrayList constructor.
      for (int i = 0; i != count; i++)
        arrayList.add((BmwPolicyInfo)BmwPolicyInfo.CREATOR.createFromParcel(in));
      return new BmwMarketPolicies(marketId, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
      return new BmwMarketPolicies[size];
    }
  }
}
