/*
 * Callback that receives the conversation item that was clicked.
 */
package unnamed;

import com.mm.michat.new_message_db.ConversionBean;

public interface OnItemClickListener<CONVERSATION extends ConversionBean> {
    void onItemClick(CONVERSATION conversationBean);
}
