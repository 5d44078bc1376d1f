/*
 * Annotation holding one string; default retention keeps it out of runtime reflection.
 */
package unnamed;

public @interface DisplayName
{
	public abstract String value();
}
