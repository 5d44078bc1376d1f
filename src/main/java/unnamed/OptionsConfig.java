package unnamed;

/**
 * A set of options read by key.
 */
public interface OptionsConfig {
    /** Key of the int option. */
    String INT_OPTION = "option.int";

    /** The value stored under the key, or null when it is not set. */
    Integer retrieveOption(String key);
}
