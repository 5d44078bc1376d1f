package unnamed;

import java.util.Stack;

/**
 * Holds a stack.
 **/
@SuppressWarnings("rawtypes")
public interface StackHolder {

    /** Returns the stack. */
    public Stack getStack();

    /** Resets the holder. */
    public void reset();

}
