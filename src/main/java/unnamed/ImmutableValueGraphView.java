/*
 * Builds an immutable value-graph view of a WrappedValueGraph: for every node it makes an entry
 * pairing neighbours with edge values, then passes those entries in node iteration order, a
 * builder derived from the source graph and the source's edge count to AbstractValueGraph. copyOf
 * skips this work when given an instance of this class.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.Immutable;
import androidx.annotation.Keep;
import com.google.common.base.Preconditions;
import com.google.common.base.Function;

@Immutable(containerOf = {"N", "V"})
@Keep
public final class ImmutableValueGraphView<N, V> extends AbstractValueGraph<N, V> {
    private ImmutableValueGraphView(WrappedValueGraph<N, V> g) {
        super(GraphsUtil.builderFrom(g), buildNodeMap(g), g.edges().size());
    }

    private static <N, V> Graph<N, V> buildNodeEntry(WrappedValueGraph<N, V> g, N nodeU) {
        // Looks up the edge value from nodeU to each neighbour, using null when there is no such
        // edge.
        Function function = new Function<N, V>() {
            @Override
            public V apply(N target) {
                return g.edgeValueOrDefault(nodeU, target, null);
            }
        };
        // Directed graphs keep the predecessor set apart from the successor-to-value map;
        // undirected graphs need only the adjacent-node map.
        return g.isDirected() ? ImmutableMapWrapper.ofDirected(g.predecessors(nodeU), Iterables.asMap(g.successors(nodeU), function)) : MapBackedGraph.ofUndirected(Iterables.asMap(g.adjacentNodes(nodeU), function));
    }

    private static <N, V> ImmutableMap<N, Graph<N, V>> buildNodeMap(WrappedValueGraph<N, V> g) {
        ImmutableMap.Builder<N, Graph<N, V>> nodeMapBuilder = ImmutableMap.builder();
        for (N node : g.nodes()) {
            nodeMapBuilder.put(node, buildNodeEntry(g, node));
        }
        return nodeMapBuilder.build();
    }

    @Deprecated
    public static <N, V> ImmutableValueGraphView<N, V> copyOfDeprecated(ImmutableValueGraphView<N, V> immutableValueGraphView) {
        return Preconditions.checkNotNull(immutableValueGraphView);
    }

    public static <N, V> ImmutableValueGraphView<N, V> copyOf(WrappedValueGraph<N, V> g) {
        // An existing instance is returned as is, so repeated copyOf calls build the node map only
        // once.
        return g instanceof ImmutableValueGraphView ? (ImmutableValueGraphView) g : new ImmutableValueGraphView<>(g);
    }

    @Override
    public ImmutableGraph<N> asGraph() {
        return new ImmutableGraph<>(this);
    }
}
