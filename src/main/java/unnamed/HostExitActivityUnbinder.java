/*
 * Binds HostExitActivity's header, nickname and live-summary text views, its OK button and the
 * centre, bottom, cancel and confirm layouts in the constructor, and sends OK clicks to
 * onViewClicked with no argument. unbind() nulls all twelve fields, removes the OK listener and
 * can be called only once.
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
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.HostExitActivity;

/**
 * Binds the views and click handlers of HostExitActivity in the constructor; unbind() clears them once.
 */
public class HostExitActivityUnbinder<T extends HostExitActivity> implements Unbinder {
  /**
   * Cleared by unbind; the anonymous listener keeps its own reference to the activity until that
   * listener is removed.
   */
  public T target;

  /**
   * The OK button, kept so unbind can detach its listener.
   */
  private View viewBtnOk;

  public HostExitActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtLiveDuration = finder.findRequiredViewAsType(source, R.id.txt_live_duration, "field 'txtLiveDuration'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    target.txtRecvTotal = finder.findRequiredViewAsType(source, R.id.txt_recv_total, "field 'txtRecvTotal'", TextView.class);
    // One lookup serves both the btnOk field and the click listener; castView throws if the view
    // is not a RoundButton.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", RoundButton.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Unlike the other bindings here, the activity's handler takes no view, so the clicked
        // view is dropped.
        target.onViewClicked();
      }
    });
    target.layout_center = finder.findRequiredViewAsType(source, R.id.layout_center, "field 'layout_center'", LinearLayout.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.ll_cancel = finder.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_cancel_time = finder.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    // ll_sure is bound as a RelativeLayout while ll_cancel is a LinearLayout; each field type must
    // match the layout's actual class or the lookup throws.
    target.ll_sure = finder.findRequiredViewAsType(source, R.id.ll_sure, "field 'll_sure'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtLiveDuration = null;
    target.txtWatchNum = null;
    target.txtRecvTotal = null;
    target.btnOk = null;
    target.layout_center = null;
    target.layout_bottom = null;
    target.ll_cancel = null;
    target.tv_cancel_time = null;
    target.ll_sure = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
