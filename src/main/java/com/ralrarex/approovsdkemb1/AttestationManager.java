package com.ralrarex.approovsdkemb1;

import android.app.Application;

/**
 * What the attestation needs to know about the device and the app; DeviceEnvironment supplies it
 * from the application context.
 */
public abstract class AttestationManager {

    /**
     * Logs an SDK event together with the app and device details.
     */
    public abstract void logEvent(String name, long param);

    public abstract Application getApplication();

    public abstract Object getSystemService(String name);

    /**
     * Applies the custom configuration string, installing a reinit DeviceID when it carries a valid
     * one.
     */
    public abstract void applyConfig(String config, byte[] reinitHash);

    public abstract void setConnectivityListening(boolean enabled);

    public abstract String getAppLabel();

    public abstract String getPackageName();

    public abstract String getVersionString();

    public abstract String computeDeviceId();

    /**
     * Whether the connectivity changed since the last call.
     */
    public abstract boolean consumeConnectivityChange();

    public abstract boolean isNetworkConnected();
}
