package unnamed;

/**
 * A per-clause that is bound by a pointcut.
 */
public interface PointcutProvider {

    TextProvider getPointcut();
}
