/*
 * ButterKnife-style binding for UserDisabledActivity. The constructor finds fifteen required views
 * in source through the Finder, assigns them to the activity's fields and wires the close,
 * positive and negative views to onViewClicked through debounced listeners. unbind undoes all of
 * this in one call, nulling the fields, removing the listeners and clearing target; a second call
 * throws.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.cardview.widget.CardView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.UserDisabledActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * Binds the views of UserDisabledActivity in the constructor; unbind() clears them once.
 */
public class UserDisabledActivityBinding<T extends UserDisabledActivity> implements Unbinder {
  /**
   * The three click views are kept so unbind can take their listeners off; they are the same views
   * as ivClose, tvPositive and tvNegative.
   */
  private View viewIvClose;

  private View viewTvPositive;

  private View viewTvNegative;

  /**
   * Non-null from construction until unbind; its null state is what marks the bindings cleared.
   */
  public T target;

  public UserDisabledActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field and id names differ here: llHinttext takes the ll_title view, just as ivImgContent
    // below takes img_content.
    target.llHinttext = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llHinttext'", LinearLayout.class);
    target.tvTitleStr = finder.findRequiredViewAsType(source, R.id.tv_titlestr, "field 'tvTitleStr'", AlxUrlTextView.class);
    target.ivTitleImg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleImg'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvMaincontent = finder.findRequiredViewAsType(source, R.id.tv_maincontent, "field 'tvMaincontent'", AlxUrlTextView.class);
    target.tvSubcontent = finder.findRequiredViewAsType(source, R.id.tv_subcontent, "field 'tvSubcontent'", AlxUrlTextView.class);
    // The WebView is only stored here; unbind drops the activity's reference to it but does not
    // destroy it.
    target.wbContent = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvPositive = finder.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", AlxUrlRoundButton.class);
    target.buttonspace = finder.findRequiredViewAsType(source, R.id.buttonspace, "field 'buttonspace'", Space.class);
    target.tvNegative = finder.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", AlxUrlRoundButton.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    target.cvContent = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.ivImgContent = finder.findRequiredViewAsType(source, R.id.img_content, "field 'ivImgContent'", ImageView.class);
    // iv_close is fetched a second time as a plain View to carry the listener; all three views
    // share onViewClicked, so the handler must branch on the clicked view it receives.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvPositive = finder.findRequiredView(source, R.id.tv_positive, "method 'onViewClicked'");
    viewTvPositive.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvNegative = finder.findRequiredView(source, R.id.tv_negative, "method 'onViewClicked'");
    viewTvNegative.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first, so a second unbind throws this message rather than failing on a null view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHinttext = null;
    target.tvTitleStr = null;
    target.ivTitleImg = null;
    target.ivClose = null;
    target.llContent = null;
    target.tvMaincontent = null;
    target.tvSubcontent = null;
    target.wbContent = null;
    target.llButton = null;
    target.tvPositive = null;
    target.buttonspace = null;
    target.tvNegative = null;
    target.llAllcontent = null;
    target.cvContent = null;
    target.ivImgContent = null;
    // Listeners are removed before the fields are nulled, so the views no longer hold the
    // anonymous listeners that reference target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvPositive.setOnClickListener(null);
    viewTvPositive = null;
    viewTvNegative.setOnClickListener(null);
    viewTvNegative = null;

    // Cleared last; after this the binding cannot be used again.
    this.target = null;
  }
}
