package unnamed;

import java.util.List;

/**
 * Looks up stored records by position or by cid; offsetAt gives a position's offset.
 */
public interface RecordIndex {

    int size();

    long offsetAt(int position);

    int findPosition(long cid);

    List<Profile> findRecords(long cid);

}
