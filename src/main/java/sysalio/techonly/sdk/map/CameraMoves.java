package sysalio.techonly.sdk.map;

import kotlin.Unit;
import sysalio.techonly.sdk.lf.a;
import sysalio.techonly.sdk.mf.k;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Common camera moves for {@link GoogleMap}.
 */
public final class CameraMoves {
    
    /**
     * Moves the camera within 2D coordinate system of {@link GoogleMap}, using defaults selected by the mask bits
     * (no animation, zoom level 16, no callback).
     *
     * @param position  The camera position.
     * @param animate   Whether this method should animate movement or not.
     * @param zoomLevel Zoom level to move to.
     * @param onComplete optional callback triggered when move has completed either successful or not.
     */
    public static /* synthetic */ void moveCamera(final GoogleMap moveCamera, final LatLng position, boolean animate, float zoomLevel, final a<Unit> onComplete, final int n, final Object o) {
        // Each set bit in n swaps in a default: 0x2 turns animation off, 0x4 sets zoom 16 and 0x8
        // drops the callback. For example, n = 0x6 moves instantly to zoom 16 and still calls
        // onComplete.
        if ((n & 0x2) != 0x0) {
            animate = false;
        }
        if ((n & 0x4) != 0x0) {
            zoomLevel = 16.0f;
        }
        a<Unit> function0 = onComplete;
        if ((n & 0x8) != 0x0) {
            function0 = null;
        }
        moveCamera(moveCamera, position, animate, zoomLevel, function0);
    }
    
    /**
     * Moves the camera within 2D coordinate system of {@link GoogleMap}.
     *
     * @param position  The camera position.
     * @param animate   Whether this method should animate movement or not.
     * @param zoomLevel Zoom level to move to.
     * @param onComplete optional callback triggered when move has completed either successful or not.
     */
    public static final void moveCamera(final GoogleMap $this$move, final LatLng position, final boolean animate, final float zoomLevel, final a<Unit> onComplete) {
        k.e($this$move, "$this$move");
        k.e(position, "position");
        final CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(position, zoomLevel);
        // When animating, onComplete runs from both onCancel and onFinish, so callers are told
        // once whether or not the move finished. Without animation it runs synchronously right
        // after moveCamera returns.
        if (animate) {
            $this$move.animateCamera(newLatLngZoom, new GoogleMap.CancelableCallback() {
                public void onCancel() {
                    final a<Unit> $onComplete = onComplete;
                    if ($onComplete != null) {
                        Unit unit = $onComplete.a();
                    }
                }
                
                public void onFinish() {
                    final a<Unit> $onComplete = onComplete;
                    if ($onComplete != null) {
                        Unit unit = $onComplete.a();
                    }
                }
            });
        }
        else {
            $this$move.moveCamera(newLatLngZoom);
            if (onComplete != null) {
                Unit unit = onComplete.a();
            }
        }
    }
    
    /**
     * Move the camera to the {@link LatLngBounds} using the given padding, with defaults selected by the mask bits
     * (no animation, padding 100, no callback).
     *
     * @param bounds  The bounds to show on the screen.
     * @param animate Whether to animate changes
     * @param padding Distance in pixels from the bounds to the screen edges.
     * @param onComplete optional callback triggered when move has completed either successful or not.
     */
    public static /* synthetic */ void moveToBounds(final GoogleMap setScreenBounds, final LatLngBounds bounds, boolean animate, int padding, final a<Unit> onComplete, final int n, final Object o) {
        // Same mask layout as moveCamera: 0x2 turns animation off, 0x4 sets padding to 100 and 0x8
        // drops the callback. For example, n = 0xE uses all three defaults.
        if ((n & 0x2) != 0x0) {
            animate = false;
        }
        if ((n & 0x4) != 0x0) {
            padding = 100;
        }
        a<Unit> function0 = onComplete;
        if ((n & 0x8) != 0x0) {
            function0 = null;
        }
        moveToBounds(setScreenBounds, bounds, animate, padding, function0);
    }
    
    /**
     * Move the camera to the {@link LatLngBounds} using the given padding.
     *
     * @param bounds  The bounds to show on the screen.
     * @param animate Whether to animate changes
     * @param padding Distance in pixels from the bounds to the screen edges.
     * @param onComplete optional callback triggered when move has completed either successful or not.
     */
    public static final void moveToBounds(final GoogleMap $this$moveToBounds, final LatLngBounds bounds, final boolean animate, final int padding, final a<Unit> onComplete) {
        k.e($this$moveToBounds, "$this$moveToBounds");
        k.e(bounds, "bounds");
        // The padding in pixels is kept clear on every side of the bounds. This update needs the
        // map view to be laid out already.
        final CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        // As in moveCamera, onComplete fires on either cancel or finish, or right away when there
        // is no animation.
        if (animate) {
            $this$moveToBounds.animateCamera(newLatLngBounds, new GoogleMap.CancelableCallback() {
                public void onCancel() {
                    final a<Unit> $onComplete = onComplete;
                    if ($onComplete != null) {
                        Unit unit = $onComplete.a();
                    }
                }
                
                public void onFinish() {
                    final a<Unit> $onComplete = onComplete;
                    if ($onComplete != null) {
                        Unit unit = $onComplete.a();
                    }
                }
            });
        }
        else {
            $this$moveToBounds.moveCamera(newLatLngBounds);
            if (onComplete != null) {
                Unit unit = onComplete.a();
            }
        }
    }
}
