package com.garvevik.minisharing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvevik.minisharing.notification.PushNotificationService;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrarex.approovsdkemb1.Approov;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.squareup.picasso.PicassoProvider;
import com.sysalio.minisharing.R;
import com.sysalio.minisharing.stubs.backend.BackendServer;
import com.sysalio.minisharing.stubs.device.AndroidKeyStoreStandIn;
import com.sysalio.minisharing.stubs.maps.MapRendererStandIn;


import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowPackageManager;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.account.ViewStateFactory;
import sysalio.techonly.sdk.component.MiniSharingComponent;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.datepicker.MiniInfoDialog;
import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.connection.SessionManager;
import sysalio.techonly.sdk.metric.MetricEventFactory;
import sysalio.techonly.sdk.metric.MetricUploader;
import sysalio.techonly.sdk.storage.ContextStoreHolder;
import sysalio.techonly.sdk.userservice.UserSdkServiceFactory;
import sysalio.techonly.sdk.userservice.UserSdkServiceModule;

/**
 * Test helper: installs the device key-store and map-renderer stand-ins, starts the stubs backend, points the app's
 * base-URL setting at it before the (lazily created) Application reads it, and waits on the main looper for the app's
 * asynchronous work.
 * Test classes that use it carry {@code @LazyApplication(LazyLoad.ON)}.
 */
public final class AppHarness {
    public static final String ANNA = "anna@example.com";
    public static final String ANNA_PASSWORD = "Passw0rd1";
    public static final String BEN = "ben@example.com";
    public static final String BEN_PASSWORD = "Passw0rd2";
    public static final String DEMO_VIN = "WMWXU310X0TE00001";

    public final BackendServer backend;

    private AppHarness(BackendServer backend) {
        this.backend = backend;
    }

    /** Starts the backend with the demo data and writes its URL into the app's settings file. */
    public static AppHarness start() throws IOException {
        // Each test is a new start of the app's process: singletons kept by an earlier test's app are gone.
        ReflectionHelpers.setStaticField(Approov.class, "service", null);
        MapRendererStandIn.install();
        ContextStoreHolder.instance = null;
        SessionManager.instance = null;
        MetricUploader.instance = null;
        MetricEventFactory.instance = null;
        BleConnectionManager.instance = null;
        BleConnectionManager.disconnectPending = false;
        AndroidKeyStoreStandIn.install();
        BackendServer backend = BackendServer.start(0);
        backend.state().seed(BackendServer.demoData());
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.sysalio.minisharing-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.writeString(prefs.resolve(AppConfig.PREFS_NAME + ".xml"),
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n<string name=\""
                        + AppConfig.KEY_BASE_URL + "\">" + backend.baseUrl() + "</string>\n<string name=\""
                        + AppConfig.KEY_TECHONLY_SDK_URL + "\">" + backend.baseUrl() + "techonly</string>\n</map>\n");
        // Android installs the manifest's content providers before the app runs; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sysalio.minisharing.com.squareup.picasso");
        // A device has its ANDROID_ID from its first boot (Approov derives its device id from it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.sysalio.minisharing.chuck.provider");
        return new AppHarness(backend);
    }

    /** The object graph MiniSharingApp built in onCreate (creates the lazy Application on first use). */
    public static MiniSharingComponent component() {
        return ((MiniSharingApp) RuntimeEnvironment.getApplication()).getSharingSdkComponent();
    }

    /**
     * The account repository as the sign-up screens get it: from the app's SignupComponent (its Gson, its
     * converting Retrofit over the authenticated OkHttp client, its background scheduler), joined the way
     * MiniUserSdkComponentImpl joins them.
     */
    public static UserAccountRepository userAccountRepository() {
        MiniSharingComponent component = component();
        return ViewStateFactory.create(component::apiService,
                UserSdkServiceFactory.create(new UserSdkServiceModule(), component::sdkSession), component::userAccount).get();
    }

    /** Signs in through the app's repository and stores the credentials as LoginViewModel does. */
    public static AppCredentials signIn(String email, String password) {
        AppCredentials credentials = userAccountRepository().signIn(email, password, false).blockingGet();
        component().accessTokenManager().saveAppCredentials(credentials);
        return credentials;
    }

    public void stop() {
        backend.stop();
    }

    /** Calls the backend as another client of that account would (sign in, then the request); returns the answer. */
    public JsonObject api(String email, String password, String method, String path, String body) throws Exception {
        JsonObject credentials = send("POST", "sign_in?stay_logged_in=false", null,
                "{\"user\": {\"email\": \"" + email + "\", \"password\": \"" + password + "\"}}");
        return send(method, path, credentials.get("access_token").getAsString(), body);
    }

    /** Books the demo car for that account from now + startMinutes to now + endMinutes (server clock); returns its id. */
    public String book(String email, String password, long startMinutes, long endMinutes) throws Exception {
        Instant now = backend.state().now();
        return book(email, password, now.plusSeconds(startMinutes * 60), now.plusSeconds(endMinutes * 60));
    }

    /** Books the demo car for that account from start to end; returns its id. */
    public String book(String email, String password, Instant start, Instant end) throws Exception {
        return book(email, password, DEMO_VIN, start, end);
    }

    /** Books the car of that VIN for that account from start to end; returns its id. */
    public String book(String email, String password, String vin, Instant start, Instant end) throws Exception {
        return api(email, password, "POST", "bookings", "{\"booking\": {\"vehicle_id\": \"" + vin
                + "\", \"starts_at\": \"" + start + "\", \"ends_at\": \"" + end + "\"}}")
                .getAsJsonObject("booking").get("id").getAsString();
    }

    private JsonObject send(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Content-Type", "application/json").method(method, method.equals("GET")
                        ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("IDToken", token);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() >= 300) {
            throw new AssertionError(path + ": " + response.body());
        }
        return response.body().isEmpty() ? new JsonObject() : JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /** The backend's booking of that id, as its state lists it. */
    public JsonObject booking(String id) {
        for (JsonElement booking : backend.state().state().getAsJsonArray("bookings")) {
            if (booking.getAsJsonObject().get("id").getAsString().equals(id)) {
                return booking.getAsJsonObject();
            }
        }
        return null;
    }

    /** From another client of Anna's: names her car "Anna's Mini", books it from two seconds on for two hours and starts it. */
    public String startBooking() throws Exception {
        api(ANNA, ANNA_PASSWORD, "PUT", "vehicles/" + DEMO_VIN, "{\"vehicle\": {\"vehicle_description\": \"Anna's Mini\"}}");
        Instant now = backend.state().now();
        String id = book(ANNA, ANNA_PASSWORD, now.plusSeconds(2), now.plusSeconds(7200));
        api(ANNA, ANNA_PASSWORD, "POST", "bookings/" + id + "/transitions", "{\"event\": {\"name\": \"start\"}}");
        return id;
    }

    /** As startBooking; returns the started booking's access info payload (pok, valid_from, valid_until). */
    public JsonObject startBookingAccess() throws Exception {
        return api(ANNA, ANNA_PASSWORD, "GET", "bookings/" + startBooking() + "/access_info", "")
                .getAsJsonObject("access_info").getAsJsonObject("payload");
    }

    /** Hands a data message to the service as Firebase does: the RECEIVE intent that its messaging service handles. */
    public static void deliver(String type, String key, String value) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("_id", type);
        push.putExtra(key, value);
        push.putExtra("google.message_id", type + System.nanoTime());
        Robolectric.buildService(PushNotificationService.class, push).create().get().handleIntent(push);
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The fragment shown in a container, once it has its view. */
    public static Fragment shown(FragmentActivity activity, int containerId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    /** Waits until a fragment of the given class is shown in the container and returns its view. */
    public static View waitForScreen(FragmentActivity activity, int containerId, String simpleName) {
        waitFor(simpleName, () -> {
            Fragment fragment = shown(activity, containerId);
            return fragment != null && fragment.getClass().getSimpleName().equals(simpleName);
        });
        return shown(activity, containerId).getView();
    }

    /** The first shown view under root whose text is the given text (e.g. a list row's title), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the MiniInfoDialog shown by the activity or any of its fragments, once there is one. */
    public static View infoDialog(FragmentActivity activity) {
        waitFor("info dialog", () -> findInfoDialog(activity.getSupportFragmentManager()) != null);
        return findInfoDialog(activity.getSupportFragmentManager());
    }

    private static View findInfoDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            View found = fragment instanceof MiniInfoDialog ? fragment.getView() : findInfoDialog(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in from the launcher with all permissions granted and opens the main screen it hands over to. */
    public static MainActivity signInToMain(String email, String password) {
        return signInToMainController(email, password).get();
    }

    /** As {@link #signInToMain}, keeping the controller that drives the main screen's lifecycle further. */
    public static ActivityController<MainActivity> signInToMainController(String email, String password) {
        MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        grantAllPermissions();
        signInFromLanding(launcher, email, password);
        waitFor("hand-over", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        org.junit.Assert.assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The running booking's overview as the main screen opens it at start, past the one-time tutorial. */
    public static View activeBookingOverview(MainActivity main) {
        waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "TutorialPagerFragment")
                .findViewById(R.id.fragment_tutorial_pager_skip_button).performClick();
        return waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "ActiveBookingOverviewFragment");
    }

    /** An app on the device with an activity that takes the action (on data of the scheme, when one is given). */
    public static void installApp(String action, String scheme) {
        ComponentName app = new ComponentName("org.example.app", "org.example.app." + action);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Grants the location and storage permissions that the launcher asks for before it hands over. */
    public static void grantAllPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The phone's Bluetooth is on and the user allowed the app to find and connect to nearby devices. */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** From the landing of a launcher activity: "sign in", the credentials, submit. Returns the sign-in screen. */
    public static View signInFromLanding(MiniUserSdkActivity activity, String email, String password) {
        waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment")
                .findViewById(R.id.mtools_logged_out_button_sign_in).performClick();
        View signIn = waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "SignInFragment");
        ((MiniInputField) signIn.findViewById(R.id.mtools_sign_in_username)).setText(email);
        ((MiniInputField) signIn.findViewById(R.id.mtools_sign_in_password)).setText(password);
        signIn.findViewById(R.id.mtools_sign_in_sign_up_button).performClick();
        return signIn;
    }
}
