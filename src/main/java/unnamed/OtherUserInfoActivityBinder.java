/*
 * Binds the views of an inflated layout to fields of an OtherUserInfoActivity subtype, and routes
 * clicks on 23 of those views to the activity's single onViewClicked handler. The constructor
 * looks up each view by resource id through the given Finder, casts it to the field's declared
 * type and assigns it to the target. For each clickable view it also keeps a private reference and
 * installs a debouncing listener. unbind reverses this: it nulls the target's bound fields,
 * removes every stored listener and finally drops the target, so a second call fails.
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
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The type parameter lets the same binder fill fields on any subclass of OtherUserInfoActivity,
 * because every assignment goes through T, which exposes the fields and onViewClicked declared on
 * that activity type.
 */
public class OtherUserInfoActivityBinder<T extends OtherUserInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind uses null here as its marker that bindings
   * were already cleared.
   */
  public T target;

  /**
   * Each of these 23 private fields keeps the exact View that received a click listener in the
   * constructor, so unbind can remove that listener later without a second lookup. The target's
   * own field for that view is nulled before the listeners are removed.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewRlMemosound;

  private View viewDcbKicking;

  private View viewOtherEvaluateinfo;

  private View viewStvMorepho;

  private View viewStvMorethends;

  private View viewStvShortvideo;

  private View viewStvMoregifts;

  private View viewBtvSayhellow;

  private View viewStvMorehonors;

  private View viewTvOtherfriendtitlenext;

  private View viewRivOtherfriendhead;

  private View viewBtvPhone;

  private View viewTvSelftitle;

  private View viewTvFriendtitlenext;

  private View viewDcbLadyFollowuser;

  private View viewDcbRelieveRelation;

  private View viewDcbMyselfstate;

  private View viewTvOtherfriendtitle;

  private View viewRlCheckbottom;

  private View viewBtvChat;

  private View viewBtvVideo;

  /**
   * Every lookup is required: Butter Knife's Finder throws IllegalStateException if an id is
   * missing from source or the view is not of the requested class, and the quoted description
   * becomes part of that message. The Finder decides how source is searched, which lets one
   * constructor serve an activity, a view or a dialog as the root.
   */
  public OtherUserInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One scratch variable is reused for every clickable view, because each one needs its raw View
    // twice: once to cast into the target field and once to attach the listener.
    View view;
    // findRequiredViewAsType combines the required lookup with a checked cast, so the class
    // argument must match the widget declared in the layout. For example, declaring ll_content as
    // a FrameLayout in the XML would make this line throw.
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Unlike every other lookup here, this id comes from a different package's R class, not the
    // app's own. The search still runs over the same source, so the layout must contain a view
    // carrying that id.
    target.content = finder.findRequiredViewAsType(source, com.daasuu.ei.R.id.content, "field 'content'", LinearLayout.class);
    // Clickable views take two steps instead of one. findRequiredView fetches the plain View, and
    // castView then checks its type for the field. The description names both the field and the
    // handler, so a failure message points at both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored for unbind; without this reference the listener set two lines below could not be
    // detached.
    viewIvBack = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it by posting to the main thread. A second click on any of these views,
    // arriving before that post runs, is dropped. The anonymous class captures the final
    // constructor parameter target, not the field, so only removing the listener breaks that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All 23 listeners forward to this same method with the clicked view, so onViewClicked
        // must tell the sources apart itself, typically by view id. Adding a new clickable view
        // means handling its id there as well.
        target.onViewClicked(clickedView);
      }
    });
    // Same two-step pattern as ivBack; both header icons share the one handler.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The androidx Toolbar class is requested here, so the layout must use that widget class, not
    // the framework Toolbar, for the cast to pass.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // From here on, plain display views are bound with no listener; the activity fills and shows
    // or hides them itself.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // spiteLine is fetched without a cast, so any View subclass in the layout satisfies it, and
    // the field is typed only as View.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    // ObservableScrollView is a custom scroll container from the app's own widget package; the
    // cast requires the layout to declare exactly that class or a subclass of it.
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The header banner and the tab layout come from custom widget libraries; any mismatch between
    // their XML class and these class arguments fails construction here, before the activity can
    // use them.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The memo icon is bound as a display-only field. Clicks are taken by its enclosing container,
    // rl_memosound, bound next.
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // The whole RelativeLayout row is the click target, so a tap anywhere in it reaches
    // onViewClicked with the container as the clicked view, not the inner icon.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    viewRlMemosound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_lady_price is typed as ConstraintLayout despite its ll prefix; the cast follows the class
    // argument, not the id's naming, so the XML must declare a ConstraintLayout.
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", ConstraintLayout.class);
    target.tvSoundpricecontent = finder.findRequiredViewAsType(source, R.id.tv_soundpricecontent, "field 'tvSoundpricecontent'", TextView.class);
    target.tvSoundpricedesc = finder.findRequiredViewAsType(source, R.id.tv_soundpricedesc, "field 'tvSoundpricedesc'", TextView.class);
    target.tvVideopricecontent = finder.findRequiredViewAsType(source, R.id.tv_videopricecontent, "field 'tvVideopricecontent'", TextView.class);
    target.tvVideopricedesc = finder.findRequiredViewAsType(source, R.id.tv_videopricedesc, "field 'tvVideopricedesc'", TextView.class);
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    // Separate man and lady parameter groups are both bound unconditionally; every one of them
    // must exist in the layout even if only one group is shown at a time.
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // These four are RoundButton widgets from the framework widget package. rbManAge binds id
    // rb_manage, so the field name and the id differ in spelling.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    // Three SVGAImageView fields are bound here, and nine more honor slots further down. All of
    // them must be that animation view class for the casts to succeed.
    target.iv_pretty_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_img, "field 'iv_pretty_img'", SVGAImageView.class);
    target.layout_pretty = finder.findRequiredViewAsType(source, R.id.layout_pretty, "field 'layout_pretty'", RelativeLayout.class);
    target.iv_pretty_bg_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_bg_img, "field 'iv_pretty_bg_img'", SVGAImageView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    // Two FlowLayout containers follow. Only the evaluate one, otherevaluateinfo, is clickable, so
    // taps on the label flow layout do not reach the handler.
    target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    target.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.otherevaluateinfo, "field 'otherEvaluateinfo' and method 'onViewClicked'");
    target.otherEvaluateinfo = finder.castView(view, R.id.otherevaluateinfo, "field 'otherEvaluateinfo'", FlowLayout.class);
    viewOtherEvaluateinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    // The field tv_matchmaker and llMatchmaker bind ids tv_match and ll_match. Renaming either
    // side means changing the id argument here, not only the description text, since the
    // description affects only error messages.
    target.tv_matchmaker = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_matchmaker'", TextView.class);
    target.llMatchmaker = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatchmaker'", LinearLayout.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // Each content section is bound as a clickable SuperTextView header plus an EasyRecyclerView
    // list and a wrapping LinearLayout. Only the header receives a listener; the list and its
    // container are display fields.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    viewStvMorepho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    viewStvMorethends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The trends list is bound before its layout container, while the photo section binds its
    // container first. The order of the find calls has no effect on the result, because each
    // lookup is independent.
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    // The short-video section's fields use underscore names, but the binding pattern is the same
    // as the photo, trends, gift and honor sections.
    view = finder.findRequiredView(source, R.id.stv_shortvideo, "field 'stv_shortvideo' and method 'onViewClicked'");
    target.stv_shortvideo = finder.castView(view, R.id.stv_shortvideo, "field 'stv_shortvideo'", SuperTextView.class);
    viewStvShortvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.easyrectclerview_shortvideo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_shortvideo, "field 'easyrectclerview_shortvideo'", EasyRecyclerView.class);
    target.layout_shortvideo = finder.findRequiredViewAsType(source, R.id.layout_shortvideo, "field 'layout_shortvideo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    viewStvMoregifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    viewStvMorehonors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // The friend area is split into several RelativeLayout groups, one for another user's
    // relation, one for a friend and one for the viewer's own state. Each is bound here so the
    // activity can switch which one is visible.
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    target.rlOtherfriend = finder.findRequiredViewAsType(source, R.id.rl_otherfriend, "field 'rlOtherfriend'", RelativeLayout.class);
    target.rlOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.rl_otherfriendtitle, "field 'rlOtherfriendtitle'", RelativeLayout.class);
    // DrawableCenterButton is a custom widget from the app's home UI package; four of these are
    // bound in this area, and all of them are clickable.
    view = finder.findRequiredView(source, R.id.dcb_kicking, "field 'dcbKicking' and method 'onViewClicked'");
    target.dcbKicking = finder.castView(view, R.id.dcb_kicking, "field 'dcbKicking'", DrawableCenterButton.class);
    viewDcbKicking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The round avatar is clickable here, but the similar rivFriendhead and rivMyselfheadpho below
    // are display-only, so taps on those two never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead' and method 'onViewClicked'");
    target.rivOtherfriendhead = finder.castView(view, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead'", CircleImageView.class);
    viewRivOtherfriendhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both the title and its "next" text view are separately clickable, so the handler receives
    // either view depending on where the user taps.
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle' and method 'onViewClicked'");
    target.tvOtherfriendtitle = finder.castView(view, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle'", TextView.class);
    viewTvOtherfriendtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext' and method 'onViewClicked'");
    target.tvOtherfriendtitlenext = finder.castView(view, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext'", TextView.class);
    viewTvOtherfriendtitlenext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    target.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    viewDcbLadyFollowuser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    // tvSelftitle and tvFriendtitlenext repeat the title and next pairing for the friend and self
    // groups; each pair reaches onViewClicked as two distinct views.
    view = finder.findRequiredView(source, R.id.tv_selftitle, "field 'tvSelftitle' and method 'onViewClicked'");
    target.tvSelftitle = finder.castView(view, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    viewTvSelftitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext' and method 'onViewClicked'");
    target.tvFriendtitlenext = finder.castView(view, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    viewTvFriendtitlenext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
    target.dcbRelieveRelation = finder.castView(view, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    viewDcbRelieveRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
    target.dcbMyselfstate = finder.castView(view, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    viewDcbMyselfstate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    // Exactly nine fixed honor image slots are bound, each as an SVGAImageView. A layout with
    // fewer slots fails construction, and extra slots in the XML are left unbound.
    target.ic_horizontal_honor1 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor1, "field 'ic_horizontal_honor1'", SVGAImageView.class);
    target.ic_horizontal_honor2 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor2, "field 'ic_horizontal_honor2'", SVGAImageView.class);
    target.ic_horizontal_honor3 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor3, "field 'ic_horizontal_honor3'", SVGAImageView.class);
    target.ic_horizontal_honor4 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor4, "field 'ic_horizontal_honor4'", SVGAImageView.class);
    target.ic_horizontal_honor5 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor5, "field 'ic_horizontal_honor5'", SVGAImageView.class);
    target.ic_horizontal_honor6 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor6, "field 'ic_horizontal_honor6'", SVGAImageView.class);
    target.ic_horizontal_honor7 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor7, "field 'ic_horizontal_honor7'", SVGAImageView.class);
    target.ic_horizontal_honor8 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor8, "field 'ic_horizontal_honor8'", SVGAImageView.class);
    target.ic_horizontal_honor9 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor9, "field 'ic_horizontal_honor9'", SVGAImageView.class);
    // Four BottomTabView actions share the handler; their container lv_bottom, bound after them,
    // is a display-only ConstraintLayout.
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    viewBtvSayhellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    viewBtvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    viewBtvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    viewBtvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", ConstraintLayout.class);
    // rl_checkbottom is clickable while the neighbouring rl_allbottom is not, so only taps on the
    // former are forwarded.
    view = finder.findRequiredView(source, R.id.rl_checkbottom, "field 'rlCheckbottom' and method 'onViewClicked'");
    target.rlCheckbottom = finder.castView(view, R.id.rl_checkbottom, "field 'rlCheckbottom'", RelativeLayout.class);
    viewRlCheckbottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlAllbottom = finder.findRequiredViewAsType(source, R.id.rl_allbottom, "field 'rlAllbottom'", RelativeLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    // tvWarntext is bound to id mqv_warntext and cast to SimpleMarqueeView, not TextView, despite
    // its tv prefix.
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    target.layoutFreevideo = finder.findRequiredViewAsType(source, R.id.layout_freevideo, "field 'layoutFreevideo'", ConstraintLayout.class);
    target.tvFreevideotitle = finder.findRequiredViewAsType(source, R.id.tv_freevideotitle, "field 'tvFreevideotitle'", TextView.class);
    target.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
    // If any required lookup above throws, the fields and listeners set before it stay on the
    // target, and no binder is returned for unbind to clean them up.
    target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy shadows the field; checking it first makes a repeated unbind fail with a
    // clear IllegalStateException rather than a NullPointerException on the first field write.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field drops the activity's references to these views. Any activity code
    // that runs after unbind and reads one of them will see null.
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
    target.llHeader = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.commonTabLayout = null;
    target.ivMemosound = null;
    target.rlMemosound = null;
    target.llLadyPrice = null;
    target.tvSoundpricecontent = null;
    target.tvSoundpricedesc = null;
    target.tvVideopricecontent = null;
    target.tvVideopricedesc = null;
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
    target.rlLadyFriendly = null;
    target.rlOtherfriend = null;
    target.rlOtherfriendtitle = null;
    target.dcbKicking = null;
    target.rivOtherfriendhead = null;
    target.tvOtherfriendtitle = null;
    target.tvOtherfriendtitlenext = null;
    target.rlFriend = null;
    target.rlMyselftitle = null;
    target.dcbLadyFollowuser = null;
    target.rivFriendhead = null;
    target.tvSelftitle = null;
    target.tvFriendtitlenext = null;
    target.rlMyself = null;
    target.dcbRelieveRelation = null;
    target.dcbMyselfstate = null;
    target.rivMyselfheadpho = null;
    target.ic_horizontal_honor1 = null;
    target.ic_horizontal_honor2 = null;
    target.ic_horizontal_honor3 = null;
    target.ic_horizontal_honor4 = null;
    target.ic_horizontal_honor5 = null;
    target.ic_horizontal_honor6 = null;
    target.ic_horizontal_honor7 = null;
    target.ic_horizontal_honor8 = null;
    target.ic_horizontal_honor9 = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.lvBottom = null;
    target.rlCheckbottom = null;
    target.rlAllbottom = null;
    target.llWarncontent = null;
    target.tvWarntext = null;
    target.layoutFreevideo = null;
    target.tvFreevideotitle = null;
    target.ll_feel = null;
    target.tv_feel = null;

    // Each stored view still holds its anonymous listener, which captures the target. Clearing the
    // listener removes that path back to the activity, and the field is then nulled so the binder
    // keeps no view reference either.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewRlMemosound.setOnClickListener(null);
    viewRlMemosound = null;
    viewOtherEvaluateinfo.setOnClickListener(null);
    viewOtherEvaluateinfo = null;
    viewStvMorepho.setOnClickListener(null);
    viewStvMorepho = null;
    viewStvMorethends.setOnClickListener(null);
    viewStvMorethends = null;
    viewStvShortvideo.setOnClickListener(null);
    viewStvShortvideo = null;
    viewStvMoregifts.setOnClickListener(null);
    viewStvMoregifts = null;
    viewStvMorehonors.setOnClickListener(null);
    viewStvMorehonors = null;
    viewDcbKicking.setOnClickListener(null);
    viewDcbKicking = null;
    viewRivOtherfriendhead.setOnClickListener(null);
    viewRivOtherfriendhead = null;
    viewTvOtherfriendtitle.setOnClickListener(null);
    viewTvOtherfriendtitle = null;
    viewTvOtherfriendtitlenext.setOnClickListener(null);
    viewTvOtherfriendtitlenext = null;
    viewDcbLadyFollowuser.setOnClickListener(null);
    viewDcbLadyFollowuser = null;
    viewTvSelftitle.setOnClickListener(null);
    viewTvSelftitle = null;
    viewTvFriendtitlenext.setOnClickListener(null);
    viewTvFriendtitlenext = null;
    viewDcbRelieveRelation.setOnClickListener(null);
    viewDcbRelieveRelation = null;
    viewDcbMyselfstate.setOnClickListener(null);
    viewDcbMyselfstate = null;
    viewBtvSayhellow.setOnClickListener(null);
    viewBtvSayhellow = null;
    viewBtvChat.setOnClickListener(null);
    viewBtvChat = null;
    viewBtvPhone.setOnClickListener(null);
    viewBtvPhone = null;
    viewBtvVideo.setOnClickListener(null);
    viewBtvVideo = null;
    viewRlCheckbottom.setOnClickListener(null);
    viewRlCheckbottom = null;

    // Cleared last, because this null is what the guard at the top checks to reject a second
    // unbind.
    this.target = null;
  }
}
