package unnamed;

/**
 * The config {@link Settings2} carries beside its enabled flag.
 */
public class ConfigData {
}
