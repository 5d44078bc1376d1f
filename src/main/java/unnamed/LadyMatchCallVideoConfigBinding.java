/*
 * Wires LadyMatchCallVideoConfigActivity to its layout: thirteen views are looked up by id, cast
 * to the stated types and stored in the activity's fields, and no click handlers are attached.
 * Constructing the object binds at once. unbind nulls the same fields and may run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * Binds the views of LadyMatchCallVideoConfigActivity in the constructor; unbind() clears them once.
 */
public class LadyMatchCallVideoConfigBinding<T extends LadyMatchCallVideoConfigActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on it.
   */
  public T target;

  public LadyMatchCallVideoConfigBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type raises an error naming the
    // quoted field, so the layout must contain all thirteen.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", AppCompatImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.ivToprules = finder.findRequiredViewAsType(source, R.id.iv_toprules, "field 'ivToprules'", AppCompatImageView.class);
    // CardView is named with its full package here because it is not imported.
    target.inviteCallUser = finder.findRequiredViewAsType(source, R.id.invitecalluser, "field 'inviteCallUser'", androidx.cardview.widget.CardView.class);
    target.tvBenefitsinstructions = finder.findRequiredViewAsType(source, R.id.tv_benefitsinstructions, "field 'tvBenefitsinstructions'", AlxUrlTextView.class);
    target.tvPlayinstructions = finder.findRequiredViewAsType(source, R.id.tv_playinstructions, "field 'tvPlayinstructions'", AlxUrlTextView.class);
    target.rbCallvideo = finder.findRequiredViewAsType(source, R.id.rb_callvideo, "field 'rbCallvideo'", RoundButton.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rbCallvideostatus = finder.findRequiredViewAsType(source, R.id.rb_callvideostatus, "field 'rbCallvideostatus'", RoundButton.class);
    target.imgInvitecallcover = finder.findRequiredViewAsType(source, R.id.img_invitecallcover, "field 'imgInvitecallcover'", ImageView.class);
    target.ivPlayinvitecallvideo = finder.findRequiredViewAsType(source, R.id.iv_playinvitecallvideo, "field 'ivPlayinvitecallvideo'", ImageView.class);
    target.tvSwitchinvite = finder.findRequiredViewAsType(source, R.id.tv_switchinvite, "field 'tvSwitchinvite'", TextView.class);
    target.llAddinviteview = finder.findRequiredViewAsType(source, R.id.ll_addinviteview, "field 'llAddinviteview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call rather than doing nothing, because target is nulled at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding on to views after its layout is gone.
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.ivToprules = null;
    target.inviteCallUser = null;
    target.tvBenefitsinstructions = null;
    target.tvPlayinstructions = null;
    target.rbCallvideo = null;
    target.ivStatusbg = null;
    target.rbCallvideostatus = null;
    target.imgInvitecallcover = null;
    target.ivPlayinvitecallvideo = null;
    target.tvSwitchinvite = null;
    target.llAddinviteview = null;

    // Dropping target last marks the binding as spent.
    this.target = null;
  }
}
