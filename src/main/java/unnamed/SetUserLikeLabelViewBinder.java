/*
 * Connects a SetUserLikeLabelActivity to its layout. The constructor finds the label flow layout,
 * the title bar, the content container and the commit and skip text views, and writes them into
 * the activity's fields. Clicks on commit and skip go to the activity's onViewClicked. Only the
 * two clickable views are kept here, so unbind can clear their listeners after nulling the
 * activity's fields; unbind may be called once per binder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;

public class SetUserLikeLabelViewBinder<T extends SetUserLikeLabelActivity> implements Unbinder {
  public T target;

  private View rbCommitView;

  private View tvSkipView;

  public SetUserLikeLabelViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Looked up once as a plain View so it serves both as the activity's field after the cast and
    // as the holder of the listener.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    // Both listeners call the same onViewClicked, which has to branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelflowlayout = null;
    target.llTitle = null;
    target.rbCommit = null;
    target.tvSkip = null;
    target.rlContent = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
