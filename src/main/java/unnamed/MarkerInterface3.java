package unnamed;

/**
 * Declares no members and carries only the Marker2 annotation.
 */
@Experimental2
public interface MarkerInterface3 {}
