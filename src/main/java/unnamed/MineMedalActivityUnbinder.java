/*
 * Connects a MineMedalActivity to its layout through a ButterKnife Finder. Four typed view fields
 * are filled, and clicks on ll_auto and rb_medal_list both go to onViewClick, which tells them
 * apart by the view passed in. unbind() undoes each step and clears target.
 */
package unnamed;

import android.view.View;

import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.MineMedalActivity;

/**
 * Binds the views of MineMedalActivity in the constructor; unbind() clears them once.
 */
public class MineMedalActivityUnbinder<T extends MineMedalActivity> implements Unbinder {
  public T target;
  private View viewLlAuto;
  private View viewRbMedalList;

  public MineMedalActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.sb_auto = finder.findRequiredViewAsType(source, R.id.sb_auto, "field 'sb_auto'", SwitchButton.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rb_medal_list = finder.findRequiredViewAsType(source, R.id.rb_medal_list, "field 'rb_medal_list'", RoundButton.class);
    // No activity field is set for ll_auto; the view is kept here only so unbind() can detach its
    // listener.
    viewLlAuto = finder.findRequiredView(source, R.id.ll_auto, "method 'onViewClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second click
    // on any bound view before the posted re-enable runs is dropped.
    viewLlAuto.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewRbMedalList = finder.findRequiredView(source, R.id.rb_medal_list, "method 'onViewClick'");
    viewRbMedalList.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_view = null;
    target.sb_auto = null;
    target.recycler_view = null;
    target.rb_medal_list = null;

    // The anonymous listeners captured the constructor's target parameter, not this.target.
    // Removing them is what stops the views from holding the activity.
    viewLlAuto.setOnClickListener(null);
    viewLlAuto = null;
    viewRbMedalList.setOnClickListener(null);
    viewRbMedalList = null;

    this.target = null;
  }
}
