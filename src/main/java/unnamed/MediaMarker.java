package unnamed;

/**
 * Declares no members; implementing it only tags a type.
 */
@Marker2
public interface MediaMarker {
}
