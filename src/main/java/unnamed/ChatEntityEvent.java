/*
 * Carries one room chat entry to listeners of this event.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/**
 * A text a user sent into an interactive room.
 */
public class ChatEntityEvent {
    public ChatEntity chatEntity;

    public ChatEntityEvent(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }
}
