/*
 * Static setters that write MiniSharingApp's public fields from outside the class, one field per
 * method, storing each reference as given with no null check. MiniSharingApp reads these fields
 * after its component's inject call, and its getters throw while a field is still null.
 */
package com.garvevik.minisharing;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;
import sysalio.techonly.sdk.injection2.ActivityInjector;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.logging2.FileLogger;
import sysalio.techonly.sdk.network.HeaderInterceptor;

public final class MiniSharingAppInjector {
    /**
     * Passing null here makes activityInjector throw later.
     */
    public static void setDispatchingAndroidInjector(MiniSharingApp app, DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
        app.dispatchingAndroidInjector = activityDispatchingAndroidInjector;
    }

    public static void setToolsComponent(MiniSharingApp app, FileLogger fileLogger) {
        app.toolsComponent = fileLogger;
    }

    public static void setInMemoryCache(MiniSharingApp app, LiveDataStore liveDataStore) {
        app.inMemoryCache = liveDataStore;
    }

    public static void setHeadersInterceptor(MiniSharingApp app, HeaderInterceptor headersInterceptor) {
        app.headersInterceptor = headersInterceptor;
    }

    public static void setUserSdkActivityComponent(MiniSharingApp app, ActivityInjector activityInjector) {
        app.userSdkActivityComponent = activityInjector;
    }
}
