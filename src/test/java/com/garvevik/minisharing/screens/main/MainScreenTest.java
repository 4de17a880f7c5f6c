/*
 * Signs Anna in and moves the bottom navigation through bookings, account and back to vehicles.
 * After each switch it waits for the matching fragment in the home container, and the last switch
 * checks that the vehicles list comes back.
 */
package com.garvevik.minisharing.screens.main;

import com.garvevik.minisharing.AppHarness;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A signed-in user lands on the main screen and switches tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {
    /**
     * Started before and stopped after the test; here only its lifecycle is used, with sign-in
     * going through AppHarness's static helpers.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void signedInUserLandsOnVehiclesAndSwitchesTabs() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        BottomNavigationView navigation = main.findViewById(R.id.app_mmt_main_bottom_nav_view);
        // Each selection is followed by a wait, so the next switch starts from the screen the test
        // expects.
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "BookingListPageFragment");
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment");
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_vehicles);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
    }
}
