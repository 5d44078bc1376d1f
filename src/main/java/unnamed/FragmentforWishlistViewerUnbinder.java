package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistViewer;

/**
 * Binds the views of FragmentforWishlistViewer in the constructor; unbind() clears them once.
 */
public class FragmentforWishlistViewerUnbinder<T extends FragmentforWishlistViewer> implements Unbinder {
  public T target;

  public FragmentforWishlistViewerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cardview_choose = finder.findRequiredViewAsType(source, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    target.civ_head1 = finder.findRequiredViewAsType(source, R.id.civ_head1, "field 'civ_head1'", CircleImageView.class);
    target.civ_head2 = finder.findRequiredViewAsType(source, R.id.civ_head2, "field 'civ_head2'", CircleImageView.class);
    target.civ_head3 = finder.findRequiredViewAsType(source, R.id.civ_head3, "field 'civ_head3'", CircleImageView.class);
    target.civ_head4 = finder.findRequiredViewAsType(source, R.id.civ_head4, "field 'civ_head4'", CircleImageView.class);
    target.civ_head5 = finder.findRequiredViewAsType(source, R.id.civ_head5, "field 'civ_head5'", CircleImageView.class);
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    target.gift_progress1 = finder.findRequiredViewAsType(source, R.id.gift_progress1, "field 'gift_progress1'", ProgressBar.class);
    target.gift_progress2 = finder.findRequiredViewAsType(source, R.id.gift_progress2, "field 'gift_progress2'", ProgressBar.class);
    target.gift_progress3 = finder.findRequiredViewAsType(source, R.id.gift_progress3, "field 'gift_progress3'", ProgressBar.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.iv_gift1 = finder.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = finder.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.iv_gift3 = finder.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.iv_gift_complete1 = finder.findRequiredViewAsType(source, R.id.iv_gift_complete1, "field 'iv_gift_complete1'", ImageView.class);
    target.iv_gift_complete2 = finder.findRequiredViewAsType(source, R.id.iv_gift_complete2, "field 'iv_gift_complete2'", ImageView.class);
    target.iv_gift_complete3 = finder.findRequiredViewAsType(source, R.id.iv_gift_complete3, "field 'iv_gift_complete3'", ImageView.class);
    target.layout_error = finder.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.layout_gift1 = finder.findRequiredViewAsType(source, R.id.layout_gift1, "field 'layout_gift1'", LinearLayout.class);
    target.layout_gift2 = finder.findRequiredViewAsType(source, R.id.layout_gift2, "field 'layout_gift2'", LinearLayout.class);
    target.layout_gift3 = finder.findRequiredViewAsType(source, R.id.layout_gift3, "field 'layout_gift3'", LinearLayout.class);
    target.layout_gift_add = finder.findRequiredViewAsType(source, R.id.layout_gift_add, "field 'layout_gift_add'", LinearLayout.class);
    target.layout_gift_choose = finder.findRequiredViewAsType(source, R.id.layout_gift_choose, "field 'layout_gift_choose'", LinearLayout.class);
    target.layout_gift_num = finder.findRequiredViewAsType(source, R.id.layout_gift_num, "field 'layout_gift_num'", LinearLayout.class);
    target.layout_gift_reduce = finder.findRequiredViewAsType(source, R.id.layout_gift_reduce, "field 'layout_gift_reduce'", LinearLayout.class);
    target.layout_head0 = finder.findRequiredViewAsType(source, R.id.layout_head0, "field 'layout_head0'", RelativeLayout.class);
    target.layout_head1 = finder.findRequiredViewAsType(source, R.id.layout_head1, "field 'layout_head1'", RelativeLayout.class);
    target.layout_head2 = finder.findRequiredViewAsType(source, R.id.layout_head2, "field 'layout_head2'", RelativeLayout.class);
    target.layout_head3 = finder.findRequiredViewAsType(source, R.id.layout_head3, "field 'layout_head3'", RelativeLayout.class);
    target.layout_head4 = finder.findRequiredViewAsType(source, R.id.layout_head4, "field 'layout_head4'", RelativeLayout.class);
    target.layout_head5 = finder.findRequiredViewAsType(source, R.id.layout_head5, "field 'layout_head5'", RelativeLayout.class);
    target.layout_progress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.layout_reward = finder.findRequiredViewAsType(source, R.id.layout_reward, "field 'layout_reward'", LinearLayout.class);
    target.layout_total = finder.findRequiredViewAsType(source, R.id.layout_total, "field 'layout_total'", LinearLayout.class);
    target.rb_reloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rb_reloading'", RoundButton.class);
    target.tv_btn_cancel = finder.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    target.tv_btn_sure = finder.findRequiredViewAsType(source, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    target.tv_error = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_name1 = finder.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_name2 = finder.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_gift_name3 = finder.findRequiredViewAsType(source, R.id.tv_gift_name3, "field 'tv_gift_name3'", TextView.class);
    target.tv_gift_num1 = finder.findRequiredViewAsType(source, R.id.tv_gift_num1, "field 'tv_gift_num1'", TextView.class);
    target.tv_gift_num2 = finder.findRequiredViewAsType(source, R.id.tv_gift_num2, "field 'tv_gift_num2'", TextView.class);
    target.tv_gift_num3 = finder.findRequiredViewAsType(source, R.id.tv_gift_num3, "field 'tv_gift_num3'", TextView.class);
    target.tv_gift_numtotal1 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal1, "field 'tv_gift_numtotal1'", TextView.class);
    target.tv_gift_numtotal2 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal2, "field 'tv_gift_numtotal2'", TextView.class);
    target.tv_gift_numtotal3 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal3, "field 'tv_gift_numtotal3'", TextView.class);
    target.tv_gift_price = finder.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    target.tv_gift_price1 = finder.findRequiredViewAsType(source, R.id.tv_gift_price1, "field 'tv_gift_price1'", TextView.class);
    target.tv_gift_price2 = finder.findRequiredViewAsType(source, R.id.tv_gift_price2, "field 'tv_gift_price2'", TextView.class);
    target.tv_gift_price3 = finder.findRequiredViewAsType(source, R.id.tv_gift_price3, "field 'tv_gift_price3'", TextView.class);
    target.tv_gift_send1 = finder.findRequiredViewAsType(source, R.id.tv_gift_send1, "field 'tv_gift_send1'", TextView.class);
    target.tv_gift_send2 = finder.findRequiredViewAsType(source, R.id.tv_gift_send2, "field 'tv_gift_send2'", TextView.class);
    target.tv_gift_send3 = finder.findRequiredViewAsType(source, R.id.tv_gift_send3, "field 'tv_gift_send3'", TextView.class);
    target.tv_head1 = finder.findRequiredViewAsType(source, R.id.tv_head1, "field 'tv_head1'", TextView.class);
    target.tv_head2 = finder.findRequiredViewAsType(source, R.id.tv_head2, "field 'tv_head2'", TextView.class);
    target.tv_head3 = finder.findRequiredViewAsType(source, R.id.tv_head3, "field 'tv_head3'", TextView.class);
    target.tv_head4 = finder.findRequiredViewAsType(source, R.id.tv_head4, "field 'tv_head4'", TextView.class);
    target.tv_head5 = finder.findRequiredViewAsType(source, R.id.tv_head5, "field 'tv_head5'", TextView.class);
    target.tv_livername = finder.findRequiredViewAsType(source, R.id.tv_livername, "field 'tv_livername'", TextView.class);
    target.tv_reward = finder.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", MarqueTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardview_choose = null;
    target.civ_head1 = null;
    target.civ_head2 = null;
    target.civ_head3 = null;
    target.civ_head4 = null;
    target.civ_head5 = null;
    target.edit_gift_num = null;
    target.gift_progress1 = null;
    target.gift_progress2 = null;
    target.gift_progress3 = null;
    target.iv_gift = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.iv_gift_complete1 = null;
    target.iv_gift_complete2 = null;
    target.iv_gift_complete3 = null;
    target.layout_error = null;
    target.layout_gift1 = null;
    target.layout_gift2 = null;
    target.layout_gift3 = null;
    target.layout_gift_add = null;
    target.layout_gift_choose = null;
    target.layout_gift_num = null;
    target.layout_gift_reduce = null;
    target.layout_head0 = null;
    target.layout_head1 = null;
    target.layout_head2 = null;
    target.layout_head3 = null;
    target.layout_head4 = null;
    target.layout_head5 = null;
    target.layout_progress = null;
    target.layout_reward = null;
    target.layout_total = null;
    target.rb_reloading = null;
    target.tv_btn_cancel = null;
    target.tv_btn_sure = null;
    target.tv_error = null;
    target.tv_gift_name = null;
    target.tv_gift_name1 = null;
    target.tv_gift_name2 = null;
    target.tv_gift_name3 = null;
    target.tv_gift_num1 = null;
    target.tv_gift_num2 = null;
    target.tv_gift_num3 = null;
    target.tv_gift_numtotal1 = null;
    target.tv_gift_numtotal2 = null;
    target.tv_gift_numtotal3 = null;
    target.tv_gift_price = null;
    target.tv_gift_price1 = null;
    target.tv_gift_price2 = null;
    target.tv_gift_price3 = null;
    target.tv_gift_send1 = null;
    target.tv_gift_send2 = null;
    target.tv_gift_send3 = null;
    target.tv_head1 = null;
    target.tv_head2 = null;
    target.tv_head3 = null;
    target.tv_head4 = null;
    target.tv_head5 = null;
    target.tv_livername = null;
    target.tv_reward = null;

    this.target = null;
  }
}
