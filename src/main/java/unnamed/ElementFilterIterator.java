/*
 * Gives FilteringIterator a test that keeps only dom4j Element nodes; null and every other node
 * type fail it.
 */
package unnamed;

import java.util.Iterator;

import org.dom4j.Element;
import org.dom4j.Node;

public class ElementFilterIterator
        extends FilteringIterator<Node>
{
    public ElementFilterIterator(Iterator<Node> source)
    {
        super(source);
    }

    @Override
    public boolean matches(Node node)
    {
        return node instanceof Element;
    }
}
