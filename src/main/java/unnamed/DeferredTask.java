/*
 * One unit of work whose execute may throw any exception.
 */
package unnamed;

/**
 * Work that a {@link LoggingRunnable} runs later.
 */
public interface DeferredTask {
    void execute() throws Exception;
}
