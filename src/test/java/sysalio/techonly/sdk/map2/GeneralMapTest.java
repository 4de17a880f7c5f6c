/*
 * Signs in through AppHarness.signInToMain, moves MainActivity to a screen holding a
 * GeneralMapFragment, and inspects the StandInMap that MapRendererStandIn returns for that
 * fragment's map view. findMap walks the fragment tree depth-first and returns the first ready
 * map. The tests therefore poll it until a map exists, then poll the drawn markers, circles,
 * polylines and camera until the screen has drawn. One test opens vehicle details from the vehicle
 * list; the other starts a booking, simulates the phone's location and opens the active booking
 * overview.
 */
package sysalio.techonly.sdk.map2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.sysalio.minisharing.R;
import com.sysalio.minisharing.stubs.maps.MapRendererStandIn;
import com.sysalio.minisharing.stubs.maps.StandInMap;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The map of a screen gets its markers and zone, and the active booking's map its route. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GeneralMapTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** The map of the first GeneralMapFragment under the given fragments, once it is ready. */
    static GeneralMapFragment findMap(FragmentManager manager) {
        // A GeneralMapFragment whose map is not ready yet is still searched for nested maps.
        // Fragments that are not added are skipped, because asking them for a child fragment
        // manager throws. When nothing is found the result is null, so callers poll.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GeneralMapFragment && ((GeneralMapFragment) fragment).isMapReady()) {
                return (GeneralMapFragment) fragment;
            }
            GeneralMapFragment inner = fragment.isAdded() ? findMap(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void vehicleDetailsMapShowsCarAndHomeZone() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View list = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        RecyclerView recycler = list.findViewById(R.id.app_mmt_vehicles_fragment_recycler_view);
        // The list's items are laid out after the screen appears, so the info button is polled for
        // before the click.
        AppHarness.waitFor("car item", () -> recycler.findViewById(R.id.app_mmt_vehicle_list_car_item_info_button) != null);
        recycler.findViewById(R.id.app_mmt_vehicle_list_car_item_info_button).performClick();
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "VehicleDetailsFragment");
        AppHarness.waitFor("map", () -> findMap(main.getSupportFragmentManager()) != null);
        // findMap runs again here instead of reusing the value the wait saw, because the waitFor
        // lambda keeps no result.
        StandInMap map = MapRendererStandIn.mapIn(findMap(main.getSupportFragmentManager()).getMapView());
        assertNotNull(map);
        // The pin is drawn after the map is ready, so the test waits for exactly one marker before
        // reading it.
        AppHarness.waitFor("car pin", () -> map.markers().size() == 1);

        // The car (demo data: 48.137, 11.575) with its pin, its home zone of 500 m around it, and the camera on both.
        StandInMap.DrawnMarker pin = map.markers().get(0);
        assertEquals(48.137, pin.position().latitude, 1e-9);
        assertEquals(11.575, pin.position().longitude, 1e-9);
        assertNotNull(pin.icon());
        assertEquals(1, map.circles().size());
        assertEquals(500.0, map.circles().get(0).options.getRadius(), 1e-9);
        assertEquals(pin.position(), map.circles().get(0).options.getCenter());
        // The camera only has to frame the car, hence the looser 1e-3 tolerance, and its zoom must
        // lie strictly between 12 and 16.
        assertEquals(48.137, map.camera().target.latitude, 1e-3);
        assertEquals(11.575, map.camera().target.longitude, 1e-3);
        assertTrue(map.camera().zoom > 12 && map.camera().zoom < 16);
    }

    @Test
    public void activeBookingMapShowsRouteFromUserToCar() throws Exception {
        // The booking is started on the backend before sign-in, so the overview has an active
        // booking to open.
        harness.startBooking();
        // The phone is 2 km north-west of the car.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.150);
        here.setLongitude(11.555);
        here.setTime(System.currentTimeMillis());
        // The location is simulated before the screen opens, so it is available whenever the app
        // asks for a position.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);

        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.activeBookingOverview(main);
        AppHarness.waitFor("map", () -> findMap(main.getSupportFragmentManager()) != null);
        StandInMap map = MapRendererStandIn.mapIn(findMap(main.getSupportFragmentManager()).getMapView());
        // Waiting for both a polyline and a zoom above 10 means the assertions below read the
        // framing after the route is drawn.
        AppHarness.waitFor("route in view", () -> !map.polylines().isEmpty() && map.camera().zoom > 10);

        // The proxy's straight leg from the phone to the car, the car's pin and address, and the camera on the route.
        assertEquals(List.of(new LatLng(48.150, 11.555), new LatLng(48.137, 11.575)), map.polylines().get(0).points());
        assertTrue(map.markers().stream().anyMatch(marker -> marker.position().equals(new LatLng(48.137, 11.575))));
        // The camera target is the route's midpoint: (48.150 + 48.137) / 2 = 48.1435 and (11.555 +
        // 11.575) / 2 = 11.565.
        assertEquals(48.1435, map.camera().target.latitude, 1e-3);
        assertEquals(11.565, map.camera().target.longitude, 1e-3);
        // The address label (anchored at its bottom) is kept above the car pin on the screen, through the projection.
        StandInMap.DrawnMarker label = map.markers().stream().filter(marker -> marker.options.getAnchorV() == 1f).findFirst().get();
        assertTrue(label.position().latitude > 48.137);
        assertEquals(11.575, label.position().longitude, 1e-4);
    }
}
