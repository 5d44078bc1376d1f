/*
 * Wraps java.util.regex behind the CommonPattern and PatternMatcher types: compile() builds a
 * JdkPattern, and each matcher() call creates a fresh Matcher captured by an anonymous
 * PatternMatcher. isAvailable() always reports true here.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compiles {@link CommonPattern} instances with java.util.regex.
 */
final class PatternCompiler {

    private PatternCompiler() {
    }

    static CommonPattern compile(String regex) {
        // Pattern.compile throws PatternSyntaxException for an invalid expression; nothing here
        // catches it.
        return new JdkPattern(Pattern.compile(regex));
    }

    static boolean isAvailable() {
        return true;
    }

    private static final class JdkPattern extends CommonPattern {
        private final Pattern pattern;

        JdkPattern(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public PatternMatcher matcher(CharSequence text) {
            final Matcher matcher = pattern.matcher(text);
            return new PatternMatcher() {
                @Override
                public boolean matches() {
                    return matcher.matches();
                }

                @Override
                public boolean find() {
                    // The Matcher keeps its position, so repeated find() calls walk successive
                    // matches in the same text.
                    return matcher.find();
                }
            };
        }

        @Override
        public String pattern() {
            return pattern.pattern();
        }

        @Override
        public int flags() {
            return pattern.flags();
        }

        @Override
        public String toString() {
            return pattern.toString();
        }
    }
}
