/*
 * Carries an intercepted call's bound state to the code that resumes it. createArgs hands out the
 * very array this handle holds, so any entry replaced there is what a later call(createArgs())
 * receives.
 */
package unnamed;

/**
 * Goes on with an intercepted call: holds the call's bound state (target, arguments) and runs
 * the original code with it.
 */
public abstract class InvocationHandle {

    /**
     * Held by reference and never copied here, so whoever passed the array in shares it with this
     * handle.
     */
    private final Object[] state;
    private final int flags;

    /**
     * @param flags bits telling which of the state slots hold the target and the executing object
     */
    protected InvocationHandle(Object[] state, int flags) {
        this.state = state;
        this.flags = flags;
    }

    /** The bound state; callers may replace entries before {@link #call}. */
    public Object[] createArgs() {
        return state;
    }

    public int getFlags() {
        return flags;
    }

    /** Runs the original code with the given state. */
    public abstract Object call(Object[] args) throws Throwable;
}
