/*
 * Empty marker interface annotated with Experimental2, with no methods to implement.
 */
package unnamed;

@Experimental2
public interface Marker2 {
}
