package unnamed;

/**
 * Posted after one of my settings was changed, so settings screens reload.
 */
public class ConfigChangeEvent {
}
