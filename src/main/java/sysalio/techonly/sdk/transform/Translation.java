/*
 * Transform that only shifts by dx and dy, keeping unit scale and no rotation.
 */
package sysalio.techonly.sdk.transform;

public final class Translation extends Transform {

  public Translation(float dx, float dy) {
    super(1, 1, dx, dy, 0);
  }
}
