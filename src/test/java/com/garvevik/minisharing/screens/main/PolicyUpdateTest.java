/*
 * Signs the ANNA account in to the main screen, raises the DE market's policy version on the
 * backend, then switches to the bookings tab and expects the policies screen in the overlay
 * container. There the country is fixed to Germany and submit stays disabled until the terms box
 * is ticked. After submitting, the backend holds the new version for the user, the home container
 * shows the vehicles list again and the overlay is empty.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A new policy version on the backend makes the signed-in user accept it again before going on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PolicyUpdateTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * Reads the first entry of the backend's users array afresh on each call, so waits that poll
     * it see updates; the test treats that entry as the signed-in account.
     */
    private JsonObject anna() {
        return harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void newPolicyVersionIsAcceptedFromTheOverlay() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // The version is raised only after the home list is shown, so the app has to notice it on
        // a later screen change rather than at sign-in.
        harness.backend.state().putMarket("DE", "2.0", null);

        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);

        View policies = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "BmwPoliciesFragment");
        assertEquals("Germany", ((MiniInputField) policies.findViewById(R.id.mmt_bmw_policies_fragment_country)).getText().toString());
        // Waits for the checkbox to become enabled before touching it, which the test takes as the
        // sign that the policies have loaded.
        AppHarness.waitFor("policies loaded", () -> policies.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_check_box).isEnabled());
        assertFalse("the market is fixed", policies.findViewById(R.id.mmt_bmw_policies_fragment_country).isEnabled());
        View submit = policies.findViewById(R.id.mmt_bmw_policies_fragment_submit_button);
        assertFalse(submit.isEnabled());
        policies.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_check_box).performClick();
        submit.performClick();

        AppHarness.waitFor("policies accepted", () -> "2.0".equals(anna().get("accepted_policy_version").getAsString()));
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);
    }
}
