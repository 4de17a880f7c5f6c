/*
 * Keeps key-value entries in a doubly linked list in insertion order. put adds a key only when it
 * is absent and never replaces an existing value. Lookup walks from head and compares keys with
 * equals; findNode and addNode are protected, so a subclass can swap in faster lookup while
 * reusing the list. Every iterator handed out is registered as a removal listener, and remove
 * notifies each one before unlinking the node, so live iterators can move their position or end
 * bound past it.
 */
package sysalio.techonly.sdk.collections;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * A special designed data structure that has the properties of a map but defines an order on
 * entries
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class LinkedMap<K, V> implements Iterable<Entry<K, V>> {

    /**
     * tail is null exactly when the list is empty; addNode tests it to decide whether the new node
     * also becomes head.
     */
    private Node<K, V> tail;
    /**
     * Weak keys mean registration does not keep an iterator alive; an iterator with no other
     * references drops out after collection. Only the keys are used, and every value written is
     * false.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Kept separately so size needs no walk; addNode increments it, and remove decrements it only
     * when the key was found.
     */
    private int count = 0;
    Node<K, V> head;

    public Iterator<Entry<K, V>> descendingIterator() {
        // Walks from tail back to head, both read now, so entries appended later are not visited.
        AbstractNodeIterator<K, V> iterator = new DescendingIterator<>(this.tail, this.head);
        iterators.put(iterator, false);

        return iterator;
    }

    public Entry<K, V> getFirst() {
        return head;
    }

    /**
     * Returns the first node whose stored key equals the argument, or null. Cost grows linearly
     * with size.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> node = head;
        while (node != null) {
            if (!node.key.equals(key)) {
                node = node.next;
            } else {
                return node;
            }
        }

        return null;
    }

    /**
     * Unlike the bounded iterators, this one reads head and next links live, so it also sees
     * entries appended after it was created.
     */
    public MutableIterator mutableIterator() {
        MutableIterator iterator = new MutableIterator();
        iterators.put(iterator, false);

        return iterator;
    }

    public Entry<K, V> getLast() {
        return tail;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LinkedMap qualifies, including subclasses such as a hash-indexed one, because
        // comparison goes through iterators only.
        if (!(obj instanceof LinkedMap)) {
            return false;
        }

        LinkedMap thatMap = (LinkedMap) obj;

        if (this.size() != thatMap.size()) {
            return false;
        }

        // Entries are compared pairwise in order, so [a=1, b=2] and [b=2, a=1] are unequal even
        // though they hold the same pairs.
        Iterator<Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = thatMap.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Entry<K, V> e1 = iterator1.next();
            Object e2 = iterator2.next();

            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals(e2))) {
                return false;
            }
        }

        // Equal only if both sequences end together.
        return !(iterator1.hasNext() || iterator2.hasNext());
    }

    protected Node<K, V> addNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        count++;

        if (tail == null) {
            // no nodes: set first node as head
            head = node;
            tail = node;
        } else {
            // append node at tail
            tail.next = node;
            node.prev = tail;
            tail = node;
        }

        return node;
    }

    /**
     * Maps the specified key to the specified value unless the key is already present.
     *
     * @param key   the key
     * @param value the value
     * @return the value already mapped to the key or null if the key was newly added
     */
    public V put(K key, V value) {
        // Example: put("a", 1) returns null and appends; a later put("a", 2) returns 1 and leaves
        // the stored value 1.
        Node<K, V> search = findNode(key);

        if (search != null) {
            return search.value;
        } else {
            addNode(key, value);

            return null;
        }
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        // Runs only after the key is found, so removing an absent key leaves the count unchanged.
        count--;

        // Listeners run while the node is still linked, so they can follow its prev and next to
        // step past it.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> listener : iterators.keySet()) {
                listener.onRemove(node);
            }
        }

        // node has a previous node
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            // node is head, set new head
            head = node.next;
        }

        // node has a successor
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            // node is tail, set new tail
            tail = node.prev;
        }

        // remove all references to node
        node.next = null;
        node.prev = null;

        // A null result also comes from an absent key, so it cannot tell absence apart from a
        // stored null value.
        return node.value;
    }

    @Override
    public int hashCode() {
        int hc = 0;
        // Summing makes the hash independent of order, which equals still checks.
        for (Entry<K, V> item : this) {
            hc += item.hashCode();
        }
        return hc;
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(this.head, this.tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Iterator<Entry<K, V>> iterator = iterator(); iterator.hasNext(); ) {
            Entry<K, V> entry = iterator.next();
            sb.append(entry.toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");

        return sb.toString();
    }

    interface NodeRemovalListener<K, V> {

        void onRemove(Node<K, V> node);
    }

    /**
     * Serves both as the list link and as the immutable entry handed to callers.
     */
    static class Node<K, V> implements Entry<K, V> {

        Node<K, V> prev;
        Node<K, V> next;

        final K key;
        final V value;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node that = (Node) obj;
            return key.equals(that.key) && value.equals(that.value);
        }

        @Override
        public int hashCode() {
            // Same key-hash XOR value-hash formula that java.util.Map.Entry specifies, so equal
            // entries get equal hashes.
            return key.hashCode() ^ value.hashCode();
        }

        /**
         * Method not supported
         */
        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * current is the next node to hand out and end is the last one in range; both are fixed at
     * creation and adjusted only through onRemove.
     */
    private abstract static class AbstractNodeIterator<K, V> implements Iterator<Entry<K, V>>,
            NodeRemovalListener<K, V> {

        Node<K, V> end;
        Node<K, V> current;

        AbstractNodeIterator(Node<K, V> current, Node<K, V> end) {
            super();
            this.end = end;
            this.current = current;
        }

        private Node<K, V> computeNext() {
            // Stops after end, so the range never extends past the bound set at creation.
            if (current == end || end == null) {
                return null;
            }

            return advance(current);
        }

        abstract Node<K, V> advance(Node<K, V> node);

        /**
         * Advances the end to the predecessor
         *
         * @param node node to be retreated from
         * @return the predecessor or null if previous is not available
         */
        abstract Node<K, V> retreat(Node<K, V> node);

        @Override
        public void onRemove(Node<K, V> node) {
            // The removed node is both the next and the last one to return, so the iteration ends.
            if (this.end == node && node == current) {
                current = null;
                end = null;
            }

            // Moves the bound one step back in iteration order. Example: ascending over a, b, c
            // with end c; removing c makes b the end.
            if (this.end == node) {
                this.end = retreat(end);
            }

            // Steps past the removed node. Example: ascending over a, b, c with current b;
            // removing b sets current to c, read through b's still-intact next link.
            if (current == node) {
                current = computeNext();
            }
        }

        @Override
        public Entry<K, V> next() {
            Node<K, V> result = current;
            current = computeNext();
            return result;
        }

        @Override
        public boolean hasNext() {
            return current != null;
        }
    }

    static class AscendingIterator<K, V> extends AbstractNodeIterator<K, V> {

        AscendingIterator(Node<K, V> current, Node<K, V> end) {
            super(current, end);
        }

        /**
         * Ascending order retreats toward head.
         */
        @Override
        Node<K, V> retreat(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> advance(Node<K, V> node) {
            return node.next;
        }
    }

    private static class DescendingIterator<K, V> extends AbstractNodeIterator<K, V> {

        DescendingIterator(Node<K, V> current, Node<K, V> end) {
            super(current, end);
        }

        /**
         * Descending order runs from tail to head, so retreating means moving toward the tail.
         */
        @Override
        Node<K, V> retreat(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> advance(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Tracks the last entry returned instead of the next one. atStart means no entry has been
     * returned yet, or every earlier one was removed.
     */
    private class MutableIterator implements Iterator<Entry<K, V>>, NodeRemovalListener<K, V> {

        private Node<K, V> current;
        private boolean atStart = true;

        @Override
        public void onRemove(Node<K, V> node) {
            // Steps back to the predecessor, so the next call yields the removed node's successor.
            // With no predecessor, it returns to the start and next yields the current head.
            if (node == current) {
                current = current.prev;
                atStart = current == null; // back at the start if no predecessor is left
            }
        }

        @Override
        public Entry<K, V> next() {
            if (atStart) {
                this.atStart = false;
                this.current = head;
            } else {
                this.current = this.current != null ? this.current.next : null;
            }

            return current;
        }

        @Override
        public boolean hasNext() {
            // if iterator is at start, there are items if and only if the list is not empty
            if (atStart) {
                // Reads head now, so entries added after creation count.
                return head != null;
            } else {
                // if iterator is not at start, there are non-removed items if current value has
                // a non-null next field
                return current != null && current.next != null;
            }
        }
    }
}
