/*
 * Supplies platform facts for attestation from the application context: the Application, system
 * services, app label, package name, version, network state and a device ID. applyConfig decides
 * how the device ID is made. A verified "reinit:" config installs a 16-byte ID that
 * computeDeviceId returns; otherwise the ID is derived by hashing the Android ID with the package
 * name. setConnectivityListening registers a ConnectivityReceiver, and consumeConnectivityChange
 * reads and clears its change flag, so events between two calls are reported once.
 */
package com.ralrarex.approovsdkemb1;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"unused"})
public class DeviceEnvironment extends AttestationManager {
    private final EventLogger reporter;
    private final Context context;
    private final Application application;
    // Holds the verified 16-byte device ID or null; atomic so computeDeviceId can read it without
    // locking while applyConfig replaces it.
    private final AtomicReference deviceSecret;
    private ConnectivityReceiver connectivityReceiver;

    // Sets a change flag when a connectivity broadcast reports a connected network, or, when
    // network state can't be queried, a VPN going down.
    public class ConnectivityReceiver extends BroadcastReceiver {
        private boolean changed = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info;
            // check whether we can access the network state
            if (getContext(DeviceEnvironment.this)
                    .checkCallingOrSelfPermission(
                            Manifest.permission.ACCESS_NETWORK_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                getReporter(DeviceEnvironment.this)
                    .logEvent(DebugLogEvent.DLE_CONN_CHANGE_PERM_GRANTED);
                ConnectivityManager connectionManager =
                    (ConnectivityManager)context.getSystemService(
                       Context.CONNECTIVITY_SERVICE);
                if (connectionManager == null)
                    return;
                info = connectionManager.getActiveNetworkInfo();
                if (info == null)
                    return;
                if (info.getState() != NetworkInfo.State.CONNECTED)
                    return;
            }
            else {
                getReporter(DeviceEnvironment.this)
                    .logEvent(DebugLogEvent.DLE_CONN_CHANGE_PERM_DENIED);
                // Without the permission, the NetworkInfo carried in the broadcast's extras is
                // used instead of asking ConnectivityManager.
                Bundle bundle = intent.getExtras();
                if (bundle == null)
                    return;
                Object networkInfo = bundle.get("networkInfo");
                if (networkInfo == null || !(networkInfo instanceof NetworkInfo))
                    return;
                info = (NetworkInfo)networkInfo;
                NetworkInfo.State state = info.getState();
                // Returns unless the state is CONNECTED or a VPN has gone DISCONNECTED; only those
                // two cases count as changes.
                if (!(state == NetworkInfo.State.DISCONNECTED
                        && info.getTypeName().equals("VPN"))
                        && state != NetworkInfo.State.CONNECTED)
                    return;
            }
            this.changed = true;
        }

        /**
         * Read-and-clear, so several broadcasts between two calls report one change.
         */
        public boolean consumeChange() {
            boolean result = this.changed;
            this.changed = false;
            return result;
        }
    }

    @Override
    public void logEvent(String name, long param) {
        // Writes the package name, a fixed build label, the parameter in parentheses and the
        // device ID, so each call also computes the ID.
        Log.i(
           "Approov",
           name + ", " + this.context.getPackageName()
              + ", 2.6.0-emb1"
              + "(" + param + "), " + computeDeviceId());
    }

    public DeviceEnvironment(EventLogger reporter, Context context,
               String config, byte[] reinitHash) {
        if (context == null)
            throw new IllegalArgumentException("App context cannot be null");
        // Only the application context is kept; application stays null when that context is not an
        // Application.
        context = context.getApplicationContext();
        this.reporter = reporter;
        this.context = context;
        this.application = (context instanceof Application)
                ? (Application)context : null;
        this.deviceSecret = new AtomicReference();
        this.connectivityReceiver = null;
        applyConfig(config, reinitHash);
    }

    private static Context getContext(DeviceEnvironment instance) {
        return instance.context;
    }

    private static EventLogger getReporter(DeviceEnvironment instance) {
        return instance.reporter;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    // Local implementation of DeviceEnvironment.applyConfig()
    @Override
    public void applyConfig(String config, byte[] reinitHash) {
        // If a reinit-based device secret is found (and verified), it is copied
        // below to the deviceSecret member, otherwise we clear the existing
        // member (if any)
        boolean validated = false;
        // Expects "reinit:<Base64 secret>:<Base64 device ID>" whose secret hashes with SHA-256 to
        // reinitHash; any failure throws to the caller after the finally block has cleared the
        // stored ID, and a null or non-reinit config simply clears it.
        try {
            if (config != null && config.startsWith("reinit:")) {
                // Accept the reinit, but don't install the secret value yet --
                // we need to authenticate it using the SHA256 hash.
                if (reinitHash == null)
                    throw new IllegalStateException(
                            "Configuration has no reinit hash value");

                // The secret value runs up to the last colon, and the
                // DeviceID value follows it
                int lastColon = config.lastIndexOf(':');
                // "reinit:" is seven characters with its colon at index 6, so a config with no
                // second colon gives lastColon 6 and is rejected; the secret starts at index 7.
                if (lastColon < 7)
                    throw new IllegalStateException(
                            "Reinit hash value badly formatted");
                String secretString = config.substring(7, lastColon);
                byte[] secretBytes = Base64Codec.decodeBase64(secretString);
                if (secretBytes == null) {
                    throw new IllegalArgumentException("Reinit secret invalid: "
                            + secretString);
                }
                String deviceIDString = config.substring(lastColon + 1);
                byte[] deviceID = Base64Codec.decodeBase64(deviceIDString);
                // Sixteen bytes matches the derived ID in computeDeviceId, so both sources give a
                // 24-character Base64 string.
                if (deviceID == null || deviceID.length != 16) {
                    throw new IllegalArgumentException("DeviceID invalid: "
                           + deviceIDString);
                }

                // Check that the reinit secret is correctly hashed
                MessageDigest reinitDigest;
                try {
                    reinitDigest = MessageDigest.getInstance("SHA-256");
                }
                catch (NoSuchAlgorithmException ex) {
                    throw new IllegalArgumentException(
                       "Cannot hash reinit: " + ex.toString());
                }
                reinitDigest.update(secretBytes);
                // The hash check is what authenticates the config; the secret itself is not kept,
                // only the device ID.
                if (!Arrays.equals(reinitDigest.digest(), reinitHash)) {
                    throw new IllegalArgumentException("Reinit hash incorrect");
                }

                // If we get here, the reinit secret was authenticated and the
                // decoded secret and DeviceID are ready for use; install the
                // DeviceID value
                deviceSecret.set(deviceID);
                validated = true;
            }
        }
        finally {
            // If there is an existing device secret but we
            // do not have a validated reinit value, clear that secret value
            if (!validated) {
                deviceSecret.set(null);
            }
        }
    }

    // Local implementation of DeviceEnvironment.setConnectivityListening()
    @Override
    public void setConnectivityListening(boolean enabled) {
        // Acts only on a change of state: enabling with no receiver registers one, disabling with
        // one unregisters it, and a repeated call returns without touching the field.
        ConnectivityReceiver newReceiver,
                             oldReceiver = this.connectivityReceiver;
        if (enabled && oldReceiver == null) {
            // A new receiver starts with no change pending, so connectivity events before
            // registration are not reported.
            newReceiver = new ConnectivityReceiver();
            context.registerReceiver(newReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (!enabled && oldReceiver != null) {
            context.unregisterReceiver(oldReceiver);
            newReceiver = null;
        }
        else {
            return;
        }
        this.connectivityReceiver = newReceiver;
    }

    // Local implementation of DeviceEnvironment.getAppLabel()
    @Override
    public String getAppLabel() {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getApplicationInfo().packageName, 0);
        }
        catch (PackageManager.NameNotFoundException ex) {
            reporter.logEvent(DebugLogEvent.DLE_APP_INFO_NOT_FOUND,
                    ex.toString());
        }
        // Falls back to "Unknown" when the package lookup fails.
        return (String) ((applicationInfo != null)
                ? packageManager.getApplicationLabel(applicationInfo)
                : "Unknown");
    }

    // Local implementation of DeviceEnvironment.getPackageName()
    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    // Local implementation of DeviceEnvironment.getVersionString()
    @Override
    public String getVersionString() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException ex) {
            this.reporter.logEvent(DebugLogEvent.DLE_PACKAGE_INFO_NOT_FOUND,
                    ex.toString());
            packageInfo = null;
        }
        // For example, versionName "1.4" and versionCode 12 give "1.4(12)", a null or empty name
        // gives "?(12)", and a failed lookup gives "?".
        return (packageInfo != null)
                ? ((packageInfo.versionName == null
                            || packageInfo.versionName.equals(""))
                            ? "?" : packageInfo.versionName )
                    + "(" + packageInfo.versionCode + ")"
                : "?";
    }

    // Local implementation of DeviceEnvironment.computeDeviceId
    @Override
    public String computeDeviceId() {
        // A verified reinit ID takes priority over the derived one.
        byte[] cached = (byte[])deviceSecret.get();
        if (cached != null)
            return new String(Base64.encode(cached, Base64.NO_WRAP));
        MessageDigest secretDigest;
        try {
            secretDigest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException ex) {
            this.reporter.logEvent(DebugLogEvent.DLE_NO_SUCH_ALGO,
                    ex.toString());
            return "?";
        }
        // Hashes the ANDROID_ID string followed by the package name, so apps on one device get
        // different IDs and the result repeats for the same Android ID and package.
        secretDigest.update(
                Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).getBytes());
        secretDigest.update(context.getPackageName().getBytes());
        byte[] digested = secretDigest.digest();
        // Keeps the first 16 of the 32 digest bytes, which NO_WRAP Base64 turns into 24 characters
        // ending in "==".
        byte[] rawSecret = new byte[16];
        for (int i = 0; i < 16; ++i) {
            rawSecret[i] = digested[i];
        }
        byte[] secret = Base64.encode(rawSecret, Base64.NO_WRAP);
        return new String(secret);
    }

    // Local implementation of DeviceEnvironment.consumeConnectivityChange()
    @Override
    public boolean consumeConnectivityChange() {
        ConnectivityReceiver cr = this.connectivityReceiver;
        // Reports false while listening is off.
        return (cr != null) ? cr.consumeChange() : false;
    }

    // Local implementation of DeviceEnvironment.isNetworkConnected()
    @Override
    public boolean isNetworkConnected() {
        // Logs one event per call, the subtype name on success or else the check that failed, and
        // returns true only when an active network reports connected.
        DebugLogEvent msgCode;
        NetworkInfo info;
        ConnectivityManager connectionManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectionManager == null)
            msgCode = DebugLogEvent.DLE_NO_CONNECTIVITY_SERVICE;
        else if ((info = connectionManager.getActiveNetworkInfo()) == null)
            msgCode = DebugLogEvent.DLE_NO_NETWORK_INFO;
        else if (info.isConnected()) {
            reporter.logEvent(DebugLogEvent.DLE_CONNECTED, info.getSubtypeName());
            return true;
        }
        else
            msgCode = DebugLogEvent.DLE_NOT_CONNECTED;
        reporter.logEvent(msgCode);
        return false;
    }
}
