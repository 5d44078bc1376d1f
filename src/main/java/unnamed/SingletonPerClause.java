/*
 * AspectJ per-clause provider that returns a PerClauseKind fixed at construction; its string form
 * is always issingleton(), whatever kind it holds.
 */
package unnamed;

import org.aspectj.lang.reflect.PerClauseKind;

public class SingletonPerClause implements PerClauseProvider {

    private final PerClauseKind kind;

    public SingletonPerClause(PerClauseKind kind) {
        this.kind = kind;
    }

    @Override
    public PerClauseKind getPerClauseKind() {
        return kind;
    }

    @Override
    public String toString() {
        return "issingleton()";
    }
}
