package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalio.minisharing.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The Account tab (F1, F6) and its menu: each of edit profile, edit photo, change password and change e-mail opens
 * its own screen in the overlay, and each screen does its job (F2-F5).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = AccountMenuTest.MunichGeocoder.class)
public class AccountMenuTest {
    private AppHarness harness;

    /**
     * The platform geocoder is an outside service (Robolectric's waits 15 s for a name lookup): it places every
     * address in Munich's centre and names the place at any point Marienplatz 8.
     */
    @Implements(Geocoder.class)
    public static class MunichGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return getFromLocation(48.1374, 11.5755, maxResults);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setThoroughfare("Marienplatz");
            address.setSubThoroughfare("8");
            address.setPostalCode("80331");
            address.setLocality("München");
            address.setCountryCode("DE");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void eachAccountMenuItemOpensTheScreenItNames() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        openAccountTab(main);

        int[] items = {R.id.app_mini_profile_details_option_edit_profile, R.id.app_mini_profile_details_option_edit_photo,
                R.id.app_mini_profile_details_option_change_password, R.id.app_mini_profile_details_option_change_email};
        String[] screens = {"sysalio.techonly.sdk.profile2.ProfileDetailsFragment",
                "sysalio.techonly.sdk.profileupload.ManageProfilePictureFragment",
                "sysalio.techonly.sdk.passwordreset.ChangePasswordFragment", "sysalio.techonly.sdk.changeemail.ChangeEmailFragment"};
        for (int i = 0; i < items.length; i++) {
            Toolbar toolbar = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment")
                    .findViewById(R.id.app_mini_profile_screen_toolbar);
            toolbar.getMenu().performIdentifierAction(items[i], 0);
            String screen = screens[i];
            AppHarness.waitFor(screen, () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) != null
                    && AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container).getClass().getName().equals(screen));
            // Each overlay replaces the one before; the account screen stays underneath.
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.app_mmt_overlay_fragment_container).count());
        }
    }

    /** F1, F6: the account shows the profile; help dials the support phone, terms and privacy open their pages. */
    @Test
    public void accountShowsProfileAndOpensSupportAndLegalPages() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, filter);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View account = openAccountTab(main);

        assertEquals("Anna Owner", ((Toolbar) account.findViewById(R.id.app_mini_profile_screen_toolbar)).getTitle().toString());
        assertEquals("anna@example.com", subtitle(row(account, 1)));
        assertEquals("+4915112345678", subtitle(row(account, 3)));
        assertEquals("Hauptstrasse 1, 80331 Munich", ((TextView) row(account, 4)
                .findViewById(R.id.app_mini_profile_screen_home_address_layout_subtitle)).getText().toString());

        row(account, 5).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+49 89 1234 5678", dial.getData().getSchemeSpecificPart());
        row(account, 6).performClick();
        assertEquals(harness.backend.baseUrl() + "policies/de/legal_policy_de.html",
                shadowOf(main).getNextStartedActivity().getData().toString());
        row(account, 7).performClick();
        assertEquals(harness.backend.baseUrl() + "policies/de/privacy_policy_de.html",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    /** Opens the Account tab and waits until it shows the profile. */
    static View openAccountTab(MainActivity main) {
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);
        View account = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment");
        AppHarness.waitFor("profile", () -> ((Toolbar) account.findViewById(R.id.app_mini_profile_screen_toolbar)).getTitle() != null);
        return account;
    }

    /** The account row at an adapter position, scrolled into view. */
    static View row(View account, int position) {
        RecyclerView rows = account.findViewById(R.id.app_mini_profile_screen_recycler);
        rows.scrollToPosition(position);
        AppHarness.waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String subtitle(View row) {
        return ((TextView) row.findViewById(R.id.app_mini_profile_screen_standard_layout_subtitle)).getText().toString();
    }
}
