/*
 * Adapts a platform LocaleList to LocaleListBackend, forwarding indexing, size, hashing and text
 * form straight to the wrapped list; LocaleListCompat.wrap builds it.
 */
package sysalio.techonly.sdk.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Backend that forwards to a platform {@link LocaleList}.
 */
final class LocaleListApi24 implements LocaleListBackend {
  private final LocaleList list;

  LocaleListApi24(LocaleList list) {
    this.list = list;
  }

  @Override
  public Object unwrap() {
    return list;
  }

  @Override
  public boolean equals(Object obj) {
    // Expects a backend, as LocaleListCompat.equals passes its impl; equality is that of the
    // wrapped list against the other backend's unwrapped object.
    LocaleListBackend other = (LocaleListBackend) obj;
    return list.equals(other.unwrap());
  }

  @Override
  public Locale get(int index) {
    return list.get(index);
  }

  @Override
  public int hashCode() {
    return list.hashCode();
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public String toString() {
    return list.toString();
  }
}
