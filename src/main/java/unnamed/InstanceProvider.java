package unnamed;

/**
 * Gives an instance of a class named at run time.
 */
public interface InstanceProvider<T> {

    /** Names the class to instantiate. */
    void setClassName(String className);

    /** The instance, or null if the class could not be instantiated. */
    T getInstance();

    /** Drops the current instance so a new one is made. */
    void reset();
}
