/*
 * Generic over the bean type so implementers receive their ConversionBean subclass without
 * casting.
 */
package unnamed;

import com.mm.michat.new_message_db.ConversionBean;

/**
 * Receives the long-pressed item's conversation bean.
 */
public interface OnItemLongClickListener<CONVERSATION extends ConversionBean> {
    void onItemLongClick(CONVERSATION conversationBean);
}
