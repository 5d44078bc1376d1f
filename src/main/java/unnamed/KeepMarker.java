package unnamed;

/**
 * Marker interface.
 */
@Marker2
public interface KeepMarker {
}
