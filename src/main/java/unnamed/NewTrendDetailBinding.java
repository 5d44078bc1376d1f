/*
 * Binds thirty-two views of a NewTrendDetailActivity into its fields and makes eleven of them
 * click targets. All of their taps reach the activity's single onViewClick, which receives the
 * tapped view and has to tell the targets apart. Each of the eleven is also bound to a field, so
 * every such id is looked up twice and both lookups return the same View. The constructor binds
 * all fields before any listener. unbind mirrors this by nulling the fields, removing the
 * listeners and then dropping target, and it can run only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.home.ui.widget.UserSexView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Binds the views of NewTrendDetailActivity in the constructor; unbind() clears them once.
 */
public class NewTrendDetailBinding<T extends NewTrendDetailActivity> implements Unbinder {
  /**
   * target is non-null while the binding is active. unbind sets it to null last, which is what
   * makes a repeated unbind throw.
   */
  public T target;
  /**
   * There is one field per click target, holding the view only so unbind can remove its listener.
   * Each matches a view also stored in one of the activity's fields.
   */
  private View viewArbFollow;
  private View viewIvHead;
  private View viewIvMore;
  private View viewIvTopback;
  private View viewTvEvaluationok;
  private View viewLavEvaluationok;
  private View viewLayoutEvaluationok;
  private View viewLayoutDiscuss;
  private View viewTvDiscussCount;
  private View viewTrendvideoView;
  private View viewMainContent;

  /**
   * The ids are resolved through finder against source. A missing id, or a view of an unexpected
   * class, throws IllegalStateException naming the field. The constructor stops there, and earlier
   * fields stay set.
   */
  public NewTrendDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.arbFollow = finder.findRequiredViewAsType(source, R.id.arb_follow, "field 'arbFollow'", RoundButton.class);
    // The field cirheadpho is filled from the id iv_head, and the same view is made clickable as
    // viewIvHead below.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'cirheadpho'", ImageFilterView.class);
    target.clTitlebar = finder.findRequiredViewAsType(source, R.id.cl_titlebar, "field 'clTitlebar'", ConstraintLayout.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // ivOnlion and several text views are requested as AppCompat types. A plain ImageView or
    // TextView at those ids would fail the class check.
    target.ivOnlion = finder.findRequiredViewAsType(source, R.id.iv_onlion, "field 'ivOnlion'", AppCompatImageView.class);
    target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.ivUserstatusbg = finder.findRequiredViewAsType(source, R.id.iv_userstatusbg, "field 'ivUserstatusbg'", ImageFilterView.class);
    target.lavEvaluationok = finder.findRequiredViewAsType(source, R.id.lav_evaluationok, "field 'lavEvaluationok'", LottieAnimationView.class);
    target.layoutDiscuss = finder.findRequiredViewAsType(source, R.id.layout_discuss, "field 'layoutDiscuss'", LinearLayoutCompat.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", FrameLayout.class);
    // mainContent is also a click target below, so a tap on it that no clickable child takes
    // reaches onViewClick.
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.musicMove = finder.findRequiredViewAsType(source, R.id.music_move, "field 'musicMove'", VoisePlayingIcon.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // trendVideoView is stored here and also given a listener, so a tap on it reaches onViewClick
    // with this same view.
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.tvDiscussCount = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", AppCompatTextView.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTrendinfo = finder.findRequiredViewAsType(source, R.id.tv_trendinfo, "field 'tvTrendinfo'", AppCompatTextView.class);
    target.tvUserrealnamestatus = finder.findRequiredViewAsType(source, R.id.tv_userrealnamestatus, "field 'tvUserrealnamestatus'", UserVerifyStatusView.class);
    target.tvUserrealpersonstatus = finder.findRequiredViewAsType(source, R.id.tv_userrealpersonstatus, "field 'tvUserrealpersonstatus'", UserVerifyStatusView.class);
    target.usersexview = finder.findRequiredViewAsType(source, R.id.usersexview, "field 'usersexview'", UserSexView.class);
    // userstatusGroup is a ConstraintLayout Group, a helper that applies visibility changes to the
    // views it references together.
    target.userstatusGroup = finder.findRequiredViewAsType(source, R.id.userstatus_group, "field 'userstatusGroup'", Group.class);
    // Listener wiring starts only after every field is set, so all fields are already assigned
    // when the first tap can arrive.
    viewArbFollow = finder.findRequiredView(source, R.id.arb_follow, "method 'onViewClick'");
    // The debouncing listener ignores a tap that arrives before the previous one was handled, so a
    // quick double tap on arb_follow is delivered once. It captures target.
    viewArbFollow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewIvHead = finder.findRequiredView(source, R.id.iv_head, "method 'onViewClick'");
    viewIvHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewIvMore = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClick'");
    viewIvMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClick'");
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // tv_evaluationok, lav_evaluationok and layout_evaluationok are three separate click targets,
    // each sending its own view. onViewClick must handle all three ids to react to each of them.
    viewTvEvaluationok = finder.findRequiredView(source, R.id.tv_evaluationok, "method 'onViewClick'");
    viewTvEvaluationok.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewLavEvaluationok = finder.findRequiredView(source, R.id.lav_evaluationok, "method 'onViewClick'");
    viewLavEvaluationok.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewLayoutEvaluationok = finder.findRequiredView(source, R.id.layout_evaluationok, "method 'onViewClick'");
    viewLayoutEvaluationok.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // layout_discuss and tv_discuss_count are likewise two separate targets that forward to the
    // same method with different views.
    viewLayoutDiscuss = finder.findRequiredView(source, R.id.layout_discuss, "method 'onViewClick'");
    viewLayoutDiscuss.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvDiscussCount = finder.findRequiredView(source, R.id.tv_discuss_count, "method 'onViewClick'");
    viewTvDiscussCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTrendvideoView = finder.findRequiredView(source, R.id.trendvideo_view, "method 'onViewClick'");
    viewTrendvideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewMainContent = finder.findRequiredView(source, R.id.main_content, "method 'onViewClick'");
    viewMainContent.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * unbind throws IllegalStateException on a second call, because the first one leaves target
   * null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's hold on these views. Afterwards, any dereference of
    // them in the activity throws NullPointerException.
    target.appbar = null;
    target.arbFollow = null;
    target.cirheadpho = null;
    target.clTitlebar = null;
    target.diskeyboard = null;
    target.ivMore = null;
    target.ivOnlion = null;
    target.ivSegmentationline = null;
    target.ivStatusbg = null;
    target.ivTopback = null;
    target.ivUserstatusbg = null;
    target.lavEvaluationok = null;
    target.layoutDiscuss = null;
    target.layoutEvaluationok = null;
    target.layoutTrendvideo = null;
    target.mainContent = null;
    target.musicMove = null;
    target.nine = null;
    target.recycler_view = null;
    target.trendVideoView = null;
    target.tvContent = null;
    target.tvDiscussCount = null;
    target.tvDiscusstitle = null;
    target.tvEvaluationok = null;
    target.tvNickname = null;
    target.tvReson = null;
    target.tvTopic = null;
    target.tvTrendinfo = null;
    target.tvUserrealnamestatus = null;
    target.tvUserrealpersonstatus = null;
    target.usersexview = null;
    target.userstatusGroup = null;

    // The listeners are removed after the fields. Each one captures target, so leaving them in
    // place would keep the activity reachable from its views and let taps call onViewClick after
    // unbind.
    viewArbFollow.setOnClickListener(null);
    viewArbFollow = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvEvaluationok.setOnClickListener(null);
    viewTvEvaluationok = null;
    viewLavEvaluationok.setOnClickListener(null);
    viewLavEvaluationok = null;
    viewLayoutEvaluationok.setOnClickListener(null);
    viewLayoutEvaluationok = null;
    viewLayoutDiscuss.setOnClickListener(null);
    viewLayoutDiscuss = null;
    viewTvDiscussCount.setOnClickListener(null);
    viewTvDiscussCount = null;
    viewTrendvideoView.setOnClickListener(null);
    viewTrendvideoView = null;
    viewMainContent.setOnClickListener(null);
    viewMainContent = null;
    // target is cleared only after everything else, so the guard never treats an unbind as done
    // before it has finished.
    this.target = null;
  }
}
