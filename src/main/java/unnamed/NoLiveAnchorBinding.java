/*
 * Binds five display views into NoLiveAnchorActivity and routes clicks on rb_close, rb_user_info
 * and rb_attention to its single onViewClicked(View), which tells them apart by the view it
 * receives. The three clickable views are kept in private fields so that unbind() can detach their
 * listeners after it has nulled the activity's view fields. A second unbind() throws.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.NoLiveAnchorActivity;

/**
 * Binds the views of NoLiveAnchorActivity in the constructor; unbind() clears them once.
 */
public class NoLiveAnchorBinding<T extends NoLiveAnchorActivity> implements Unbinder {
  public T target;
  private View viewRbClose;
  private View viewRbUserInfo;
  private View viewRbAttention;

  public NoLiveAnchorBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rb_attention = finder.findRequiredViewAsType(source, R.id.rb_attention, "field 'rb_attention'", RoundButton.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    // rb_close and rb_user_info have no activity field; these lookups exist only to attach the
    // listeners.
    viewRbClose = finder.findRequiredView(source, R.id.rb_close, "method 'onViewClicked'");
    viewRbClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbUserInfo = finder.findRequiredView(source, R.id.rb_user_info, "method 'onViewClicked'");
    viewRbUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rb_attention is looked up a second time here, so the same view is both the rb_attention
    // field and a click source.
    viewRbAttention = finder.findRequiredView(source, R.id.rb_attention, "method 'onViewClicked'");
    viewRbAttention.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_attention = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.ivHeadbg = null;
    target.rivHeadpho = null;

    // Listeners are removed because each anonymous listener captures target and would otherwise
    // keep the activity reachable from its views.
    viewRbClose.setOnClickListener(null);
    viewRbClose = null;
    viewRbUserInfo.setOnClickListener(null);
    viewRbUserInfo = null;
    viewRbAttention.setOnClickListener(null);
    viewRbAttention = null;

    this.target = null;
  }
}
