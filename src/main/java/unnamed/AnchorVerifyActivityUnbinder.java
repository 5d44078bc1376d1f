/*
 * Binds the views of the AnchorVerifyActivity layout to that activity's fields, wires nine of them
 * to its one click handler, and later undoes all of it. The constructor looks up each view by id
 * through the Butter Knife Finder and assigns it to the matching field. For each clickable view it
 * also keeps the view here and installs a debounced listener that forwards to onViewClicked.
 * unbind must come after binding and may run only once: it nulls every activity field, detaches
 * each stored listener and drops the target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.daasuu.ei.R;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.ui.activity.AnchorVerifyActivity;

public class AnchorVerifyActivityUnbinder<T extends AnchorVerifyActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null value here is how unbind
   * detects a second call.
   */
  public T target;

  /**
   * This and the eight View fields below exist only so unbind can remove their listeners. Each
   * listener captures the final target parameter, so a view that keeps its listener also keeps the
   * activity reachable.
   */
  private View headphoView;

  private View verifyphoView;

  private View authView;

  private View roundAuthView;

  private View addIdentityFrontView;

  private View delIdCardFontView;

  private View addIdentityBackView;

  private View delIdCardBackView;

  private View commitView;

  /**
   * Lookups run in declaration order, and every one is required. If a view is missing, the Finder
   * throws, and the activity is left with only the fields assigned before that point.
   */
  public AnchorVerifyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Unlike every other lookup here, this id comes from the R class imported at the top; all
    // later ids are fully qualified.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    View view;
    // Clickable views take two steps, findRequiredView and then castView, because the raw View is
    // needed for the listener. The description names both the field and the method so that a
    // lookup error points at each.
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, com.mm.michat.R.id.iv_headpho, "field 'ivHeadpho'", C2RoundAngleImageView.class);
    headphoView = view;
    // All nine clickable views feed the same onViewClicked, so the activity must tell them apart
    // by the view passed in, for example by its id. The debouncing base class drops a click that
    // arrives before the previous one has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one call
    // and registers no listener.
    target.tvChangeheadpho = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_changeheadpho, "field 'tvChangeheadpho'", TextView.class);
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_verifypho, "field 'ivVerifypho' and method 'onViewClicked'");
    target.ivVerifypho = finder.castView(view, com.mm.michat.R.id.iv_verifypho, "field 'ivVerifypho'", ImageView.class);
    verifyphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_auth, "field 'iv_auth' and method 'onViewClicked'");
    target.iv_auth = finder.castView(view, com.mm.michat.R.id.iv_auth, "field 'iv_auth'", C2RoundAngleImageView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_auth_play = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_auth_play, "field 'iv_auth_play'", ImageView.class);
    view = finder.findRequiredView(source, com.mm.michat.R.id.round_auth, "field 'round_auth' and method 'onViewClicked'");
    target.round_auth = finder.castView(view, com.mm.michat.R.id.round_auth, "field 'round_auth'", RoundButton.class);
    roundAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVerifyphowatermark = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_verifyphowatermark, "field 'ivVerifyphowatermark'", ImageView.class);
    target.tvChangeverifypho = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_changeverifypho, "field 'tvChangeverifypho'", TextView.class);
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_addidentityfront, "field 'ivAddidentityfront' and method 'onViewClicked'");
    target.ivAddidentityfront = finder.castView(view, com.mm.michat.R.id.iv_addidentityfront, "field 'ivAddidentityfront'", ImageView.class);
    addIdentityFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.delidcardfont, "field 'delidcardfont' and method 'onViewClicked'");
    target.delidcardfont = finder.castView(view, com.mm.michat.R.id.delidcardfont, "field 'delidcardfont'", ImageView.class);
    delIdCardFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangefontdelidcard = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_changefontdelidcard, "field 'tvChangefontdelidcard'", TextView.class);
    target.tvFonthint = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_fonthint, "field 'tvFonthint'", TextView.class);
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_addidentityback, "field 'ivAddidentityback' and method 'onViewClicked'");
    target.ivAddidentityback = finder.castView(view, com.mm.michat.R.id.iv_addidentityback, "field 'ivAddidentityback'", ImageView.class);
    addIdentityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.delidcardback, "field 'delidcardback' and method 'onViewClicked'");
    target.delidcardback = finder.castView(view, com.mm.michat.R.id.delidcardback, "field 'delidcardback'", ImageView.class);
    delIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangebackdelidcard = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_changebackdelidcard, "field 'tvChangebackdelidcard'", TextView.class);
    target.tvBackhint = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_backhint, "field 'tvBackhint'", TextView.class);
    target.osvContent = finder.findRequiredViewAsType(source, com.mm.michat.R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llBottom = finder.findRequiredViewAsType(source, com.mm.michat.R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The id and the field name differ here. The description uses the field name, so an error
    // names rbCommitverify rather than the id.
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_commit, "field 'rbCommitverify' and method 'onViewClicked'");
    // The view is cast only to TextView, so the activity field must accept a TextView.
    target.rbCommitverify = finder.castView(view, com.mm.michat.R.id.rb_commit, "field 'rbCommitverify'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addStatuslayout = finder.findRequiredViewAsType(source, com.mm.michat.R.id.addstatuslayout, "field 'addStatuslayout'", RelativeLayout.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.ivAnchorwarnimg = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_anchorwarnimg, "field 'ivAnchorwarnimg'", ImageView.class);
    target.tvVerifystatus = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    // rbAffirm and rbLianxikefu get no click listener in this binder, so unbind has nothing to
    // detach for them.
    target.rbAffirm = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
  }

  /**
   * Clears everything the constructor set. After this call the activity's view fields are null, so
   * code that runs later and touches them will throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call. Without it, the listener clean-up below would dereference
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields first drops its references to the view tree; the listener
    // fields below are held by this binder, so they are still available afterwards.
    target.content = null;
    target.ivHeadpho = null;
    target.tvChangeheadpho = null;
    target.ivVerifypho = null;
    target.iv_auth = null;
    target.iv_auth_play = null;
    target.round_auth = null;
    target.ivVerifyphowatermark = null;
    target.tvChangeverifypho = null;
    target.ivAddidentityfront = null;
    target.delidcardfont = null;
    target.tvChangefontdelidcard = null;
    target.tvFonthint = null;
    target.ivAddidentityback = null;
    target.delidcardback = null;
    target.tvChangebackdelidcard = null;
    target.tvBackhint = null;
    target.osvContent = null;
    target.llBottom = null;
    target.rbCommitverify = null;
    target.addStatuslayout = null;
    target.ivVerifystatus = null;
    target.ivAnchorwarnimg = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.rbAffirm = null;
    target.rbLianxikefu = null;

    // Each listener is removed before its field is cleared. Removing it breaks the
    // view-to-activity reference that the anonymous listener holds through its captured target.
    headphoView.setOnClickListener(null);
    headphoView = null;
    verifyphoView.setOnClickListener(null);
    verifyphoView = null;
    authView.setOnClickListener(null);
    authView = null;
    roundAuthView.setOnClickListener(null);
    roundAuthView = null;
    addIdentityFrontView.setOnClickListener(null);
    addIdentityFrontView = null;
    delIdCardFontView.setOnClickListener(null);
    delIdCardFontView = null;
    addIdentityBackView.setOnClickListener(null);
    addIdentityBackView = null;
    delIdCardBackView.setOnClickListener(null);
    delIdCardBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Done last so the guard above only trips once the whole teardown has finished.
    this.target = null;
  }
}
