package unnamed;

/**
 * What a {@link TileSource} answers.
 */
public class TileResult {
}
