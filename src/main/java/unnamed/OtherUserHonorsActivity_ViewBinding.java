/*
 * Binds the honors list, scroll view, update text and score text to the activity, and routes
 * debounced clicks on the update text to target.onViewClicked. unbind() nulls the four fields,
 * detaches the listener through its own reference and drops the target.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

/**
 * Binds the views of OtherUserHonorsActivity in the constructor; unbind() clears them once.
 */
public class OtherUserHonorsActivity_ViewBinding<T extends OtherUserHonorsActivity> implements Unbinder {
  private View viewTvHonorsUpdate;

  public T target;

  public OtherUserHonorsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.sc_honors_scrollview = finder.findRequiredViewAsType(source, R.id.sc_honors_scrollview, "field 'sc_honors_scrollview'", ScrollView.class);
    target.tv_honors_update = finder.findRequiredViewAsType(source, R.id.tv_honors_update, "field 'tv_honors_update'", TextView.class);
    target.tv_honors_score = finder.findRequiredViewAsType(source, R.id.tv_honors_score, "field 'tv_honors_score'", TextView.class);
    // The same tv_honors_update view is looked up a second time and kept here, so the listener can
    // still be removed after target.tv_honors_update is set to null.
    viewTvHonorsUpdate = finder.findRequiredView(source, R.id.tv_honors_update, "method 'onViewClicked'");
    // The anonymous listener captures the target parameter, which is never reassigned, so it
    // points at the activity until unbind() removes the listener.
    viewTvHonorsUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewHonors = null;
    target.sc_honors_scrollview = null;
    target.tv_honors_update = null;
    target.tv_honors_score = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // activity through it.
    viewTvHonorsUpdate.setOnClickListener(null);
    viewTvHonorsUpdate = null;

    this.target = null;
  }
}
