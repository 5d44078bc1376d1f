package unnamed;

/**
 * Has no members; its only content is the Experimental2 annotation.
 */
@Experimental2
public interface ApiMarker2 {
}
