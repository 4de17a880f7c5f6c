package sysalio.techonly.sdk.collections;

import java.util.HashMap;
import java.util.Map.Entry;

/**
 * A {@link LinkedMap} that additionally keeps a hash index of its nodes for fast lookup.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class HashIndexedMap<K, V> extends LinkedMap<K, V> {

    /**
     * Maps each key to its node in the linked list; put and remove update both so the two never
     * disagree.
     */
    private HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        // An existing key keeps its first value: the stored value is returned and neither the list
        // nor the index changes.
        Node<K, V> search = findNode(key);
        if (search != null) {
            return search.value;
        }
        Node<K, V> node = addNode(key, value);
        index.put(key, node);
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove finds the node through this index, so the key may only be dropped from the
        // index afterwards.
        V removed = super.remove(key);
        index.remove(key);

        return removed;
    }

    /**
     * Returns the entry preceding the entry of the given key, or null if the key is absent or
     * its entry is the first one.
     */
    public Entry<K, V> getEntry(K key) {
        if (this.contains(key)) {
            return index.get(key).prev;
        }

        return null;
    }

}
