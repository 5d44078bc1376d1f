/*
 * Looks up the views of the target's layout with ButterKnife's Finder, stores them in the public
 * fields of an OtherUserInfoActivity2, and later releases them. The constructor finds each view by
 * resource id in source, checks it against the field's declared class and assigns it. Seventeen of
 * those views also get a debouncing click listener that forwards to the target's onViewClicked,
 * and they are kept in private fields. unbind uses those fields to detach the listeners after
 * nulling every target field, then clears the target. It may run only once per binder; a second
 * call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircularCoverView;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity2;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * T lets one binder serve OtherUserInfoActivity2 or any subclass. This class lives in a different
 * package, so every field it assigns, and onViewClicked, must be public on the target.
 */
public class OtherUserInfoActivity2Binding<T extends OtherUserInfoActivity2> implements Unbinder {
  /**
   * Set in the constructor and cleared as the very last step of unbind. A null value here is how
   * unbind detects that it has already run.
   */
  public T target;

  /**
   * This field and the sixteen below hold only the views that got a click listener. Keeping them
   * lets unbind call setOnClickListener(null) on exactly those views without looking them up
   * again.
   */
  private View backView;

  private View moreView;

  private View memosoundView;

  private View otherEvaluateView;

  private View morephoView;

  private View morethendsView;

  private View shortvideoView;

  private View moregiftsView;

  private View morehonorsView;

  private View guardHeadView;

  private View imgGuardHeadView;

  private View followView;

  private View sayhelloView;

  private View chatView;

  private View phoneView;

  private View videoView;

  private View checkbottomView;

  /**
   * Every lookup here is a required one, so source must already contain the whole layout. A
   * missing id makes the Finder throw an IllegalStateException, and its message names the field
   * from the description string. A view of the wrong class fails the type check the same way.
   */
  public OtherUserInfoActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup so that one instance can be cast
    // into the target field, stored in a private field and given a listener.
    View view;
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This id comes from the R class of the com.daasuu.ei package, not the app's own R. The lookup
    // succeeds only if the layout carries a view with that package's content id.
    target.content = finder.findRequiredViewAsType(source, com.daasuu.ei.R.id.content, "field 'content'", LinearLayout.class);
    // For a view with a click handler, the lookup and the type check are split. findRequiredView
    // returns a plain View and castView checks its class. The description names both the field and
    // onViewClicked, so an error also points at the handler binding.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap reaches onViewClicked once. The anonymous class
    // captures target, so the view keeps the target reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binder forwards to this same method and passes itself.
        // onViewClicked therefore has to tell the sources apart from its argument, for example by
        // its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain binding like this one only assigns the target field and keeps no private copy. The
    // only thing unbind has to undo for it is the null assignment.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // Bound as a plain View with no type check, so any view class at spite_line is accepted.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    // Nine SVGAImageView slots, honor1 through honor9, are each bound on their own line. Adding a
    // tenth needs a new public target field, a lookup here and a matching null assignment in
    // unbind.
    target.ic_horizontal_honor1 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor1, "field 'ic_horizontal_honor1'", SVGAImageView.class);
    target.ic_horizontal_honor2 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor2, "field 'ic_horizontal_honor2'", SVGAImageView.class);
    target.ic_horizontal_honor3 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor3, "field 'ic_horizontal_honor3'", SVGAImageView.class);
    target.ic_horizontal_honor4 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor4, "field 'ic_horizontal_honor4'", SVGAImageView.class);
    target.ic_horizontal_honor5 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor5, "field 'ic_horizontal_honor5'", SVGAImageView.class);
    target.ic_horizontal_honor6 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor6, "field 'ic_horizontal_honor6'", SVGAImageView.class);
    target.ic_horizontal_honor7 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor7, "field 'ic_horizontal_honor7'", SVGAImageView.class);
    target.ic_horizontal_honor8 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor8, "field 'ic_horizontal_honor8'", SVGAImageView.class);
    target.ic_horizontal_honor9 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor9, "field 'ic_horizontal_honor9'", SVGAImageView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // MZBannerView is bound like any other view. Nothing in this binder starts, stops or fills it.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // The RelativeLayout rl_memosound carries the listener, not the ImageView iv_memosound bound
    // just above.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    memosoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // Both age buttons use required lookups, so rb_ladyage and rb_manage must both exist in the
    // layout. A required lookup gives no way to leave a view out.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    // iv_pretty_img, iv_pretty_bg_img and iv_svg are all SVGAImageView. The binder only assigns
    // them and never loads or plays anything.
    target.iv_pretty_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_img, "field 'iv_pretty_img'", SVGAImageView.class);
    target.layout_pretty = finder.findRequiredViewAsType(source, R.id.layout_pretty, "field 'layout_pretty'", RelativeLayout.class);
    target.iv_pretty_bg_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_bg_img, "field 'iv_pretty_bg_img'", SVGAImageView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    target.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    // The FlowLayout container itself takes the click. Under normal Android touch handling, a
    // clickable child consumes its own tap, so this listener sees only taps that no clickable
    // child handles.
    view = finder.findRequiredView(source, R.id.otherevaluateinfo, "field 'otherEvaluateinfo' and method 'onViewClicked'");
    target.otherEvaluateinfo = finder.castView(view, R.id.otherevaluateinfo, "field 'otherEvaluateinfo'", FlowLayout.class);
    otherEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    // Field and id names differ here: tv_matchmaker is at R.id.tv_match and llMatchmaker at
    // R.id.ll_match. An error message shows the field name, while the layout must define tv_match
    // and ll_match.
    target.tv_matchmaker = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_matchmaker'", TextView.class);
    target.llMatchmaker = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatchmaker'", LinearLayout.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // The SuperTextView headers stv_morepho, stv_morethends, stv_shortvideo, stv_moregifts and
    // stv_morehonors each get a listener. The EasyRecyclerView bound after each header gets none
    // here.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    morephoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The easyrectclerview spelling is part of both the field name and the id, and must match the
    // layout exactly.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    morethendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_shortvideo, "field 'stv_shortvideo' and method 'onViewClicked'");
    target.stv_shortvideo = finder.castView(view, R.id.stv_shortvideo, "field 'stv_shortvideo'", SuperTextView.class);
    shortvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerview_shortvideo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_shortvideo, "field 'easyrectclerview_shortvideo'", EasyRecyclerView.class);
    target.layout_shortvideo = finder.findRequiredViewAsType(source, R.id.layout_shortvideo, "field 'layout_shortvideo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    moregiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    morehonorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    // layout_guard_head and img_guard_head both receive listeners. A tap on either one reaches
    // onViewClicked with a different view, so the handler can treat them separately or alike.
    view = finder.findRequiredView(source, R.id.layout_guard_head, "field 'layout_guard_head' and method 'onViewClicked'");
    target.layout_guard_head = finder.castView(view, R.id.layout_guard_head, "field 'layout_guard_head'", RelativeLayout.class);
    guardHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_guard = finder.findRequiredViewAsType(source, R.id.layout_guard, "field 'layout_guard'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_guard_head, "field 'img_guard_head' and method 'onViewClicked'");
    target.img_guard_head = finder.castView(view, R.id.img_guard_head, "field 'img_guard_head'", CircleImageView.class);
    imgGuardHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.marqueeview = finder.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
    target.img_coverview = finder.findRequiredViewAsType(source, R.id.img_coverview, "field 'img_coverview'", CircularCoverView.class);
    // The check is against TextView, so any TextView subclass placed at dcb_follow in the layout
    // passes.
    view = finder.findRequiredView(source, R.id.dcb_follow, "field 'dcb_follow' and method 'onViewClicked'");
    target.dcb_follow = finder.castView(view, R.id.dcb_follow, "field 'dcb_follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four BottomTabView views from btv_sayhellow to btv_video each get their own listener.
    // Together with rl_checkbottom below, they are the last clickable bindings.
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    sayhelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lvBottom must be a ConstraintLayout. castView and findRequiredViewAsType check the class,
    // not the field name.
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", ConstraintLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    // The field name tvWarntext and the id mqv_warntext differ. The view must be a
    // SimpleMarqueeView, not just any TextView.
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    // rl_checkbottom is the seventeenth and last view stored for listener removal.
    view = finder.findRequiredView(source, R.id.rl_checkbottom, "field 'rlCheckbottom' and method 'onViewClicked'");
    target.rlCheckbottom = finder.castView(view, R.id.rl_checkbottom, "field 'rlCheckbottom'", RelativeLayout.class);
    checkbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup. If any earlier required lookup threw, the constructor never returns
    // and no binder exists on which unbind could be called. The fields and listeners set before
    // the failure stay in place.
    target.rlAllbottom = finder.findRequiredViewAsType(source, R.id.rl_allbottom, "field 'rlAllbottom'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor: it nulls every target field, detaches all seventeen listeners and
   * drops the target. It works once per binder.
   */
  @Override
  public void unbind() {
    // Read into a local so the check and the nulling below all act on one reference. The field
    // itself is cleared only at the end.
    T target = this.target;
    // A repeat call stops here because the final line sets this.target to null. Callers must call
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be garbage-collected even if the target outlives its
    // layout. A later access through any of these fields fails with NullPointerException instead
    // of touching a stale view.
    target.llContent = null;
    target.content = null;
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tvNickname = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.spiteLine = null;
    target.rbLadyverify = null;
    target.iv_verifyhead_img = null;
    target.rl_verifyhead_img = null;
    target.osvContent = null;
    target.ic_horizontal_honor1 = null;
    target.ic_horizontal_honor2 = null;
    target.ic_horizontal_honor3 = null;
    target.ic_horizontal_honor4 = null;
    target.ic_horizontal_honor5 = null;
    target.ic_horizontal_honor6 = null;
    target.ic_horizontal_honor7 = null;
    target.ic_horizontal_honor8 = null;
    target.ic_horizontal_honor9 = null;
    target.llHeader = null;
    target.rl_head = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.ivMemosound = null;
    target.rlMemosound = null;
    target.llLadyPrice = null;
    target.tvSoundprice = null;
    target.tvVideoprice = null;
    target.tvLadycharm = null;
    target.rlLadycharm = null;
    target.tvLadyresponseRate = null;
    target.rlLadyresponseRate = null;
    target.tvLadyassess = null;
    target.rlLadyassess = null;
    target.llLadyParams = null;
    target.tvMancharm = null;
    target.rlMancharm = null;
    target.tvManplute = null;
    target.rlManplute = null;
    target.llManParams = null;
    target.llUserparams = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbHeigh = null;
    target.rbID = null;
    target.iv_pretty_img = null;
    target.layout_pretty = null;
    target.iv_pretty_bg_img = null;
    target.iv_svg = null;
    target.layoutLabelinfo = null;
    target.otherLabelinfo = null;
    target.layoutEvaluateinfo = null;
    target.otherEvaluateinfo = null;
    target.ivBluecarmen = null;
    target.llAnchor = null;
    target.tvAnchor = null;
    target.tv_matchmaker = null;
    target.llMatchmaker = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.layoutPhoto = null;
    target.stvMorepho = null;
    target.easyrectclerviewPhoto = null;
    target.stvMorethends = null;
    target.easyrectclerviewTrends = null;
    target.layoutTrends = null;
    target.stv_shortvideo = null;
    target.easyrectclerview_shortvideo = null;
    target.layout_shortvideo = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.tvMemotext = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvWork = null;
    target.llWork = null;
    target.tvMarried = null;
    target.llMarried = null;
    target.layout_guard_head = null;
    target.layout_guard = null;
    target.img_guard_head = null;
    target.marqueeview = null;
    target.img_coverview = null;
    target.dcb_follow = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.lvBottom = null;
    target.llWarncontent = null;
    target.tvWarntext = null;
    target.rlCheckbottom = null;
    target.rlAllbottom = null;

    // The constructor set all seventeen listener fields before it returned, so none is null here.
    // Removing the listener breaks the view-to-target link held by the anonymous class, and
    // nulling the field leaves the binder holding no view either.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    memosoundView.setOnClickListener(null);
    memosoundView = null;
    otherEvaluateView.setOnClickListener(null);
    otherEvaluateView = null;
    morephoView.setOnClickListener(null);
    morephoView = null;
    morethendsView.setOnClickListener(null);
    morethendsView = null;
    shortvideoView.setOnClickListener(null);
    shortvideoView = null;
    moregiftsView.setOnClickListener(null);
    moregiftsView = null;
    morehonorsView.setOnClickListener(null);
    morehonorsView = null;
    guardHeadView.setOnClickListener(null);
    guardHeadView = null;
    imgGuardHeadView.setOnClickListener(null);
    imgGuardHeadView = null;
    followView.setOnClickListener(null);
    followView = null;
    sayhelloView.setOnClickListener(null);
    sayhelloView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    // Last of the listener removals. A new clickable binding in the constructor needs a matching
    // removal and null assignment here, or its listener stays attached and keeps the target
    // reachable.
    checkbottomView.setOnClickListener(null);
    checkbottomView = null;

    // Cleared after every other use of target. This is what makes the guard at the top of unbind
    // throw on a repeat call.
    this.target = null;
  }
}
