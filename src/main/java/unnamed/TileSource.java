/*
 * Contract for anything that answers a TileRequest with a TileResult.
 */
package unnamed;

public abstract interface TileSource
{
  public abstract TileResult getTile(TileRequest request);
}
