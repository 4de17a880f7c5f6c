/*
 * Static Context helpers that start system activities: a dialer pre-filled with a number,
 * turn-by-turn navigation in the Google Maps app, viewing an arbitrary URI, and an SMS composer.
 * The navigation and URI helpers first ask the PackageManager whether any activity resolves the
 * intent and start it only then. The dial and SMS helpers call startActivity directly.
 */
package sysalio.techonly.sdk.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * Helper functions to start intents.
 */
public final class IntentUtilsKt {

    /**
     * Starts a dial intent with a given phone number.
     *
     * @param phoneNumber phone number.
     */
    public static final void dialPhoneNumber(Context $this$dialPhoneNumber, String phoneNumber) {
        Intrinsics.checkNotNullParameter($this$dialPhoneNumber, "context");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // Uri.fromParts encodes the number as the scheme-specific part of a tel: URI, so a
        // character such as # is escaped rather than read as a fragment. ACTION_DIAL opens the
        // dialer without placing the call.
        $this$dialPhoneNumber.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null)));
    }

    public static final boolean openMapsNavigation(Context $this$openMapsNavigation, final double latitude, final double longitude) {
        boolean successful = false;
        Intrinsics.checkNotNullParameter($this$openMapsNavigation, "context");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Locale.US fixes the decimal separator to a dot. For example, 48.1 and 11.5 become
        // google.navigation:q=48.100000,11.500000, whereas a comma-decimal locale would put commas
        // inside the coordinates.
        final Locale locale = Locale.US;
        final String format = "google.navigation:q=%f,%f";
        final Object[] args = new Object[]{latitude, longitude};
        final String output = String.format(locale, format, Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(output, "java.lang.String.format(locale, format, *args)");
        Uri navigationIntentUri = Uri.parse(output);
        Intent mapsIntent = new Intent("android.intent.action.VIEW", navigationIntentUri);
        // Pinning the intent to the Maps package means nothing resolves when that app is absent,
        // and the method then returns false without starting anything.
        mapsIntent.setPackage("com.google.android.apps.maps");
        if (mapsIntent.resolveActivity($this$openMapsNavigation.getPackageManager()) != null) {

            $this$openMapsNavigation.startActivity(mapsIntent);
            successful = true;
        }
        return successful;

    }

    public static final void openUri(final Context $this$openUri, final Uri uri, final Function0<Unit> onFallback) {
        Intrinsics.checkNotNullParameter($this$openUri, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setDataAndType(uri, (String) null);
        // When no activity resolves the URI, the optional onFallback runs instead and its Unit
        // result is discarded. A null onFallback makes that case a no-op.
        if (intent.resolveActivity(($this$openUri.getPackageManager())) != null) {
            $this$openUri.startActivity(intent);
        } else if (onFallback != null) {
            Unit result = onFallback.invoke();
        }

    }

    public static final void openSms(final Context $this$openSms, final String phoneNumber) {
        Intrinsics.checkNotNullParameter($this$openSms, "context");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intent intent = new Intent("android.intent.action.VIEW");
        // The number is appended as-is after the sms: prefix, so 12345 becomes sms:12345.
        intent.setData(Uri.parse("sms:" + phoneNumber));
        $this$openSms.startActivity(intent);
    }


}
