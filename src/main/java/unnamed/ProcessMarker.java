/*
 * Empty interface annotated with Experimental2 that declares no methods.
 */
package unnamed;

@Experimental2
public interface ProcessMarker {
}
