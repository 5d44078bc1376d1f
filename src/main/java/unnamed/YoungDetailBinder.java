/*
 * Sets up YoungDetailActivity's view fields and click handling, then takes them down. The
 * constructor looks up ten required views by id and stores them on the target. It also keeps three
 * of the views itself, so it can attach click listeners that forward to the target's single
 * onViewClicked. unbind() reverses all of this exactly once. The binder and the activity share the
 * target's fields, so the activity must not use those fields after unbind().
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;

/**
 * Binds the views of YoungDetailActivity in the constructor; unbind() clears them once.
 */
public class YoungDetailBinder<T extends YoungDetailActivity> implements Unbinder {
  /**
   * Kept only so unbind() can detach its listener; the typed field target.ivTopback refers to the
   * same view.
   */
  private View viewIvTopback;

  private View viewTvCommit;

  private View viewTvForgetpassword;

  /**
   * The bound activity. It becomes null after unbind(), and that null is what makes a second
   * unbind() throw.
   */
  public T target;

  public YoungDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class. The
    // quoted description names the field in that error, so a layout change fails here and not
    // later with a null.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", EasyRecyclerView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvForgetpassword = finder.findRequiredViewAsType(source, R.id.tv_forgetpassword, "field 'tvForgetpassword'", TextView.class);
    target.tvAdolescenttitle = finder.findRequiredViewAsType(source, R.id.tv_adolescenttitle, "field 'tvAdolescenttitle'", TextView.class);
    target.rlStatuspage = finder.findRequiredViewAsType(source, R.id.rl_statuspage, "field 'rlStatuspage'", RelativeLayout.class);
    target.ivAdolescent = finder.findRequiredViewAsType(source, R.id.iv_adolescent, "field 'ivAdolescent'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // The same id is looked up a second time as a plain View, because the click binding is kept
    // apart from the typed field.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    // All three clickable views send their clicks to the same onViewClicked, which must tell them
    // apart by the view it receives. The debouncing listener drops a repeat click that comes
    // before it re-arms, so a double tap runs the handler once.
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvCommit = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvForgetpassword = finder.findRequiredView(source, R.id.tv_forgetpassword, "method 'onViewClicked'");
    viewTvForgetpassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails loudly instead of clearing fields that may by then belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCentertitle = null;
    target.rvContent = null;
    target.tvCommit = null;
    target.tvForgetpassword = null;
    target.tvAdolescenttitle = null;
    target.rlStatuspage = null;
    target.ivAdolescent = null;
    target.rlTitlebar = null;
    target.ivStatusbg = null;
    target.ivTopback = null;

    // The listener must be removed before the field is cleared: the anonymous listener holds the
    // target, so a view that outlives the activity would otherwise keep the activity alive.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvForgetpassword.setOnClickListener(null);
    viewTvForgetpassword = null;

    // Clearing the target last marks the binding as released, so a later unbind() throws.
    this.target = null;
  }
}
