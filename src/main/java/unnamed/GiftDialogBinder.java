/*
 * Connects a GivingGifDialogK1 to its views. The constructor looks up each view by resource id
 * through the Finder, stores most of them in the target's fields, and attaches a debouncing click
 * listener to nine views that all forward to target.onViewClick. Six of those nine are also stored
 * on the target; the last three are held only by this binder. unbind must be called once after
 * construction: it clears the target's fields, detaches every listener it attached, then drops the
 * target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.opensource.svgaplayer.SVGAImageView;

public class GiftDialogBinder<T extends GivingGifDialogK1> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which treats null as the sign that the
   * bindings were already cleared.
   */
  public T target;

  /**
   * Holds each view that got a click listener, so unbind can still reach it after the target's
   * matching field has been nulled.
   */
  private View btnGiftSendView;
  private View llChargeView;
  private View layoutGiftShowInfoView;
  private View llChooseCountView;
  private View llChangeLoveView;
  private View cirHeadView;
  /**
   * These three clickable views have no field on the target, so this binder's reference is the
   * only way to detach their listeners.
   */
  private View llChargeTotalView;
  private View laytouLiveGiftView;
  private View laytouLiveGiftInfoTotalView;

  /**
   * Every lookup here is required, so Butterknife's finder throws IllegalStateException naming the
   * field when an id is absent or of the wrong type, leaving the fields assigned before it in
   * place.
   */
  public GiftDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description is used only to build the error message if the lookup or cast fails.
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    View view;
    // Views that also get a click listener are fetched as plain View first; the listener goes on
    // this view while castView produces the typed field separately.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    // castView checks the found view against RoundButton and fails with this field's description
    // if the layout uses another type.
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    // Stored before the listener is set so that unbind has a handle on this view.
    btnGiftSendView = view;
    // Butterknife's debouncing listener drops a click that follows another in quick succession, so
    // a rapid double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call this same handler, so the target has to tell them apart by the
        // clicked view it receives.
        target.onViewClick(clicked);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.iv_gift_arrow = finder.findRequiredViewAsType(source, R.id.iv_gift_arrow, "field 'iv_gift_arrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_gift_show_info, "field 'layout_gift_show_info' and method 'onViewClick'");
    target.layout_gift_show_info = finder.castView(view, R.id.layout_gift_show_info, "field 'layout_gift_show_info'", LinearLayout.class);
    layoutGiftShowInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.bg_gift_show_info = finder.findRequiredViewAsType(source, R.id.bg_gift_show_info, "field 'bg_gift_show_info'", SVGAImageView.class);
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
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    llChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_change_love, "field 'll_change_love' and method 'onViewClick'");
    target.ll_change_love = finder.castView(view, R.id.ll_change_love, "field 'll_change_love'", LinearLayout.class);
    llChangeLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head' and method 'onViewClick'");
    target.cir_head = finder.castView(view, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    cirHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_love_name = finder.findRequiredViewAsType(source, R.id.tv_love_name, "field 'tv_love_name'", TextView.class);
    target.iv_love_arrow = finder.findRequiredViewAsType(source, R.id.iv_love_arrow, "field 'iv_love_arrow'", ImageView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Bound for clicks only: the description names just the method because there is no target
    // field to fill.
    view = finder.findRequiredView(source, R.id.ll_charge_total, "method 'onViewClick'");
    llChargeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.laytou_live_gift, "method 'onViewClick'");
    laytouLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.laytou_live_gift_info_total, "method 'onViewClick'");
    laytouLiveGiftInfoTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: clear the target's view fields, detach and release the
   * clicked views, then drop the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here rather than reaching the already-nulled view
    // fields below, which would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be garbage-collected even if the target object outlives
    // them.
    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.iv_gift_arrow = null;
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
    target.tv_gift_count = null;
    target.ll_change_love = null;
    target.cir_head = null;
    target.tv_identity = null;
    target.tv_love_name = null;
    target.iv_love_arrow = null;
    target.tv_tips = null;

    // Each listener captures the target, so removing it stops the view from keeping the target
    // reachable and keeps a late click from reaching a target whose fields are now null.
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    layoutGiftShowInfoView.setOnClickListener(null);
    layoutGiftShowInfoView = null;
    llChooseCountView.setOnClickListener(null);
    llChooseCountView = null;
    llChangeLoveView.setOnClickListener(null);
    llChangeLoveView = null;
    cirHeadView.setOnClickListener(null);
    cirHeadView = null;
    llChargeTotalView.setOnClickListener(null);
    llChargeTotalView = null;
    laytouLiveGiftView.setOnClickListener(null);
    laytouLiveGiftView = null;
    laytouLiveGiftInfoTotalView.setOnClickListener(null);
    laytouLiveGiftInfoTotalView = null;

    // Done last, so the guard at the top trips only once every binding has been released.
    this.target = null;
  }
}
