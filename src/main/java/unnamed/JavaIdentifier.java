package unnamed;

/**
 * Constraints the string to be a valid Java identifiers.
 */

@RegexPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {
}
