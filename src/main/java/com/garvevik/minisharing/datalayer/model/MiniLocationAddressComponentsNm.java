/*
 * Holds the parts of a postal address (city, country code, number, street and zip code), all as
 * strings, with getters and value semantics. Two instances are equal when all five parts match.
 * hashCode folds the same five parts in the same order, so equal addresses always hash alike.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class MiniLocationAddressComponentsNm{
  private String city;

  private String countryCode;

  /**
   * The number is text, so equality compares it exactly: "7" and "07" are different values.
   */
  private String number;

  private String street;

  private String zipCode;

  public final String getCity() {
    return city;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  public final String getNumber() {
    return number;
  }

  public final String getStreet() {
    return street;
  }

  public final String getZipCode() {
    return zipCode;
  }

  @Override
  public boolean equals(Object otherObject) {
    if (this == otherObject) return true;
    if (!(otherObject instanceof MiniLocationAddressComponentsNm)) return false;
    final MiniLocationAddressComponentsNm that = (MiniLocationAddressComponentsNm) otherObject;
    // Each part must match; a single differing part, such as the zip code, makes the whole address
    // unequal.
    return Intrinsics.areEqual(city, that.city)
            && Intrinsics.areEqual(countryCode, that.countryCode)
            && Intrinsics.areEqual(number, that.number)
            && Intrinsics.areEqual(street, that.street)
            && Intrinsics.areEqual(zipCode, that.zipCode);
  }

  @Override
  public int hashCode() {
    // Example: a city hash of 2 with every other part null gives 2 * 31^4 = 1847042; a null part
    // always adds 0.
    int result = 0;
    {
      int fieldHash = 0;
      if (city != null) {
        fieldHash = city.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    {
      int fieldHash = 0;
      if (countryCode != null) {
        fieldHash = countryCode.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    {
      int fieldHash = 0;
      if (number != null) {
        fieldHash = number.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    {
      int fieldHash = 0;
      if (street != null) {
        fieldHash = street.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    {
      int fieldHash = 0;
      if (zipCode != null) {
        fieldHash = zipCode.hashCode();
      }
      result = 31 * result + fieldHash;
    }
    return result;
  }

  @Override
  public String toString() {
    return "MiniLocationAddressComponentsNm(city=" + city + ", countryCode=" + countryCode + ", number=" + number + ", street=" + street + ", zipCode=" + zipCode + ')';
  }
}
