/*
 * Answers graph queries by forwarding them to the ValueGraph that subclasses return from
 * delegate(). Each override passes its arguments straight through and returns the delegate's
 * answer, so results reflect whatever the delegate holds at the time of the call. Methods not
 * overridden here, such as edges(), are inherited from AbstractValueGraph.
 */
package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.ValueGraph;
import com.google.common.graph.EndpointPair;

public abstract class ForwardingValueGraph<N, V> extends AbstractValueGraph<N, V> {
    @NullableDecl
    @Override
    public V edgeValueOrDefault(EndpointPair<N> endpoints, @NullableDecl V defaultValue) {
        // When the delegate has no edge between the endpoints, the caller's defaultValue comes
        // back, and it may be null.
        return this.delegate().edgeValueOrDefault(endpoints, defaultValue);
    }

    @NullableDecl
    @Override
    public V edgeValueOrDefault(N nodeU, N nodeV, @NullableDecl V defaultValue) {
        return this.delegate().edgeValueOrDefault(nodeU, nodeV, defaultValue);
    }

    @Override
    public long edgeCount() {
        // Asks the delegate for its edge set and widens that set's int size to long, rather than
        // calling the delegate's own edgeCount.
        return this.delegate().edges().size();
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return this.delegate().nodeOrder();
    }

    @Override
    public int degree(N node) {
        return this.delegate().degree(node);
    }

    @Override
    public Set<N> successors(N node) {
        return this.delegate().successors(node);
    }

    @Override
    public boolean hasEdgeConnecting(EndpointPair<N> endpoints) {
        return this.delegate().hasEdgeConnecting(endpoints);
    }

    @Override
    public int inDegree(N node) {
        return this.delegate().inDegree(node);
    }

    @Override
    public boolean isDirected() {
        return this.delegate().isDirected();
    }

    @Override
    public Set<N> predecessors(N node) {
        return this.delegate().predecessors(node);
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return this.delegate().adjacentNodes(node);
    }

    @Override
    public int outDegree(N node) {
        return this.delegate().outDegree(node);
    }

    @Override
    public Set<N> nodes() {
        return this.delegate().nodes();
    }

    @Override
    public boolean hasEdgeConnecting(N source, N target) {
        return this.delegate().hasEdgeConnecting(source, target);
    }

    @Override
    public boolean allowsSelfLoops() {
        return this.delegate().allowsSelfLoops();
    }

    /**
     * Every forwarded method calls this again, so each query goes to whatever graph it returns at
     * that moment.
     */
    public abstract ValueGraph<N, V> delegate();
}
