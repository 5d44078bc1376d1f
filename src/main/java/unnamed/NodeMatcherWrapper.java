package unnamed;

import org.dom4j.Node;
import org.dom4j.NodeFilter;
import org.dom4j.rule.Pattern;

/**
 * Adapts an NodeFilter to Pattern. Only matches delegates; the rest return fixed values:
 * priority 0.5, no pattern text, no children.
 */
public class NodeMatcherWrapper implements Pattern {
    private NodeFilter matcher;

    public NodeMatcherWrapper(NodeFilter matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean matches(Node node) {
        return matcher.matches(node);
    }

    @Override
    public double getPriority() {
        return 0.5;
    }

    @Override
    public String getMatchesNodeName() {
        return null;
    }

    @Override
    public short getMatchType() {
        return 0;
    }

    @Override
    public Pattern[] getUnionPatterns() {
        return null;
    }
}
