package sysalio.techonly.sdk.compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Helper for accessing {@link android.os.LocaleList} in a backwards compatible fashion.
 */
public final class LocaleListCompat {

  /**
   * All queries, equality and hashing delegate to this backend.
   */
  private LocaleListBackend impl;

  static {
    // Creates an empty list once when the class is loaded.
    LocaleListCompat.of();
  }

  private LocaleListCompat(LocaleListBackend impl) {
    this.impl = impl;
  }

  /**
   * Wraps a platform {@link android.os.LocaleList}.
   *
   * @param list Platform {@link android.os.LocaleList}.
   * @return the wrapping {@link LocaleListCompat}.
   */
  public static LocaleListCompat wrap(LocaleList list) {
    return new LocaleListCompat(new LocaleListApi24(list));
  }

  /**
   * Creates a new {@link LocaleListCompat} from the given list of
   * {@link java.util.Locale} objects. The new list will have the same
   * {@link java.util.Locale} objects.
   *
   * @param list The list of {@link java.util.Locale} objects to be included in the
   * {@link LocaleListCompat}.
   * @return A new {@link LocaleListCompat}.
   */
  public static LocaleListCompat of(Locale... list) {
    // On API 24 and newer, every instance created here uses the platform backend.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return wrap(new LocaleList(list));

    return new LocaleListCompat(new LocaleArrayBackend(list));
  }

  /**
   * Parses a tag whose parts are separated by '-' or '_' into a {@link java.util.Locale}.
   */
  static Locale forLanguageTag(String s) {
    // A '-' wins over '_', so "en-US_x" splits only on '-'. The -1 limit keeps trailing empty
    // parts, so "en-" gives language "en" with an empty country. Parts beyond the third are
    // dropped.
    if (s.contains("-")) {
      String[] args = s.split("-", -1);
      if (args.length > 2)
        return new Locale(args[0], args[1], args[2]);
      else if (args.length > 1)
        return new Locale(args[0], args[1]);
      else if (args.length == 1)
        return new Locale(args[0]);
    } else if (s.contains("_")) {
      String[] args = s.split("_", -1);
      if (args.length > 2)
        return new Locale(args[0], args[1], args[2]);
      else if (args.length > 1)
        return new Locale(args[0], args[1]);
      else if (args.length == 1)
        return new Locale(args[0]);
    } else {
      // With no separator, the whole string becomes the language, e.g. "fr".
      return new Locale(s);
    }

    throw new IllegalArgumentException("Can not parse language tag: ["+s+"]");
  }

  /**
   * Gets a {@link java.util.Locale} from the list. The index is the
   * index in the list of {@link LocaleListCompat}.
   *
   * @return The {@link java.util.Locale} at the specified location.
   */
  public Locale get(int index) {
    return impl.get(index);
  }

  /**
   * Gets the number of {@link java.util.Locale} items in this
   * {@link LocaleListCompat}.
   *
   * @return The number of {@link java.util.Locale} items in this
   * {@link LocaleListCompat}.
   */
  public int size() {
    return impl.size();
  }

  @Override
  public boolean equals(Object obj) {
    // Equal only to another LocaleListCompat whose backend compares equal.
    return (obj instanceof LocaleListCompat) && impl.equals(((LocaleListCompat) obj).impl);
  }

  @Override
  public int hashCode() {
    return impl.hashCode();
  }

  @Override
  public String toString() {
    return impl.toString();
  }
}
