/*
 * Looks up the chat screen's keyboard bar, message list, title bar, back and more icons, nickname
 * text and loading-more row when constructed, and nulls all of them on unbind. Clearing target at
 * the end makes unbind single-use; a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.widget.MessageListView;

/**
 * Binds the views of MiChatActivity in the constructor; unbind() clears them once.
 */
public class MiChatActivityBinding<T extends MiChatActivity> implements Unbinder {
  public T target;

  public MiChatActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so every id here
    // must exist in the layout.
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    // The field rltitlebar is found under the id titlebar, so renaming either side must keep this
    // pairing.
    target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views; no click listeners were
    // set, so none need removing.
    target.ekBar = null;
    target.msg_listview = null;
    target.rltitlebar = null;
    target.ivBack = null;
    target.tvNickname = null;
    target.ivMore = null;
    target.ll_loading_more = null;

    this.target = null;
  }
}
