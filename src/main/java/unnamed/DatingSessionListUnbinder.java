/*
 * ButterKnife binder for DatingSessionListActivity. The constructor looks up seven views into the
 * activity's fields and routes taps on the settings button, the permission hint and the close
 * image to onViewClicked. unbind detaches those listeners and nulls every field, and it may run
 * only once.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.DatingSessionListActivity;

/**
 * Binds the views of DatingSessionListActivity and the notice banner's taps in the constructor;
 * unbind() clears them once.
 */
public class DatingSessionListUnbinder<T extends DatingSessionListActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  public T target;
  /**
   * The close image has no activity field, so it is kept here for unbind to detach its listener.
   */
  private View closeView;

  public DatingSessionListUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain all of these views.
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // One debouncing listener is shared by all three views; onViewClicked receives the tapped view
    // to tell them apart, and rapid repeat taps are ignored.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    target.gotoSetting.setOnClickListener(click);
    target.tvPersionhint.setOnClickListener(click);
    closeView = finder.findRequiredView(source, R.id.layout_closeimg, "method 'onViewClicked'");
    closeView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are detached before the fields are nulled, because once nulled the fields can no
    // longer reach those views.
    target.gotoSetting.setOnClickListener(null);
    target.tvPersionhint.setOnClickListener(null);
    closeView.setOnClickListener(null);
    closeView = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.rlLoginfail = null;
    target.tvLoginfail = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;

    this.target = null;
  }
}
