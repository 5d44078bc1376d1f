/*
 * Binds four views of a SystemSettingItemActivity and makes the back image call the activity's
 * onViewClicked. That method takes no argument because the back image is the only clickable view
 * bound here. unbind() nulls the fields, removes that listener and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

/**
 * Binds the views and click handlers of SystemSettingItemActivity in the constructor; unbind() clears them once.
 */
public class SystemSettingItemActivityUnbinder<T extends SystemSettingItemActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind() can detach the listener after target.ivback has already been nulled.
   */
  private View viewIvback;

  public SystemSettingItemActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    // One lookup serves both the field and the click binding; castView then checks the type, so an
    // id on a view that is not an ImageView fails here.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    viewIvback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.ivback = null;
    target.tvtitle = null;
    target.rltitle = null;

    // Removing the listener drops its captured reference to the activity.
    viewIvback.setOnClickListener(null);
    viewIvback = null;

    this.target = null;
  }
}
