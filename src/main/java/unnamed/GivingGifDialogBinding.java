/*
 * Connects a GivingGifDialog to its layout. The constructor looks up each required view by id,
 * stores it in the dialog's fields, and sends clicks on seven of those views to the dialog's
 * onViewClick. Those seven views are also kept here so that unbind can detach their listeners.
 * Unbind then clears every field the constructor set, and the target, and may run only once.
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
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The type parameter lets the binding serve subclasses of the dialog. Target is the only link back
 * to the dialog and becomes null after unbind.
 */
public class GivingGifDialogBinding<T extends GivingGifDialog> implements Unbinder {
  public T target;

  /**
   * Each of these seven fields holds a view that received a click listener; they are kept only so
   * unbind can remove that listener.
   */
  private View btnGiftSendView;

  private View llChargeView;

  private View llChargeTotalView;

  private View layoutGiftShowInfoView;

  private View llChooseCountView;

  private View laytouLiveGiftView;

  private View laytouLiveGiftInfoTotalView;

  /**
   * The finder searches source for each id. Every lookup is required, so a layout lacking any of
   * these ids makes construction fail rather than leave a null field.
   */
  public GivingGifDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The description names both the field and the click method, so a missing-view error says what
    // needed the view. findRequiredView returns a plain View, which castView then checks against
    // the expected class.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    btnGiftSendView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just accepted.
    // Every clickable view shares onViewClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charge_total, "field 'll_charge_total' and method 'onViewClick'");
    target.ll_charge_total = finder.castView(view, R.id.ll_charge_total, "field 'll_charge_total'", RelativeLayout.class);
    llChargeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_show_info, "field 'layout_gift_show_info' and method 'onViewClick'");
    target.layout_gift_show_info = finder.castView(view, R.id.layout_gift_show_info, "field 'layout_gift_show_info'", LinearLayout.class);
    layoutGiftShowInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    llChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    // These two views are bound only for their clicks. The dialog has no field for them, so this
    // binding is the only holder.
    view = finder.findRequiredView(source, R.id.laytou_live_gift, "method 'onViewClick'");
    laytouLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.laytou_live_gift_info_total, "method 'onViewClick'");
    laytouLiveGiftInfoTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.ll_charge_total = null;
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

    // Each anonymous listener captures the dialog; removing it and nulling the field means these
    // views no longer reach the dialog through this binding.
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    llChargeTotalView.setOnClickListener(null);
    llChargeTotalView = null;
    layoutGiftShowInfoView.setOnClickListener(null);
    layoutGiftShowInfoView = null;
    llChooseCountView.setOnClickListener(null);
    llChooseCountView = null;
    laytouLiveGiftView.setOnClickListener(null);
    laytouLiveGiftView = null;
    laytouLiveGiftInfoTotalView.setOnClickListener(null);
    laytouLiveGiftInfoTotalView = null;

    // Cleared last, after the fields and listeners, so the null check above catches any later
    // call.
    this.target = null;
  }
}
