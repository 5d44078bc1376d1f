/*
 * ButterKnife binding for a chat screen. The constructor fills the target's view fields by id and
 * gives the back button a debounced click listener routed to onViewClicked. Only that one listener
 * is tracked, in viewIvBack, so unbind can detach it after nulling every view field. The target is
 * then cleared, so a second unbind throws. The layout must exist before construction, and every
 * looked-up id is required.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

/**
 * Binds the views and click handlers of LvzhouChatActivity in the constructor; unbind() clears them once.
 */
public class LvzhouChatActivity_ViewBinding<T extends LvzhouChatActivity> implements Unbinder {
  public T target;

  /**
   * Untyped reference to the back button, held only so unbind can remove its listener.
   */
  private View viewIvBack;

  public LvzhouChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    // The back button is fetched once as a plain View and then cast, so one lookup serves both the
    // typed field and the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view found is not an ImageView.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener captures target, and a double tap is debounced to one call; unbind detaches it
    // so the view stops holding the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    // The field name does not follow the id here; only the id decides which view is found.
    target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
    target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    target.txt_follow_tips = finder.findRequiredViewAsType(source, R.id.txt_follow_tips, "field 'txt_follow_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ekBar = null;
    target.msg_listview = null;
    target.ivBack = null;
    target.tvNickname = null;
    target.ll_loading_more = null;
    target.llWarncontent = null;
    target.rltitlebar = null;
    target.llHintcontent = null;
    target.tvWarntext = null;
    target.txt_follow_tips = null;

    // The listener is removed before the reference is dropped, because it holds target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
