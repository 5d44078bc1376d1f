/*
 * Binds the certification page's views for the activity. The constructor fills seventeen fields of
 * the target by id, then attaches debouncing click listeners to five views, and all of them call
 * the target's onViewClicked. The listener views are held separately so that unbind() can detach
 * them. unbind() nulls every field and listener view, and it may run only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.personal.ui.activity.AnchorVerifyTruthPersonActivity;

/**
 * Binds the views of AnchorVerifyTruthPersonActivity in the constructor; unbind() clears them once.
 */
public class AnchorVerifyTruthPersonActivityUnbinder<T extends AnchorVerifyTruthPersonActivity> implements Unbinder {
  /**
   * One reference per view that has a click handler. round_auth has a handler but no typed field
   * on the target.
   */
  private View viewRbCommit;

  private View viewRoundAuth;

  private View viewRbLianxikefu;

  private View viewIvAuth;

  private View viewIvHeadpho;

  public T target;

  /**
   * Every lookup is required, so a layout missing any of these ids throws here, before any
   * listener is set. Fields assigned before the failing lookup stay set.
   */
  public AnchorVerifyTruthPersonActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Ids and field names do not always match (addstatuslayout goes to addStatuslayout, rb_commit
    // to rbCommitverify), so renaming either side means editing this line and its match in unbind.
    target.addStatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addStatuslayout'", RelativeLayout.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.ivAnchorwarnimg = finder.findRequiredViewAsType(source, R.id.iv_anchorwarnimg, "field 'ivAnchorwarnimg'", ImageView.class);
    // A typed lookup casts the found view, so the layout's view for this id must be that image
    // view class or a subclass of it.
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", C2RoundAngleImageView.class);
    target.ivVerifypho = finder.findRequiredViewAsType(source, R.id.iv_verifypho, "field 'ivVerifypho'", ImageView.class);
    target.ivVerifyphowatermark = finder.findRequiredViewAsType(source, R.id.iv_verifyphowatermark, "field 'ivVerifyphowatermark'", ImageView.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", C2RoundAngleImageView.class);
    target.iv_auth_play = finder.findRequiredViewAsType(source, R.id.iv_auth_play, "field 'iv_auth_play'", ImageView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    // rb_commit is typed as a TextView here, while the other rb_ ids are RoundButtons; the layout
    // view only has to be a TextView or a subclass.
    target.rbCommitverify = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommitverify'", TextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    target.tvChangeheadpho = finder.findRequiredViewAsType(source, R.id.tv_changeheadpho, "field 'tvChangeheadpho'", TextView.class);
    target.tvChangeverifypho = finder.findRequiredViewAsType(source, R.id.tv_changeverifypho, "field 'tvChangeverifypho'", TextView.class);
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    // rb_commit, rb_lianxikefu, iv_auth and iv_headpho are each found twice, once for a field and
    // once for a click listener, and both lookups use the same id.
    viewRbCommit = finder.findRequiredView(source, R.id.rb_commit, "method 'onViewClicked'");
    viewRbCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Every handler passes on the clicked view, so onViewClicked has to check its id to tell
        // the five apart.
        target.onViewClicked(clicked);
      }
    });
    // round_auth is clickable but the activity has no field for it, so the activity reaches it
    // only through the view passed to onViewClicked.
    viewRoundAuth = finder.findRequiredView(source, R.id.round_auth, "method 'onViewClicked'");
    viewRoundAuth.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbLianxikefu = finder.findRequiredView(source, R.id.rb_lianxikefu, "method 'onViewClicked'");
    viewRbLianxikefu.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvAuth = finder.findRequiredView(source, R.id.iv_auth, "method 'onViewClicked'");
    viewIvAuth.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind has already run; throwing stops a second pass from calling into
    // the click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's hold on these views, so they can be collected even
    // if the activity object outlives its layout.
    target.addStatuslayout = null;
    target.content = null;
    target.ivAnchorwarnimg = null;
    target.ivHeadpho = null;
    target.ivVerifypho = null;
    target.ivVerifyphowatermark = null;
    target.ivVerifystatus = null;
    target.iv_auth = null;
    target.iv_auth_play = null;
    target.llBottom = null;
    target.rbAffirm = null;
    target.rbCommitverify = null;
    target.rbLianxikefu = null;
    target.tvChangeheadpho = null;
    target.tvChangeverifypho = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;

    // Each listener is detached before its view is dropped; otherwise the views would keep calling
    // into the target.
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;
    viewRoundAuth.setOnClickListener(null);
    viewRoundAuth = null;
    viewRbLianxikefu.setOnClickListener(null);
    viewRbLianxikefu = null;
    viewIvAuth.setOnClickListener(null);
    viewIvAuth = null;
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;

    // Cleared last, marking the binding as released.
    this.target = null;
  }
}
