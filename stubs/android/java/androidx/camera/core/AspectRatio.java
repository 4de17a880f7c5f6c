// Stand-in for CameraX's AspectRatio (not served by the registry): the aspect ratios a preview can ask for.
package androidx.camera.core;

/** Aspect ratio of the camera output. */
public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
