package unnamed;

/**
 * Declares no members and carries only the Experimental2 annotation.
 */
@Experimental2
public interface MarkerInterface3 {}
