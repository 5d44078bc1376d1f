/*
 * Connects a BuyMountsActivity to its layout through the Finder. Thirteen typed view fields are
 * filled, and clicks on rb_check and rb_sure both go to onViewClick, which receives the clicked
 * view to tell them apart. unbind() nulls the fields, removes both listeners and clears target.
 */
package unnamed;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.BuyMountsActivity;

/**
 * Binds the views of BuyMountsActivity in the constructor; unbind() clears them once.
 */
public class MountsActivityUnbinder<T extends BuyMountsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on it.
   */
  public T target;
  /**
   * Same view as target.rb_check, since both lookups use R.id.rb_check. It is kept here so
   * unbind() can still reach it after the field is nulled.
   */
  private View viewRbCheck;
  private View viewRbSure;

  public MountsActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view has another class. A failure stops
    // binding at that field, leaving the fields before it set and the rest unassigned.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.ll_money = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.et_user_id = finder.findRequiredViewAsType(source, R.id.et_user_id, "field 'et_user_id'", EditText.class);
    target.rb_check = finder.findRequiredViewAsType(source, R.id.rb_check, "field 'rb_check'", RoundButton.class);
    target.ll_money_jifen = finder.findRequiredViewAsType(source, R.id.ll_money_jifen, "field 'll_money_jifen'", LinearLayout.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    target.ll_user_info = finder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    viewRbCheck = finder.findRequiredView(source, R.id.rb_check, "method 'onViewClick'");
    // DebouncingOnClickListener shares one enabled flag across all instances. A click on rb_sure
    // right after one on rb_check, before the posted re-enable runs, is dropped.
    viewRbCheck.setOnClickListener(new DebouncingOnClickListener() {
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

    target.commonTabLayout = null;
    target.viewPager = null;
    target.iv_mount = null;
    target.ll_money = null;
    target.recycler_view = null;
    target.et_user_id = null;
    target.rb_check = null;
    target.ll_money_jifen = null;
    target.cir_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.rb_sure = null;
    target.ll_user_info = null;

    // The anonymous listeners captured the constructor's target parameter, so only removing them
    // frees the views from the activity; clearing this.target does not reach those references.
    viewRbCheck.setOnClickListener(null);
    viewRbCheck = null;
    viewRbSure.setOnClickListener(null);
    viewRbSure = null;

    // Cleared last; a null target is what makes a repeated unbind() throw.
    this.target = null;
  }
}
