/*
 * A plain holder with public fields, which stay null until set.
 */
package unnamed;

/**
 * The three values {@link ConfigApplier} copies into {@link ConfigHolder}.
 */
public class InitConfig {
    public String first;
    public String second;
    public String third;
}
