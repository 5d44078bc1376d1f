/*
 * Empty marker interface annotated Experimental2; it declares no members.
 */
package unnamed;

@Experimental2
public interface ServiceMarker {
}
