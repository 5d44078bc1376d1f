/*
 * Binds the wishlist fragment's views into its fields and wires click handling, then undoes both
 * on unbind. The constructor looks up each required view by id through the Finder, casts it to the
 * field's declared type and assigns it on the target. Sixteen of those views also get a debouncing
 * listener that forwards to the target's onViewClicked, and the binder keeps them in private
 * fields. unbind clears every target field, detaches those listeners and drops its own references,
 * and a second call fails.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;

public class WishlistLiverUnbinder<T extends FragmentforWishlistLiver>implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null, which is how unbind detects a repeat
   * call.
   */
  public T target;

  /**
   * These sixteen fields hold only the views that received a click listener, so unbind can later
   * remove exactly those listeners.
   */
  private View layoutGift1View;

  private View layoutGift2View;

  private View layoutGift3View;

  private View layoutGiftDel1View;

  private View layoutGiftDel2View;

  private View layoutGiftDel3View;

  private View editReturnView;

  private View btnAddwishlistView;

  private View ivBackGiftView;

  private View layoutGiftChooseView;

  private View cardviewChooseView;

  private View layoutGiftReduceView;

  private View layoutGiftAddView;

  private View layoutGiftNumView;

  private View tvBtnCancelView;

  private View tvBtnSureView;

  /**
   * Binding runs top to bottom. If a required view is missing or has the wrong type, the Finder
   * throws right there, so the constructor stops partway and fields and listeners set before that
   * point stay in place.
   */
  public WishlistLiverUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.layout_gift1, "field 'layout_gift1' and method 'onViewClicked'");
    target.layout_gift1 = finder.castView(view, R.id.layout_gift1, "field 'layout_gift1'", LinearLayout.class);
    // Kept apart from target.layout_gift1 because unbind nulls the target field first and still
    // needs the view afterwards to remove its listener.
    layoutGift1View = view;
    // The debouncing wrapper filters rapid repeat clicks. Every listener here calls the same
    // onViewClicked with the clicked view, so the target has to tell the sixteen views apart by
    // that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift2, "field 'layout_gift2' and method 'onViewClicked'");
    target.layout_gift2 = finder.castView(view, R.id.layout_gift2, "field 'layout_gift2'", LinearLayout.class);
    layoutGift2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift3, "field 'layout_gift3' and method 'onViewClicked'");
    target.layout_gift3 = finder.castView(view, R.id.layout_gift3, "field 'layout_gift3'", LinearLayout.class);
    layoutGift3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del1, "field 'layout_gift_del1' and method 'onViewClicked'");
    target.layout_gift_del1 = finder.castView(view, R.id.layout_gift_del1, "field 'layout_gift_del1'", LinearLayout.class);
    layoutGiftDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del2, "field 'layout_gift_del2' and method 'onViewClicked'");
    target.layout_gift_del2 = finder.castView(view, R.id.layout_gift_del2, "field 'layout_gift_del2'", LinearLayout.class);
    layoutGiftDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del3, "field 'layout_gift_del3' and method 'onViewClicked'");
    target.layout_gift_del3 = finder.castView(view, R.id.layout_gift_del3, "field 'layout_gift_del3'", LinearLayout.class);
    layoutGiftDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept by the
    // binder, so unbind only has to null the target field.
    target.iv_gift1 = finder.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    // The second and third gift images must be SquareImageView, while the first only needs to be
    // an ImageView, so the layout has to match each type or the cast fails.
    target.iv_gift2 = finder.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", SquareImageView.class);
    target.iv_gift3 = finder.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", SquareImageView.class);
    target.tv_gift_name1 = finder.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_name2 = finder.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_gift_name3 = finder.findRequiredViewAsType(source, R.id.tv_gift_name3, "field 'tv_gift_name3'", TextView.class);
    // The EditText is bound with a click listener too, so taps on the input field also reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.edit_return, "field 'edit_return' and method 'onViewClicked'");
    target.edit_return = finder.castView(view, R.id.edit_return, "field 'edit_return'", EditText.class);
    editReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addwishlist, "field 'btn_addwishlist' and method 'onViewClicked'");
    target.btn_addwishlist = finder.castView(view, R.id.btn_addwishlist, "field 'btn_addwishlist'", TextView.class);
    btnAddwishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A RelativeLayout container. Changing its type in the layout requires changing this class
    // argument to match.
    target.layout_gift_total = finder.findRequiredViewAsType(source, R.id.layout_gift_total, "field 'layout_gift_total'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back_gift, "field 'iv_back_gift' and method 'onViewClicked'");
    target.iv_back_gift = finder.castView(view, R.id.iv_back_gift, "field 'iv_back_gift'", ImageView.class);
    ivBackGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_progress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.layout_giftlist_total = finder.findRequiredViewAsType(source, R.id.layout_giftlist_total, "field 'layout_giftlist_total'", LinearLayout.class);
    // Only the ViewPager and its MagicIndicator are bound here. Adapter and indicator setup is
    // left to the target.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.layout_gift_choose, "field 'layout_gift_choose' and method 'onViewClicked'");
    target.layout_gift_choose = finder.castView(view, R.id.layout_gift_choose, "field 'layout_gift_choose'", LinearLayout.class);
    layoutGiftChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CardView is clickable through its own listener, separate from the layout_gift_choose
    // container bound just above.
    view = finder.findRequiredView(source, R.id.cardview_choose, "field 'cardview_choose' and method 'onViewClicked'");
    target.cardview_choose = finder.castView(view, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    cardviewChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The single-gift image, name and price views are display-only and get no click handling.
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_price = finder.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_gift_reduce, "field 'layout_gift_reduce' and method 'onViewClicked'");
    target.layout_gift_reduce = finder.castView(view, R.id.layout_gift_reduce, "field 'layout_gift_reduce'", LinearLayout.class);
    layoutGiftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_add, "field 'layout_gift_add' and method 'onViewClicked'");
    target.layout_gift_add = finder.castView(view, R.id.layout_gift_add, "field 'layout_gift_add'", LinearLayout.class);
    layoutGiftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_num, "field 'layout_gift_num' and method 'onViewClicked'");
    target.layout_gift_num = finder.castView(view, R.id.layout_gift_num, "field 'layout_gift_num'", LinearLayout.class);
    layoutGiftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity EditText gets no listener, unlike the layout_gift_num container around it.
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel' and method 'onViewClicked'");
    target.tv_btn_cancel = finder.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    tvBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_btn_sure is the last binding, so a missing earlier view means this listener is never
    // attached.
    view = finder.findRequiredView(source, R.id.tv_btn_sure, "field 'tv_btn_sure' and method 'onViewClicked'");
    target.tv_btn_sure = finder.castView(view, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind throw here instead of failing on the
    // listener fields, which by then are null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // All 31 target fields are set to null so the fragment no longer refers to views from this
    // layout after unbind.
    target.layout_gift1 = null;
    target.layout_gift2 = null;
    target.layout_gift3 = null;
    target.layout_gift_del1 = null;
    target.layout_gift_del2 = null;
    target.layout_gift_del3 = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.tv_gift_name1 = null;
    target.tv_gift_name2 = null;
    target.tv_gift_name3 = null;
    target.edit_return = null;
    target.btn_addwishlist = null;
    target.layout_gift_total = null;
    target.iv_back_gift = null;
    target.layout_progress = null;
    target.layout_giftlist_total = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.layout_gift_choose = null;
    target.cardview_choose = null;
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_price = null;
    target.layout_gift_reduce = null;
    target.layout_gift_add = null;
    target.layout_gift_num = null;
    target.edit_gift_num = null;
    target.tv_btn_cancel = null;
    target.tv_btn_sure = null;

    // The listener is removed before the reference is dropped, because each listener's closure
    // holds the target and would keep it reachable from the view.
    layoutGift1View.setOnClickListener(null);
    layoutGift1View = null;
    layoutGift2View.setOnClickListener(null);
    layoutGift2View = null;
    layoutGift3View.setOnClickListener(null);
    layoutGift3View = null;
    layoutGiftDel1View.setOnClickListener(null);
    layoutGiftDel1View = null;
    layoutGiftDel2View.setOnClickListener(null);
    layoutGiftDel2View = null;
    layoutGiftDel3View.setOnClickListener(null);
    layoutGiftDel3View = null;
    editReturnView.setOnClickListener(null);
    editReturnView = null;
    btnAddwishlistView.setOnClickListener(null);
    btnAddwishlistView = null;
    ivBackGiftView.setOnClickListener(null);
    ivBackGiftView = null;
    layoutGiftChooseView.setOnClickListener(null);
    layoutGiftChooseView = null;
    cardviewChooseView.setOnClickListener(null);
    cardviewChooseView = null;
    layoutGiftReduceView.setOnClickListener(null);
    layoutGiftReduceView = null;
    layoutGiftAddView.setOnClickListener(null);
    layoutGiftAddView = null;
    layoutGiftNumView.setOnClickListener(null);
    layoutGiftNumView = null;
    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;

    // This runs last, so if anything above throws, target stays set and a later unbind attempt can
    // still reach the check.
    this.target = null;
  }
}
