/*
 * Assigns dependencies onto a ProfileDetailsFragment by writing its fields directly. The setter
 * names do not match the fields they write; for example, setSecondaryService sets fileLoggingTree.
 */
package sysalio.techonly.sdk.profile;

import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.logging2.FileLogger;

import com.squareup.picasso.Picasso;

public final class ProfileFieldSetters {
    public static void setPicasso(ProfileDetailsFragment profileDetailsFragment, Picasso picasso) {
        profileDetailsFragment.picasso = picasso;
    }

    public static void setSecondaryService(ProfileDetailsFragment profileDetailsFragment, FileLogger fileLogger) {
        profileDetailsFragment.fileLoggingTree = fileLogger;
    }

    public static void setTertiaryService(ProfileDetailsFragment profileDetailsFragment, AppConfig appConfig) {
        profileDetailsFragment.sharedPrefsManager = appConfig;
    }
}
