package unnamed;

import org.aspectj.lang.reflect.PerClauseKind;

/**
 * Provides the information of per clause kinds (perthis, pertarget, etc.).
 */
public interface PerClauseProvider {
    /**
     * @return The per clause kind
     */
    PerClauseKind getPerClauseKind();
}
