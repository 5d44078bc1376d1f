package unnamed;

import java.util.Set;

/**
 * The neighbours of one node of a graph, each with the value of the edge to it.
 */
public interface NodeValues<N, V> {

    /** Every neighbour. */
    Set<N> nodeSet();

    /** Neighbours reached by an edge from the node. */
    Set<N> neighborSet();

    /** Neighbours with an edge to the node. */
    Set<N> unmodifiableNodeSet();

    /** The value of the edge to the neighbour, or null if there is no such edge. */
    V getValue(N node);

    /** Removes the edge to the neighbour and returns its value, or null. */
    V removeValue(N node);

    /** Adds or replaces the edge to the neighbour; returns the old value, or null. */
    V putValue(N node, V value);

    /** Adds or replaces the edge from the neighbour to the node. */
    void setValue(N node, V value);

    /** Removes the edge from the neighbour to the node. */
    void removeNode(N node);
}
