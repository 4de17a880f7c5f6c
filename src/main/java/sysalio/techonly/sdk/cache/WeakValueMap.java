package sysalio.techonly.sdk.cache;

import sysalio.techonly.sdk.cachedata.CachedValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map whose values are held weakly. A key stays in references after its value is collected, until
 * a purge removes it.
 */
public class WeakValueMap implements Map<String, CachedValue> {
  private final HashMap<String, WeakValueReference> references = new HashMap<>();
  private final WeakValueReference.ReferenceFactory referenceFactory;

  /**
   * Construct a WeakValueMap with entries with values held as weak references {@link WeakReference}
   */
  public WeakValueMap() {
    this.referenceFactory = new WeakValueReference.ReferenceFactory() {
      @Override
      public WeakValueReference create(CachedValue value) {
        return new WeakValueReference(value);
      }
    };
  }

  /* package */ WeakValueMap(WeakValueReference.ReferenceFactory referenceFactory) {
    this.referenceFactory = referenceFactory;
  }

  /**
   * Drops every entry whose value has been collected. Removal goes through the iterator, because
   * removing from the map directly during the loop would throw ConcurrentModificationException.
   */
  private void purgeCleared() {
    Iterator<Entry<String, WeakValueReference>> iterator = references.entrySet().iterator();
    while (iterator.hasNext()) {
      Entry<String, WeakValueReference> pair = iterator.next();
      WeakValueReference reference = pair.getValue();
      if (reference.isCleared()) {
        iterator.remove();
      }
    }
  }

  /**
   * The get method is equivalent to a regular Map.
   *
   * @param key     the entry key
   * @return the entry value, or null if not found or the value has been collected by the GC
   */
  public CachedValue get(Object key) {
    WeakValueReference ref = references.get(key);
    return (ref != null) ? ref.get() : null;
  }

  /**
   * Equivalent to put in a regular Map, except the object value is held as a weak reference.
   * If the value is immediately garbage collected, there will be no effect on the map, but will return the value.
   * Any other non-garbage-collected references to the value will still keep the object in memory.
   *
   * <p>Once written to the map, any subsequent writes will cause entries with a null/cleared reference to be deleted.
   *
   * @param key     the entry key
   * @param value   the entry value
   * @return the original value (not the weak reference)
   */
  public CachedValue putWeak(String key, CachedValue value) {
    // The new reference replaces any old one under this key before the purge runs. Cleared
    // references therefore build up only between writes and removals.
    references.put(key, referenceFactory.create(value));
    purgeCleared();
    return value;
  }

  @Override
  public void clear() {
    references.clear();
  }

  /**
   * Checks if the given key maps to a non-cleared value.
   *
   * @param key     the entry key
   * @return true if the key has a non-cleared value
   */
  @Override
  public boolean containsKey(Object key) {
    // A key whose value was collected reports false even while it is still in references.
    return references.containsKey(key) && get(key) != null;
  }

  /**
   * Checks if the given value exists in the map.
   *
   * @param value   the entry value
   * @return true if the value is in the map
   */
  @Override
  public boolean containsValue(Object value) {
    for (WeakValueReference ref : references.values()) {
      if (ref.matchesKey(value)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public CachedValue remove(Object key) {
    // The value is read after the purge and may already be null if it was collected, so a null
    // result does not prove the key was absent.
    WeakValueReference removed = references.remove(key);
    purgeCleared();
    return (removed != null) ? removed.get() : null;
  }

  @Override
  public Set<Entry<String, CachedValue>> entrySet() {
    Set<Map.Entry<String, CachedValue>> entries = new HashSet<>();
    for (Entry<String, WeakValueReference> weakReferenceEntry : references.entrySet()) {
      WeakValueReference ref = weakReferenceEntry.getValue();
      if (!ref.isCleared()) {
        // Each entry gets a new reference to the current value. The set is a snapshot, so changing
        // it does not affect the map.
        entries.add(new WeakEntry(weakReferenceEntry.getKey(), referenceFactory.create(ref.get())));
      }
    }
    return entries;
  }

  @Override
  public boolean isEmpty() {
    // Purges first so entries with collected values are not counted. size() does the same.
    purgeCleared();
    return references.isEmpty();
  }

  @Override
  public Set<String> keySet() {
    return references.keySet();
  }

  @Override
  public CachedValue put(String key, CachedValue value) {
    CachedValue previous = get(key);
    putWeak(key, value);
    return previous;
  }

  @Override
  public void putAll(Map<? extends String, ? extends CachedValue> map) {
    for (Entry<? extends String, ? extends CachedValue> entry : map.entrySet()) {
      putWeak(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public int size() {
    purgeCleared();
    return references.size();
  }

  @Override
  public Collection<CachedValue> values() {
    // Returns a copy, so removing items from it leaves the map unchanged.
    List<CachedValue> values = new ArrayList<>();
    for (WeakValueReference ref : references.values()) {
      if (!ref.isCleared()) {
        values.add(ref.get());
      }
    }
    return values;
  }
}
