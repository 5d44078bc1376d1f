package unnamed;

import org.intellij.lang.annotations.Pattern;

/**
 * Constraints the string to be a valid Java identifiers.
 */

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {
}
