/*
 * Connects the pay dialog to its layout: the constructor stores seven views in the dialog's fields
 * and routes clicks on the close icon, ll_wechat, ll_ali and rb_sure to target.onViewClick.
 * unbind() nulls the fields, detaches all four listeners and then drops target, so a second call
 * throws.
 */
package unnamed;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

/**
 * Binds the views of PayMountsDialog in the constructor; unbind() clears them once.
 */
public class PayMountsDialogBinding<T extends PayMountsDialog> implements Unbinder {
  public T target;
  /**
   * These four references exist only so unbind() can remove the listeners set on them.
   */
  private View viewIvClose;
  private View viewLlWechat;
  private View viewLlAli;
  private View viewRbSure;

  public PayMountsDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_new_pay = finder.findRequiredViewAsType(source, R.id.rv_new_pay, "field 'rv_new_pay'", EasyRecyclerView.class);
    // ll_wechat, ll_ali and rb_sure are bound both as fields here and as click views below; each
    // pair refers to the same view.
    target.ll_wechat = finder.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.ll_ali = finder.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.wechat_box = finder.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechat_box'", SmoothHookCheckBox.class);
    target.ali_box = finder.findRequiredViewAsType(source, R.id.ali_box, "field 'ali_box'", SmoothHookCheckBox.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled; it calls the constructor's target parameter directly.
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // All four listeners call the same onViewClick and pass the clicked view, which is how one
    // method serves every one of these views.
    viewLlWechat = finder.findRequiredView(source, R.id.ll_wechat, "method 'onViewClick'");
    viewLlWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewLlAli = finder.findRequiredView(source, R.id.ll_ali, "method 'onViewClick'");
    viewLlAli.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewRbSure = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewRbSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_new_pay = null;
    target.ll_wechat = null;
    target.ll_ali = null;
    target.tv_pay_price = null;
    target.wechat_box = null;
    target.ali_box = null;
    target.rb_sure = null;

    // Each listener is removed before its reference is dropped, because the listener holds target
    // and would still reach it after the fields above were nulled.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewRbSure.setOnClickListener(null);
    viewRbSure = null;

    this.target = null;
  }
}
