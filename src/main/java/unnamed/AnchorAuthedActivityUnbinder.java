/*
 * Binds the activity's views and click handling. The constructor looks up six views by id, stores
 * them in the target's fields, and connects three of them to the target's onViewClicked through
 * debouncing listeners. unbind() reverses this once, and a second call throws.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthedActivity;

/**
 * Binds the views of AnchorAuthedActivity in the constructor; unbind() clears them once.
 */
public class AnchorAuthedActivityUnbinder<T extends AnchorAuthedActivity> implements Unbinder {
  /**
   * Kept so that unbind can remove the click listeners; these are the same views as the matching
   * typed fields, looked up again by id.
   */
  private View viewIvBack;

  private View viewRbBtn;

  private View viewTvRelease;

  public T target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of the wrong
   * type, throws here.
   */
  public AnchorAuthedActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rb_btn = finder.findRequiredViewAsType(source, R.id.rb_btn, "field 'rb_btn'", RoundButton.class);
    target.tv_content_remark = finder.findRequiredViewAsType(source, R.id.tv_content_remark, "field 'tv_content_remark'", TextView.class);
    target.tv_content_title = finder.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_release = finder.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All three views call the same onViewClicked, which has to tell them apart by the clicked
        // view.
        target.onViewClicked(clicked);
      }
    });
    viewRbBtn = finder.findRequiredView(source, R.id.rb_btn, "method 'onViewClicked'");
    viewRbBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvRelease = finder.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    viewTvRelease.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the "still bound" flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.rb_btn = null;
    target.tv_content_remark = null;
    target.tv_content_title = null;
    target.tv_release = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRbBtn.setOnClickListener(null);
    viewRbBtn = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;

    // Cleared last, which makes any further unbind throw.
    this.target = null;
  }
}
