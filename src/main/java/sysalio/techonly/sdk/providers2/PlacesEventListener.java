/*
 * Specialises b and its nested a type for GeneralMapFragment and declares no members of its own.
 */
package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.rd.b;

public interface PlacesEventListener extends b<GeneralMapFragment> {
  interface PlacesCallback extends b.a<GeneralMapFragment> {}
}
