package com.garvevik.minisharing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.account.ViewStateFactory;
import sysalio.techonly.sdk.component.MiniSharingComponent;
import sysalio.techonly.sdk.config.AppConfig;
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

    public final BackendServer backend;

    private AppHarness(BackendServer backend) {
        this.backend = backend;
    }

    /** Starts the backend with the demo data and writes its URL into the app's settings file. */
    public static AppHarness start() throws IOException {
        // Each test is a new start of the app's process: singletons kept by an earlier test's app are gone.
        ReflectionHelpers.setStaticField(Approov.class, "service", null);
        ContextStoreHolder.instance = null;
        SessionManager.instance = null;
        MetricUploader.instance = null;
        MetricEventFactory.instance = null;
        BleConnectionManager.instance = null;
        BleConnectionManager.disconnectPending = false;
        AndroidKeyStoreStandIn.install();
        MapRendererStandIn.install();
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

    /** Calls the backend as another client of the account would; the answer must be a success. */
    public JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Content-Type", "application/json").method(method, method.equals("GET")
                        ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("IDToken", token);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        org.junit.Assert.assertTrue(path + ": " + response.body(), response.statusCode() < 300);
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /** Anna's access token, signed in from another client of hers. */
    public String annaToken() throws Exception {
        return call("POST", "sign_in?stay_logged_in=false", null, "{\"user\": {\"email\": \"" + ANNA
                + "\", \"password\": \"" + ANNA_PASSWORD + "\"}}").get("access_token").getAsString();
    }

    /** From another client of Anna's: names her car "Anna's Mini", books it from two seconds on for two hours and starts it. */
    public String startBooking(String vin) throws Exception {
        String token = annaToken();
        call("PUT", "vehicles/" + vin, token, "{\"vehicle\": {\"vehicle_description\": \"Anna's Mini\"}}");
        java.time.Instant now = backend.state().now();
        String id = call("POST", "bookings", token, "{\"booking\": {\"vehicle_id\": \"" + vin + "\", \"starts_at\": \""
                + now.plusSeconds(2) + "\", \"ends_at\": \"" + now.plusSeconds(7200) + "\"}}")
                .getAsJsonObject("booking").get("id").getAsString();
        call("POST", "bookings/" + id + "/transitions", token, "{\"event\": {\"name\": \"start\"}}");
        return id;
    }

    /** As startBooking; returns the started booking's access info payload (pok, valid_from, valid_until). */
    public JsonObject startBookingAccess(String vin) throws Exception {
        String id = startBooking(vin);
        return call("GET", "bookings/" + id + "/access_info", annaToken(), "").getAsJsonObject("access_info").getAsJsonObject("payload");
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
