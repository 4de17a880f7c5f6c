// Stand-in for the map renderer of Google Play services (absent from the host): hands the maps client its creator.
package com.sysalio.minisharing.stubs.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the map renderer of Google Play services, which the host (Robolectric) lacks. The served
 * play-services-maps client (MapView, GoogleMap, Marker, CameraUpdateFactory, BitmapDescriptorFactory, ...) asks Play
 * services for its renderer's creator ({@code com.google.android.gms.maps.internal.CreatorImpl}, interface
 * {@code zzf}) and keeps it in {@code zzcc}; {@link #install()} puts this stand-in's creator there, so the client runs
 * unchanged on it. The creator hands out camera updates, bitmap descriptors and map views whose {@code getMapAsync}
 * gives a {@link StandInMap}: a map that keeps what it is given (markers, circles, polylines, camera, padding,
 * listeners) and draws nothing. Only the members the app calls are answered; any other call throws.
 * {@link #mapIn(MapView)} returns the map of a MapView so that it can be read back.
 */
public final class MapRendererStandIn {
    private static final Map<View, StandInMap> MAPS = new WeakHashMap<>();
    static final Object UNHANDLED = new Object();

    private MapRendererStandIn() {
    }

    /** Hands play-services-maps the stand-in's creator in place of the one Play services would load. */
    public static void install() {
        try {
            for (Field field : zzcc.class.getDeclaredFields()) {
                if (field.getType() == zzf.class) {
                    field.setAccessible(true);
                    field.set(null, creator());
                    return;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("play-services-maps keeps no creator field");
    }

    /** The map shown in the given MapView, or null before its onCreate or after its onDestroy. */
    public static StandInMap mapIn(MapView mapView) {
        for (int i = 0; i < mapView.getChildCount(); i++) {
            StandInMap map = MAPS.get(mapView.getChildAt(i));
            if (map != null) {
                return map;
            }
        }
        return null;
    }

    private static zzf creator() {
        ICameraUpdateFactoryDelegate cameraUpdates = delegate(ICameraUpdateFactoryDelegate.class, "camera updates", (name, a) -> {
            switch (name) {
                case "newLatLngZoom":
                    return ObjectWrapper.wrap((StandInMap.CameraMove) map -> map.position((LatLng) a[0], (Float) a[1]));
                case "newLatLngBounds":
                    return ObjectWrapper.wrap((StandInMap.CameraMove) map -> map.fit((LatLngBounds) a[0], (Integer) a[1]));
                default:
                    return UNHANDLED;
            }
        });
        // BitmapDescriptorFactory.fromBitmap calls zzg: the descriptor carries the bitmap itself.
        zzi bitmapDescriptors = delegate(zzi.class, "bitmap descriptors",
                (name, a) -> name.equals("zzg") ? ObjectWrapper.wrap((Bitmap) a[0]) : UNHANDLED);
        return delegate(zzf.class, "creator", (name, a) -> {
            switch (name) {
                case "zzd": // the renderer type: 1, the legacy renderer
                    return 1;
                case "zzl": // MapsInitializer reports the renderer it asked for; nothing to log here
                    return null;
                case "zze":
                    return cameraUpdates;
                case "zzj":
                    return bitmapDescriptors;
                case "zzg": // a map view delegate for a MapView
                    return mapView((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]), (GoogleMapOptions) a[1]);
                default:
                    return UNHANDLED;
            }
        });
    }

    private static IMapViewDelegate mapView(Context context, GoogleMapOptions options) {
        StandInMap map = new StandInMap(context, options);
        return delegate(IMapViewDelegate.class, map, (name, a) -> {
            switch (name) {
                case "onCreate":
                    MAPS.put(map.view, map);
                    return null;
                case "getView":
                    return ObjectWrapper.wrap(map.view);
                case "getMapAsync":
                    map.handOver((zzat) a[0]);
                    return null;
                case "onStart":
                case "onResume":
                case "onPause":
                case "onStop":
                case "onLowMemory":
                case "onSaveInstanceState":
                    return null; // nothing is rendered, so there is nothing to start, stop or save
                case "onDestroy":
                    map.destroyed = true;
                    MAPS.remove(map.view);
                    return null;
                default:
                    return UNHANDLED;
            }
        });
    }

    interface Calls {
        Object call(String name, Object[] args) throws Throwable;
    }

    /** An object of a delegate interface whose members the given calls answer. */
    static <T> T delegate(Class<T> type, Object owner, Calls calls) {
        InvocationHandler handler = new Handler(owner, calls);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** The object a delegate made by {@link #delegate} stands for. */
    static Object ownerOf(Object delegate) {
        return ((Handler) Proxy.getInvocationHandler(delegate)).owner;
    }

    private static final class Handler implements InvocationHandler {
        final Object owner;
        private final Calls calls;

        Handler(Object owner, Calls calls) {
            this.owner = owner;
            this.calls = calls;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object[] a = args == null ? new Object[0] : args;
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == a[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return method.getDeclaringClass().getSimpleName() + " of " + owner;
                }
            }
            if (method.getName().equals("asBinder")) {
                return null; // in-process: there is no binder
            }
            Object result = calls.call(method.getName(), a);
            if (result == UNHANDLED) {
                throw new UnsupportedOperationException("map stand-in: " + method.getDeclaringClass().getSimpleName()
                        + "." + method.getName() + " is not called by the app");
            }
            return result;
        }
    }
}
