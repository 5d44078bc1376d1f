/*
 * Callback applied to a single dom4j node; it may throw any exception.
 */
package unnamed;

import org.dom4j.Node;

public interface NodeProcessor {
    void process(Node node) throws Exception;
}
