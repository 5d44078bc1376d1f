package unnamed;

/**
 * What a {@link TileSource} is asked for.
 */
public class TileRequest {
}
