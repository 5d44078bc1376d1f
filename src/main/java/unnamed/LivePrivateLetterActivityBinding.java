/*
 * Connects the view fields of a LivePrivateLetterActivity to its layout in the ButterKnife manner.
 * The constructor looks up each id in the source through the Finder and stores the typed view on
 * the target. unbind later clears those fields and the binding's own reference. The two must run
 * in that order, once each.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.zego.ui.LivePrivateLetterActivity;

public class LivePrivateLetterActivityBinding<T extends LivePrivateLetterActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    public T target;

    /**
     * findRequiredViewAsType fails if an id is absent from source or its view is not of the stated
     * class. The quoted field name is used only in that failure message.
     */
    public LivePrivateLetterActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.iv_emoticon = finder.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
        target.msgListview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListview'", MessageListView.class);
        target.send_edit = finder.findRequiredViewAsType(source, R.id.send_edit, "field 'send_edit'", EmoticonsEditText.class);
        target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_send_msg = finder.findRequiredViewAsType(source, R.id.txt_send_msg, "field 'txt_send_msg'", TextView.class);
        // img_back is bound as a LinearLayout, so the view with that id must be one or the lookup
        // fails.
        target.img_back = finder.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);

        target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
        target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be collected while the activity object lives on.
        target.iv_emoticon = null;
        target.msgListview = null;
        target.send_edit = null;
        target.txt_title = null;
        target.txt_send_msg = null;
        target.img_back = null;
        target.rl_emoticon = null;
        target.mEmoticonsFuncView = null;
        target.mEmoticonsIndicatorView = null;
        target.mEmoticonsToolBarView = null;

        this.target = null;
    }
}
