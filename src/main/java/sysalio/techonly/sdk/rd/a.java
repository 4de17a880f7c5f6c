package sysalio.techonly.sdk.rd;

import android.app.Activity;

import dagger.android.AndroidInjection;

/** dagger-android's AndroidInjection under the name the code uses; a(activity) is inject(activity). */
public final class a {
    private a() {
    }

    public static void a(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
