/*
 * Files dom4j rules under three indexes, by element name, by attribute name and by node type, and
 * picks one rule per node to run its action. addRule and removeRule update the indexes together.
 * getTypeRules seeds each type set it creates with the current any-type rules, so while rules go
 * through these methods every type set holds the any-type rules, whichever was added first.
 * applyToDocument and applyToElement pass each direct child to applyToNode, which asks findRule
 * for a rule and runs that rule's action.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.rule.Rule;
import org.dom4j.rule.Action;

/** RuleDispatcher 按节点类型及元素、属性名称为节点查找规则并执行其动作。
 * 匹配任意类型（类型 0）的规则会同时加入每个已存在的类型规则集。 */
public class RuleDispatcher {
    
    /* 按元素名称映射的规则集 */
    private Map<String, RuleSet> elementRules;
    
    /* 按属性名称映射的规则集 */
    private Map<String, RuleSet> attributeRules;
    
    /* 按节点类型索引的规则集 */
    private RuleSet[] typeRules= new RuleSet[14];

    /** 初始化一个 RuleDispatcher 实例 */
    public RuleDispatcher() {

    }

    /** 将规则添加到 RuleDispatcher.
     *
     * @param  rule 需要被添加的规则，不能为null*/
    public void addRule( Rule rule ) {

        // Type and name are read from the rule itself, so removeRule sees the same values and
        // looks in the same sets.
        short matchType= rule.getMatchType();
        String matchnodename= rule.getMatchesNodeName();

        if( matchnodename != null ) //有节点名称时，另按元素或属性名称登记规则
          if( matchType == Node.ELEMENT_NODE )
            elementRules= addNamedRule( elementRules, matchnodename, rule );
          else if( matchType == Node.ATTRIBUTE_NODE )
            attributeRules= addNamedRule( attributeRules, matchnodename, rule );

        if( matchType >= typeRules.length ) //越界置0
            matchType= 0;

        if( matchType == 0 ) //匹配任意类型的规则加入每个已存在的类型规则集
         {
                       int i, len= typeRules.length;
                       // The loop starts at 1 because set 0 gets the rule at the end. Sets created
                       // later pick it up when getTypeRules copies set 0.
                       for( i= 1 ; i < len ; i++ ) {
                             RuleSet rs= typeRules[i];

                             if( rs != null )
                               rs.add( rule );
                            }
        }

        // For a non-zero type that has no set yet, getTypeRules first copies the any-type rules
        // into the new set, and then this rule is added.
        getTypeRules( matchType ).add( rule );
    
        }//addRule
    
    /** 将规则按名称加入给定的 map，map 为 null 时新建，返回该 map。
     */
    public Map<String, RuleSet> addNamedRule( Map<String, RuleSet> map, String name, Rule rule ) {

        // The map may be created here, so callers must keep the returned reference, as addRule
        // does for elementRules and attributeRules.
        if( map == null )
            map= new HashMap<String, RuleSet>();

        RuleSet ruleset = map.get( name );

        if( ruleset == null ) {

            ruleset= new RuleSet();
            map.put( name, ruleset );

        }

        ruleset.add( rule );

        return map;

    }


    /** 通过规则分配处理doc
     *
     * @param  doc 需要通过规则处理的目标doc文档
     * @exception  Exception 若处理失败。*/
    public void applyToDocument( Document doc ) throws Exception {
        // Only the document's direct children are visited. applyToNode does not descend, so deeper
        // nodes are reached only through what the actions themselves do.
        int i, len= doc.nodeCount();
     
        for( i= 0 ; i < len ; i++ )
          applyToNode( doc.node( i ) ); //遍历文档的子节点
        
        }


    /** 通过规则分配处理element
     *
     * @param  element 需要通过规则处理的目标元素节点element
     * @exception  Exception 若处理失败*/
    public void applyToElement( Element element ) throws Exception {

        int i, len= element.attributeCount();

        // Attributes are handled before child nodes, so attribute rules run before any rule for
        // the element's content.
        for( i= 0 ; i < len ; i++ )
          applyToNode( element.attribute( i ) );
        
        len= element.nodeCount();
 
        for( i= 0 ; i < len ; i++ )
          applyToNode( element.node( i ) );

      }

    /** 通过规则分配处理node
     *
     * @param  node 需要通过规则处理的目标节点node
     * @exception  Exception 若处理失败*/
    public void applyToNode( Node node ) throws Exception {

        if( node == null )
          return;
        
        Rule rule= findRule( node );

        // A node with no rule, or with a rule that has no action, is passed over silently.
        if( rule != null )  {

            Action action= rule.getAction();

            if( action != null )
              action.run( node );
            
            }

    }

    /** Find rule 对给定的node.
     *
     * @param  node 要寻找规则的节点node.
     * @return  匹配的规则，若没有可用的规则返回null. */
    public Rule findRule( Node node ) {

        // For an element or attribute, the name set is tried first, then the type set, then set 0.
        // Example: an element named book, whose book rule does not match, falls through to
        // typeRules[Node.ELEMENT_NODE] and then to typeRules[0].
        short type= node.getNodeType();
        String name;
        Rule ruleout= null;

        if( type == Node.ELEMENT_NODE ) {

            if( elementRules != null ) {

                name= node.getName();

                RuleSet ruleset= elementRules.get( name );

                if( ruleset != null ) {

                    ruleout= ruleset.findMatchingRule(node);

                    if( ruleout != null  )
                    return ruleout;
            
                    }

            }

          }

 else if( type == Node.ATTRIBUTE_NODE ) {

            if( attributeRules != null ) {

                name= node.getName();

                RuleSet ruleset= attributeRules.get( name );

                if( ruleset != null ) {

                ruleout= ruleset.findMatchingRule( node );

                if( ruleout != null )
                    return ruleout;

                }

            }

        }

        if( type < 0 || type >= typeRules.length )//判断是否越界，不越界则使用原节点数值
            type= 0;

        RuleSet ruleset= typeRules[ type ];

        if( ruleset != null )
            ruleout= ruleset.findMatchingRule( node );

        // 类型规则集未匹配时回退到匹配任意类型的规则集

        if( ruleout == null && type != 0 ) {

            ruleset= typeRules[0];

            if( ruleset != null )
                ruleout= ruleset.findMatchingRule( node );

        }

        return ruleout;

    }
    
    /** 返回给定节点类型的规则集，不存在时新建一个。
     *
     * @param  type  节点类型
     * @return typeRules[type]*/
    public RuleSet getTypeRules( int type ) {

        // Sets are created on first request, even when called from removeRule. type indexes the
        // array directly, so it must lie between 0 and 13.
        RuleSet ruleset= typeRules[ type ];

        if( ruleset == null ) {

            ruleset= new RuleSet();
            typeRules[ type ]= ruleset;

        if( type != 0 ) {  //新建的类型规则集带上匹配任意类型的规则

            RuleSet rs2= typeRules[0];

            // If set 0 does not exist yet, the new set starts empty.
            if( rs2 != null )
            ruleset.addAll( rs2 );

        }

        }

        return ruleset;

    }

   /**
     * Remove rule for name in the given map.
     */
    public void removeNamedRule( Map<String, RuleSet> map, String name, 
            Rule rule ) {

    // A null map, or a name with no set, leaves everything as it is.
    if( map != null ) {

        RuleSet ruleset= map.get( name );

    if( ruleset != null ) {

        ruleset.remove( rule );

    }

        }

    }

    /**
     * 从RuleDispatcher中删除规则
     *
     * @param rule 被从RuleDispatcher中删除的规则
     */
    public void removeRule( Rule rule ) {

        short matchType= rule.getMatchType();
        String matchnodename= rule.getMatchesNodeName();

    if( matchnodename != null ) {

            if( matchType == Node.ELEMENT_NODE )
                removeNamedRule( elementRules, matchnodename, rule );

    else if( matchType == Node.ATTRIBUTE_NODE )
                removeNamedRule( attributeRules, matchnodename, rule );

        }

    if( matchType >= typeRules.length ) // 越界置0

            matchType= 0;

        getTypeRules( matchType ).remove( rule );

        // A typed rule is also taken out of set 0, and an any-type rule out of every existing type
        // set, undoing how addRule spread it.
        if( matchType != 0 )

            getTypeRules( 0 ).remove( rule );

        else
            for( int i= 1 ; i < typeRules.length ; i++ )
                if( typeRules[i] != null )
                    typeRules[i].remove( rule );

    }

}
