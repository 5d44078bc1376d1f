/*
 * Static side of interception: a Descriptor names one call site with its return type and API info.
 * EnclosingDescriptor describes the code around such a call with the same members and adds nothing
 * of its own.
 */
package unnamed;

/**
 * Static information about a place in the code where calls are intercepted.
 */
public interface InvocationPoint {

    /** The static part of an intercepted call, shared by every call at that place. */
    interface Descriptor {

        /** The id given to this place. */
        int getFlags();

        String getFullName();

        String getShortName();

        TypeInfo getReturnType();

        /** The kind of join point. */
        String getName();

        ApiMethodInfo getInfo();
    }

    /** The static part of the code that encloses an intercepted call. */
    interface EnclosingDescriptor extends Descriptor {
    }
}
