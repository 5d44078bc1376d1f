/*
 * Binds the views of a NewTrendVideoDetailActivity layout to that activity's fields in ButterKnife
 * style. The constructor looks up each view id through the Finder in source and casts it into the
 * matching target field. For fifteen click-bound views it also installs a debounced listener that
 * forwards the clicked view to target.onViewClick. Those fifteen views are held in private fields
 * so that unbind can later detach their listeners. unbind runs once per instance: it nulls every
 * field it set on the target, removes the listeners and drops the target reference.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.videoplayer.view.TrendVideoView;

public class TrendVideoDetailBinding<T extends NewTrendVideoDetailActivity> implements Unbinder {
  /**
   * Activity being populated; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public T target;

  /**
   * This field and those below keep each click-bound view so unbind can remove its listener; three
   * of them, for main content and the two icons, have no matching field on the target.
   */
  private View topBackView;

  private View cirheadphoView;

  private View layoutInfoView;

  private View arbFollowView;

  private View rlMoreactiionView;

  private View layoutSayhellowView;

  private View tvSayhellowView;

  private View layoutDiscussView;

  private View tvDiscussCountView;

  private View layoutEvaluationokView;

  private View sbEvaluationokView;

  private View tvEvaluationokView;

  private View mainContentView;

  private View ivSayhellowView;

  private View ivDiscussicView;

  /**
   * source must hold every id used here: the Required lookups throw IllegalStateException, using
   * the description text, instead of returning null, so a missing id fails the whole binding at
   * construction.
   */
  public TrendVideoDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for each click-bound view between lookup, storing and listener
    // installation.
    View view;
    // Views without a click handler are found and cast in one findRequiredViewAsType call.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    // Click-bound views take two steps: findRequiredView returns the untyped View so it can be
    // stored and given a listener, then castView narrows it to the field's type.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // Kept so unbind can call setOnClickListener(null) on it.
    topBackView = view;
    // The listener uses the final target parameter, not this.target, so unless it is removed it
    // keeps reaching the activity after unbind nulls the field; doClick runs only for clicks the
    // debouncing base class lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners share this handler; the argument v is the clicked view.
        target.onViewClick(v);
      }
    });
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    // cirheadpho, layoutInfo, arbFollow and rlMoreactiion repeat the same lookup, cast, store and
    // listen steps as ivTopback.
    view = finder.findRequiredView(source, R.id.cirheadpho, "field 'cirheadpho' and method 'onViewClick'");
    target.cirheadpho = finder.castView(view, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    cirheadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivUsergader = finder.findRequiredViewAsType(source, R.id.iv_usergader, "field 'ivUsergader'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClick'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvUseronliontimeinfo = finder.findRequiredViewAsType(source, R.id.tv_useronliontimeinfo, "field 'tvUseronliontimeinfo'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    // arbFollow is cast to TextView, so the target field's declared type must accept a TextView.
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", TextView.class);
    arbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    rlMoreactiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ivMore, layoutScroll, trendVideoView and llUseroperation get no listener, so they need no
    // private field and only their target fields are nulled in unbind.
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.layoutScroll = finder.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", NestedScrollView.class);
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_sayhellow, "field 'layoutSayhellow' and method 'onViewClick'");
    target.layoutSayhellow = finder.castView(view, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    layoutSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvSayhellow has its own listener besides layoutSayhellow; the iv_sayhellow view is bound
    // further down without a target field.
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    tvSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    layoutDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvDiscussCount gets its own listener besides layoutDiscuss, so a click on either arrives at
    // onViewClick with a different v.
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    tvDiscussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    layoutEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // sbEvaluationok is cast to ShineButton; setting a click listener on it here replaces any
    // listener previously set on that view.
    view = finder.findRequiredView(source, R.id.sb_evaluationok, "field 'sbEvaluationok' and method 'onViewClick'");
    target.sbEvaluationok = finder.castView(view, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    sbEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationok, "field 'tvEvaluationok' and method 'onViewClick'");
    target.tvEvaluationok = finder.castView(view, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    tvEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The rest of the target's view fields, through diskeyboard, are lookup-only.
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", RelativeLayout.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    // Bound only for clicks: the description names a method but no field, so nothing is assigned
    // on the target and this binding holds the only reference.
    view = finder.findRequiredView(source, R.id.main_content, "method 'onViewClick'");
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // iv_sayhellow and iv_discussic follow the same click-only pattern.
    view = finder.findRequiredView(source, R.id.iv_sayhellow, "method 'onViewClick'");
    ivSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    ivDiscussicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Releases what the constructor set up; calling it a second time throws IllegalStateException
   * because target is null after the first call.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the nulling below works on it while this.target is cleared
    // only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each target field the constructor assigned, so the activity keeps no view references;
    // adding a binding above means adding its reset here.
    target.ivStatusbg = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.rlHeadpho = null;
    target.cirheadpho = null;
    target.ivUsergader = null;
    target.layoutInfo = null;
    target.llNickname = null;
    target.tvNickname = null;
    target.tvUseronliontimeinfo = null;
    target.arbFollow = null;
    target.rlMoreactiion = null;
    target.ivMore = null;
    target.layoutScroll = null;
    target.trendVideoView = null;
    target.llUseroperation = null;
    target.layoutSayhellow = null;
    target.tvSayhellow = null;
    target.layoutDiscuss = null;
    target.tvDiscussCount = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvDiscusstitle = null;
    target.tvTitle = null;
    target.layoutTrendvideo = null;
    target.layoutTrendinfo = null;
    target.tvTrendpublishtime = null;
    target.tvTrendpublishadress = null;
    target.tvTrendpublishdistrict = null;
    target.recycler_view = null;
    target.diskeyboard = null;

    // Removing the listener ends the captured target reference held by its anonymous class; the
    // stored view is then released.
    topBackView.setOnClickListener(null);
    topBackView = null;
    cirheadphoView.setOnClickListener(null);
    cirheadphoView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    arbFollowView.setOnClickListener(null);
    arbFollowView = null;
    rlMoreactiionView.setOnClickListener(null);
    rlMoreactiionView = null;
    layoutSayhellowView.setOnClickListener(null);
    layoutSayhellowView = null;
    tvSayhellowView.setOnClickListener(null);
    tvSayhellowView = null;
    layoutDiscussView.setOnClickListener(null);
    layoutDiscussView = null;
    tvDiscussCountView.setOnClickListener(null);
    tvDiscussCountView = null;
    layoutEvaluationokView.setOnClickListener(null);
    layoutEvaluationokView = null;
    sbEvaluationokView.setOnClickListener(null);
    sbEvaluationokView = null;
    tvEvaluationokView.setOnClickListener(null);
    tvEvaluationokView = null;
    // The three click-only views are released the same way though the target never had fields for
    // them.
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    ivSayhellowView.setOnClickListener(null);
    ivSayhellowView = null;
    ivDiscussicView.setOnClickListener(null);
    ivDiscussicView = null;

    // Cleared last; this null is what the check at the start of unbind tests on a repeated call.
    this.target = null;
  }
}
