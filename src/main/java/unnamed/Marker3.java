/*
 * An empty interface tagged with MarkerAnnotation; it declares no members.
 */
package unnamed;

@MarkerAnnotation
public interface Marker3 {}
