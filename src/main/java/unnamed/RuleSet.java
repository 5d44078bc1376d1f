/*
 * Keeps a list of dom4j rules and finds the one that matches a node, sorting the list lazily into
 * a cached array. Any add, addAll or remove drops the cache, so the next lookup sorts again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import org.dom4j.Node;
import org.dom4j.rule.Rule;

public class RuleSet {
    private ArrayList<Rule> rules = new ArrayList<>();
    private Rule[] compiledRules;
    public RuleSet() {
    }
    public void addAll(RuleSet ruleSet) {
        rules.addAll(ruleSet.rules);
        compiledRules = null;
    }
    public void add(Rule rule) {
        rules.add(rule);
        compiledRules = null;
    }
    public Rule findMatchingRule(Node node) {
        Rule[] rulesArray = getRules();
        // Scans from the end of the sorted array, so among several matching rules the one that
        // sorts last wins; returns null when none match.
        for (int i = rulesArray.length - 1; i >= 0; i--) {
            Rule rule = rulesArray[i];
            if (rule.matches(node)) {
                return rule;
            }
        }
        return null;
    }
    public Rule[] getRules() {
        if (compiledRules == null) {
            // Sorting reorders the live list itself, and the array returned is the cache itself,
            // not a copy.
            Collections.sort(rules);
            compiledRules = new Rule[rules.size()];
            rules.toArray(compiledRules);
        }
        return compiledRules;
    }
    public void remove(Rule rule) {
        rules.remove(rule);
        compiledRules = null;
    }
    @Override
    public String toString() {
        return super.toString() + " [RuleSet: " + rules + " ]";
    }
}
