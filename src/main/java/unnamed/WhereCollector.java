/*
 * Collects greenDAO WhereConditions for one query and renders them as SQL text with bind values.
 * addCondition validates and stores conditions. appendConditions later writes them joined by AND
 * into a builder and adds their values to a parallel list in the same order. combineWithOperator
 * builds a single raw condition from two or more conditions joined by any operator. Property
 * conditions are checked against the dao's properties before use, so a condition built for another
 * entity fails early with DaoException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

/**
 * Internal class to help collecting where clauses initially.
 */
public class WhereCollector<T> {
    private final String tablePrefix;
    /**
     * Kept in insertion order, which is the order in which the clauses and their values are
     * emitted.
     */
    private final List<WhereCondition> conditions;
    /**
     * May be null, in which case property checks are skipped.
     */
    private final AbstractDao<T, ?> dao;

    public WhereCollector(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        this.conditions = new ArrayList();
    }

    public void addCondition(WhereCondition cond, WhereCondition... condMore) {
        // Each condition is checked before it is stored, but earlier ones stay added if a later
        // one throws.
        this.checkCondition(cond);
        this.conditions.add(cond);
        WhereCondition[] extraConditions = condMore;
        int count = condMore.length;

        for(int i = 0; i < count; ++i) {
            WhereCondition whereCondition = extraConditions[i];
            this.checkCondition(whereCondition);
            this.conditions.add(whereCondition);
        }

    }

    public void appendCondition(StringBuilder builder, List<Object> values, WhereCondition cond) {
        this.checkCondition(cond);
        // The text uses the collector's own tablePrefix, unlike appendConditions, which takes the
        // prefix as a parameter.
        cond.appendTo(builder, this.tablePrefix);
        cond.appendValuesTo(values);
    }

    public void appendConditions(StringBuilder builder, String preAppend4Table, List<Object> values) {
        // Raw iterator; each element is cast back to WhereCondition below.
        ListIterator iter = this.conditions.listIterator();

        while(iter.hasNext()) {
            // hasPrevious is false only before the first element, so AND goes between clauses: two
            // conditions give "c1 AND c2".
            if (iter.hasPrevious()) {
                builder.append(" AND ");
            }

            WhereCondition cond = (WhereCondition)iter.next();
            // Values are added right after their clause, so their positions match the placeholders
            // in the text.
            cond.appendTo(builder, preAppend4Table);
            cond.appendValuesTo(values);
        }

    }

    public void checkCondition(WhereCondition whereCondition) {
        // Only property conditions name a property; string conditions pass unchecked.
        if (whereCondition instanceof WhereCondition.PropertyCondition) {
            Property property = ((WhereCondition.PropertyCondition)whereCondition).property;
            this.checkProperty(property);
        }

    }

    public void checkProperty(Property property) {
        if (this.dao != null) {
            Property[] properties = this.dao.getProperties();
            boolean found = false;
            Property[] daoProperties = properties;
            int count = properties.length;

            for(int i = 0; i < count; ++i) {
                Property property2 = daoProperties[i];
                // Compared by reference, so the Property must be the dao's own instance, not an
                // equal copy.
                if (property == property2) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                throw new DaoException("Property '" + property.name + "' is not part of " + this.dao);
            }
        }

    }

    /**
     * Joins the given conditions with the operator into one parenthesized raw condition.
     */
    public WhereCondition combineWithOperator(String operator, WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        // The operator is appended verbatim, so it must carry its own spaces: with " OR " and
        // conditions a, b and c the result is "(a OR b OR c)", with the values of a, b and c in
        // that order.
        StringBuilder builder = new StringBuilder("(");
        List<Object> values = new ArrayList();
        this.appendCondition(builder, values, cond1);
        builder.append(operator);
        this.appendCondition(builder, values, cond2);
        WhereCondition[] extraConditions = condMore;
        int count = condMore.length;

        for(int i = 0; i < count; ++i) {
            WhereCondition cond = extraConditions[i];
            builder.append(operator);
            this.appendCondition(builder, values, cond);
        }

        builder.append(')');
        // Returned as a raw StringCondition; it is not added to this collector.
        return new WhereCondition.StringCondition(builder.toString(), values.toArray());
    }

    public boolean isEmpty() {
        return this.conditions.isEmpty();
    }
}
