/*
 * Empty interface with no members, annotated with Experimental2.
 */
package unnamed;

@Experimental2
public interface ApiMarker4
{
}
