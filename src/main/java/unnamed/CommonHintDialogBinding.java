/*
 * Binds the views of a hint dialog's layout into fields of the target dialog, and sends clicks on
 * the negative, positive and close views to the target's onViewClicked. The constructor looks up
 * each view through the Finder, which fails if a required id is absent from the layout. It keeps
 * the three clickable views so that unbind can detach their listeners. unbind nulls every bound
 * field, each listener and finally the target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;

public class CommonHintDialogBinding<T extends CommonHintDialog> implements Unbinder {
  public T target;

  private View negativeView;

  private View positiveView;

  private View closeView;

  public CommonHintDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.cvContent = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    target.ivImgContent = finder.findRequiredViewAsType(source, R.id.img_content, "field 'ivImgContent'", ImageView.class);
    target.wbContent = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
    target.llHinttext = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llHinttext'", LinearLayout.class);
    target.tvTitleStr = finder.findRequiredViewAsType(source, R.id.tv_titlestr, "field 'tvTitleStr'", AlxUrlTextView.class);
    target.ivTitleImg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleImg'", ImageView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvMaincontent = finder.findRequiredViewAsType(source, R.id.tv_maincontent, "field 'tvMaincontent'", AlxUrlTextView.class);
    target.tvSubcontent = finder.findRequiredViewAsType(source, R.id.tv_subcontent, "field 'tvSubcontent'", AlxUrlTextView.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // Looked up as a plain View first so the same instance can be cast into the field, given a
    // click listener, and kept for unbind.
    negativeView = finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = finder.castView(negativeView, R.id.tv_negative, "field 'tvNegative'", AlxUrlRoundButton.class);
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    negativeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    positiveView = finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = finder.castView(positiveView, R.id.tv_positive, "field 'tvPositive'", AlxUrlRoundButton.class);
    positiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.buttonspace = finder.findRequiredViewAsType(source, R.id.buttonspace, "field 'buttonspace'", Space.class);
    closeView = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound; without this check, the
    // setOnClickListener calls below would hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvContent = null;
    target.llAllcontent = null;
    target.ivImgContent = null;
    target.wbContent = null;
    target.llHinttext = null;
    target.tvTitleStr = null;
    target.ivTitleImg = null;
    target.llContent = null;
    target.tvMaincontent = null;
    target.tvSubcontent = null;
    target.llButton = null;
    target.tvNegative = null;
    target.tvPositive = null;
    target.buttonspace = null;
    target.ivClose = null;

    // Removing the listeners drops the anonymous listener objects, which capture target, from the
    // views.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last because it is the marker that the check at the top of unbind reads.
    this.target = null;
  }
}
