/*
 * Keeps only the entries of a camera list whose facing value equals the lens-facing integer given
 * to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.annotation.NonNull;

public class CameraLensFilter implements jh {

    private int lensFacing;

    public CameraLensFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @NonNull
    @Override
    public List<lh> a(@NonNull List<lh> cameraInfos) {
        List<lh> result = new ArrayList<>();
        Iterator<lh> iterator = cameraInfos.iterator();
        while (iterator.hasNext()) {
            lh camera = iterator.next();
            e40.b(camera instanceof cl,
                    "The camera info doesn't contain internal implementation.");
            Integer facing = ((cl) camera).m();
            // A null facing never matches. Input order is kept, and an empty input gives an empty
            // list.
            if (facing != null && facing == lensFacing) {
                result.add(camera);
            }
        }
        return result;
    }

    public int getLensFacing() {
        return this.lensFacing;
    }

    @Override
    public rl b() {
        return ih.a(this);
    }
}
