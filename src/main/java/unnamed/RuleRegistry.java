/*
 * Routes XML nodes to rules by mode. Added rules get a rising count and go to the dispatcher of
 * their mode, and union rules are split into their parts. Each dispatcher is created lazily with
 * low-precedence defaults that recurse into documents and elements. If a result processor was set
 * when the dispatcher was created, those defaults also hand attributes and text to it. Since the
 * defaults are fixed at creation, setResult has to come before the first getDispatcher or addRule
 * for a mode.
 */
package unnamed;

import java.util.HashMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.rule.Action;
import org.dom4j.rule.Pattern;
import org.dom4j.rule.Rule;
import org.dom4j.rule.pattern.NodeTypePattern;

/**
 * Holds one {@link RuleDispatcher} per rule mode. Each dispatcher starts with default rules:
 * documents and elements pass their children on to the rules, and when a result processor is set,
 * attributes and text go to it.
 */
public class RuleRegistry {

    /**
     * Keyed by mode; HashMap accepts the null key, which gives the default mode its own
     * dispatcher.
     */
    private final HashMap<String, RuleDispatcher> dispatchers = new HashMap<>();

    /** Counts added rules, so of two equal rules the later one wins. */
    private int appearanceCount;

    private NodeProcessor result;

    /** The dispatcher of the given mode (null is the default mode), created on first use. */
    public RuleDispatcher getDispatcher(String key) {
        RuleDispatcher dispatcher = dispatchers.get(key);
        if (dispatcher == null) {
            dispatcher = new RuleDispatcher();
            addDefaultRules(dispatcher);
            dispatchers.put(key, dispatcher);
        }
        return dispatcher;
    }

    public void addRule(Rule rule) {
        // Pre-increment, so the first rule gets 1 and no count repeats until clear().
        rule.setAppearenceCount(++appearanceCount);
        RuleDispatcher dispatcher = getDispatcher(rule.getMode());
        // A union rule's parts are added one by one to the dispatcher of the union's mode.
        Rule[] childRules = rule.getUnionRules();
        if (childRules != null) {
            for (Rule childRule : childRules) {
                dispatcher.addRule(childRule);
            }
        } else {
            dispatcher.addRule(rule);
        }
    }

    public void removeRule(Rule rule) {
        // Removing from a mode never used before creates that mode's dispatcher with its defaults,
        // then finds nothing to remove.
        RuleDispatcher dispatcher = getDispatcher(rule.getMode());
        Rule[] childRules = rule.getUnionRules();
        if (childRules != null) {
            for (Rule childRule : childRules) {
                dispatcher.removeRule(childRule);
            }
        } else {
            dispatcher.removeRule(rule);
        }
    }

    public void clear() {
        // Dropping the dispatchers drops their defaults too; the next getDispatcher rebuilds them
        // with the current result.
        dispatchers.clear();
        appearanceCount = 0;
    }

    public NodeProcessor getResult() {
        return result;
    }

    /** Applies to dispatchers created after this call. */
    public void setResult(NodeProcessor result) {
        this.result = result;
    }

    private void addDefaultRules(final RuleDispatcher dispatcher) {
        // One action serves both documents and elements and re-enters the same dispatcher, so the
        // whole tree is walked unless an added rule takes over a node.
        Action applyToChildren = new Action() {
            @Override
            public void run(Node node) throws Exception {
                if (node instanceof Element) {
                    dispatcher.applyToElement((Element) node);
                } else if (node instanceof Document) {
                    dispatcher.applyToDocument((Document) node);
                }
            }
        };
        addDefaultRule(dispatcher, NodeTypePattern.ANY_DOCUMENT, applyToChildren);
        addDefaultRule(dispatcher, NodeTypePattern.ANY_ELEMENT, applyToChildren);
        // The processor is captured now, so a later setResult does not reach this dispatcher.
        final NodeProcessor valueOf = result;
        if (valueOf != null) {
            Action processValue = new Action() {
                @Override
                public void run(Node node) throws Exception {
                    valueOf.process(node);
                }
            };
            addDefaultRule(dispatcher, NodeTypePattern.ANY_ATTRIBUTE, processValue);
            addDefaultRule(dispatcher, NodeTypePattern.ANY_TEXT, processValue);
        }
    }

    private void addDefaultRule(RuleDispatcher dispatcher, Pattern pattern, Action action) {
        Rule rule = new Rule(pattern, action);
        // Below every rule that is added, so any added rule for the same nodes comes first.
        rule.setImportPrecedence(-1);
        dispatcher.addRule(rule);
    }
}
