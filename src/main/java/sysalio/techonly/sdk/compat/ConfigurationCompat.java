package sysalio.techonly.sdk.compat;

import android.content.res.Configuration;
import android.os.Build;

/**
 * Helper to extract the {@link android.os.Build.VERSION_CODES#N} features from
 * {@link android.content.res.Configuration} while maintaining support for older versions of the
 * platform.
 */
public final class ConfigurationCompat {
  /**
   * Returns the locales of the given configuration.
   *
   * @return LocaleListCompat which wraps one or more Locales that the user has specified, in the
   * user's preference order.
   * @see LocaleListCompat
   */
  public static LocaleListCompat getLocales(Configuration config) {
    // From API 24 the configuration holds a full locale list; older versions expose only the
    // single primary locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return LocaleListCompat.wrap(config.getLocales());
    } else {
      return LocaleListCompat.of(config.locale);
    }
  }
}
