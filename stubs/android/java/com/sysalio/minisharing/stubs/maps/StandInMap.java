// Stand-in for a map drawn by the Play services renderer: keeps what the app puts on it (see MapRendererStandIn).
package com.sysalio.minisharing.stubs.maps;

import static com.sysalio.minisharing.stubs.maps.MapRendererStandIn.UNHANDLED;
import static com.sysalio.minisharing.stubs.maps.MapRendererStandIn.delegate;
import static com.sysalio.minisharing.stubs.maps.MapRendererStandIn.ownerOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a map rendered by Google Play services (part of {@link MapRendererStandIn}): the object behind a
 * GoogleMap. It keeps the markers, circles and polylines added to it, its camera (Web Mercator projection over its
 * view's size and padding), padding, UI settings and listeners, and reports camera moves to the listeners on the main
 * looper, as the renderer does after it has drawn. Tests read it back and can click a marker or pan the map.
 */
public final class StandInMap {
    /** A camera update from CameraUpdateFactory: the camera position it leads to on a map. */
    interface CameraMove {
        CameraPosition apply(StandInMap map);
    }

    final View view;
    final IGoogleMapDelegate delegate;
    boolean destroyed;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> drawn = new ArrayList<>();
    private final Map<String, Object> uiSettings = new LinkedHashMap<>();
    private final IUiSettingsDelegate uiSettingsDelegate;
    private final IProjectionDelegate projection;
    private CameraPosition camera;
    private int[] padding = {0, 0, 0, 0};
    private boolean myLocationEnabled;
    private zzav markerClickListener;
    private zzp cameraIdleListener;
    private zzt cameraMoveListener;
    private Runnable animation;
    private zzd animationCallback;

    StandInMap(Context context, GoogleMapOptions options) {
        view = new View(context);
        camera = options != null && options.getCamera() != null ? options.getCamera()
                : new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        delegate = delegate(IGoogleMapDelegate.class, this, this::onMap);
        uiSettingsDelegate = delegate(IUiSettingsDelegate.class, this, (name, a) -> {
            if (name.startsWith("set")) {
                uiSettings.put(name.substring(3), a[0]);
                return null;
            }
            return name.startsWith("is") ? Boolean.TRUE.equals(uiSettings.get(name.substring(2))) : UNHANDLED;
        });
        projection = delegate(IProjectionDelegate.class, this, (name, a) -> {
            switch (name) {
                case "toScreenLocation":
                    return ObjectWrapper.wrap(toScreen((LatLng) a[0]));
                case "fromScreenLocation":
                    return fromScreen((Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                default:
                    return UNHANDLED;
            }
        });
    }

    private Object onMap(String name, Object[] a) throws RemoteException {
        switch (name) {
            case "getUiSettings":
                return uiSettingsDelegate;
            case "getProjection":
                return projection;
            case "setMyLocationEnabled":
                myLocationEnabled = (Boolean) a[0];
                return null;
            case "setPadding":
                padding = new int[]{(Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]};
                return null;
            case "getCameraPosition":
                return camera;
            case "setOnMarkerClickListener":
                markerClickListener = (zzav) a[0];
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = (zzp) a[0];
                return null;
            case "setOnCameraMoveListener":
                cameraMoveListener = (zzt) a[0];
                return null;
            case "addMarker":
                return add(new DrawnMarker((MarkerOptions) a[0])).delegate;
            case "addCircle":
                return add(new DrawnCircle((CircleOptions) a[0])).delegate;
            case "addPolyline":
                return add(new DrawnPolyline((PolylineOptions) a[0])).delegate;
            case "moveCamera":
                stopAnimation();
                moveTo(move(a[0]).apply(this));
                return null;
            case "animateCameraWithCallback":
                animate(move(a[0]).apply(this), (zzd) a[1]);
                return null;
            case "stopAnimation":
                stopAnimation();
                return null;
            default:
                return UNHANDLED;
        }
    }

    private static CameraMove move(Object update) {
        return (CameraMove) ObjectWrapper.unwrap((IObjectWrapper) update);
    }

    private <T> T add(T item) {
        drawn.add(item);
        return item;
    }

    void handOver(zzat callback) {
        main.post(() -> {
            if (!destroyed) {
                try {
                    callback.zzb(delegate);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    // region camera

    private void moveTo(CameraPosition position) {
        camera = position;
        // The renderer reports the move once it has drawn the new frame.
        main.post(() -> {
            try {
                if (cameraMoveListener != null) {
                    cameraMoveListener.zzb();
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.zzb();
                }
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The animation ends on the main looper: then the camera is at the target and the callback hears onFinish. */
    private void animate(CameraPosition target, zzd callback) throws RemoteException {
        stopAnimation();
        animationCallback = callback;
        animation = () -> {
            zzd finished = animationCallback;
            animation = null;
            animationCallback = null;
            moveTo(target);
            try {
                if (finished != null) {
                    finished.zzc();
                }
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        };
        main.post(animation);
    }

    /** A running animation stops where the camera is (here: where it started) and its callback hears onCancel. */
    private void stopAnimation() throws RemoteException {
        if (animation == null) {
            return;
        }
        main.removeCallbacks(animation);
        zzd cancelled = animationCallback;
        animation = null;
        animationCallback = null;
        moveTo(camera);
        if (cancelled != null) {
            cancelled.zzb();
        }
    }

    CameraPosition position(LatLng target, float zoom) {
        return new CameraPosition(target, clampZoom(zoom), 0f, 0f);
    }

    /** The camera that shows the bounds inside the view less the map's padding and the given padding. */
    CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "Most likely, layout has not yet occured for the map view.");
        }
        double width = view.getWidth() - padding[0] - padding[2] - 2.0 * boundsPadding;
        double height = view.getHeight() - padding[1] - padding[3] - 2.0 * boundsPadding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException(
                    "Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
        }
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double tile = 256 * density();
        double zoom = Math.min(log2(width / ((east - west) * tile)), log2(height / ((south - north) * tile)));
        return new CameraPosition(latLng(((west + east) / 2) % 1, (north + south) / 2), clampZoom((float) zoom), 0f, 0f);
    }

    private static float clampZoom(float zoom) {
        return Math.max(2f, Math.min(21f, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return 256 * density() * Math.pow(2, camera.zoom);
    }

    /** Web Mercator: longitude and latitude to the world's unit square, north-west at (0, 0). */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** The camera target sits at the centre of the view less the padding. */
    private double centerX() {
        return padding[0] + (view.getWidth() - padding[0] - padding[2]) / 2.0;
    }

    private double centerY() {
        return padding[1] + (view.getHeight() - padding[1] - padding[3]) / 2.0;
    }

    Point toScreen(LatLng position) {
        double size = worldSize();
        return new Point((int) Math.round(centerX() + (x(position.longitude) - x(camera.target.longitude)) * size),
                (int) Math.round(centerY() + (y(position.latitude) - y(camera.target.latitude)) * size));
    }

    LatLng fromScreen(Point point) {
        double size = worldSize();
        return latLng(x(camera.target.longitude) + (point.x - centerX()) / size,
                y(camera.target.latitude) + (point.y - centerY()) / size);
    }

    // endregion

    // region read back and gestures (for tests)

    public CameraPosition camera() {
        return camera;
    }

    public int[] padding() {
        return padding.clone();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The UI settings set, by name without "set" (e.g. "CompassEnabled"). */
    public Map<String, Object> uiSettings() {
        return new LinkedHashMap<>(uiSettings);
    }

    public List<DrawnMarker> markers() {
        return shown(DrawnMarker.class);
    }

    public List<DrawnCircle> circles() {
        return shown(DrawnCircle.class);
    }

    public List<DrawnPolyline> polylines() {
        return shown(DrawnPolyline.class);
    }

    private <T> List<T> shown(Class<T> type) {
        List<T> items = new ArrayList<>();
        for (Object item : drawn) {
            if (type.isInstance(item) && !((Drawn) item).removed) {
                items.add(type.cast(item));
            }
        }
        return items;
    }

    /** A tap on the marker: the click listener hears it; unless it consumes the click the camera centres on it. */
    public void click(DrawnMarker marker) throws RemoteException {
        if (markerClickListener == null || !markerClickListener.zzb(marker.delegate)) {
            animate(position(marker.position, camera.zoom), null);
        }
    }

    /** The user drags the map so that the target comes to the centre. */
    public void pan(LatLng target) {
        moveTo(position(target, camera.zoom));
    }

    // endregion

    abstract static class Drawn {
        boolean removed;

        /** The answers every drawn object gives: remove, and equality and hash code between its delegates. */
        Object common(String name, Object[] a, String remove, String equals, String hash) {
            if (name.equals(remove)) {
                removed = true;
                return null;
            }
            if (name.equals(equals)) {
                return ownerOf(a[0]) == this;
            }
            return name.equals(hash) ? System.identityHashCode(this) : UNHANDLED;
        }
    }

    /** A marker: its options as given and its current position. */
    public static final class DrawnMarker extends Drawn {
        public final MarkerOptions options;
        private LatLng position;
        final zzah delegate;

        DrawnMarker(MarkerOptions options) {
            this.options = options;
            this.position = options.getPosition();
            // Marker: remove zzo, setPosition zzw, getPosition zzj, getId zzk, equals zzE, hashCode zzg
            delegate = delegate(zzah.class, this, (name, a) -> {
                switch (name) {
                    case "zzw":
                        position = (LatLng) a[0];
                        return null;
                    case "zzj":
                        return position;
                    case "zzk":
                        return "m" + System.identityHashCode(this);
                    default:
                        return common(name, a, "zzo", "zzE", "zzg");
                }
            });
        }

        public LatLng position() {
            return position;
        }

        /** The icon's bitmap (the app's markers all carry one). */
        public Bitmap icon() {
            return options.getIcon() == null ? null : (Bitmap) ObjectWrapper.unwrap(options.getIcon().zza());
        }
    }

    /** A circle: its options as given. */
    public static final class DrawnCircle extends Drawn {
        public final CircleOptions options;
        final zzl delegate;

        DrawnCircle(CircleOptions options) {
            this.options = options;
            // Circle: remove zzn, getCenter zzk, getRadius zzd, equals zzy, hashCode zzi
            delegate = delegate(zzl.class, this, (name, a) -> {
                switch (name) {
                    case "zzk":
                        return options.getCenter();
                    case "zzd":
                        return options.getRadius();
                    default:
                        return common(name, a, "zzn", "zzy", "zzi");
                }
            });
        }
    }

    /** A polyline: its options as given and its current points. */
    public static final class DrawnPolyline extends Drawn {
        public final PolylineOptions options;
        private List<LatLng> points;
        final zzap delegate;

        DrawnPolyline(PolylineOptions options) {
            this.options = options;
            this.points = new ArrayList<>(options.getPoints());
            // Polyline: remove zzp, setPoints zzw, getPoints zzn, equals zzD, hashCode zzh
            delegate = delegate(zzap.class, this, (name, a) -> {
                switch (name) {
                    case "zzw":
                        points = new ArrayList<>((List<LatLng>) a[0]);
                        return null;
                    case "zzn":
                        return new ArrayList<>(points);
                    default:
                        return common(name, a, "zzp", "zzD", "zzh");
                }
            });
        }

        public List<LatLng> points() {
            return new ArrayList<>(points);
        }
    }
}
