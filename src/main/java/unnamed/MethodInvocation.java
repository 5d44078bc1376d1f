package unnamed;

/**
 * Holds one intercepted call: the method descriptor, the receiver, extra data and arguments. It
 * runs through an InvocationHandle set later.
 */
public class MethodInvocation implements Invocation {

    public InvocationPoint.Descriptor method;
    public Object target;
    public Object extra;
    public Object[] args;
    private InvocationHandle methodHandle;

    public MethodInvocation(InvocationPoint.Descriptor method, Object target, Object extra, Object[] args) {
        this.method = method;
        this.target = target;
        this.extra = extra;
        this.args = args;
    }

    /**
     * Return the target object.
     */
    @Override
    public Object getReceiver() {
        return this.target;
    }

    /**
     * Return a copy of the arguments.
     */
    @Override
    public Object[] getArgs() {
        // A null args array is replaced with an empty array, so callers always get a non-null
        // copy.
        if (this.args == null) {
            this.args = new Object[0];
        }
        Object[] newargs = new Object[this.args.length];
        System.arraycopy(this.args, 0, newargs, 0, this.args.length);
        return newargs;
    }

    /**
     * Return the descriptor of the invoked method.
     */
    @Override
    public InvocationPoint.Descriptor getMethodInfo() {
        return this.method;
    }

    /**
     * Calls the handle with its own argument state.
     *
     * @return the result of the call, or null if no handle is set
     */
    @Override
    public Object invoke() throws Throwable {
        // Returns null until setHandle has been called.
        if (methodHandle == null) {
            return null;
        }
        Object[] args = methodHandle.createArgs();
        return methodHandle.call(args);
    }

    /**
     * Calls the handle, copying the given parameters into its argument state
     * according to the handle's flags.
     */
    @Override
    public Object invokeDefault(Object[] params) throws Throwable {
        if (methodHandle == null) {
            return null;
        }
        // The handle's flags decide which leading params map to leading args slots. Flag 0x1000
        // reserves one slot, and so does 0x10 without 0x10000; the remaining params are shifted by
        // that offset.
        int flagMask = methodHandle.getFlags();

        int unsetFlag = flagMask & 0x100000;
        boolean hasCodeExecutor = (flagMask & 0x10) != 0;
        boolean hasHandlerContext = (flagMask & 1) != 0;
        boolean hasContextWrapper = (flagMask & 0x1000) != 0;
        boolean hasCodeExecutors = (flagMask & 0x10000) != 0;
        boolean hasContext = (flagMask & 0x100) != 0;


        Object[] args = methodHandle.createArgs();
        int ctxOffset = 0;
        ctxOffset += hasContextWrapper ? 1 : 0;
        if (hasCodeExecutor && !hasCodeExecutors) {
            ctxOffset += 1;
        }
        int i = 1;
        // With 0x1000 and 0x100 set, params[0] goes to args[0] and copying starts after it.
        if (hasContextWrapper && hasContext) {
            args[0] = params[0];
        } else {
            i = 0;
        }
        // With 0x10 and 1 set, one more leading param is placed directly. With 0x10000 set it goes
        // to args[0], taken from index 1 if 0x100 is set; otherwise it goes to its own index.
        if (hasCodeExecutor && hasHandlerContext) {
            if (hasCodeExecutors) {
                int index = hasContext ? 1 : 0;
                i = index + 1;
                args[0] = params[index];
            } else {
                int index = hasContextWrapper ? 1 : 0;
                i = index + 1;
                args[index] = params[index];
            }
        }
        // Assumes args is large enough for params.length - i + ctxOffset entries, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int j = i; j < params.length; j++) {
            args[j - i + ctxOffset] = params[j];
        }

        return methodHandle.call(args);
    }

    @Override
    public void setHandle(InvocationHandle methodHandle) {
        this.methodHandle = methodHandle;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    /**
     * Returns a string that describes this invocation: the string
     * representation of its method descriptor.
     *
     * @return the invocation presented as a String
     */
    @Override
    public final String toString() {
        return this.method.toString();
    }

    /**
     * Return the name of the invocation.
     */
    @Override
    public final String getName() {
        return this.method.getFullName();
    }

    /**
     * Return the path of the invocation.
     */
    @Override
    public final String getPath() {
        return this.method.getShortName();
    }

    /**
     * Return the return type of this invocation.
     */
    @Override
    public TypeInfo getReturnType() {
        return this.method.getReturnType();
    }

    /**
     * Return the descriptor of the invocation.
     */
    @Override
    public String getDescriptor() {
        return this.method.getName();
    }

    /**
     * Return the {@link ApiMethodInfo} of this Invocation.
     */
    @Override
    public ApiMethodInfo getInfo() {
        return this.method.getInfo();
    }

    /**
     * Descriptor built from modifiers, name, return type and ApiMethodInfo.
     */
    public static class MethodInfo implements InvocationPoint.Descriptor {

        private int modifiers;
        public String name;
        public TypeInfo responseType;
        public ApiMethodInfo descriptor;

        public MethodInfo(int modifiers, String name, TypeInfo returnType, ApiMethodInfo info) {
            this.name = name;
            this.responseType = returnType;
            this.descriptor = info;
            this.modifiers = modifiers;
        }

        /**
         * Return the flags of the invocation.
         */
        @Override
        public int getFlags() {
            return this.modifiers;
        }

        /**
         * Return the full name of the invocation.
         */
        @Override
        public final String getFullName() {
            return formatSignature(MethodSignatureFormatter.FORMAT_FULL);
        }

        /**
         * Return the short name of the invocation.
         */
        @Override
        public final String getShortName() {
            return formatSignature(MethodSignatureFormatter.FORMAT_SIMPLE);
        }

        /**
         * Return the signature of the invocation in the given format.
         */
        public String formatSignature(MethodSignatureFormatter typeFormat) {
            // Format is name(returnType); the cast requires the return type to be a FieldBase.
            return new StringBuffer()
                    .append(typeFormat.afterLastDash(getName()))
                    .append("(")
                    .append(((FieldBase) getReturnType()).format(typeFormat))
                    .append(")")
                    .toString();
        }


        /**
         * Returns a string that describes this descriptor in the default format.
         *
         * @return the descriptor presented as a String
         */
        @Override
        public final String toString() {
            return formatSignature(MethodSignatureFormatter.FORMAT_MEDIUM);
        }


        /**
         * Return the return type of this invocation.
         */
        @Override
        public TypeInfo getReturnType() {
            return this.responseType;
        }

        /**
         * Return the name of the invocation.
         */
        @Override
        public String getName() {
            return this.name;
        }

        /**
         * Return the {@link ApiMethodInfo} of this invocation.
         */
        @Override
        public ApiMethodInfo getInfo() {
            return this.descriptor;
        }
    }

    public static class ExtendedMethodInfo extends MethodInfo implements InvocationPoint.EnclosingDescriptor {

        public ExtendedMethodInfo(int modifiers, String name, TypeInfo returnType, ApiMethodInfo info) {
            super(modifiers, name, returnType, info);
        }
    }


}
