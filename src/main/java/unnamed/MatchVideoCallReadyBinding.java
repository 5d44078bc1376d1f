/*
 * Binds the views of a video-match screen layout into public fields of the activity and wires ten
 * of them to its single onViewClicked handler. The constructor does every lookup through a
 * ButterKnife Finder against the supplied source and assigns typed views straight into the
 * activity. Each clickable view is fetched untyped, cast for the activity field, saved in a
 * private field and given a debouncing listener. unbind may succeed only once: it nulls every
 * activity field it set, detaches the ten listeners through the private copies and then drops the
 * activity reference.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.call.ui.widget.RadarScanView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.widget.tagcloudlib.view.TagCloudView;

/**
 * The class is generic over the activity type so that subclasses can be bound. The activity field
 * doubles as the bound-or-cleared marker that unbind checks.
 */
public class MatchVideoCallReadyBinding<T extends MatchVideoCallReadyActivity> implements Unbinder {
  public T activity;

  /**
   * Each private View field here mirrors one clickable activity field. It exists so unbind can
   * still reach the view to clear its listener after the activity field has been nulled.
   */
  private View topBackView;

  private View topRulesView;

  private View beginView;

  private View cancelView;

  private View cancelBatingCallView;

  private View acceptBatingCallView;

  private View matchMusicView;

  private View closeMatchView;

  private View matchFinishFollowView;

  private View matchFinishRetryView;

  /**
   * Every call here is a required lookup, so an ID absent from the layout, or a view whose class
   * does not match the requested type, throws while binding. The quoted description names the
   * field, and for clickable views the handler, in that error. Lookups run in the order written,
   * so fields assigned before a failing lookup are already set on the activity.
   */
  public MatchVideoCallReadyBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    View view;
    // Custom widgets are requested by type, so the layout must declare these IDs as RadarScanView,
    // CircleImageView and the like, or as subclasses of them, or the cast fails.
    activity.radarscanview = finder.findRequiredViewAsType(source, R.id.radarscanview, "field 'radarscanview'", RadarScanView.class);
    activity.layoutBgradar = finder.findRequiredViewAsType(source, R.id.layout_bgradar, "field 'layoutBgradar'", ConstraintLayout.class);
    activity.centerselfhead = finder.findRequiredViewAsType(source, R.id.centerselfhead, "field 'centerselfhead'", CircleImageView.class);
    activity.tvSelfnickname = finder.findRequiredViewAsType(source, R.id.tv_selfnickname, "field 'tvSelfnickname'", AppCompatTextView.class);
    activity.centeroppositehead = finder.findRequiredViewAsType(source, R.id.centeroppositehead, "field 'centeroppositehead'", CircleImageView.class);
    activity.tvOppositenickname = finder.findRequiredViewAsType(source, R.id.tv_oppositenickname, "field 'tvOppositenickname'", AppCompatTextView.class);
    activity.ivMatchsuccesslove = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesslove, "field 'ivMatchsuccesslove'", AppCompatImageView.class);
    activity.ivMatchsuccesstitle = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesstitle, "field 'ivMatchsuccesstitle'", AppCompatImageView.class);
    activity.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", AppCompatImageView.class);
    activity.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    activity.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    // Fetching the plain View first lets one object take the listener and be saved in topBackView,
    // while castView yields the typed reference for the activity.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    activity.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", AppCompatImageView.class);
    topBackView = view;
    // The debouncing listener ignores a click that comes in before the reset posted by an earlier
    // debounced click has run on the main thread. The anonymous class captures the final activity
    // parameter, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All ten listeners pass the clicked View through unchanged, so onViewClicked must tell
        // back, rules, begin, cancel and the other buttons apart by the view it receives.
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toprules, "field 'ivToprules' and method 'onViewClicked'");
    activity.ivToprules = finder.castView(view, R.id.iv_toprules, "field 'ivToprules'", AppCompatImageView.class);
    topRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.laoutPrompt = finder.findRequiredViewAsType(source, R.id.laout_prompt, "field 'laoutPrompt'", RelativeLayout.class);
    activity.smvPrompt = finder.findRequiredViewAsType(source, R.id.smv_prompt, "field 'smvPrompt'", SimpleMarqueeView.class);
    activity.ivLadyhint = finder.findRequiredViewAsType(source, R.id.iv_ladyhint, "field 'ivLadyhint'", AppCompatImageView.class);
    // Although it is prefixed like a text view, this field is bound as a SimpleMarqueeView. The
    // activity field must therefore be declared with that type or a supertype for this assignment
    // to compile.
    activity.tvEarningshintbottom = finder.findRequiredViewAsType(source, R.id.tv_earningshintbottom, "field 'tvEarningshintbottom'", SimpleMarqueeView.class);
    activity.layoutButtoncontrol = finder.findRequiredViewAsType(source, R.id.layout_buttoncontrol, "field 'layoutButtoncontrol'", RelativeLayout.class);
    activity.layoutBeginandcancel = finder.findRequiredViewAsType(source, R.id.layout_beginandcancel, "field 'layoutBeginandcancel'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onViewClicked'");
    activity.tvBegin = finder.castView(view, R.id.tv_begin, "field 'tvBegin'", AppCompatTextView.class);
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    activity.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.layoutBatingcall = finder.findRequiredViewAsType(source, R.id.layout_batingcall, "field 'layoutBatingcall'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancelbatingcall, "field 'tvCancelbatingcall' and method 'onViewClicked'");
    activity.tvCancelbatingcall = finder.castView(view, R.id.tv_cancelbatingcall, "field 'tvCancelbatingcall'", AppCompatTextView.class);
    cancelBatingCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acceptbatingcall, "field 'tvAcceptbatingcall' and method 'onViewClicked'");
    activity.tvAcceptbatingcall = finder.castView(view, R.id.tv_acceptbatingcall, "field 'tvAcceptbatingcall'", AppCompatTextView.class);
    acceptBatingCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvEarningshinttop = finder.findRequiredViewAsType(source, R.id.tv_earningshinttop, "field 'tvEarningshinttop'", AlxUrlTextView.class);
    activity.ivHeadimage = finder.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", CircleImageView.class);
    activity.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    activity.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", AppCompatTextView.class);
    activity.layoutDatingsuccess = finder.findRequiredViewAsType(source, R.id.layout_datingsuccess, "field 'layoutDatingsuccess'", LinearLayout.class);
    activity.layoutSpeeddating = finder.findRequiredViewAsType(source, R.id.layout_speeddating, "field 'layoutSpeeddating'", ConstraintLayout.class);
    activity.ivHead1 = finder.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    activity.layoutHead1 = finder.findRequiredViewAsType(source, R.id.layout_head1, "field 'layoutHead1'", RelativeLayout.class);
    activity.ivHead2 = finder.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    activity.layoutHead2 = finder.findRequiredViewAsType(source, R.id.layout_head2, "field 'layoutHead2'", RelativeLayout.class);
    activity.ivHead3 = finder.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    activity.layoutHead3 = finder.findRequiredViewAsType(source, R.id.layout_head3, "field 'layoutHead3'", RelativeLayout.class);
    // The field name mSoulplanetsview differs from the ID soulplanetsview. The description string
    // carries the field name, so an error message names the Java field rather than the resource.
    activity.mSoulplanetsview = finder.findRequiredViewAsType(source, R.id.soulplanetsview, "field 'mSoulplanetsview'", TagCloudView.class);
    view = finder.findRequiredView(source, R.id.iv_matchmusic, "field 'ivMatchmusic' and method 'onViewClicked'");
    // ivMatchmusic is cast to the framework ImageView rather than AppCompatImageView, so the
    // activity field must accept an ImageView.
    activity.ivMatchmusic = finder.castView(view, R.id.iv_matchmusic, "field 'ivMatchmusic'", ImageView.class);
    matchMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.ivGuideHint = finder.findRequiredViewAsType(source, R.id.iv_guidehint, "field 'ivGuideHint'", ImageView.class);
    activity.layoutBgcallfinish = finder.findRequiredViewAsType(source, R.id.layout_bgcallfinish, "field 'layoutBgcallfinish'", ConstraintLayout.class);
    activity.ivStatusbg2 = finder.findRequiredViewAsType(source, R.id.iv_statusbg2, "field 'ivStatusbg2'", AppCompatImageView.class);
    view = finder.findRequiredView(source, R.id.iv_closematch, "field 'ivClosematch' and method 'onViewClicked'");
    activity.ivClosematch = finder.castView(view, R.id.iv_closematch, "field 'ivClosematch'", AppCompatImageView.class);
    closeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.civMatchfinishhead = finder.findRequiredViewAsType(source, R.id.civ_matchfinishhead, "field 'civMatchfinishhead'", CircleImageView.class);
    activity.tvMatchfinishnickname = finder.findRequiredViewAsType(source, R.id.tv_matchfinishnickname, "field 'tvMatchfinishnickname'", AppCompatTextView.class);
    // Here a LinearLayout is made clickable, so onViewClicked receives the container itself as the
    // view for this follow action.
    view = finder.findRequiredView(source, R.id.ll_matchfinishfollow, "field 'llMatchfinishfollow' and method 'onViewClicked'");
    activity.llMatchfinishfollow = finder.castView(view, R.id.ll_matchfinishfollow, "field 'llMatchfinishfollow'", LinearLayout.class);
    matchFinishFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvMatchfinishtimestr = finder.findRequiredViewAsType(source, R.id.tv_matchfinishtimestr, "field 'tvMatchfinishtimestr'", AppCompatTextView.class);
    activity.tvMatchfinishtime = finder.findRequiredViewAsType(source, R.id.tv_matchfinishtime, "field 'tvMatchfinishtime'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.tv_matchfinishretry, "field 'tvMatchfinishretry' and method 'onViewClicked'");
    activity.tvMatchfinishretry = finder.castView(view, R.id.tv_matchfinishretry, "field 'tvMatchfinishretry'", AppCompatTextView.class);
    matchFinishRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvFreehint = finder.findRequiredViewAsType(source, R.id.tv_freehint, "field 'tvFreehint'", AppCompatTextView.class);
    activity.tvOpencamera = finder.findRequiredViewAsType(source, R.id.tv_opencamera, "field 'tvOpencamera'", AppCompatTextView.class);
    activity.sbOpencamera = finder.findRequiredViewAsType(source, R.id.sb_opencamera, "field 'sbOpencamera'", SwitchButton.class);
    // layoutOpencamera is a ConstraintLayout Group, a helper that sets the visibility of the views
    // it references instead of containing them. It therefore has to sit inside a ConstraintLayout
    // in the layout.
    activity.layoutOpencamera = finder.findRequiredViewAsType(source, R.id.layout_opencamera, "field 'layoutOpencamera'", Group.class);
  }

  /**
   * Clearing runs in two passes: every activity view field first, in binding order, then the
   * listeners and private copies. Afterwards the activity holds no view references and no view
   * holds a listener that points back to it.
   */
  @Override
  public void unbind() {
    T activity = this.activity;
    // A second call finds the activity null and throws rather than repeating work on released
    // views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.radarscanview = null;
    activity.layoutBgradar = null;
    activity.centerselfhead = null;
    activity.tvSelfnickname = null;
    activity.centeroppositehead = null;
    activity.tvOppositenickname = null;
    activity.ivMatchsuccesslove = null;
    activity.ivMatchsuccesstitle = null;
    activity.ivStatusbg = null;
    activity.rlTitlebar = null;
    activity.tvCentertitle = null;
    activity.ivTopback = null;
    activity.ivToprules = null;
    activity.laoutPrompt = null;
    activity.smvPrompt = null;
    activity.ivLadyhint = null;
    activity.tvEarningshintbottom = null;
    activity.layoutButtoncontrol = null;
    activity.layoutBeginandcancel = null;
    activity.tvBegin = null;
    activity.tvCancel = null;
    activity.layoutBatingcall = null;
    activity.tvCancelbatingcall = null;
    activity.tvAcceptbatingcall = null;
    activity.tvEarningshinttop = null;
    activity.ivHeadimage = null;
    activity.tvNickname = null;
    activity.tvMemotext = null;
    activity.layoutDatingsuccess = null;
    activity.layoutSpeeddating = null;
    activity.ivHead1 = null;
    activity.layoutHead1 = null;
    activity.ivHead2 = null;
    activity.layoutHead2 = null;
    activity.ivHead3 = null;
    activity.layoutHead3 = null;
    activity.mSoulplanetsview = null;
    activity.ivMatchmusic = null;
    activity.ivGuideHint = null;
    activity.layoutBgcallfinish = null;
    activity.ivStatusbg2 = null;
    activity.ivClosematch = null;
    activity.civMatchfinishhead = null;
    activity.tvMatchfinishnickname = null;
    activity.llMatchfinishfollow = null;
    activity.tvMatchfinishtimestr = null;
    activity.tvMatchfinishtime = null;
    activity.tvMatchfinishretry = null;
    activity.tvFreehint = null;
    activity.tvOpencamera = null;
    activity.sbOpencamera = null;
    activity.layoutOpencamera = null;

    // These calls rely on the private copies, because the activity fields for the same views were
    // nulled above and each listener keeps the activity reachable until it is removed here.
    topBackView.setOnClickListener(null);
    topBackView = null;
    topRulesView.setOnClickListener(null);
    topRulesView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cancelBatingCallView.setOnClickListener(null);
    cancelBatingCallView = null;
    acceptBatingCallView.setOnClickListener(null);
    acceptBatingCallView = null;
    matchMusicView.setOnClickListener(null);
    matchMusicView = null;
    closeMatchView.setOnClickListener(null);
    closeMatchView = null;
    matchFinishFollowView.setOnClickListener(null);
    matchFinishFollowView = null;
    matchFinishRetryView.setOnClickListener(null);
    matchFinishRetryView = null;

    // Clearing the activity last makes any later unbind call hit the IllegalStateException check
    // above. Code that reads the public field afterwards sees null.
    this.activity = null;
  }
}
