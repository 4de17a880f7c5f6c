/*
 * Transform whose x and y become scale factors, with rotation and no translation.
 */
package sysalio.techonly.sdk.transform;

public class RotatedScale extends Transform {

  public RotatedScale(float x, float y, float rotation) {
    super(x, y, 0, 0, rotation);
  }
}
