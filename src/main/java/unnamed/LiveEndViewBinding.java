/*
 * Binds LiveEndActivity's seven view fields by id and routes clicks on the main-page, live-list
 * and follow views to the activity's onViewClicked. unbind nulls the fields, removes the three
 * click listeners and drops the target, and it throws if called again.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.LiveEndActivity;

/**
 * Binds the views of LiveEndActivity in the constructor; unbind() clears them once.
 */
public class LiveEndViewBinding<T extends LiveEndActivity> implements Unbinder {
  public T target;
  private View viewTxtMainPage;
  private View viewTxtLiveList;
  private View viewTxtFollow;

  public LiveEndViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    target.txtFollow = finder.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    target.txtMainPage = finder.findRequiredViewAsType(source, R.id.txt_main_page, "field 'txtMainPage'", TextView.class);
    target.txtLiveList = finder.findRequiredViewAsType(source, R.id.txt_live_list, "field 'txtLiveList'", TextView.class);
    // The views already bound as fields above are fetched again as plain Views to hold click
    // listeners; keeping them in these fields lets unbind remove the listeners later.
    viewTxtMainPage = finder.findRequiredView(source, R.id.txt_main_page, "method 'onViewClicked'");
    // DebouncingOnClickListener passes only the first of rapid clicks on to doClick, so a double
    // tap calls onViewClicked once; the tapped view is passed so one handler serves all three.
    viewTxtMainPage.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTxtLiveList = finder.findRequiredView(source, R.id.txt_live_list, "method 'onViewClicked'");
    viewTxtLiveList.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTxtFollow = finder.findRequiredView(source, R.id.txt_follow, "method 'onViewClicked'");
    viewTxtFollow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.txtFollow = null;
    target.txtMainPage = null;
    target.txtLiveList = null;

    // Each listener holds the activity through target, so removing it stops the views from keeping
    // the activity reachable after unbind.
    viewTxtMainPage.setOnClickListener(null);
    viewTxtMainPage = null;
    viewTxtLiveList.setOnClickListener(null);
    viewTxtLiveList = null;
    viewTxtFollow.setOnClickListener(null);
    viewTxtFollow = null;

    this.target = null;
  }
}
