/*
 * Describes a constructor by its modifiers, declaring class, parameter names and types, and
 * exception types, and getName always returns "<init>". It can look up the matching reflective
 * Constructor on demand or render a signature through a supplied formatter.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class ConstructorMember extends ExecutableMetadata implements ConstructorSource {

    private Constructor cachedConstructor;


    public ConstructorMember(int modifiers, Class declaringClass, Class[] parameterTypes,
                             String[] parameterNames, Class[] exceptionTypes) {
        super(modifiers, "<init>", declaringClass, parameterTypes, parameterNames, exceptionTypes);
    }


    @Override
    public Constructor getConstructor() {
        // The lookup uses the declared constructor with exactly these parameter types. On any
        // failure the field stays null, so null is returned and each later call tries the lookup
        // again.
        if (this.cachedConstructor == null) {
            try {
                this.cachedConstructor = this.getDeclaringType().getDeclaredConstructor(this.getParameterTypes());
            } catch (Exception e) {
                // left null when the constructor cannot be resolved
            }
        }
        return this.cachedConstructor;
    }

    @Override
    public String format(MethodSignatureFormatter formatter) {
        StringBuffer sb = new StringBuffer();
        sb.append(formatter.modifierPrefix(this.getModifiers()));
        sb.append(formatter.formatTypeName(this.getDeclaringType(), this.getDeclaringTypeName()));
        formatter.appendParameters(sb, this.getParameterTypes());
        formatter.appendExceptions(sb, this.getExceptionTypes());
        return sb.toString();
    }


    public ConstructorMember(String key) {
        super(key);
    }

    @Override
    public String getName() {
        return "<init>";
    }
}
