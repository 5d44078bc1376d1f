/*
 * The constructor finds five required views by id and stores them in the activity's fields. It
 * then attaches debounced click listeners to the back icon, the find-account row and the edit-mode
 * text, and all three call the activity's onViewClicked with the clicked view. unbind undoes both
 * steps and clears target, so a second call throws.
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
import com.mm.michat.personal.ui.activity.AccountListActivity;

/**
 * Binds the views of AccountListActivity in the constructor; unbind() clears them once.
 */
public class AccountListActivityBinding<T extends AccountListActivity> implements Unbinder {
  /**
   * The clicked views are also kept here so that unbind can detach their listeners.
   */
  private View viewIvTopback;

  private View viewRlFindaccount;

  private View viewTvEditmode;

  public T target;

  public AccountListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so construction fails
    // instead of leaving a null field.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvEditmode = finder.findRequiredViewAsType(source, R.id.tv_editmode, "field 'tvEditmode'", TextView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rlFindaccount = finder.findRequiredViewAsType(source, R.id.rl_findaccount, "field 'rlFindaccount'", RelativeLayout.class);
    // The same ids are looked up again as plain views for the click listeners.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRlFindaccount = finder.findRequiredView(source, R.id.rl_findaccount, "method 'onViewClicked'");
    viewRlFindaccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvEditmode = finder.findRequiredView(source, R.id.tv_editmode, "method 'onViewClicked'");
    viewTvEditmode.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvEditmode = null;
    target.ivStatusbg = null;
    target.recyclerView = null;
    target.rlFindaccount = null;

    // Each listener holds the activity, so removing the listeners drops the views' references to
    // it.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewRlFindaccount.setOnClickListener(null);
    viewRlFindaccount = null;
    viewTvEditmode.setOnClickListener(null);
    viewTvEditmode = null;

    // A null target marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
