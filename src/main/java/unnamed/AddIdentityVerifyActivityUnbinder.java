/*
 * Binds the views of an AddIdentityVerifyActivity layout into the activity's fields, routes clicks
 * on seven of them to the activity's onViewClicked, and undoes both in unbind. The constructor
 * looks up each view by resource id through the Finder, casts it to the field's type and stores it
 * on the target. For each clickable view it also keeps its own reference and attaches a debouncing
 * click listener. unbind may run only once: it nulls every bound field, removes the seven
 * listeners through the kept references, and then drops the target.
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

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;

public class AddIdentityVerifyActivityUnbinder<T extends AddIdentityVerifyActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public T target;

  /**
   * Clickable views are also held here because unbind nulls the target's fields first and still
   * needs these references to remove the listeners.
   */
  private View rbLianxikefuView;

  private View ivTopbackView;

  private View ivAddidentityfrontView;

  private View ivAddidentitybackView;

  private View delidcardfontView;

  private View delidcardbackView;

  private View rbCommitView;

  /**
   * Every lookup is required, so if the layout lacks any of these ids the Finder throws and
   * construction stops partway, leaving the fields bound before it already set on the target.
   */
  public AddIdentityVerifyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The string argument only feeds the Finder's error message when the id is missing or the view
    // has the wrong type; it does not change what gets bound.
    target.addverifylayout = finder.findRequiredViewAsType(source, R.id.addverifylayout, "field 'addverifylayout'", LinearLayout.class);
    target.failLayout = finder.findRequiredViewAsType(source, R.id.faillayout, "field 'failLayout'", LinearLayout.class);
    target.tvFailcontent = finder.findRequiredViewAsType(source, R.id.tv_failcontent, "field 'tvFailcontent'", TextView.class);
    target.addstatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addstatuslayout'", RelativeLayout.class);
    target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    target.rbBackhome = finder.findRequiredViewAsType(source, R.id.rb_backhome, "field 'rbBackhome'", RoundButton.class);
    // A clickable view is fetched untyped first so that the same View can be cast into the field,
    // remembered for unbind and given the listener.
    view = finder.findRequiredView(source, R.id.rb_lianxikefu, "field 'rbLianxikefu' and method 'onViewClicked'");
    target.rbLianxikefu = finder.castView(view, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    rbLianxikefuView = view;
    // Butterknife's debouncing listener ignores further clicks until its re-enable step has run on
    // the main thread, so a fast double tap calls onViewClicked once. All seven listeners call
    // that same method, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvBackhint = finder.findRequiredViewAsType(source, R.id.tv_backhint, "field 'tvBackhint'", TextView.class);
    target.tvFonthint = finder.findRequiredViewAsType(source, R.id.tv_fonthint, "field 'tvFonthint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvVerifyhint = finder.findRequiredViewAsType(source, R.id.tv_verifyhint, "field 'tvVerifyhint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_addidentityfront, "field 'ivAddidentityfront' and method 'onViewClicked'");
    target.ivAddidentityfront = finder.castView(view, R.id.iv_addidentityfront, "field 'ivAddidentityfront'", ImageView.class);
    ivAddidentityfrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addidentityback, "field 'ivAddidentityback' and method 'onViewClicked'");
    target.ivAddidentityback = finder.castView(view, R.id.iv_addidentityback, "field 'ivAddidentityback'", ImageView.class);
    ivAddidentitybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardfont, "field 'delidcardfont' and method 'onViewClicked'");
    target.delidcardfont = finder.castView(view, R.id.delidcardfont, "field 'delidcardfont'", ImageView.class);
    delidcardfontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardback, "field 'delidcardback' and method 'onViewClicked'");
    target.delidcardback = finder.castView(view, R.id.delidcardback, "field 'delidcardback'", ImageView.class);
    delidcardbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    // The field is bound as AlxUrlTextView, so the view at tv_verifystatushint must be that class
    // or a subclass, or the typed lookup fails.
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.rlFonthint = finder.findRequiredViewAsType(source, R.id.rl_fonthint, "field 'rlFonthint'", RelativeLayout.class);
    target.rlBackhint = finder.findRequiredViewAsType(source, R.id.rl_backhint, "field 'rlBackhint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. The check makes a second call fail with a clear
    // message instead of a NullPointerException on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the layout's views be released even if the activity object
    // lives on. Code that reads these fields after unbind gets null.
    target.addverifylayout = null;
    target.failLayout = null;
    target.tvFailcontent = null;
    target.addstatuslayout = null;
    target.rbAffirm = null;
    target.rbBackhome = null;
    target.rbLianxikefu = null;
    target.tvCentertitle = null;
    target.tvBackhint = null;
    target.tvFonthint = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.tvVerifyhint = null;
    target.ivAddidentityfront = null;
    target.ivAddidentityback = null;
    target.delidcardfont = null;
    target.delidcardback = null;
    target.rbCommit = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.ivVerifystatus = null;
    target.rlFonthint = null;
    target.rlBackhint = null;

    // Listeners are removed through the kept View references because the target's fields are
    // already null. Clearing each listener also releases the anonymous listener's hold on the
    // target.
    rbLianxikefuView.setOnClickListener(null);
    rbLianxikefuView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    ivAddidentityfrontView.setOnClickListener(null);
    ivAddidentityfrontView = null;
    ivAddidentitybackView.setOnClickListener(null);
    ivAddidentitybackView = null;
    delidcardfontView.setOnClickListener(null);
    delidcardfontView = null;
    delidcardbackView.setOnClickListener(null);
    delidcardbackView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;

    // This must come last, because the guard at the top relies on it to mark the binder as used.
    this.target = null;
  }
}
