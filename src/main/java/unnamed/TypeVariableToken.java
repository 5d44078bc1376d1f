/*
 * Holds the type returned by capture, requiring it to be a type variable, and bases equality, hash
 * code and text on that variable alone.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.base.Preconditions;

@Unstable
public abstract class TypeVariableToken<T> extends TypeCapture<T> {

    public final TypeVariable<?> typeVariable;

    public TypeVariableToken() {
        Type type = capture();
        // Construction fails with IllegalArgumentException when the captured type is a class or
        // any other type that is not a variable.
        Preconditions.checkArgument(type instanceof TypeVariable,
                "%s should be a type variable.",
                type);
        this.typeVariable = (TypeVariable<?>) type;
    }

    @Override
    public final boolean equals(@NullableDecl Object o) {
        // Tokens from different subclasses are equal when their variables are equal.
        if (o instanceof TypeVariableToken) {
            TypeVariableToken<?> that = (TypeVariableToken<?>) o;
            return this.typeVariable.equals(that.typeVariable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.typeVariable.hashCode();
    }

    @Override
    public String toString() {
        return this.typeVariable.toString();
    }
}
