package sysalio.techonly.sdk.cache;

import sysalio.techonly.sdk.cachedata.CachedValue;

import java.lang.ref.WeakReference;

/* package */ class WeakValueReference extends WeakReference<CachedValue> {
  /* package */ WeakValueReference(CachedValue value) {
    super(value);
  }

  /* package */ boolean matchesKey(Object key) {
    // Compares the ids of the two values. Returns false if the key is not a CachedValue or if this
    // value was collected.
    CachedValue actualValue = get();

    return key instanceof CachedValue && actualValue != null
        && actualValue.getId().equals(((CachedValue) key).getId());
  }

  public boolean isCleared() {
    return (get() == null);
  }

  public interface ReferenceFactory {
    WeakValueReference create(CachedValue value);
  }

  /**
   * Tests if the reference and the obj is equal, i.e. the reference and obj both point to values with equal ids
   *
   * @param obj Another object to compare with this weak reference
   * @return true if they are the same reference, otherwise false
   */
  @Override
  public boolean equals(Object obj) {
    // Once this value is collected, equals returns false for every argument, so the result can
    // change over time.
    if (!(obj instanceof WeakReference)) return false;

    WeakReference ref = (WeakReference) obj;
    final CachedValue referent = get();
    final Object otherReferent = ref.get();

    return referent != null
        && otherReferent instanceof CachedValue
        && referent.getId().equals(((CachedValue) otherReferent).getId());
  }

  @Override
  public int hashCode() {
    // Uses the value's own hashCode, which becomes 0 after collection.
    return (get() != null) ? get().hashCode() : 0;
  }
}
