/*
 * A single-method contract for reading one box. The caller passes the source and the container the
 * box belongs to, and gets back the parsed IsoBox; any IOException reaches the caller.
 */
package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;

/**
 * Reads the next box (header and content) from a data source, for the given parent.
 */
public interface SampleCallback {

    IsoBox parseBox(DataSource dataSource, ContainerBox parent) throws IOException;
}
