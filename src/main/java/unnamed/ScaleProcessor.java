/*
 * One query: the list of android.util.Size values the implementer can output.
 */
package unnamed;

import android.util.Size;

import java.util.List;

/**
 * Tells which output sizes an encoder or processor supports.
 */
public interface ScaleProcessor {

    List<Size> getSupportedSizes();
}
