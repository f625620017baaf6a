/*
 * Insertion-ordered map of immutable entries, kept as a doubly linked list from head (eldest) to
 * tail (newest). findNode locates keys by a linear scan, which subclasses may replace. putIfAbsent
 * appends new keys at the tail and never overwrites a value. Each iterator handed out is
 * registered as a modification listener. remove notifies every registered one before it unlinks a
 * node, so iteration can continue past removed entries.
 */
package util.orderedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Eldest node, null exactly when the map is empty, as tail is.
     */
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Weak keys let an iterator drop out once nothing references it; the Boolean values carry no
     * meaning.
     */
    private final WeakHashMap<ModificationListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    private int count = 0;

    @Override // java.lang.Object
    public int hashCode() {
        // A sum of entry hashes, so equal maps get equal hashes even though equals compares
        // entries in order.
        int i = 0;
        for (Map.Entry<K, V> entry : this) {
            i += entry.hashCode();
        }
        return i;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    // Notified by the map before a node is unlinked, so live iterators can step past it.
    public abstract static class ModificationListener<K, V> {
        abstract void onNodeRemoved(Node<K, V> node);
    }

    public Map.Entry<K, V> eldest() {
        return this.head;
    }

    public Map.Entry<K, V> newest() {
        return this.tail;
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        // The tail at this moment becomes the end, so entries appended after creation are not
        // visited; removals are followed through onNodeRemoved.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Walks from newest to eldest, with the head as its end.
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(this.tail, this.head);
        this.iterators.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    public EntryIterator iteratorWithRemoval() {
        // Unlike the other two, it follows next links from the live head, so entries appended
        // during iteration are still reached.
        EntryIterator entryIterator = new EntryIterator();
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    public int size() {
        return this.count;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        if (size() != linkedEntryMap.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = linkedEntryMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> next = it.next();
            Object next2 = it2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    protected Node<K, V> findNode(Object obj) {
        // Compares with key.equals on each node, taking time linear in size.
        for (Node<K, V> node = this.head; node != null; node = node.next) {
            if (node.key.equals(obj)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Does not check for an existing key, so callers look the key up first; count grows by one on
     * each call.
     */
    Node<K, V> appendNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.count++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
        } else {
            node2.next = node;
            node.prev = node2;
            this.tail = node;
        }
        return node;
    }

    public V putIfAbsent(K k, V v) {
        Node<K, V> findNode = findNode(k);
        if (findNode != null) {
            return findNode.value;
        }
        appendNode(k, v);
        return null;
    }

    /**
     * Returns null for an absent key and the removed value otherwise.
     */
    public V remove(Object obj) {
        Node<K, V> findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.count--;
        // Listeners run while the node's prev and next links are intact, so they can step past it.
        if (!this.iterators.isEmpty()) {
            for (ModificationListener<K, V> modificationListener : this.iterators.keySet()) {
                modificationListener.onNodeRemoved(findNode);
            }
        }
        Node<K, V> node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node<K, V> node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Cleared after unlinking so the removed node keeps no links into the list.
        findNode.next = null;
        findNode.prev = null;
        return findNode.value;
    }

    /**
     * Key and value are final and setValue throws, so an entry never changes once added.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        Node<K, V> next;
        Node<K, V> prev;
        final V value;

        Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            return this.value;
        }

        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // XOR of the key and value hashes, the formula Map.Entry specifies.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * current is the next node to return and end is the last one; stepStart moves one node in the
     * direction of travel, and stepEnd moves one node against it.
     */
    private static abstract class BaseIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        Node<K, V> current;
        Node<K, V> end;

        abstract Node<K, V> stepEnd(Node<K, V> node);

        abstract Node<K, V> stepStart(Node<K, V> node);

        BaseIterator(Node<K, V> node, Node<K, V> node2) {
            super();
            this.end = node2;
            this.current = node;
        }

        public boolean hasNext() {
            return this.current != null;
        }

        private Node<K, V> advance() {
            Node<K, V> node = this.current;
            Node<K, V> node2 = this.end;
            // Returns null once the end node has been returned, or when end has been cleared.
            if (node == node2 || node2 == null) {
                return null;
            }
            return stepStart(node);
        }

        @Override // java.util.Iterator
        public Map.Entry<K, V> next() {
            Node<K, V> node = this.current;
            this.current = advance();
            return node;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Removing the only node left to visit ends iteration. If only the end goes, end moves
            // one node back toward current; if only current goes, current moves on. Ascending over
            // A, B, C with current B and end C: removing C sets end to B, so B is still returned
            // and then iteration stops; removing B instead sets current to C.
            if (this.end == node && node == this.current) {
                this.end = null;
                this.current = null;
            }
            if (this.end == node) {
                this.end = stepEnd(node);
            }
            if (this.current == node) {
                this.current = advance();
            }
        }
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        Node<K, V> stepStart(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> stepEnd(Node<K, V> node) {
            return node.prev;
        }
    }

    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        Node<K, V> stepStart(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> stepEnd(Node<K, V> node) {
            return node.next;
        }
    }

    public class EntryIterator extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        /**
         * current is the node last returned, and atStart means next has not been called yet or the
         * head last returned was removed.
         */
        private boolean atStart;
        private Node<K, V> current;

        EntryIterator() {
            super();
            this.atStart = true;
        }

        public boolean hasNext() {
            boolean z = true;
            if (this.atStart) {
                if (LinkedEntryMap.this.head == null) {
                    z = false;
                }
                return z;
            }
            Node<K, V> node = this.current;
            // Checks the live next link, so a node appended after current still counts.
            if (node == null || node.next == null) {
                z = false;
            }
            return z;
        }

        public Map.Entry<K, V> next() {
            if (this.atStart) {
                this.atStart = false;
                this.current = LinkedEntryMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }

        @Override
        void onNodeRemoved(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            if (node == node2) {
                this.current = node2.prev;
                this.atStart = this.current == null;
            }
        }
    }
}
