/*
 * Holds the first three entries of a Cluster array, in order, as final fields. The array must have
 * at least three elements, or an index exception is thrown; any further elements are ignored.
 */
package unnamed;

/**
 * Contains three {@link unnamed.Cluster} objects
 */
public final class TransformTriple {

    private final Cluster first;
    private final Cluster second;
    private final Cluster third;


    public TransformTriple(Cluster[] clusters) {
        this.first = clusters[0];
        this.second = clusters[1];
        this.third = clusters[2];
    }

    public Cluster getFirst() {
        return first;
    }

    public Cluster getSecond() {
        return second;
    }

    public Cluster getThird() {
        return third;
    }
}
