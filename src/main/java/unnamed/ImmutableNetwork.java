/*
 * Builds a read-only snapshot of a Network by copying its properties, a per-node connections map
 * and an edge-to-node map into AbstractNetwork. copyOf is the public entry point and reuses an
 * instance that is already immutable. For each node, the in, out or adjacent edges are paired with
 * the node at their other end through small Function objects that query the source network.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.Immutable;

import java.util.Iterator;
import java.util.Map;
import com.google.common.base.Preconditions;
import com.google.common.base.Function;

@Immutable(containerOf = {"N", "E"})
@Unstable
public final class ImmutableNetwork<N, E> extends AbstractNetwork<N, E> {
    private ImmutableNetwork(Network<N, E> network) {
        super(NetworkProperties.from(network), nodeConnectionsMap(network), edgeNodeMap(network));
    }

    // Does no copying: the argument is already immutable, so it is only null-checked and returned.
    @Deprecated
    public static <N, E> ImmutableNetwork<N, E> unmodifiable(ImmutableNetwork<N, E> network) {
        return Preconditions.checkNotNull(network);
    }

    public static <N, E> ImmutableNetwork<N, E> copyOf(Network<N, E> network) {
        // An ImmutableNetwork is returned as the same instance; any other network is copied.
        return network instanceof ImmutableNetwork ? (ImmutableNetwork) network : new ImmutableNetwork<>(network);
    }

    private static <N, E> Map<E, N> edgeNodeMap(Network<N, E> network) {
        ImmutableMap.Builder<E, N> builder = ImmutableMap.builder();
        Iterator iterator = network.edges().iterator();

        while (iterator.hasNext()) {
            E edge = (E) iterator.next();
            // Each edge maps to the nodeU endpoint of its incident nodes. ImmutableMap.Builder
            // throws on a duplicate key, but the edges come from a set.
            builder.put(edge, network.incidentNodes(edge).nodeU());
        }

        return builder.build();
    }

    private static <N, E> Map<N, NodeConnections<N, E>> nodeConnectionsMap(Network<N, E> network) {
        ImmutableMap.Builder<N, NodeConnections<N, E>> builder = ImmutableMap.builder();
        Iterator iterator = network.nodes().iterator();

        while (iterator.hasNext()) {
            N node = (N) iterator.next();
            // Each node gets its own connections object, built from the live source network.
            builder.put(node, nodeConnections(network, node));
        }

        return builder.build();
    }

    private static <N, E> NodeConnections<N, E> nodeConnections(Network<N, E> network, N node) {
        if (network.isDirected()) {
            Map<E, N> inEdgeMap = Maps.asMap(network.inEdges(node), sourceNodeFunction(network));
            Map<E, N> outEdgeMap = Maps.asMap(network.outEdges(node), targetNodeFunction(network));
            // Counts the edges that connect the node to itself.
            int selfLoopCount = network.edgesConnecting(node, node).size();
            // The connections class is picked by allowsParallelEdges, so one network with parallel
            // edges and one without, with the same edges, are stored differently.
            return network.allowsParallelEdges() ?
                    DirectedNetworkConnections.of(inEdgeMap, outEdgeMap, selfLoopCount)
                    : UndirectedNetworkConnections.of(inEdgeMap, outEdgeMap, selfLoopCount);
        } else {
            // For undirected networks, each incident edge is paired with the node at its other end
            // from this node.
            Map<E, N> incidentEdgeMap = Maps.asMap(network.adjacentEdges(node), adjacentNodeFunction(network, node));
            return network.allowsParallelEdges() ?
                    DirectedEdgeMapConnections.of(incidentEdgeMap)
                    : UndirectedEdgeMapConnections.of(incidentEdgeMap);
        }
    }

    private static <N, E> Function<E, N> sourceNodeFunction(Network<N, E> network) {
        return new Function<E, N>() {
            @Override
            public N apply(E edge) {
                // Looks up the edge's source on the original network each time it is applied.
                return network.incidentNodes(edge).source();
            }
        };
    }

    private static <N, E> Function<E, N> targetNodeFunction(Network<N, E> network) {
        return new Function<E, N>() {
            @Override
            public N apply(E edge) {
                return network.incidentNodes(edge).target();
            }
        };
    }

    private static <N, E> Function<E, N> adjacentNodeFunction(Network<N, E> network, N node) {
        return new Function<E, N>() {
            @Override
            public N apply(E edge) {
                return network.incidentNodes(edge).adjacentNode(node);
            }
        };
    }

    @Override
    public ImmutableGraph<N> asGraph() {
        // Wraps the superclass's graph view in an ImmutableGraph, so callers get the immutable
        // type.
        return new ImmutableGraph<>(super.asGraph());
    }
}
