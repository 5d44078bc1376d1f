/*
 * Changes only the default margin: all rendering is inherited, and every UPC or EAN writer built
 * on it starts with 9 modules.
 */
package unnamed;

/**
 * Base of the UPC and EAN writers: the same rendering as the other one-dimensional writers, with
 * the 9-module quiet zone these formats use on each side.
 */
public abstract class UpcEanWriterBase extends AbstractBarcodeWriter {

    @Override
    public int getDefaultMargin() {
        // Use a different default more appropriate for UPC/EAN
        return 9;
    }
}
