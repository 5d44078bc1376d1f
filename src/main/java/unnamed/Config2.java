package unnamed;

/**
 * The config a {@link Factory} creates a {@link Session} from.
 */
public class Config2 {
}
