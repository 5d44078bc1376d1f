package unnamed;

/**
 * Marker base carrying the GwtCompatibility annotation with emulated set to true.
 */
@GwtCompatibility(emulated = true)
public abstract class GwtCompatibleBase {
}
