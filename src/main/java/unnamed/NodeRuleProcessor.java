package unnamed;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.rule.Rule;
import org.dom4j.XPath;

/**
 * <p>
 * <code>NodeRuleProcessor</code> is processor of XML nodes using an
 * <code>XPath</code> rule for key based Rule removal and addition.
 * </p>
 *
 *
 * @see org.dom4j.rule.Rule
 * @see XPath
 *
 */
public class NodeRuleProcessor
{

    /** <code>XPath</code> selected node key */
    private String key;

    /** <code>XPath</code> Rule registry for keyed <code>Rule</code> s */
    private RuleRegistry ruleRegistry = new RuleRegistry();

    /**
     * Registers the given <code>XPath</code> rule that is run if the given
     * patterns match the current node
     *
     * @param rule
     *            is the rule to apply to the incoming node
     */
    public void addRule( Rule rule )
    {
        // Rules are stored in the registry. Every key's dispatcher is taken from there.
        ruleRegistry.addRule(rule);
    }

    /**
     * Processes the given node(s) using a selection of rules. The result of
     * applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the node object that will be processed using rules
     * @param select
     *            is the selector used to select the Node objects to process
     */
    public void processSelected( Object node, XPath select )
            throws Exception
    {
        // Uses the key field, which stays null until setKey is called.
        processSelectedWithKey( node, select, key );
    }

    /**
     * Processes the given node(s) using a selection of rules. The result of
     * applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the node object that will be processed using rules
     * @param select
     *            is the selector used to select the Node objects to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processSelectedWithKey( Object node, XPath select,
            String key ) throws Exception
    {
        // The dispatcher is looked up once and used for every selected node.
        RuleDispatcher dispatch = ruleRegistry.getDispatcher(key);

        List list = select.selectNodes(node);

        for ( Iterator iter = list.iterator(); iter.hasNext(); )
        {
            // Every selected item is cast to Node, so the selector must return only dom4j nodes.
            Node selectedNode = ( Node ) iter.next();
            dispatch.applyToNode(selectedNode);
        }
    }

    /**
     * Processes the given list of node(s) using a <code>default</code>
     * <code>XPath</code> rule key. The result of applying the rules can be
     * found by using the {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param nodes
     *            is the <code>List</code> of <code>Node</code> s to process
     */
    public void processNodes( List<Node> nodes ) throws Exception
    {
        // Uses the stored key, which stays null until setKey is called.
        processNodesWithKey( nodes, key );
    }

    /**
     * Processes the given list of node(s) using a <code>XPath</code> rule key.
     * The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param nodes
     *            is the <code>List</code> of <code>Node</code> s to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processNodesWithKey( List<? extends Node> nodes, String key )
    throws Exception
    {
        // Only Elements and Documents are handled. Their children are dispatched, not the nodes
        // themselves. Text, attribute and other nodes are skipped silently, unlike
        // processNodeListWithKey.
        for (Node node : nodes) 
        {
            if (node instanceof Element)
            {
                processElementWithKey((Element) node, key);
            } 
            else if (node instanceof Document) 
            {
                processDocumentWithKey((Document) node, key);
            }
        }
    }

    /**
     * Processes the given document using a <code>default</code> <code>XPath</code>
     * rule key. The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param document
     *            is the <code>Document</code> to process
     */
    public void processDocument( Document document ) throws Exception
    {
        // Uses the stored key, which stays null until setKey is called.
        processDocumentWithKey( document, key );
    }

    /**
     * Processes the given document using a <code>XPath</code> rule key. The
     * result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param document
     *            is the <code>Document</code> to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processDocumentWithKey( Document document, String key )
    throws Exception
    {
        // Only the direct children of the document go to the dispatcher. The document itself is
        // not dispatched.
        RuleDispatcher dispatch = ruleRegistry.getDispatcher(key);
        int size = document.nodeCount();

        for ( int i = 0; i < size; i++ )
        {
            Node node = document.node(i);
            dispatch.applyToNode(node);
        }
    }

    /**
     * Processes the given element using a <code>default</code> <code>XPath</code>
     * rule key. The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param element
     *            is the <code>Element</code> to process
     */
    public void processElement( Element element ) throws Exception
    {
        // Uses the stored key, which stays null until setKey is called.
        processElementWithKey( element, key );
    }

    /**
     * Processes the given element using a <code>XPath</code> rule key. The
     * result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param element
     *            is the <code>Element</code> to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processElementWithKey( Element element, String key )
    throws Exception
    {
        // Only the direct children of the element go to the dispatcher. The element itself is not
        // dispatched.
        RuleDispatcher dispatch = ruleRegistry.getDispatcher(key);
        int size = element.nodeCount();

        for ( int i = 0; i < size; i++ )
        {
            Node node = element.node(i);
            dispatch.applyToNode(node);
        }
    }

    /**
     * Processes the given node using a <code>default</code> <code>XPath</code>
     * rule key. The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the <code>Node</code> to process
     */
    public void processNode( Node node ) throws Exception
    {
        // Uses the stored key, which stays null until setKey is called.
        processNodeWithKey( node, key );
    }

    /**
     * Processes the given node using a <code>XPath</code> rule key. The result
     * of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the <code>Node</code> to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processNodeWithKey( Node node, String key ) throws Exception
    {

        // Dispatches the children of an Element or Document. Any other node type does nothing.
        if ( node instanceof Element )
        {
            processElementWithKey((Element) node, key);
        }
        else if ( node instanceof Document )
        {
            processDocumentWithKey((Document) node, key);
        }
    }

    /**
     * Reset all <code>XPath</code> rules rules.
     */
    public void reset()
    {
        // Clears the registry. The key field is left as it was.
        ruleRegistry.clear();
    }

    // Properties
    // -------------------------------------------------------------------------

    /**
     * Getter method for <code>XPath</code> rule key
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Getter method for <code>XPath</code> rule result
     */
    public NodeProcessor getResult()
    {
        // The result object lives in the registry, so it is whatever was last given to setResult.
        return ruleRegistry.getResult();
    }

    /**
     * Removes the given <code>XPath</code> rule
     *
     * @param rule
     *            is the rule to remove from the registry
     */
    public void removeRule( Rule rule )
    {
        ruleRegistry.removeRule(rule);
    }

    /**
     * Processes the given list of node(s) using a <code>default</code>
     * <code>XPath</code> rule key. The result of applying the rules can be
     * found by using the {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param nodeList
     *            is the <code>List</code> of <code>Node</code> s to process
     */
    public void processNodeList( List<Node> nodeList ) throws Exception
    {
        processNodeListWithKey( nodeList, key );
    }

    /**
     * Processes the given list of node(s) using a <code>XPath</code> rule key.
     * The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param nodeList
     *            is the <code>List</code> of <code>Node</code> s to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processNodeListWithKey( List<Node> nodeList, String key )
    throws Exception
    {

        // Each node is passed to the dispatcher as it is, whatever its type. Compare
        // processNodesWithKey, which dispatches children.
        for ( Iterator iter = nodeList.iterator(); iter.hasNext(); )
        {
            Node node = ( Node ) iter.next();
            processSingleNodeWithKey( node, key );
        }
    }

    /**
     * Processes the given Node using a list of <code>default</code>
     * <code>XPath</code> rules. The result of applying the rules can be found
     * by using the {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the <code>Node</code> to process
     */
    public void processSingleNode( Node node ) throws Exception
    {
        processSingleNodeWithKey( node, key );
    }

    /**
     * Processes the given Node using a list of <code>XPath</code> rules for
     * key. The result of applying the rules can be found by using the
     * {@link NodeRuleProcessor#getResult() getResult} method.
     *
     * @param node
     *            is the <code>Node</code> to process
     * @param key
     *            <code>XPath</code> rule key
     */
    public void processSingleNodeWithKey( Node node, String key )
    throws Exception
    {
        // Applies the rules to the node itself, not to its children as processNodeWithKey does.
        RuleDispatcher dispatch = ruleRegistry.getDispatcher(key);
        dispatch.applyToNode(node);
    }

    /**
     * Setter method for <code>XPath</code> rule key
     */
    public void setKey( String key )
    {
        // This key is used by every overload that takes no key argument.
        this.key = key;
    }

    /**
     * Setter method for <code>XPath</code> rule result
     */
    public void setResult( NodeProcessor result )
    {
        ruleRegistry.setResult(result);
    }
}
