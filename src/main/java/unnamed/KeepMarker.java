package unnamed;

/**
 * Marker interface.
 */
@Experimental2
public interface KeepMarker {
}
