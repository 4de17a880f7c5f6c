/*
 * Immutable transform made of scale, translation and rotation, captured from an Android View or
 * combined with another. concat composes componentwise: scales multiply, while translations and
 * rotations add. For example, scale 2 with translation 10 concat scale 3 with translation 5 gives
 * scale 6 and translation 15.
 */
package sysalio.techonly.sdk.transform;

import android.view.View;

public class Transform {

  private final float translateX;
  private final float translateY;
  private final float scaleX;
  private final float scaleY;
  private final float rotation;

  public Transform() {
    this(1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
  }

  /**
   * Parameters come scale first, then translation, then rotation, unlike the field order.
   */
  public Transform(float scaleX, float scaleY, float translateX, float translateY, float rotation) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.translateX = translateX;
    this.translateY = translateY;
    this.rotation = rotation;
  }

  public static Transform fromView(View v) {
    return new Transform(
        v.getScaleX(),
        v.getScaleY(),
        v.getTranslationX(),
        v.getTranslationY(),
        v.getRotation());
  }

  public Transform concat(Transform other) {
    return new Transform(
        scaleX * other.scaleX,
        scaleY * other.scaleY,
        translateX + other.translateX,
        translateY + other.translateY,
        rotation + other.rotation);
  }

  public float getRotation() {
    return rotation;
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public float getTranslateX() {
    return translateX;
  }

  public float getTranslateY() {
    return translateY;
  }
}
