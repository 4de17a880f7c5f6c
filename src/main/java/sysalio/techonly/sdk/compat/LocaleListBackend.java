package sysalio.techonly.sdk.compat;

import java.util.Locale;

/**
 * Storage behind LocaleListCompat; unwrap() exposes the underlying list so backends can be
 * compared.
 */
interface LocaleListBackend {
  Locale get(int index);
  int size();
  /** Returns the wrapped list. */
  Object unwrap();
}
