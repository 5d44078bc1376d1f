package unnamed;

/**
 * Marker interface with no members; it only carries the Experimental2 annotation.
 */
@Experimental2
public interface Tagged {
}
