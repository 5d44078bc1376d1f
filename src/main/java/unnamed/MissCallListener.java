/*
 * Single-method interface, so a lambda can implement it.
 */
package unnamed;

import com.mm.michat.chat.model.MissCallRecordBean;

/**
 * Told which missed call of the list was tapped.
 */
public interface MissCallListener {
    void onMissCallClick(MissCallRecordBean bean);
}
