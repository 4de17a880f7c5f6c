/*
 * Monitors activity creation and accessibility-delegate calls, and packs what it saw into a JSON
 * string for attestation. Configuration sets the mode: applyConfig registers or removes the
 * lifecycle callbacks. Their onActivityCreated hands each created activity to onActivitySet and,
 * when accessibility tracking is on, attaches the counting delegate to that activity's root view.
 * The delegate bumps shared atomic counters as accessibility calls arrive. attest later reads and
 * zeroes those counters, folds them into stored maxima and adds bit flags and installed/enabled
 * service counts. init runs from the constructor and binds the metrics and token state that attest
 * and onActivitySet use.
 */
package com.ralrarex.approovsdkemb1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks activity creation and accessibility use in the app, and reports
 * the collected state and counters in the attestation message.
 */
public class AppMonitor extends ApproovConfig.ConfigUpdateListener
{
    private final EventLogger reporter;
    private final AttestationManager contextProvider;
    private final ActivityTracker lifecycleCallbacks;
    private final NullListener nullListener;
    private final AccessibilityCounter accessibilityDelegate;
    /**
     * Starts true, and only applyConfig with activity tracking off clears it; nothing in this
     * class sets it back to true.
     */
    private final AtomicBoolean setActivityEnabled;
    private final AtomicBoolean accessTrackingEnabled;
    /**
     * One counter per overridden delegate method, in the order they appear in
     * AccessibilityCounter, from index 0 for sendAccessibilityEvent to 9 for
     * getAccessibilityNodeProvider; each holds the calls made since the last attest.
     */
    private final AtomicInteger[] accessCounters;
    /**
     * Largest per-period count reported by earlier attest calls; attest reports it before raising
     * it, so it never includes the current period.
     */
    private final int[] maxAccessCounters;
    /**
     * Becomes true once any attest finds accessibility enabled, stays so until init, and is
     * reported as flag 0x80.
     */
    private boolean accessibilityEnabled;
    private boolean activityTracking;
    /**
     * Set by the first onActivitySet call and never cleared, not even by init, so the request
     * header is set at most once per instance.
     */
    private boolean activitySet;
    private MetricsCounter metrics;
    private TokenState activityReporter;

    public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
    {
        @Override public void onActivityCreated(
                Activity activity, Bundle savedInstanceState) {
            if (setActivityEnabled.get()) {
                // Runs for every created activity while enabled, but onActivitySet ignores all
                // calls after the first.
                AppMonitor.this.onActivitySet(activity);
            }
            if (accessTrackingEnabled.get()) {
                int id = android.R.id.content;
                // Only accessibility calls made on this root view reach the delegate, and one
                // shared delegate instance means every tracked activity feeds the same counters.
                activity.findViewById(id).getRootView()
                    .setAccessibilityDelegate(accessibilityDelegate);
            }
        }

        @Override public void onActivityStarted(Activity activity) { }

        @Override public void onActivityResumed(Activity activity) { }

        @Override public void onActivityPaused(Activity activity) { }

        @Override public void onActivityStopped(Activity activity) { }

        @Override public void onActivitySaveInstanceState(
                Activity activity, Bundle savedInstanceState) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    }

    // Counts the accessibility calls made on the root view
    public final class AccessibilityCounter extends View.AccessibilityDelegate
    {
        /**
         * Each override increments its own slot and then defers to the default behaviour, so
         * accessibility handling is unchanged; the slot index must stay in step with the order
         * attest reports.
         */
        @Override public void sendAccessibilityEvent(View host, int eventType) {
            accessCounters[0].incrementAndGet();
            super.sendAccessibilityEvent(host, eventType);
        }

        @Override public boolean performAccessibilityAction(View host, int action,
                                                           Bundle args) {
            accessCounters[1].incrementAndGet();
            return super.performAccessibilityAction(host, action, args);
        }

        @Override public void sendAccessibilityEventUnchecked(View host,
                                                             AccessibilityEvent event) {
            accessCounters[2].incrementAndGet();
            super.sendAccessibilityEventUnchecked(host, event);
        }

        @Override public boolean dispatchPopulateAccessibilityEvent(View host,
                                                                   AccessibilityEvent event) {
            accessCounters[3].incrementAndGet();
            return super.dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override public void onPopulateAccessibilityEvent(View host,
                                                     AccessibilityEvent event) {
            accessCounters[4].incrementAndGet();
            super.onPopulateAccessibilityEvent(host, event);
        }

        @Override public void onInitializeAccessibilityEvent(View host,
                                                            AccessibilityEvent event) {
            accessCounters[5].incrementAndGet();
            super.onInitializeAccessibilityEvent(host, event);
        }

        @Override public void onInitializeAccessibilityNodeInfo(View host,
                                                               AccessibilityNodeInfo info) {
            accessCounters[6].incrementAndGet();
            super.onInitializeAccessibilityNodeInfo(host, info);
        }

        @Override public void addExtraDataToAccessibilityNodeInfo(View host,
                AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            accessCounters[7].incrementAndGet();
            super.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey,
                    arguments);
        }

        @Override public boolean onRequestSendAccessibilityEvent(ViewGroup host,
                                                               View child, AccessibilityEvent event) {
            accessCounters[8].incrementAndGet();
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }

        @Override public AccessibilityNodeProvider getAccessibilityNodeProvider(
                View host) {
            accessCounters[9].incrementAndGet();
            return super.getAccessibilityNodeProvider(host);
        }
    }

    public final class NullListener implements AttestationHook { }

    public AppMonitor(EventLogger reporter, AttestationManager contextProvider,
            ApproovConfig config, MetricsCounter metrics, TokenState state) {
        // Ten matches the ten delegate overrides; init and attest loop to a literal 10, so all
        // three must agree.
        int n = 10;
        this.reporter = reporter;
        this.contextProvider = contextProvider;
        this.lifecycleCallbacks = new ActivityTracker();
        this.nullListener = new NullListener();
        this.accessibilityDelegate = new AccessibilityCounter();
        // Both flags are atomic because the lifecycle callbacks read them without taking this
        // object's lock.
        this.setActivityEnabled = new AtomicBoolean(true);
        this.accessTrackingEnabled = new AtomicBoolean();
        this.accessCounters = new AtomicInteger[n];
        for (int i = 0; i < n; ++i) {
            accessCounters[i] = new AtomicInteger();
        }
        this.maxAccessCounters = new int[n];
        // init applies the constructor's config before this object registers as a listener, so the
        // first state applied comes from that config.
        init(config, metrics, state);
        config.addListener(this);
    }

    /**
     * Counts one success or failure metric per call; failure happens only when activity tracking
     * is requested but no Application is available, and accessibility tracking is still switched
     * on then, although with no callbacks registered no delegate gets attached.
     */
    private void applyConfig(ApproovConfig config) {
        reporter.logEvent(DebugLogEvent.DLE_APP_MONITOR_CONFIG_CHANGE);
        boolean activityTrackEn = config.isActivityTracked();
        boolean accessTrackEn = config.isAccessibilityTracked();
        Application app = this.contextProvider.getApplication();
        boolean fail = false;
        if (activityTrackEn) {
            this.activityTracking = true;
            if (app != null) {
                // Removing before adding leaves at most one registration after repeated config
                // updates, so onActivityCreated never runs twice for one activity.
                app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                reporter.logEvent(DebugLogEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_ON);
            }
            else {
                reporter.logEvent(DebugLogEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_ERROR);
                fail = true;
            }
            this.accessTrackingEnabled.set(accessTrackEn);
            if (accessTrackEn) {
                reporter.logEvent(
                        DebugLogEvent.DLE_APP_MONITOR_ACCESS_TRACK_ON);
            }
        }
        else {
            this.activityTracking = false;
            this.setActivityEnabled.set(false);
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            // Turning activity tracking off also turns accessibility tracking off, since the
            // delegate is only attached from the lifecycle callback.
            this.accessTrackingEnabled.set(false);
            reporter.logEvent(
                    DebugLogEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_OFF);
            reporter.logEvent(
                    DebugLogEvent.DLE_APP_MONITOR_ACCESS_TRACK_OFF);
        }
        MetricsCounter.Metric m =
                (fail)
                ? MetricsCounter.Metric.APP_MONITOR_CONFIG_CHANGE_FAIL
                : MetricsCounter.Metric.APP_MONITOR_CONFIG_CHANGE;
        this.metrics.increment(m);
    }

    /**
     * Clears counters, maxima and the accessibility-enabled history, then reapplies the config;
     * activitySet and the config listener are left alone, so reconfigure can call it repeatedly.
     */
    private void init(ApproovConfig config, MetricsCounter metrics,
                            TokenState state) {
        this.metrics = metrics;
        this.activityReporter = state;
        this.accessibilityEnabled = false;
        for (int i = 0; i < 10; ++i) {
            this.accessCounters[i].set(0);
            this.maxAccessCounters[i] = 0;
        }
        applyConfig(config);
    }

    /**
     * Returns "{}" when tracking is off and null if the JSON cannot be built; otherwise an object
     * with keys flags, accessibilityServicesSizes (installed, enabled), accessibilityMetrics and
     * accessibilityMaxMetrics.
     */
    public synchronized String attest() {
        int hFlags;
        // Without activity tracking an empty JSON object is reported
        if (!this.activityTracking) {
            return "{}";
        }

        this.metrics.increment(MetricsCounter.Metric.APP_MONITOR_ATT_ON);
        reporter.logEvent(DebugLogEvent.DLE_APP_MONITOR_ATTEST_START);
        // Flag bits: 0x01 application available, 0x02 activity tracking,
        // 0x04 set activity enabled, 0x08 accessibility tracking,
        // 0x10 activity set, 0x20 accessibility service available,
        // 0x40 accessibility enabled now, 0x80 accessibility enabled before
        if (this.contextProvider.getApplication() == null) {
            this.metrics.increment(MetricsCounter.Metric.APP_MONITOR_ATT_FAIL);
            // A missing Application leaves bit 0x01 clear and counts a failure, but the message is
            // still built.
            hFlags = 0;
        }
        else
            hFlags = 1;
        // Always true here because of the early return, so 0x02 is set in every non-empty message;
        // for example, application present, set-activity on, access tracking off, activity set,
        // service present, enabled now but not before gives 0x01|0x02|0x04|0x10|0x20|0x40 = 0x77.
        if (activityTracking) {
            hFlags |= 0x02;
        }
        if (setActivityEnabled.get()) {
            hFlags |= 0x04;
        }
        if (accessTrackingEnabled.get()) {
            hFlags |= 0x08;
        }
        if (activitySet) {
            hFlags |= 0x10;
        }

        AccessibilityManager accessibilityManager = null;
        Object svc = contextProvider.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (svc instanceof AccessibilityManager) {
            hFlags |= 0x20;
            // Tested before the isEnabled check below may update accessibilityEnabled, so 0x80
            // reflects earlier attest calls only.
            if (this.accessibilityEnabled) {
                hFlags |= 0x80;
            }
            accessibilityManager = (AccessibilityManager)svc;
        }
        else {
            if (svc == null) {
                reporter.logEvent(
                        DebugLogEvent.DLE_APP_MONITOR_ATTEST_ACCESS_SERVICE_FAIL,
                        "null");
            }
            else {
                reporter.logEvent(
                        DebugLogEvent.DLE_APP_MONITOR_ATTEST_ACCESS_SERVICE_FAIL,
                        svc.getClass().getCanonicalName());
            }
            // A null or unexpected service object still yields a message, with 0x20 clear and both
            // service counts 0.
            this.metrics.increment(MetricsCounter.Metric.APP_MONITOR_ATT_FAIL);
        }
        int ia = 0, ib = 0;
        if (accessibilityManager != null) {
            ia = accessibilityManager.getInstalledAccessibilityServiceList().size();
            if (accessibilityManager.isEnabled()) {
                this.accessibilityEnabled = true;
                hFlags |= 0x40;
                // -1 has every bit of the feedback-type mask set, so enabled services of any
                // feedback type are counted; ib stays 0 while accessibility is off.
                ib = accessibilityManager.getEnabledAccessibilityServiceList(-1)
                        .size();
            }
        }
        JSONArray hAccessibilityServicesSizes = new JSONArray();
        hAccessibilityServicesSizes.put(ia);
        hAccessibilityServicesSizes.put(ib);
        JSONArray hAccessibilityMetrics = new JSONArray();
        JSONArray hAccessibilityMaxMetrics = new JSONArray();
        for (int i = 0; i < 10; ++i) {
            // Reading and zeroing in one atomic step loses no increments made between the two; for
            // example, a slot at 5 with stored max 3 reports 5 and 3 and stores 5, and a later
            // read of 2 reports 2 and 5.
            int v = this.accessCounters[i].getAndSet(0);
            int mv = this.maxAccessCounters[i];
            hAccessibilityMetrics.put(v);
            hAccessibilityMaxMetrics.put(mv);
            if (mv < v)
                this.maxAccessCounters[i] = v;
        }
        try {
            JSONObject hMessage = new JSONObject();
            hMessage.put("flags", hFlags);
            hMessage.put("accessibilityServicesSizes",
                    hAccessibilityServicesSizes);
            hMessage.put("accessibilityMetrics",
                    hAccessibilityMetrics);
            hMessage.put("accessibilityMaxMetrics",
                    hAccessibilityMaxMetrics);
            return hMessage.toString();
        }
        catch (JSONException e) {
            reporter.logEvent(
                    DebugLogEvent.DLE_APP_MONITOR_ATTEST_MESSAGE_ERROR,
                    e.getMessage());
            // Returning null rather than "{}" lets a failed build be told apart from tracking
            // being off.
            return null;
        }
    }

    /**
     * Counts one metric and passes the activity's intent, as a string, to the token state's
     * request header.
     */
    public synchronized void onActivitySet(Activity activity) {
        if (!this.activitySet) {
            this.activitySet = true;
            reporter.logEvent(DebugLogEvent.DLE_CALLED_SET_ACTIVITY);
            this.metrics.increment(MetricsCounter.Metric.SET_ACTIVITY_CALLS);
            this.activityReporter.setRequestHeader(activity.getIntent().toString());
        }
    }

    @Override
    public synchronized void onConfigUpdated(ApproovConfig config) {
        // Holds the same lock as attest, so a config change cannot land halfway through building a
        // message.
        applyConfig(config);
    }

    /**
     * Returns the same NullListener instance on every call.
     */
    public AttestationHook getListener() {
        return this.nullListener;
    }

    /**
     * Swaps in new metrics and token state and restarts counting under the lock, so attest never
     * sees a half-done reset.
     */
    public synchronized void reconfigure(ApproovConfig config,
                MetricsCounter metrics, TokenState state) {
        init(config, metrics, state);
    }
}
