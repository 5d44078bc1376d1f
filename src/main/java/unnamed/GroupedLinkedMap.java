/*
 * Multimap that keeps several values per key in a circular doubly linked list of key groups with a
 * sentinel head. get moves the group it reads to the front, put adds new groups at the back, and
 * removeLast takes from the back, so the least recently read group gives up values first. Keys are
 * Poolable: when a lookup finds an existing group, the caller's key is passed to offer() because
 * the group already holds an equal key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Sentinel node with a null key that points to itself while the list is empty. head.next is
     * the front and head.prev is the back.
     */
    private final LinkedNode<K, V> head = new GroupedLinkedMap.LinkedNode();
    private final Map<K, GroupedLinkedMap.LinkedNode<K, V>> keyToNode = new HashMap();

    public GroupedLinkedMap() {
    }

    /**
     * Values are appended to the key's group, so each group works as a stack and get returns the
     * value added most recently.
     */
    public void put(K key, V value) {
        // The lookup depends on the equals and hashCode of K.
        GroupedLinkedMap.LinkedNode<K, V> node = (GroupedLinkedMap.LinkedNode)this.keyToNode.get(key);
        if (node == null) {
            node = new GroupedLinkedMap.LinkedNode(key);
            this.makeTail(node);
            this.keyToNode.put(key, node);
        } else {
            key.offer();
        }

        ((GroupedLinkedMap.LinkedNode)node).add(value);
    }

    /**
     * Returns null when the key has no stored value. Even then, a group for the key is created or
     * kept, and it is moved to the front.
     */
    public V get(K key) {
        GroupedLinkedMap.LinkedNode<K, V> node = (GroupedLinkedMap.LinkedNode)this.keyToNode.get(key);
        if (node == null) {
            node = new GroupedLinkedMap.LinkedNode(key);
            this.keyToNode.put(key, node);
        } else {
            key.offer();
        }

        this.makeHead((GroupedLinkedMap.LinkedNode)node);
        return (V) ((GroupedLinkedMap.LinkedNode)node).removeLastValue();
    }

    public V removeLast() {
        // Walks from the back toward the front. Empty groups found on the way are unlinked,
        // removed from the map and have their keys offered, until a value is found or the sentinel
        // is reached.
        for(Object last = this.head.prev; !((GroupedLinkedMap.LinkedNode)last).equals(this.head); last = ((GroupedLinkedMap.LinkedNode)last).prev) {
            V removed = (V) ((GroupedLinkedMap.LinkedNode)last).removeLastValue();
            if (removed != null) {
                return removed;
            }

            // Unlinking does not change last.prev, so the loop step still moves to the correct
            // neighbour.
            removeNode((GroupedLinkedMap.LinkedNode)last);
            this.keyToNode.remove(((GroupedLinkedMap.LinkedNode)last).key);
            ((Poolable)((GroupedLinkedMap.LinkedNode)last).key).offer();
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        GroupedLinkedMap.LinkedNode current = this.head.next;

        while(!current.equals(this.head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
            current = current.next;
        }

        if (hadAtLeastOneItem) {
            // Removes the trailing ", " after the last group.
            sb.delete(sb.length() - 2, sb.length());
        }

        return sb.append(" )").toString();
    }

    private void makeHead(GroupedLinkedMap.LinkedNode<K, V> node) {
        // For a node that is not yet in the list, removeNode only rewrites its own self-pointers,
        // so calling it on a new node does no harm.
        removeNode(node);
        node.prev = this.head;
        node.next = this.head.next;
        updateLinks(node);
    }

    private void makeTail(GroupedLinkedMap.LinkedNode<K, V> node) {
        removeNode(node);
        node.prev = this.head.prev;
        node.next = this.head;
        updateLinks(node);
    }

    private static <K, V> void removeNode(GroupedLinkedMap.LinkedNode<K, V> node) {
        node.prev.next = node.next;
        node.next.prev = node.prev;
    }

    /**
     * Must run after prev and next are set, because it splices the node in between them.
     */
    private static <K, V> void updateLinks(GroupedLinkedMap.LinkedNode<K, V> node) {
        node.next.prev = node;
        node.prev.next = node;
    }

    public static class LinkedNode<K, V> {
        public final K key;
        public GroupedLinkedMap.LinkedNode<K, V> prev;
        public GroupedLinkedMap.LinkedNode<K, V> next;
        private List<V> values;

        public LinkedNode() {
            this(null);
        }

        public LinkedNode(K key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }

        public void add(V value) {
            if (this.values == null) {
                this.values = new ArrayList();
            }

            this.values.add(value);
        }

        public V removeLastValue() {
            int valueCount = this.size();
            return valueCount > 0 ? this.values.remove(valueCount - 1) : null;
        }

        public int size() {
            return this.values != null ? this.values.size() : 0;
        }
    }
}
