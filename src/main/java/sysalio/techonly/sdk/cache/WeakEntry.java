package sysalio.techonly.sdk.cache;

import sysalio.techonly.sdk.cachedata.CachedValue;

import java.util.Map;

/* package */ class WeakEntry implements Map.Entry<String, CachedValue> {
  /**
   * Entries are read-only views. The key is fixed, and the value follows the weak reference, so
   * getValue() can return null once the value is collected.
   */
  private final String key;
  private final WeakValueReference valueRef;

  /* package */ WeakEntry(String key, WeakValueReference valueRef) {
    this.key = key;
    this.valueRef = valueRef;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public CachedValue getValue() {
    return valueRef.get();
  }

  /**
   * Always throws UnsupportedOperationException. setValue delegates here, so entries can never
   * change a value.
   */
  public CachedValue rejectValueUpdate(CachedValue value) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Tests whether the entries are equal. Entries will be equal if they have the same key and their value references are equal, i.e. {@link WeakValueReference#equals(Object)}
   *
   * @param obj Another object to compare with this entry
   * @return true if they are equal, otherwise false
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) { return true; }
    if (!(obj instanceof WeakEntry)) { return false; }

    final WeakEntry entry = (WeakEntry) obj;
    return key.equals(entry.getKey()) && valueRef.equals(entry.valueRef);
  }

  @Override
  public int hashCode() {
    // The hash includes the reference's hash, which drops to 0 once the value is collected.
    return key.hashCode() * 31 + valueRef.hashCode();
  }

  @Override
  public CachedValue setValue(CachedValue o) {
    return rejectValueUpdate(o);
  }
}
