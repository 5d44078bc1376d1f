/*
 * Describes one intercepted call to whatever handles it: the call's dynamic parts (receiver,
 * arguments, executing object) sit beside the static descriptor of the call site, and a handle
 * runs the original code. setHandle has to come before invoke, because invoke gives null while no
 * handle is set.
 */
package unnamed;

/**
 * One intercepted method call: its receiver, arguments and descriptor, and the means to go on
 * with the original call.
 */
public interface Invocation {

    /** The object the method was called on, or null for a static method. */
    Object getReceiver();

    /** A copy of the arguments. */
    Object[] getArgs();

    InvocationPoint.Descriptor getMethodInfo();

    /** Runs the original call with its own arguments; null when there is no handle. */
    Object invoke() throws Throwable;

    /** Runs the original call with the given arguments in place of the bound ones. */
    Object invokeDefault(Object[] params) throws Throwable;

    void setHandle(InvocationHandle handle);

    /** The object that was executing where the call was intercepted. */
    Object getExtra();

    /** Long description of the call. */
    String getName();

    /** Short description of the call. */
    String getPath();

    TypeInfo getReturnType();

    /** The kind of join point. */
    String getDescriptor();

    ApiMethodInfo getInfo();
}
