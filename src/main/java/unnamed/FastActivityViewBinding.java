/*
 * Assigns twenty-five views of the payment activity to its fields when constructed. These are the
 * close and pay buttons, the titles, two radio groups, three product slots and three payment
 * option buttons. Each product slot has a layout, a radio button, a name, a price and a
 * description. No listeners are attached here. unbind nulls every field in the same order and then
 * the target.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FastActivity;
import com.mm.michat.home.ui.widget.MyRadioGroup;

/**
 * Binds the views of FastActivity in the constructor; unbind() clears them once.
 */
public class FastActivityViewBinding<T extends FastActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the binding as spent.
   */
  public T target;

  public FastActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of an unexpected class throws. Fields
    // assigned before the failure keep their values.
    target.ibClose = finder.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    // The field named more is bound as a RoundButton, the same widget class as the pay button.
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RoundButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Product choices use the custom MyRadioGroup, while payment options use the platform
    // RadioGroup.
    target.rgChanpin = finder.findRequiredViewAsType(source, R.id.rg_chanpin, "field 'rgChanpin'", MyRadioGroup.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
    // Three parallel product slots: layoutVip1 to 3 and rbVip1 to 3. Further down, tvName, tvPrice
    // and tvDesc are the first slot, and the fields ending in 2 and 3 are the later slots.
    target.layoutVip1 = finder.findRequiredViewAsType(source, R.id.layout_vip1, "field 'layoutVip1'", RelativeLayout.class);
    target.layoutVip2 = finder.findRequiredViewAsType(source, R.id.layout_vip2, "field 'layoutVip2'", RelativeLayout.class);
    target.layoutVip3 = finder.findRequiredViewAsType(source, R.id.layout_vip3, "field 'layoutVip3'", RelativeLayout.class);
    // The radio buttons are bound in reverse slot order, which does not change the result.
    target.rbVip3 = finder.findRequiredViewAsType(source, R.id.rb_vip3, "field 'rbVip3'", RadioButton.class);
    target.rbVip2 = finder.findRequiredViewAsType(source, R.id.rb_vip2, "field 'rbVip2'", RadioButton.class);
    target.rbVip1 = finder.findRequiredViewAsType(source, R.id.rb_vip1, "field 'rbVip1'", RadioButton.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbWxxiaochengxupay = finder.findRequiredViewAsType(source, R.id.rb_wxxiaochengxupay, "field 'rbWxxiaochengxupay'", RadioButton.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPrice2 = finder.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvPrice3 = finder.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDesc2 = finder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc3 = finder.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.ibClose = null;
    target.rbCommitpay = null;
    target.more = null;
    target.tvTitle = null;
    target.rgChanpin = null;
    target.rgZhifufangshi = null;
    target.layoutVip1 = null;
    target.layoutVip2 = null;
    target.layoutVip3 = null;
    target.rbVip3 = null;
    target.rbVip2 = null;
    target.rbVip1 = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rbWxxiaochengxupay = null;
    target.tvTitle2 = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.tvName3 = null;
    target.tvPrice3 = null;
    target.tvDesc = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;

    // Cleared last; from then on any further unbind fails at the check above.
    this.target = null;
  }
}
