/*
 * Empty marker interface annotated @Experimental2 that declares no members.
 */
package unnamed;

@Experimental2
public interface Marker6 {}
