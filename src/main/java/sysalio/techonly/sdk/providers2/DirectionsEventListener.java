/*
 * Specialises b and its nested a type for AddressSearchFragment and declares no members of its
 * own.
 */
package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.addresssearch.AddressSearchFragment;
import sysalio.techonly.sdk.rd.b;

public interface DirectionsEventListener extends b<AddressSearchFragment> {
  interface DirectionsCallback extends b.a<AddressSearchFragment> {}
}
