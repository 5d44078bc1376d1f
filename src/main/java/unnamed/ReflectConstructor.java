/*
 * Describes a constructor or static initializer by its modifiers and declaring class, and resolves
 * the matching reflective Constructor lazily from the inherited declaring type and parameter
 * types.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class ReflectConstructor extends ExecutableMetadata implements ConstructorSource {
    private Constructor cachedConstructor;

    public ReflectConstructor(String signature) {
        super(signature);
    }

    /**
     * Static modifiers give the name <clinit> and all others <init>; every array argument passed
     * up is empty.
     */
    public ReflectConstructor(int modifiers, Class declaringClass) {
        super(modifiers,
                Modifier.isStatic(modifiers) ? "<clinit>" : "<init>",
                declaringClass, FieldBase.EMPTY_CLASS_ARRAY,
                FieldBase.EMPTY_STRING_ARRAY, FieldBase.EMPTY_CLASS_ARRAY);
    }

    @Override
    public Constructor getConstructor() {
        // A lookup failure is swallowed and leaves the cache null, so the method returns null and
        // tries the lookup again on the next call.
        if (cachedConstructor == null)
            try {
                cachedConstructor = getDeclaringType().getDeclaredConstructor(getParameterTypes());
            }
            catch (Exception e) {}

        return cachedConstructor;
    }

    @Override
    public String getName() {
        return Modifier.isStatic(getModifiers()) ? "<clinit>" : "<init>";
    }

    @Override
    public String format(MethodSignatureFormatter formatter) {
        return new StringBuffer().append(formatter.modifierPrefix(getModifiers())).append(formatter.formatTypeName(getDeclaringType(), getDeclaringTypeName())).append(".").append(getName()).toString();
    }
}
