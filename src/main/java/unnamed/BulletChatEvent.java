/*
 * Wraps one received bullet-chat message in a final field, set once by the constructor.
 */
package unnamed;

import com.mm.michat.zego.bean.BullectChatBean;

/** A bullet-chat (danmaku) message arrived from someone else (custom type 8901). */
public class BulletChatEvent {
    public final BullectChatBean chatBean;

    public BulletChatEvent(BullectChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
