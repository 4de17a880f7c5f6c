package sysalio.techonly.sdk.minisharing2;

import android.content.Context;

import sysalio.techonly.sdk.config.AppConfig;

/**
 * The URL of the TechOnly backend the vehicle SDK talks to, as the app's settings hold it.
 */
public final class SdkUrlProvider {

    private SdkUrlProvider() {
    }

    public static String getUrl(Context context) {
        return AppConfig.getTechOnlySdkUrl(context);
    }
}
