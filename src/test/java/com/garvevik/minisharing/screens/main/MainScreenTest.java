package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** B3: a signed-in user lands on the main screen and switches tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    static MainActivity signInToMain(String email, String password) {
        MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.waitForScreen(launcher, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment")
                .findViewById(R.id.mtools_logged_out_button_sign_in).performClick();
        View signIn = AppHarness.waitForScreen(launcher, R.id.mmt_usersdk_fragment_container, "SignInFragment");
        ((MiniInputField) signIn.findViewById(R.id.mtools_sign_in_username)).setText(email);
        ((MiniInputField) signIn.findViewById(R.id.mtools_sign_in_password)).setText(password);
        AppHarness.waitFor("sign-in enabled", () -> signIn.findViewById(R.id.mtools_sign_in_sign_up_button).isEnabled());
        signIn.findViewById(R.id.mtools_sign_in_sign_up_button).performClick();
        AppHarness.waitFor("hand-over", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void signedInUserLandsOnVehiclesAndSwitchesTabs() {
        MainActivity main = signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        BottomNavigationView navigation = main.findViewById(R.id.app_mmt_main_bottom_nav_view);
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "BookingListPageFragment");
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment");
        navigation.setSelectedItemId(R.id.app_mmt_bottom_nav_item_vehicles);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
    }
}
