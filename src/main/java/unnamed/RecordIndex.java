/*
 * Index over records: size, offset per position, and lookup by cid.
 */
package unnamed;

import java.util.List;
import com.google.android.exoplayer2.text.Cue;

public interface RecordIndex {

    int size();

    long offsetAt(int position);

    int findPosition(long cid);

    List<Cue> findRecords(long cid);

}
