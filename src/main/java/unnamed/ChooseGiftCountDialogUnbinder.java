/*
 * Butter Knife binding for ChooseGiftCountDialog. The constructor finds each view by id, checks
 * its type and stores it in the dialog's field. The commit button and close icon also get
 * debounced click listeners that both call onViewClicked with the clicked view, so the dialog
 * tells them apart by id. unbind nulls the same fields, removes both listeners and clears the
 * target; calling it twice throws IllegalStateException.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

/**
 * Binds the views of ChooseGiftCountDialog in the constructor; unbind() clears them once.
 */
public class ChooseGiftCountDialogUnbinder<T extends ChooseGiftCountDialog> implements Unbinder {
  public T target;

  /**
   * Kept so that unbind can remove the listeners it attached; the dialog's own fields are nulled
   * separately.
   */
  private View viewRbCommitsend;
  private View viewIvClose;

  public ChooseGiftCountDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The view is looked up once and used for both the field and the listener; the description
    // names both so a missing id reports what depended on it.
    viewRbCommitsend = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
    // castView throws if the view is not a RoundButton, so a layout change of the view type fails
    // here rather than at first use.
    target.rbCommitsend = finder.castView(viewRbCommitsend, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
    // Registered before the remaining lookups, so if a later findRequiredViewAsType throws, this
    // listener stays attached with the binding half built.
    viewRbCommitsend.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and type check, failing fast on a missing id or wrong
    // class.
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.imgSpecGiftBg = finder.findRequiredViewAsType(source, R.id.img_spec_gift_bg, "field 'imgSpecGiftBg'", OvalImageView.class);
    target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
    target.normalGiftRoundLayout = finder.findRequiredViewAsType(source, R.id.normal_gift_round_layout, "field 'normalGiftRoundLayout'", RoundLayout.class);
    target.specGiftLayout = finder.findRequiredViewAsType(source, R.id.spec_gift_layout, "field 'specGiftLayout'", FrameLayout.class);
    target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
    // Same pattern as the commit button: one lookup feeds both the iv_close field and the click
    // handler.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(viewIvClose, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // DropEditText is an app widget; the check only requires the found view to be an instance of
    // it.
    target.dropEdit = finder.findRequiredViewAsType(source, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field once into a local lets the null check and the clearing use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommitsend = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.imgSpecGiftBg = null;
    target.llBggift = null;
    target.normalGiftRoundLayout = null;
    target.specGiftLayout = null;
    target.sivGiftpic = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;
    target.tvGifthint = null;
    target.iv_close = null;
    target.dropEdit = null;

    // Listeners are cleared only after the fields; both steps must run before target is nulled,
    // because target is the only sign that unbinding has happened.
    viewRbCommitsend.setOnClickListener(null);
    viewRbCommitsend = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
