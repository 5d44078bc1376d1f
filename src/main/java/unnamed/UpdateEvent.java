package unnamed;

/**
 * Asks the settings list to load its items again.
 */
public class UpdateEvent {
}
