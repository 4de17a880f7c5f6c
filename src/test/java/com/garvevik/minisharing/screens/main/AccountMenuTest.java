package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import com.garvevik.minisharing.AppHarness;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Account menu: each of edit profile, edit photo, change password and change e-mail opens its own screen in the overlay. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountMenuTest {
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
    public void eachAccountMenuItemOpensTheScreenItNames() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);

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
}
