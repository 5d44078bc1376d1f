/*
 * Declares an empty marker interface that carries the Experimental2 annotation.
 */
package unnamed;

@Experimental2
public interface Marker5 {
}
