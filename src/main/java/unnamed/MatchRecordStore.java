package unnamed;

import java.util.List;

/**
 * Storage contract for match records. findAll and add work on Profile2, while findByName and
 * update work on ContactRecord.
 */
public interface MatchRecordStore {

    /**
     * Returns all {@link Profile2}s in the store.
     */
    List<Profile2> findAll();

    /**
     * Returns the {@link ContactRecord}s found for the {@code text}.
     */
    List<ContactRecord> findByName(String text);

    /**
     * Returns {@code true} if the store has a record for the {@code id}.
     */
    boolean hasId(int id);

    /**
     * Adds the {@code profile2} into store.
     */
    void add(Profile2 profile2);

    /**
     * Updates the {@code matchRecord} in the store.
     */
    void update(ContactRecord matchRecord, boolean newMatchLabel);
}
