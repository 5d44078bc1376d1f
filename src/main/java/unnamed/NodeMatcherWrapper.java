package unnamed;

import org.dom4j.Node;

/**
 * Adapts an XPathFilter to XPathPattern. Only matches delegates; the rest return fixed values:
 * priority 0.5, no pattern text, no children.
 */
public class NodeMatcherWrapper implements XPathPattern {
    private XPathFilter matcher;

    public NodeMatcherWrapper(XPathFilter matcher) {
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
    public String getPattern() {
        return null;
    }

    @Override
    public short getOrder() {
        return 0;
    }

    @Override
    public XPathPattern[] getChildren() {
        return null;
    }
}
