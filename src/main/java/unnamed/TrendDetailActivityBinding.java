/*
 * Butter Knife binding for TrendDetailActivity. The constructor looks up each view by id, stores
 * it in the activity's fields, and routes clicks on et_chat, rb_send, iv_emoticon and ll_root to
 * the activity's onViewClick. The clickable views are also kept in private fields so unbind can
 * detach their listeners after nulling the activity's fields. Clearing target makes a second
 * unbind throw.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.home.ui.activity.TrendDetailActivity;

public class TrendDetailActivityBinding<T extends TrendDetailActivity> implements Unbinder {

    public T target;
    /**
     * These four views carry click listeners and are kept so unbind can remove them.
     */
    private View etChatView;
    private View ivEmoticonView;
    private View llRootView;
    private View rbSendView;

    /**
     * target is final so the anonymous click listeners can capture it. They pass the clicked view
     * to onViewClick, which leaves the activity to branch on its id.
     */
    public TrendDetailActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        // view_bottom needs no cast, so it is stored as a plain View.
        target.view_bottom = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // Finding the view once and then casting it lets the same object serve both the typed
        // field and the listener; castView throws if the view is not an EditText.
        View etChat = finder.findRequiredView(source, R.id.et_chat, "field 'et_chat' and method 'onViewClick'");
        target.et_chat = finder.castView(etChat, R.id.et_chat, "field 'et_chat'", EditText.class);
        this.etChatView = etChat;
        // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
        // with a post to the view. A click on any of these views therefore ignores further
        // debounced clicks until that post runs.
        etChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        View rbSend = finder.findRequiredView(source, R.id.rb_send, "field 'rb_send' and method 'onViewClick'");
        target.rb_send = finder.castView(rbSend, R.id.rb_send, "field 'rb_send'", RoundButton.class);
        this.rbSendView = rbSend;
        rbSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        View ivEmoticon = finder.findRequiredView(source, R.id.iv_emoticon, "field 'iv_emoticon' and method 'onViewClick'");
        target.iv_emoticon = finder.castView(ivEmoticon, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
        this.ivEmoticonView = ivEmoticon;
        ivEmoticon.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
        target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
        target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
        // ll_root is bound for its click only and gets no activity field.
        View llRoot = finder.findRequiredView(source, R.id.ll_root, "method 'onViewClick'");
        this.llRootView = llRoot;
        llRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.recycler_view = null;
        t.view_bottom = null;
        t.rl_bottom = null;
        t.et_chat = null;
        t.rb_send = null;
        t.iv_emoticon = null;
        t.rl_emoticon = null;
        t.mEmoticonsFuncView = null;
        t.mEmoticonsIndicatorView = null;
        t.mEmoticonsToolBarView = null;
        // Listeners are removed before the view references are dropped. Each listener captures
        // target, so leaving one in place would let a click reach the activity after unbind.
        this.etChatView.setOnClickListener(null);
        this.etChatView = null;
        this.rbSendView.setOnClickListener(null);
        this.rbSendView = null;
        this.ivEmoticonView.setOnClickListener(null);
        this.ivEmoticonView = null;
        this.llRootView.setOnClickListener(null);
        this.llRootView = null;
        // Clearing target last turns a repeated unbind into the IllegalStateException above.
        this.target = null;
    }
}
