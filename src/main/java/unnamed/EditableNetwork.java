package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.graph.Network;
import com.google.common.graph.EndpointPair;

/**
 * A network of nodes and edges that can be changed.
 *
 * @param <N> node parameter type
 * @param <E> edge parameter type
 */
@Unstable
public interface EditableNetwork<N, E> extends Network<N, E> {

  /**
   * Results are marked ignorable, so these calls may stand as plain statements.
   */
  @CanIgnoreReturnValue
  boolean addNode(N node);

  @CanIgnoreReturnValue
  boolean addEdge(N nodeU, N nodeV, E edge);

  /**
   * Same as the two-node form, with both endpoints given as one NodePair.
   */
  @CanIgnoreReturnValue
  boolean addEdge(EndpointPair<N> endpoints, E edge);

  @CanIgnoreReturnValue
  boolean removeNode(N node);

  @CanIgnoreReturnValue
  boolean removeEdge(E edge);
}
