/*
 * Connects a dialog's view fields and click handling to views found through a Finder, and later
 * undoes it. The constructor fills ten typed fields on the target. It then looks up eight of the
 * same ids again as plain Views, keeps them privately, and gives each a DebouncingOnClickListener
 * that forwards to target.onViewClicked. unbind() nulls the target's fields, removes those
 * listeners, drops the kept Views and clears target last. The target reference acts as the
 * single-use guard between the two calls.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;

/**
 * Binds the views of SayHellowDialog in the constructor; unbind() clears them once.
 */
public class SayHellowDialogUnbinder<T extends SayHellowDialog> implements Unbinder {
  /**
   * These eight Views are held only so that unbind() can remove the listeners set on them. Each
   * one is null once unbind() has run.
   */
  private View viewRbOftenthree;

  private View viewRbOftentwo;

  private View viewRbOftenone;

  private View viewIvClose;

  private View viewRbSendCard;

  private View viewRbSendmessage;

  private View viewIvClean;

  private View viewIvHeadpho;

  public T target;

  /**
   * The string passed with each lookup names the field or method the view is for. The target is
   * written to directly, so it must be non-null.
   */
  public SayHellowDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // tvNickname and etSayhellow get no click listener. Only the eight views bound further down
    // forward clicks.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.rbOftentwo = finder.findRequiredViewAsType(source, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    target.rbOftenthree = finder.findRequiredViewAsType(source, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    target.rbOftenone = finder.findRequiredViewAsType(source, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    target.rbSendCard = finder.findRequiredViewAsType(source, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    // Every listener calls the same target.onViewClicked with the clicked view, so that method
    // must tell the eight views apart by their id. DebouncingOnClickListener filters rapid repeat
    // clicks before doClick runs.
    viewRbOftenthree = finder.findRequiredView(source, R.id.rb_oftenthree, "method 'onViewClicked'");
    viewRbOftenthree.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbOftentwo = finder.findRequiredView(source, R.id.rb_oftentwo, "method 'onViewClicked'");
    viewRbOftentwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbOftenone = finder.findRequiredView(source, R.id.rb_oftenone, "method 'onViewClicked'");
    viewRbOftenone.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbSendCard = finder.findRequiredView(source, R.id.rb_send_card, "method 'onViewClicked'");
    viewRbSendCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbSendmessage = finder.findRequiredView(source, R.id.rb_sendmessage, "method 'onViewClicked'");
    viewRbSendmessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClean = finder.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    viewIvClean.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvHeadpho = finder.findRequiredView(source, R.id.iv_headpho, "method 'onViewClicked'");
    viewIvHeadpho.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, because the last step of a
    // successful unbind clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field the constructor set on the target is nulled, so the target keeps no view
    // references afterwards.
    target.ivClose = null;
    target.tvNickname = null;
    target.ivHeadpho = null;
    target.etSayhellow = null;
    target.ivClean = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.rbOftenone = null;
    target.rbSendCard = null;
    target.rbSendmessage = null;
    // Listeners are removed before the references are dropped. The kept Views are non-null here
    // because the constructor's required lookups set all eight.
    viewRbOftenthree.setOnClickListener(null);
    viewRbOftenthree = null;
    viewRbOftentwo.setOnClickListener(null);
    viewRbOftentwo = null;
    viewRbOftenone.setOnClickListener(null);
    viewRbOftenone = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbSendCard.setOnClickListener(null);
    viewRbSendCard = null;
    viewRbSendmessage.setOnClickListener(null);
    viewRbSendmessage = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;

    this.target = null;
  }
}
