/*
 * release() has an empty body, so calling it more than once has no effect.
 */
package unnamed;

/**
 * What a chat page holds for its lifetime. The page creates one and calls release() once when it
 * closes; nothing else is handed to it, so there is nothing to let go of yet.
 */
public class ResourceManager {

    public void release() {
    }
}
