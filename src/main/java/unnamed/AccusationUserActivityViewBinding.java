/*
 * Finds the activity's back icon, title text, right-hand text, memo field, mode spinner and photo
 * image in the given source, and stores each on the target. Taps on the back icon and on the
 * right-hand text both go to the target's shared onViewClicked, which receives the clicked view.
 * Those two views are also kept here, so unbind can remove their listeners. Build this before the
 * target uses the fields; unbind runs once, after which the fields are null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.AccusationUserActivity;

/**
 * Binds the views and click handlers of AccusationUserActivity in the constructor; unbind() clears them once.
 */
public class AccusationUserActivityViewBinding<T extends AccusationUserActivity> implements Unbinder {
  /**
   * Set in the constructor; unbind reads null here as proof that it already ran.
   */
  public T target;

  private View viewIvTopback;

  private View viewTvRight;

  public AccusationUserActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView fail, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewIvTopback = view;
    // Back and right-hand taps reach one handler, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMemo = finder.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    // The spinner, memo and photo fields get no listener here, so they have nothing to detach in
    // unbind.
    target.spinnerMode = finder.findRequiredViewAsType(source, R.id.spinner_mode, "field 'spinnerMode'", AppCompatSpinner.class);
    target.ivAccusationpho = finder.findRequiredViewAsType(source, R.id.iv_accusationpho, "field 'ivAccusationpho'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target becomes null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.etMemo = null;
    target.spinnerMode = null;
    target.ivAccusationpho = null;

    // Removing each listener before nulling the view field ends the view's hold on the listener,
    // which captured target.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
