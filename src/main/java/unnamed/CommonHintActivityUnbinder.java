/*
 * Wires the hint screen's views into fields of CommonHintActivity and sends taps on its negative,
 * positive and close controls to the activity's single onViewClicked method. The constructor does
 * all lookups eagerly through the Finder and keeps private handles to the three clickable views.
 * unbind nulls every field and detaches those listeners, and it may run only once.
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
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * Binds the views of CommonHintActivity in the constructor; unbind() clears them once.
 */
public class CommonHintActivityUnbinder<T extends CommonHintActivity> implements Unbinder {
  private View viewTvNegative;

  private View viewTvPositive;

  private View viewIvClose;

  /**
   * Held from construction until unbind; null marks the bindings as cleared.
   */
  public T target;

  public CommonHintActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so the layout must contain all fifteen ids.
    target.buttonspace = finder.findRequiredViewAsType(source, R.id.buttonspace, "field 'buttonspace'", Space.class);
    target.ivTitleImg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleImg'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.cvContent = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    // Some field names differ from their ids, as here with img_content and below with ll_title
    // feeding llHinttext. Renaming either side must keep the id passed here.
    target.ivImgContent = finder.findRequiredViewAsType(source, R.id.img_content, "field 'ivImgContent'", ImageView.class);
    target.wbContent = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
    target.tvMaincontent = finder.findRequiredViewAsType(source, R.id.tv_maincontent, "field 'tvMaincontent'", AlxUrlTextView.class);
    target.tvSubcontent = finder.findRequiredViewAsType(source, R.id.tv_subcontent, "field 'tvSubcontent'", AlxUrlTextView.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    target.tvTitleStr = finder.findRequiredViewAsType(source, R.id.tv_titlestr, "field 'tvTitleStr'", AlxUrlTextView.class);
    target.llHinttext = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llHinttext'", LinearLayout.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNegative = finder.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", AlxUrlRoundButton.class);
    target.tvPositive = finder.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", AlxUrlRoundButton.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // tv_negative is fetched again as an untyped View only to hold the click listener that unbind
    // removes.
    viewTvNegative = finder.findRequiredView(source, R.id.tv_negative, "method 'onViewClicked'");
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself. All
    // three listeners call the same onViewClicked with the tapped view.
    viewTvNegative.setOnClickListener(new DebouncingOnClickListener() {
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
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than dereferencing click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonspace = null;
    target.ivTitleImg = null;
    target.ivClose = null;
    target.cvContent = null;
    target.ivImgContent = null;
    target.wbContent = null;
    target.tvMaincontent = null;
    target.tvSubcontent = null;
    target.llAllcontent = null;
    target.tvTitleStr = null;
    target.llHinttext = null;
    target.llContent = null;
    target.tvNegative = null;
    target.tvPositive = null;
    target.llButton = null;
    // Detaching the listeners drops the captured target from the views, so views that live on do
    // not keep the activity reachable.
    viewTvNegative.setOnClickListener(null);
    viewTvNegative = null;
    viewTvPositive.setOnClickListener(null);
    viewTvPositive = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
