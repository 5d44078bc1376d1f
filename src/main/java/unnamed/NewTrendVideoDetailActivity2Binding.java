/*
 * Binds the views of a NewTrendVideoDetailActivity2 layout to the activity's fields and sends
 * clicks on thirteen views to its onViewClick. The constructor looks up each view by resource id
 * through the Finder and casts it to the field's type. For each clickable view it also keeps a
 * private reference and attaches a DebouncingOnClickListener. unbind reverses this: it nulls every
 * target field the constructor set, detaches the listeners from the kept views, then clears target
 * so that a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity2;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.home.ui.widget.UserSexView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * {@link Unbinder} for {@link NewTrendVideoDetailActivity2}.
 */
public class NewTrendVideoDetailActivity2Binding<T extends NewTrendVideoDetailActivity2> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public T target;

  /**
   * Clickable views are kept in these private fields, apart from the target's fields, so unbind
   * can still reach them to remove listeners after the target's fields are nulled. mainContentView
   * and discussIcView have no target field at all, so these fields are the only reference to them.
   */
  private View topBackView;

  private View ifvHeadView;

  private View followView;

  private View moreView;

  private View sayHelloView;

  private View discussView;

  private View discussCountView;

  private View evaluationOkView;

  private View lavEvaluationView;

  private View tvEvaluationView;

  private View inputTotalView;

  private View mainContentView;

  private View discussIcView;

  /**
   * finder resolves each id against source. Every lookup is required, so a missing id or a view of
   * the wrong type makes the Finder throw, and the quoted description string goes into that error.
   * A throw leaves the target's earlier fields already assigned.
   */
  public NewTrendVideoDetailActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable view. It is found once, cast into the target field, stored
    // in a private field, and only then given its listener.
    View view;
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // The listener captures the final constructor parameter target, not the field. Clearing
    // this.target in unbind therefore does not stop it, and removing the listener does. Every
    // clickable view forwards to the same target.onViewClick, which has to tell views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a click that is not too close to the
        // last one it let through, so rapid repeated taps reach onViewClick once.
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ifv_head, "field 'ifvHead' and method 'onViewClick'");
    target.ifvHead = finder.castView(view, R.id.ifv_head, "field 'ifvHead'", ImageFilterView.class);
    ifvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivOnlion = finder.findRequiredViewAsType(source, R.id.iv_onlion, "field 'ivOnlion'", AppCompatImageView.class);
    target.ivUserstatusbg = finder.findRequiredViewAsType(source, R.id.iv_userstatusbg, "field 'ivUserstatusbg'", ImageFilterView.class);
    target.musicMove = finder.findRequiredViewAsType(source, R.id.music_move, "field 'musicMove'", VoisePlayingIcon.class);
    // A constraint Group is bound like any other view; its type only has to match the field
    // declared in the activity.
    target.userstatusGroup = finder.findRequiredViewAsType(source, R.id.userstatus_group, "field 'userstatusGroup'", Group.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", RoundButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.userSexview = finder.findRequiredViewAsType(source, R.id.usersexview, "field 'userSexview'", UserSexView.class);
    target.tvUserrealnamestatus = finder.findRequiredViewAsType(source, R.id.tv_userrealnamestatus, "field 'tvUserrealnamestatus'", UserVerifyStatusView.class);
    target.tvUserrealpersonstatus = finder.findRequiredViewAsType(source, R.id.tv_userrealpersonstatus, "field 'tvUserrealpersonstatus'", UserVerifyStatusView.class);
    // The id and field name are used exactly as the layout and activity declare them; a mismatch
    // with either fails at runtime in the Finder, not at compile time.
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", FrameLayout.class);
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    sayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    discussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    discussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    evaluationOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lav_evaluationok, "field 'lavEvaluationok' and method 'onViewClick'");
    target.lavEvaluationok = finder.castView(view, R.id.lav_evaluationok, "field 'lavEvaluationok'", LottieAnimationView.class);
    lavEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationok, "field 'tvEvaluationok' and method 'onViewClick'");
    target.tvEvaluationok = finder.castView(view, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ExpandableTextView.class);
    target.tvTrendinfo = finder.findRequiredViewAsType(source, R.id.tv_trendinfo, "field 'tvTrendinfo'", AppCompatTextView.class);
    // From here on the fields use snake_case names. The bound field names are the ones the
    // activity declares, and the strings only describe them in errors.
    target.unmovable_bar = finder.findRequiredViewAsType(source, R.id.unmovable_bar, "field 'unmovable_bar'", SeekBar.class);
    target.layout_seekbar = finder.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'layout_seekbar'", RelativeLayout.class);
    target.layout_seekbar_time = finder.findRequiredViewAsType(source, R.id.layout_seekbar_time, "field 'layout_seekbar_time'", LinearLayout.class);
    target.layout_userinfo_total = finder.findRequiredViewAsType(source, R.id.layout_userinfo_total, "field 'layout_userinfo_total'", LinearLayout.class);
    target.tv_changetime_left = finder.findRequiredViewAsType(source, R.id.tv_changetime_left, "field 'tv_changetime_left'", TextView.class);
    target.tv_changetime_right = finder.findRequiredViewAsType(source, R.id.tv_changetime_right, "field 'tv_changetime_right'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    // layout_input_total is both stored on the target and clickable, so it appears in both halves
    // of unbind.
    view = finder.findRequiredView(source, R.id.layout_input_total, "field 'layout_input_total' and method 'onViewClick'");
    target.layout_input_total = finder.castView(view, R.id.layout_input_total, "field 'layout_input_total'", RelativeLayout.class);
    inputTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layout_input_content = finder.findRequiredViewAsType(source, R.id.layout_input_content, "field 'layout_input_content'", RelativeLayout.class);
    // main_content and iv_discussic are bound only for clicks. No target field is set, and the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.main_content, "method 'onViewClick'");
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    discussIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field the constructor assigned is nulled so the activity no longer holds the
    // layout's views after unbind. Code that reads these fields afterwards sees null.
    target.ivStatusbg = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.ifvHead = null;
    target.ivOnlion = null;
    target.ivUserstatusbg = null;
    target.musicMove = null;
    target.userstatusGroup = null;
    target.tvNickname = null;
    target.arbFollow = null;
    target.userSexview = null;
    target.tvUserrealnamestatus = null;
    target.tvUserrealpersonstatus = null;
    target.rlMoreactiion = null;
    target.ivMore = null;
    target.layoutTrendvideo = null;
    target.trendVideoView = null;
    target.llUseroperation = null;
    target.tvSayhellow = null;
    target.layoutDiscuss = null;
    target.tvDiscussCount = null;
    target.layoutEvaluationok = null;
    target.lavEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvDiscusstitle = null;
    target.tvTopic = null;
    target.tvTitle = null;
    target.tvTrendinfo = null;
    target.unmovable_bar = null;
    target.layout_seekbar = null;
    target.layout_seekbar_time = null;
    target.layout_userinfo_total = null;
    target.tv_changetime_left = null;
    target.tv_changetime_right = null;
    target.recycler_view = null;
    target.diskeyboard = null;
    target.layout_input_total = null;
    target.layout_input_content = null;

    // Listeners are detached after the fields are nulled. Each stored view is non-null here
    // because the constructor assigns all thirteen before it can return.
    topBackView.setOnClickListener(null);
    topBackView = null;
    ifvHeadView.setOnClickListener(null);
    ifvHeadView = null;
    followView.setOnClickListener(null);
    followView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    sayHelloView.setOnClickListener(null);
    sayHelloView = null;
    discussView.setOnClickListener(null);
    discussView = null;
    discussCountView.setOnClickListener(null);
    discussCountView = null;
    evaluationOkView.setOnClickListener(null);
    evaluationOkView = null;
    lavEvaluationView.setOnClickListener(null);
    lavEvaluationView = null;
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
    inputTotalView.setOnClickListener(null);
    inputTotalView = null;
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    discussIcView.setOnClickListener(null);
    discussIcView = null;

    // Cleared last, so the guard above rejects any later call only once the whole teardown has
    // run.
    this.target = null;
  }
}
