/*
 * Fills FragmentforWishlistViewer's view fields from the layout held by source, then looks sixteen
 * of those ids up again and gives each a debounced click listener. Each listener forwards the
 * clicked view to target.onViewClicked, so one handler serves every button and must tell them
 * apart by the view it receives. The sixteen clicked views are kept in private fields because
 * unbind needs them to remove the listeners after it has nulled the fragment's fields. Construct
 * once after the layout exists and call unbind once; a second unbind throws.
 */
package unnamed;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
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
  /**
   * Non-null from construction until unbind; its nullness is the only record of whether bindings
   * are live, and unbind checks it before touching anything.
   */
  public T target;
  /**
   * Each of these sixteen fields holds a view that received a click listener, one per id wired
   * below; unbind dereferences all of them without null checks, which holds because the
   * constructor either sets every one or throws before returning.
   */
  private View viewCivHead1;
  private View viewLayoutGiftChoose;
  private View viewTvBtnCancel;
  private View viewRbReloading;
  private View viewTvBtnSure;
  private View viewLayoutGiftAdd;
  private View viewLayoutGiftReduce;
  private View viewLayoutGiftNum;
  private View viewCivHead2;
  private View viewCivHead3;
  private View viewCivHead4;
  private View viewCivHead5;
  private View viewTvGiftSend1;
  private View viewTvGiftSend2;
  private View viewTvGiftSend3;
  private View viewCardviewChoose;

  /**
   * Every lookup here is required, so a layout missing any of these ids stops construction with an
   * exception. By then target has already been stored, the fields bound so far stay assigned on
   * the fragment, and no binder is returned to clear them.
   */
  public FragmentforWishlistViewerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each call finds the id inside source and casts it to the class given; the quoted string
    // names the fragment field in the error raised when the id is absent or the view is of another
    // type, e.g. a cardview_choose that is not a CardView.
    target.cardview_choose = finder.findRequiredViewAsType(source, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    // civ_head1 to civ_head5 are assigned as fields here and looked up again further down as click
    // targets, so each field and its click view come from the same id.
    target.civ_head1 = finder.findRequiredViewAsType(source, R.id.civ_head1, "field 'civ_head1'", CircleImageView.class);
    target.civ_head2 = finder.findRequiredViewAsType(source, R.id.civ_head2, "field 'civ_head2'", CircleImageView.class);
    target.civ_head3 = finder.findRequiredViewAsType(source, R.id.civ_head3, "field 'civ_head3'", CircleImageView.class);
    target.civ_head4 = finder.findRequiredViewAsType(source, R.id.civ_head4, "field 'civ_head4'", CircleImageView.class);
    target.civ_head5 = finder.findRequiredViewAsType(source, R.id.civ_head5, "field 'civ_head5'", CircleImageView.class);
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    // Gift rows come in three numbered sets (progress bar, icon, complete icon, layout, name,
    // count, total, price and send text), heads in five (image and text) plus layout_head0 to
    // layout_head5; adding a slot means a line here and a matching null in unbind.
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
    // rb_reloading, tv_btn_cancel and tv_btn_sure are bound here as typed fields and again below
    // as click targets, so the fragment can both change them and react to taps on them.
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
    // tv_reward is cast to MarqueTextView rather than TextView, so the fragment field must be
    // declared with a type that accepts it.
    target.tv_reward = finder.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", MarqueTextView.class);
    // A second, uncast lookup of the same id. Its description names the handler method, so a
    // missing id reports which click binding needed it, and the view is kept in viewCivHead1 for
    // unbind.
    viewCivHead1 = finder.findRequiredView(source, R.id.civ_head1, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs; doClick passes the
    // tapped view on unchanged, so tapping civ_head1 calls target.onViewClicked with the civ_head1
    // view.
    viewCivHead1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The listener captures the target passed to the constructor, not this.target, so it keeps
        // the fragment reachable until unbind removes the listener from the view.
        target.onViewClicked(clicked);
      }
    });
    // The clickable ids are wired in an order unlike the field order above; each listener is
    // independent, so the order does not change behaviour.
    viewLayoutGiftChoose = finder.findRequiredView(source, R.id.layout_gift_choose, "method 'onViewClicked'");
    viewLayoutGiftChoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvBtnCancel = finder.findRequiredView(source, R.id.tv_btn_cancel, "method 'onViewClicked'");
    viewTvBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rb_reloading is wired here as a click target after being bound above as a RoundButton field.
    viewRbReloading = finder.findRequiredView(source, R.id.rb_reloading, "method 'onViewClicked'");
    viewRbReloading.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvBtnSure = finder.findRequiredView(source, R.id.tv_btn_sure, "method 'onViewClicked'");
    viewTvBtnSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layout_gift_add, layout_gift_reduce and layout_gift_num all reach the same onViewClicked, so
    // which one was tapped can be told only from the view argument.
    viewLayoutGiftAdd = finder.findRequiredView(source, R.id.layout_gift_add, "method 'onViewClicked'");
    viewLayoutGiftAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLayoutGiftReduce = finder.findRequiredView(source, R.id.layout_gift_reduce, "method 'onViewClicked'");
    viewLayoutGiftReduce.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLayoutGiftNum = finder.findRequiredView(source, R.id.layout_gift_num, "method 'onViewClicked'");
    viewLayoutGiftNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // civ_head2 to civ_head5 repeat the civ_head1 wiring one for one, each with its own held view
    // and listener.
    viewCivHead2 = finder.findRequiredView(source, R.id.civ_head2, "method 'onViewClicked'");
    viewCivHead2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewCivHead3 = finder.findRequiredView(source, R.id.civ_head3, "method 'onViewClicked'");
    viewCivHead3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewCivHead4 = finder.findRequiredView(source, R.id.civ_head4, "method 'onViewClicked'");
    viewCivHead4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewCivHead5 = finder.findRequiredView(source, R.id.civ_head5, "method 'onViewClicked'");
    viewCivHead5.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three send texts share the handler too; a tap on tv_gift_send3 arrives as onViewClicked
    // with that view, and only the view tells it apart from the other two.
    viewTvGiftSend1 = finder.findRequiredView(source, R.id.tv_gift_send1, "method 'onViewClicked'");
    viewTvGiftSend1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvGiftSend2 = finder.findRequiredView(source, R.id.tv_gift_send2, "method 'onViewClicked'");
    viewTvGiftSend2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvGiftSend3 = finder.findRequiredView(source, R.id.tv_gift_send3, "method 'onViewClicked'");
    viewTvGiftSend3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cardview_choose is wired last; like civ_head1 to civ_head5 it is both a bound field and a
    // click target.
    viewCardviewChoose = finder.findRequiredView(source, R.id.cardview_choose, "method 'onViewClicked'");
    viewCardviewChoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in a fixed order: the fragment's fields, then the sixteen listeners and their held
   * views, then target, so that the final null marks the binder as spent.
   */
  @Override
  public void unbind() {
    // Copied to a local so every field below is cleared through that one reference, even though
    // this.target is nulled at the end.
    T target = this.target;
    // Guards against a second call: once target is null every view field has already been cleared,
    // and the listener removals below would dereference nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these nulls the fragment must not touch any of its bound view fields; dropping them
    // lets the views be released once nothing else holds them.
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

    // Removing the listener cuts the path from a view that may outlive this binder back to target;
    // without it a later tap would still call onViewClicked on a fragment whose fields are null.
    viewCivHead1.setOnClickListener(null);
    // Nulling the held view after its listener is removed means this binder no longer keeps the
    // view alive.
    viewCivHead1 = null;
    viewLayoutGiftChoose.setOnClickListener(null);
    viewLayoutGiftChoose = null;
    viewTvBtnCancel.setOnClickListener(null);
    viewTvBtnCancel = null;
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewTvBtnSure.setOnClickListener(null);
    viewTvBtnSure = null;
    viewLayoutGiftAdd.setOnClickListener(null);
    viewLayoutGiftAdd = null;
    viewLayoutGiftReduce.setOnClickListener(null);
    viewLayoutGiftReduce = null;
    viewLayoutGiftNum.setOnClickListener(null);
    viewLayoutGiftNum = null;
    viewCivHead2.setOnClickListener(null);
    viewCivHead2 = null;
    viewCivHead3.setOnClickListener(null);
    viewCivHead3 = null;
    viewCivHead4.setOnClickListener(null);
    viewCivHead4 = null;
    viewCivHead5.setOnClickListener(null);
    viewCivHead5 = null;
    viewTvGiftSend1.setOnClickListener(null);
    viewTvGiftSend1 = null;
    viewTvGiftSend2.setOnClickListener(null);
    viewTvGiftSend2 = null;
    viewTvGiftSend3.setOnClickListener(null);
    viewTvGiftSend3 = null;
    viewCardviewChoose.setOnClickListener(null);
    viewCardviewChoose = null;

    // Set last, so a second unbind throws at the guard above instead of clearing already-cleared
    // fields.
    this.target = null;
  }
}
