/*
 * Holds the parameter types, parameter names and exception types of an executable member. The
 * first constructor receives them directly. The string constructor leaves them null, and each
 * getter fills its array on first use from the inherited extractTypes or extractStrings, then
 * caches it.
 */
package unnamed;

public abstract class ExecutableMetadata extends FieldBase implements TypeInfo {
    public Class[] parameterTypes;
    public String[] parameterNames;
    public Class[] exceptionTypes;

    public ExecutableMetadata(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes) {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes;
        this.parameterNames = parameterNames;
        this.exceptionTypes = exceptionTypes;
    }

    @Override
    public String[] getNames() {
        if (this.parameterNames == null) {
            // A null field means not yet extracted; afterwards the stored array is returned
            // without another extraction.
            this.parameterNames = this.extractStrings(4);
        }

        return this.parameterNames;
    }

    @Override
    public Class[] getExceptionTypes() {
        if (this.exceptionTypes == null) {
            this.exceptionTypes = this.extractTypes(5);
        }

        return this.exceptionTypes;
    }

    @Override
    public Class[] getParameterTypes() {
        if (this.parameterTypes == null) {
            this.parameterTypes = this.extractTypes(3);
        }

        return this.parameterTypes;
    }

    /**
     * All three arrays start null here, so each getter extracts its own array on its first call.
     */
    public ExecutableMetadata(String stringRep) {
        super(stringRep);
    }
}
