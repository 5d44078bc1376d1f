/*
 * Holds a ChatEntity paired with a selected flag, built either with both values at once or empty
 * and filled through the setters. It holds no logic beyond storing them.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

public class AdminChangeEvent {

    public AdminChangeEvent(){}

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChatEntity(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }

    public AdminChangeEvent(ChatEntity chatEntity, boolean selected) {

        this.chatEntity = chatEntity;
        this.selected = selected;
    }

    private  ChatEntity chatEntity;
    private boolean selected;
}
