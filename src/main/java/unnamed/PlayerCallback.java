package unnamed;

import android.os.Bundle;

import com.mm.michat.liveroom.model.LiveTakeTwoEntity;

/**
 * Receives the player events of one {@link PlayerWrapper} slot, with the slot index and the entity
 * that slot is playing.
 */
public interface PlayerCallback {

    void onPlayEvent(int event, Bundle bundle, int index, LiveTakeTwoEntity entity);
}
