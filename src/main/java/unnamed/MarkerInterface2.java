/*
 * Declares an empty marker interface carrying the Experimental2 annotation.
 */
package unnamed;

@Experimental2
public interface MarkerInterface2 {
}
