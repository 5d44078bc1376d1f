/*
 * Wraps one bullet chat bean in a public field that is also readable through a getter.
 */
package unnamed;

import com.mm.michat.zego.bean.BullectChatBean;

public class BulletChatItem {

    public BullectChatBean bulletChat;

    public BulletChatItem(BullectChatBean bulletChat) {
        this.bulletChat = bulletChat;
    }

    public BullectChatBean getBulletChat() {
        return bulletChat;
    }
}
