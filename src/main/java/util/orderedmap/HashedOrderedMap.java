/*
 * Keeps the parent's insertion-ordered linked entries, but finds nodes through a HashMap from key
 * to node, so lookup takes constant time on average instead of a list scan.
 */
package util.orderedmap;

import java.util.HashMap;
import java.util.Map;

public class HashedOrderedMap<K, V> extends LinkedEntryMap<K, V> {
    private final HashMap<K, Node<K, V>> cache = new HashMap<>();

    @Override
    protected Node<K, V> findNode(Object obj) {
        return this.cache.get(obj);
    }

    @Override
    public V putIfAbsent(K k, V v) {
        Node<K, V> findNode = findNode(k);
        if (findNode != null) {
            return findNode.value;
        } else {
            this.cache.put(k, appendNode(k, v));
            return null;
        }
    }

    @Override
    public V remove(Object obj) {
        // The cache entry is dropped only after super.remove, because that call finds the node
        // through the overridden findNode, which reads the cache.
        V remove = (V) super.remove(obj);
        this.cache.remove(obj);
        return remove;
    }

    public boolean contains(Object obj) {
        return this.cache.containsKey(obj);
    }

    // Returns the entry added just before the given key, if the key is present.
    public Map.Entry<K, V> getEntry(K k) {
        if (contains(k)) {
            // prev is null when the key is the eldest entry.
            return this.cache.get(k).prev;
        }
        return null;
    }
}
