package unnamed;

/**
 * A reference whose referent needs clean-up work once it has been collected.
 */
public interface Cleanable {

    /** Called after the referent was collected and the reference was cleared. */
    void finalizeReferent();
}
