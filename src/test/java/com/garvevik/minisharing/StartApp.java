package com.garvevik.minisharing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.sysalio.minisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command (not a test): starts the stubs backend with the demo data, then the app as Android
 * starts it (MiniSharingApp from the manifest, then the launcher activity) and prints what the first screen shows.
 * With {@code -Dstart.signIn=email:password} it signs in from there and prints the main screen as well.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness harness = AppHarness.start();
        try {
            System.out.println("Backend stand-in: " + harness.backend.baseUrl());
            MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
            AppHarness.waitForScreen(launcher, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
            print(launcher, R.id.mmt_usersdk_fragment_container);
            String signIn = System.getProperty("start.signIn", "");
            if (signIn.contains(":")) {
                FragmentActivity main = AppHarness.signInToMain(
                        signIn.substring(0, signIn.indexOf(':')), signIn.substring(signIn.indexOf(':') + 1));
                AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
                print(main, R.id.app_mmt_home_fragment_container);
            }
        } finally {
            harness.stop();
        }
    }

    private static void print(FragmentActivity activity, int containerId) {
        System.out.println("== " + activity.getClass().getSimpleName() + " / "
                + AppHarness.shown(activity, containerId).getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
