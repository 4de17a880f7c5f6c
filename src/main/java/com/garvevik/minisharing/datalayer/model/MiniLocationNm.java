/*
 * Pairs a latitude and longitude with an optional structured address. lat and lng are primitive
 * doubles that default to 0.0 when unset, while address may be null.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class MiniLocationNm{
  private MiniLocationAddressComponentsNm address;

  private double lat;

  private double lng;

  public final MiniLocationAddressComponentsNm getAddress() {
    return address;
  }

  public final double getLat() {
    return lat;
  }

  public final double getLng() {
    return lng;
  }

  @Override
  public boolean equals(Object otherObject) {
    if (this == otherObject) return true;
    if (!(otherObject instanceof MiniLocationNm)) return false;
    final MiniLocationNm that = (MiniLocationNm) otherObject;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
    // Double.hashCode below, so equal locations always hash alike.
    return Double.compare(lat, that.lat) == 0
            && Double.compare(lng, that.lng) == 0
            && Intrinsics.areEqual(address, that.address);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // The two doubles are hashed first, then the address; a null address adds 0.
    result = 31 * result + Double.hashCode(lat);
    result = 31 * result + Double.hashCode(lng);
    {
      int fieldHash = 0;
      if (address != null) {
        fieldHash = address.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    return result;
  }

  @Override
  public String toString() {
    return "MiniLocationNm(lat=" + lat + ", lng=" + lng + ", address=" + address + ')';
  }
}
