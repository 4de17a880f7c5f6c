// Stand-in for CameraX's ImageInfo (not served by the registry): facts about a camera frame.
package androidx.camera.core;

/** Facts about a frame. */
public interface ImageInfo {

    /** Clockwise rotation (0, 90, 180 or 270) that makes the frame upright. */
    int getRotationDegrees();
}
