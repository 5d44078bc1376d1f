/*
 * Binds a gift dialog's views and click handlers through ButterKnife's Finder. The constructor
 * looks up each required view in source by resource id and stores it in a field of target. It
 * routes clicks from seven views to target.onViewClick. unbind reverses this and may run only
 * once. Construction must come before unbind, and target is unusable through this binding
 * afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;
import com.opensource.svgaplayer.SVGAImageView;

public class CommonBottomGiftDialogBinding<T extends CommonBottomGiftDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as cleared.
   */
  public T target;

  /**
   * This and the other view fields keep the clickable views so unbind can remove their listeners
   * after target's fields are nulled.
   */
  private View viewBtnGiftSend;

  private View viewTvMore;

  private View viewBtnPay;

  private View viewLlMoney;

  private View viewLaytouGiftTotals;

  private View viewLlChooseCount;

  private View viewLlMoneytotal;

  /**
   * Each required lookup fails with an error built from its description string when the id is
   * absent from source. Every listed view must therefore exist in the layout.
   */
  public CommonBottomGiftDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Clickable views are found as plain View first, because the same object both becomes the
    // typed field via castView and receives the listener.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    viewBtnGiftSend = view;
    // The debouncing listener drops rapid repeat taps. All seven listeners call the same
    // onViewClick, so target tells the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'", RoundButton.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'onViewClick'");
    target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    viewLlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.laytou_gift_totals, "field 'laytou_gift_totals' and method 'onViewClick'");
    target.laytou_gift_totals = finder.castView(view, R.id.laytou_gift_totals, "field 'laytou_gift_totals'", RelativeLayout.class);
    viewLaytouGiftTotals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Display-only views for the gift info panel get no listener, so unbind only nulls their
    // fields.
    target.layout_gift_show_info = finder.findRequiredViewAsType(source, R.id.layout_gift_show_info, "field 'layout_gift_show_info'", LinearLayout.class);
    target.bg_gift_show_info = finder.findRequiredViewAsType(source, R.id.bg_gift_show_info, "field 'bg_gift_show_info'", ImageView.class);
    target.layout_data_total = finder.findRequiredViewAsType(source, R.id.layout_data_total, "field 'layout_data_total'", LinearLayout.class);
    target.layout_gift_top_name = finder.findRequiredViewAsType(source, R.id.layout_gift_top_name, "field 'layout_gift_top_name'", TextView.class);
    target.svga_head_top = finder.findRequiredViewAsType(source, R.id.svga_head_top, "field 'svga_head_top'", SVGAImageView.class);
    target.tv_gift_nickname_top = finder.findRequiredViewAsType(source, R.id.tv_gift_nickname_top, "field 'tv_gift_nickname_top'", TextView.class);
    target.svga_head_down = finder.findRequiredViewAsType(source, R.id.svga_head_down, "field 'svga_head_down'", SVGAImageView.class);
    target.tv_gift_nickname_down = finder.findRequiredViewAsType(source, R.id.tv_gift_nickname_down, "field 'tv_gift_nickname_down'", TextView.class);
    target.layout_gift_info_total = finder.findRequiredViewAsType(source, R.id.layout_gift_info_total, "field 'layout_gift_info_total'", ConstraintLayout.class);
    target.svga_gift_img = finder.findRequiredViewAsType(source, R.id.svga_gift_img, "field 'svga_gift_img'", SVGAImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_info_down = finder.findRequiredViewAsType(source, R.id.tv_gift_info_down, "field 'tv_gift_info_down'", TextView.class);
    // The count chooser follows the same find, cast, store and listen pattern as the send button.
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    viewLlChooseCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The money total layout is the seventh and last clickable view.
    view = finder.findRequiredView(source, R.id.ll_moneytotal, "field 'll_moneytotal' and method 'onViewClick'");
    target.ll_moneytotal = finder.castView(view, R.id.ll_moneytotal, "field 'll_moneytotal'", RelativeLayout.class);
    viewLlMoneytotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The gift count text is the final field assigned, with no listener.
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and all the field clears use one reference.
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so target stops holding views after teardown.
    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.tv_more = null;
    target.btn_pay = null;
    target.ll_money = null;
    target.laytou_gift_totals = null;
    target.layout_gift_show_info = null;
    target.bg_gift_show_info = null;
    target.layout_data_total = null;
    target.layout_gift_top_name = null;
    target.svga_head_top = null;
    target.tv_gift_nickname_top = null;
    target.svga_head_down = null;
    target.tv_gift_nickname_down = null;
    target.layout_gift_info_total = null;
    target.svga_gift_img = null;
    target.tv_gift_name = null;
    target.tv_gift_info_down = null;
    target.ll_choose_count = null;
    target.ll_moneytotal = null;
    target.tv_gift_count = null;

    // The anonymous listeners capture target, so they are detached before the stored views are
    // dropped.
    viewBtnGiftSend.setOnClickListener(null);
    viewBtnGiftSend = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlMoney.setOnClickListener(null);
    viewLlMoney = null;
    viewLaytouGiftTotals.setOnClickListener(null);
    viewLaytouGiftTotals = null;
    viewLlChooseCount.setOnClickListener(null);
    viewLlChooseCount = null;
    viewLlMoneytotal.setOnClickListener(null);
    viewLlMoneytotal = null;

    // Cleared last, so a repeat call fails at the check above.
    this.target = null;
  }
}
