/*
 * Transform scaling both axes by the same factor s, without translation or rotation.
 */
package sysalio.techonly.sdk.transform;

public final class UniformScale extends Transform {

  public UniformScale(float s) {
    super(s, s, 0, 0, 0);
  }
}
