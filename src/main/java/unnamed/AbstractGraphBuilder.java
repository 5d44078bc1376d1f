/*
 * Holds graph-building settings: directedness is fixed at construction, while the rest default to
 * no self-loops, insertion node order and no expected node count.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;

public abstract class AbstractGraphBuilder<N> {
    public final boolean directed;
    public boolean selfLoopsAllowed = false;
    public ElementOrder<N> nodeOrder = ElementOrder.insertion();
    public Optional<Integer> expectedNodeCount = Optional.absent();

    public AbstractGraphBuilder(boolean directed) {
        this.directed = directed;
    }
}
