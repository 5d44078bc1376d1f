/*
 * Attaches the views of a fragment's layout to the fragment's fields, and detaches them again. The
 * constructor asks the Finder for each required view id in source, casts it to the field's type
 * and stores it on target. unbind sets every one of those fields back to null and then forgets
 * target, so a second unbind throws IllegalStateException. Construction has to happen once the
 * layout's views exist in source, because a required view that cannot be found makes the Finder
 * throw.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.view.CornersWebView;

/**
 * The type parameter lets the same binding serve the fragment class and any subclass, since only
 * the inherited fields are touched.
 */
public class TurntableFragmentBinding<T extends FragmentforTurntableMain> implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it, and a null target is how it detects a repeated
   * call.
   */
  public T target;

  /**
   * source is the object the Finder searches, for example a root view; target only receives the
   * results.
   */
  public TurntableFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field for the Finder's error message if the id is absent or has
    // the wrong type; the class argument is the type the view is cast to.
    target.layout_total_bg = finder.findRequiredViewAsType(source, R.id.layout_total_bg, "field 'layout_total_bg'", RelativeLayout.class);
    target.layout_main_total = finder.findRequiredViewAsType(source, R.id.layout_main_total, "field 'layout_main_total'", RelativeLayout.class);
    target.iv_show_info = finder.findRequiredViewAsType(source, R.id.iv_show_info, "field 'iv_show_info'", ImageView.class);
    // Tab layout and pager come from different widget libraries; each class argument must match
    // the field's declared type or the cast fails at bind time.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_progress = finder.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ProgressBar.class);
    target.layout_mycoupon_turntimes = finder.findRequiredViewAsType(source, R.id.layout_mycoupon_turntimes, "field 'layout_mycoupon_turntimes'", LinearLayout.class);
    target.tv_mycoupon_left = finder.findRequiredViewAsType(source, R.id.tv_mycoupon_left, "field 'tv_mycoupon_left'", TextView.class);
    target.layout_cardview = finder.findRequiredViewAsType(source, R.id.layout_cardview, "field 'layout_cardview'", RelativeLayout.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // The three count labels are separate fields bound one by one; adding a fourth needs a
    // matching line here and in unbind.
    target.tv_num1 = finder.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num10 = finder.findRequiredViewAsType(source, R.id.tv_num10, "field 'tv_num10'", TextView.class);
    target.tv_num100 = finder.findRequiredViewAsType(source, R.id.tv_num100, "field 'tv_num100'", TextView.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.layout_close = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layout_close'", LinearLayout.class);
    target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
    target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
    // The web view is bound under its own CornersWebView type, so the field must be declared with
    // that type or a supertype the cast accepts.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
    target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
    // findRequiredView performs no cast, so this field holds a plain View.
    target.view_error_webinfo = finder.findRequiredView(source, R.id.view_error_webinfo, "field 'view_error_webinfo'");
    target.iv_back_awardlist = finder.findRequiredViewAsType(source, R.id.iv_back_awardlist, "field 'iv_back_awardlist'", ImageView.class);
    target.layout_awardlist = finder.findRequiredViewAsType(source, R.id.layout_awardlist, "field 'layout_awardlist'", LinearLayout.class);
    // The two list fields here use EasyRecyclerView while the result list further down uses a
    // plain RecyclerView; swapping one for the other here requires changing the field type too.
    target.recycler_awardlist = finder.findRequiredViewAsType(source, R.id.recycler_awardlist, "field 'recycler_awardlist'", EasyRecyclerView.class);
    target.iv_back_mylist = finder.findRequiredViewAsType(source, R.id.iv_back_mylist, "field 'iv_back_mylist'", ImageView.class);
    target.layout_mylist = finder.findRequiredViewAsType(source, R.id.layout_mylist, "field 'layout_mylist'", LinearLayout.class);
    target.recycler_mylist = finder.findRequiredViewAsType(source, R.id.recycler_mylist, "field 'recycler_mylist'", EasyRecyclerView.class);
    target.layout_total_right = finder.findRequiredViewAsType(source, R.id.layout_total_right, "field 'layout_total_right'", RelativeLayout.class);
    target.layout_right_mylist = finder.findRequiredViewAsType(source, R.id.layout_right_mylist, "field 'layout_right_mylist'", LinearLayout.class);
    target.layout_right_awardlist = finder.findRequiredViewAsType(source, R.id.layout_right_awardlist, "field 'layout_right_awardlist'", LinearLayout.class);
    target.layout_send_result = finder.findRequiredViewAsType(source, R.id.layout_send_result, "field 'layout_send_result'", RelativeLayout.class);
    target.layout_result_close = finder.findRequiredViewAsType(source, R.id.layout_result_close, "field 'layout_result_close'", LinearLayout.class);
    target.tv_send_again = finder.findRequiredViewAsType(source, R.id.tv_send_again, "field 'tv_send_again'", TextView.class);
    target.recycle_reslut = finder.findRequiredViewAsType(source, R.id.recycle_reslut, "field 'recycle_reslut'", RecyclerView.class);
    target.layout_mycoupon = finder.findRequiredViewAsType(source, R.id.layout_mycoupon, "field 'layout_mycoupon'", RelativeLayout.class);
    target.tv_mycoupon = finder.findRequiredViewAsType(source, R.id.tv_mycoupon, "field 'tv_mycoupon'", TextView.class);
    target.tv_goldnum = finder.findRequiredViewAsType(source, R.id.tv_goldnum, "field 'tv_goldnum'", TextView.class);
    target.tv_goldname = finder.findRequiredViewAsType(source, R.id.tv_goldname, "field 'tv_goldname'", TextView.class);
    target.tv_get_coupon = finder.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tv_get_coupon'", TextView.class);
    // Three parallel groups, suffixed 1, 10 and 50, each bind a container and two labels; the
    // suffixes differ from the 1, 10 and 100 count labels above, so matching ids must be kept
    // straight.
    target.layout_turn1 = finder.findRequiredViewAsType(source, R.id.layout_turn1, "field 'layout_turn1'", LinearLayout.class);
    target.layout_turn10 = finder.findRequiredViewAsType(source, R.id.layout_turn10, "field 'layout_turn10'", LinearLayout.class);
    target.layout_turn50 = finder.findRequiredViewAsType(source, R.id.layout_turn50, "field 'layout_turn50'", LinearLayout.class);
    target.tv_up_zhuan1 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan1, "field 'tv_up_zhuan1'", TextView.class);
    target.tv_up_zhuan10 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan10, "field 'tv_up_zhuan10'", TextView.class);
    target.tv_up_zhuan50 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan50, "field 'tv_up_zhuan50'", TextView.class);
    target.tv_down_quan1 = finder.findRequiredViewAsType(source, R.id.tv_down_quan1, "field 'tv_down_quan1'", TextView.class);
    target.tv_down_quan10 = finder.findRequiredViewAsType(source, R.id.tv_down_quan10, "field 'tv_down_quan10'", TextView.class);
    target.tv_down_quan50 = finder.findRequiredViewAsType(source, R.id.tv_down_quan50, "field 'tv_down_quan50'", TextView.class);
    target.marqueeview = finder.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
    // Like the web error view, bound untyped as a plain View.
    target.view_error_luckwheel = finder.findRequiredView(source, R.id.view_error_luckwheel, "field 'view_error_luckwheel'");
  }

  /**
   * Clears in the same order the constructor bound, though order has no effect; once each field is
   * released, the fragment no longer keeps any bound view reachable.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Fires on any call after the first, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor must be nulled here as well; a field added there but
    // missed here keeps its view referenced after unbind.
    target.layout_total_bg = null;
    target.layout_main_total = null;
    target.iv_show_info = null;
    target.commonTabLayout = null;
    target.iv_right = null;
    target.viewPager = null;
    target.view_progress = null;
    target.layout_mycoupon_turntimes = null;
    target.tv_mycoupon_left = null;
    target.layout_cardview = null;
    target.iv_gift = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_desc = null;
    target.tv_num1 = null;
    target.tv_num10 = null;
    target.tv_num100 = null;
    target.edit = null;
    target.tv_send = null;
    target.layout_close = null;
    target.iv_back_game_info = null;
    target.layout_game_info = null;
    // The web view field is dropped like the others; this binding does not itself tear the view
    // down.
    target.web_view = null;
    target.progress_bar_webinfo = null;
    target.view_error_webinfo = null;
    target.iv_back_awardlist = null;
    target.layout_awardlist = null;
    target.recycler_awardlist = null;
    target.iv_back_mylist = null;
    target.layout_mylist = null;
    target.recycler_mylist = null;
    target.layout_total_right = null;
    target.layout_right_mylist = null;
    target.layout_right_awardlist = null;
    target.layout_send_result = null;
    target.layout_result_close = null;
    target.tv_send_again = null;
    target.recycle_reslut = null;
    target.layout_mycoupon = null;
    target.tv_mycoupon = null;
    target.tv_goldnum = null;
    target.tv_goldname = null;
    target.tv_get_coupon = null;
    target.layout_turn1 = null;
    target.layout_turn10 = null;
    target.layout_turn50 = null;
    target.tv_up_zhuan1 = null;
    target.tv_up_zhuan10 = null;
    target.tv_up_zhuan50 = null;
    target.tv_down_quan1 = null;
    target.tv_down_quan10 = null;
    target.tv_down_quan50 = null;
    target.marqueeview = null;
    target.view_error_luckwheel = null;

    // Cleared last, after all fields, so the guard above trips on later calls and the binding no
    // longer keeps the fragment reachable.
    this.target = null;
  }
}
