/*
 * Static checks that throw VerifyException when a condition is false, with a message built by
 * Guava's Strings.lenientFormat. Through the fixed-arity overloads for char, int, long and Object
 * combinations, a passing check allocates no varargs array and boxes no primitives; boxing and
 * formatting happen only inside the failing branch. verifyNotNull builds on the varargs form and
 * returns the checked reference so it can be used inline.
 */
package unnamed;

import com.google.common.base.VerifyException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Strings;

@GwtCompatible
public final class Verify {
    private Verify() {
    }

    /**
     * With no message, the exception carries a null detail message.
     */
    public static void verify(boolean b) {
        if (!b) {
            throw new VerifyException();
        }
    }

    /**
     * lenientFormat fills each %s in order with the argument's string form: verify(false, "bad
     * char %s", 'x') throws with "bad char x".
     */
    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, char p1) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, int p1) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, long p1) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    /**
     * A null p1 is formatted as "null", and a null template likewise becomes "null" instead of
     * throwing.
     */
    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    /**
     * Arguments beyond the number of %s are appended in square brackets: "a=%s" with 1 and 2 gives
     * "a=1 [2]". Surplus %s placeholders stay as literal text.
     */
    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, @NullableDecl Object p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, @NullableDecl Object p2, @NullableDecl Object p3) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2, p3));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, @NullableDecl Object p2, @NullableDecl Object p3, @NullableDecl Object p4) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2, p3, p4));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, char p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, int p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object p1, long p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, char p1, char p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, char p1, int p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, char p1, long p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, char p1, @NullableDecl Object p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, int p1, char p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, int p1, int p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, int p1, long p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, int p1, @NullableDecl Object p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, long p1, char p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, long p1, int p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, long p1, long p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, long p1, @NullableDecl Object p2) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,p1,p2));
        }
    }

    /**
     * Fallback for any other count or mix of arguments; the caller builds the array even when b is
     * true.
     */
    public static void verify(boolean b, @NullableDecl String errorMessageTemplate, @NullableDecl Object... errorMessageArgs) {
        if (!b) {
            throw new VerifyException(Strings.lenientFormat(errorMessageTemplate,errorMessageArgs));
        }
    }

    @CanIgnoreReturnValue
    public static <T> T verifyNotNull(@NullableDecl T reference) {
        // Supplies a default message when the caller gives none.
        return verifyNotNull(reference, "expected a non-null reference");
    }

    @CanIgnoreReturnValue
    public static <T> T verifyNotNull(@NullableDecl T reference, @NullableDecl String errorMessageTemplate, @NullableDecl Object... errorMessageArgs) {
        // errorMessageArgs is already an array, so this call resolves to the varargs overload
        // rather than a fixed-arity one.
        verify(reference != null, errorMessageTemplate, errorMessageArgs);
        return reference;
    }
}
