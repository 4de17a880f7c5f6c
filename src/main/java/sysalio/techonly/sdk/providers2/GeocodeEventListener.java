/*
 * Specialises b and its nested a type for MapAddressSelectFragment and declares no members of its
 * own.
 */
package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.location.MapAddressSelectFragment;
import sysalio.techonly.sdk.rd.b;

public interface GeocodeEventListener extends b<MapAddressSelectFragment> {
  interface GeocodeCallback extends b.a<MapAddressSelectFragment> {}
}
