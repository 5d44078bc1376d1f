package unnamed;

/**
 * Has no members; its only content is the Marker2 annotation.
 */
@Marker2
public interface ApiMarker2 {
}
