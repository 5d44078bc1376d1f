/*
 * Binds the views of a user-info screen into fields of a MyselfUserInfoActivityformiliao instance
 * and routes sixteen clickable views to that instance's single onViewClicked(View) handler. The
 * constructor looks up every view through a ButterKnife Finder and casts it to the target field's
 * type. For each clickable view it also keeps its own raw reference and installs a debouncing
 * click listener. unbind() reverses this: it nulls every view field on the target, detaches the
 * sixteen listeners through the kept references, and finally drops the target, so a second call
 * fails. The constructor needs a source whose view tree already contains every id used here,
 * because each lookup is required.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Writes straight into the target's fields, so those fields must be reachable from this package
 * and declared with a type the cast can produce. The generic bound lets the same binding serve any
 * subclass of the activity.
 */
public class MyselfUserInfoActivityBinding<T extends MyselfUserInfoActivityformiliao> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is what marks the binding as
   * already released.
   */
  public T target;

  /**
   * Each view* field keeps the raw View that received a click listener, separate from the typed
   * field written on the target. That way unbind() can still detach the listener after it has
   * nulled the target's fields. Only clickable views get such a field; every other view is held
   * only by the target.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewIvHeader;

  private View viewDcbMyselfstate;

  private View viewRlMemosound;

  private View viewLayoutLabel;

  private View viewStvMorepho;

  private View viewIvAddphoto;

  private View viewStvMorethends;

  private View viewIvAddtrends;

  private View viewStvMoregifts;

  private View viewStvMorehonors;

  private View viewRbEditUserinfo;

  private View viewDcbLadyFollowuser;

  private View viewDcbRelieveRelation;

  private View viewLayoutLikelabel;

  /**
   * Binds in a single pass: source is whatever the Finder knows how to search, and each lookup
   * throws an IllegalStateException at once if the id is absent or the view is not of the
   * requested class. A layout lacking any one id therefore stops construction at that id, leaving
   * earlier fields set and later ones untouched. The description string passed with each id only
   * serves to name the field or method in that error.
   */
  public MyselfUserInfoActivityBinding(final T target, Finder finder, Object source) {
    // The listeners below capture the final target parameter, not this field, so clearing this
    // field in unbind() does not by itself free the target from them.
    this.target = target;

    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This id is read from the R class of another package rather than the app's own, so it must
    // still match a view present in the searched tree.
    target.content = finder.findRequiredViewAsType(source, com.daasuu.ei.R.id.content, "field 'content'", LinearLayout.class);
    // Clickable views are fetched untyped first, then castView checks the type for the target
    // field; the untyped reference is the one the listener and unbind() use.
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(viewIvBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run. Its guard flag is shared by every such listener, so two quick taps on
    // two different bound views deliver only the first.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler with itself as the argument, so the target
        // must tell the sources apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the back view: raw view kept, typed field cast, listener forwarding to the
    // shared handler.
    viewIvMore = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(viewIvMore, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The nickname and friend text fields are display-only: they are bound without listeners and
    // are released only by nulling in unbind().
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    // The four BottomTabView fields are looked up but given no listener here, so any click
    // handling for them has to be set up by the target.
    target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    // The header image is both a typed field and a click source; its raw view goes to viewIvHeader
    // so the listener can be removed later.
    viewIvHeader = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.castView(viewIvHeader, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    viewIvHeader.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // The clickable view here is the RelativeLayout container, while the ImageView bound just
    // above has no listener of its own.
    viewRlMemosound = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(viewRlMemosound, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    viewRlMemosound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price, charm, response-rate and assess rows, and both the lady and man parameter groups,
    // are all looked up unconditionally, so the layout must contain both variants.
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
    // Both age buttons are required for the same reason; neither lookup depends on which one the
    // target later uses.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    // Four separate ImageViews are required, one per color-named id, and none is optional.
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // The 'more' text views for photos, trends, gifts and honors are clickable, each with its own
    // retained raw view and its own listener instance.
    viewStvMorepho = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(viewStvMorepho, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    viewStvMorepho.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each list section binds an EasyRecyclerView plus its container layout; the photo and trend
    // sections also bind a hint TextView, while the gift and honor sections do not.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.tvPhotohint = finder.findRequiredViewAsType(source, R.id.tv_photohint, "field 'tvPhotohint'", TextView.class);
    // The add buttons for photos and trends follow the clickable pattern too, so both feed the
    // same handler as the 'more' views.
    viewIvAddphoto = finder.findRequiredView(source, R.id.iv_addphoto, "field 'ivAddphoto' and method 'onViewClicked'");
    target.ivAddphoto = finder.castView(viewIvAddphoto, R.id.iv_addphoto, "field 'ivAddphoto'", ImageView.class);
    viewIvAddphoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fetched and wired the same way as the photo 'more' view; removing it here without removing
    // it from unbind() would leave unbind() calling a method on a null field.
    viewStvMorethends = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(viewStvMorethends, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    viewStvMorethends.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvAddtrends = finder.findRequiredView(source, R.id.iv_addtrends, "field 'ivAddtrends' and method 'onViewClicked'");
    target.ivAddtrends = finder.castView(viewIvAddtrends, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    viewIvAddtrends.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.tvTrendhint = finder.findRequiredViewAsType(source, R.id.tv_trendhint, "field 'tvTrendhint'", TextView.class);
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    viewStvMoregifts = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(viewStvMoregifts, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    viewStvMoregifts.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    viewStvMorehonors = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(viewStvMorehonors, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    viewStvMorehonors.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // Each profile detail (birthday, interest, city, work, married) binds its value TextView
    // followed by its enclosing LinearLayout.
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
    // The two label sections share one shape: a hint TextView, a FlowLayout of labels, a clickable
    // RelativeLayout and an inner LinearLayout. Only the RelativeLayout gets a listener.
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    viewLayoutLabel = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
    target.layoutLabel = finder.castView(viewLayoutLabel, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    viewLayoutLabel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    // The liked-label container repeats the clickable pattern of the own-label container above.
    viewLayoutLikelabel = finder.findRequiredView(source, R.id.layout_likelabel, "field 'layoutLikelabel' and method 'onViewClicked'");
    target.layoutLikelabel = finder.castView(viewLayoutLikelabel, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
    viewLayoutLikelabel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    // The edit button is a RoundButton; the cast would throw if the view under this id were
    // another class.
    viewRbEditUserinfo = finder.findRequiredView(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo' and method 'onViewClicked'");
    target.rbEditUserinfo = finder.castView(viewRbEditUserinfo, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    viewRbEditUserinfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_info_red = finder.findRequiredViewAsType(source, R.id.iv_info_red, "field 'iv_info_red'", ImageView.class);
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    // The three DrawableCenterButtons are the last clickable views; their listeners are installed
    // in lookup order, which differs from the field declaration order but does not change
    // behavior.
    viewDcbLadyFollowuser = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    target.dcbLadyFollowuser = finder.castView(viewDcbLadyFollowuser, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    viewDcbLadyFollowuser.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The friend head and own head images are both CircleImageView, checked by the cast at bind
    // time.
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    viewDcbRelieveRelation = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
    target.dcbRelieveRelation = finder.castView(viewDcbRelieveRelation, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    viewDcbRelieveRelation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewDcbMyselfstate = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
    target.dcbMyselfstate = finder.castView(viewDcbMyselfstate, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    viewDcbMyselfstate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    // The SVGAImageView fields are only looked up and cast here; loading or starting anything in
    // them is left to the target.
    target.iv_pretty_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_img, "field 'iv_pretty_img'", SVGAImageView.class);
    target.layout_pretty = finder.findRequiredViewAsType(source, R.id.layout_pretty, "field 'layout_pretty'", RelativeLayout.class);
    target.iv_pretty_bg_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_bg_img, "field 'iv_pretty_bg_img'", SVGAImageView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    // Nine honor slots are each required under their own id, so a layout with fewer slots fails at
    // the first missing one.
    target.ic_horizontal_honor1 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor1, "field 'ic_horizontal_honor1'", SVGAImageView.class);
    target.ic_horizontal_honor2 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor2, "field 'ic_horizontal_honor2'", SVGAImageView.class);
    target.ic_horizontal_honor3 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor3, "field 'ic_horizontal_honor3'", SVGAImageView.class);
    target.ic_horizontal_honor4 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor4, "field 'ic_horizontal_honor4'", SVGAImageView.class);
    target.ic_horizontal_honor5 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor5, "field 'ic_horizontal_honor5'", SVGAImageView.class);
    target.ic_horizontal_honor6 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor6, "field 'ic_horizontal_honor6'", SVGAImageView.class);
    target.ic_horizontal_honor7 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor7, "field 'ic_horizontal_honor7'", SVGAImageView.class);
    target.ic_horizontal_honor8 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor8, "field 'ic_horizontal_honor8'", SVGAImageView.class);
    target.ic_horizontal_honor9 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor9, "field 'ic_horizontal_honor9'", SVGAImageView.class);
    target.rb_examine = finder.findRequiredViewAsType(source, R.id.rb_examine, "field 'rb_examine'", RoundButton.class);
  }

  /**
   * Releases the binding in three steps: the target's view fields, then the click listeners, then
   * the target itself. A second call throws instead of returning quietly.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and every later write use the same reference.
    T target = this.target;
    // This guard makes unbind() single-use, so a caller that might release twice has to prevent
    // the second call itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the view tree be collected even if the target object outlives it. After
    // this, any code in the target that reads one of these fields without a null check will fail.
    target.llContent = null;
    target.content = null;
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tvNickname = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.spiteLine = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.lvBottom = null;
    target.osvContent = null;
    target.llHeader = null;
    target.ivHeader = null;
    target.iv_verifyhead_img = null;
    target.rl_verifyhead_img = null;
    target.headbanner = null;
    target.commonTabLayout = null;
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
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.layoutPhoto = null;
    target.stvMorepho = null;
    target.easyrectclerviewPhoto = null;
    target.tvPhotohint = null;
    target.ivAddphoto = null;
    target.stvMorethends = null;
    target.ivAddtrends = null;
    target.easyrectclerviewTrends = null;
    target.tvTrendhint = null;
    target.layoutTrends = null;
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
    target.labelHint = null;
    target.selectLabel = null;
    target.layoutLabel = null;
    target.layoutSelflabel = null;
    target.tvLikelabelhint = null;
    target.selectLikelabel = null;
    target.layoutLikelabel = null;
    target.layoutSelflikeable = null;
    target.rbEditUserinfo = null;
    target.iv_info_red = null;
    target.rlLadyFriendly = null;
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
    target.rbID = null;
    target.iv_pretty_img = null;
    target.layout_pretty = null;
    target.iv_pretty_bg_img = null;
    target.iv_svg = null;
    target.ic_horizontal_honor1 = null;
    target.ic_horizontal_honor2 = null;
    target.ic_horizontal_honor3 = null;
    target.ic_horizontal_honor4 = null;
    target.ic_horizontal_honor5 = null;
    target.ic_horizontal_honor6 = null;
    target.ic_horizontal_honor7 = null;
    target.ic_horizontal_honor8 = null;
    target.ic_horizontal_honor9 = null;
    target.rb_examine = null;

    // Each listener still holds the target through its captured parameter, so detaching it is what
    // breaks the view-to-target link. This uses the retained raw views because the typed fields
    // were nulled just above. Sixteen views are detached, matching the sixteen listeners set in
    // the constructor.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewRlMemosound.setOnClickListener(null);
    viewRlMemosound = null;
    viewStvMorepho.setOnClickListener(null);
    viewStvMorepho = null;
    viewIvAddphoto.setOnClickListener(null);
    viewIvAddphoto = null;
    viewStvMorethends.setOnClickListener(null);
    viewStvMorethends = null;
    viewIvAddtrends.setOnClickListener(null);
    viewIvAddtrends = null;
    viewStvMoregifts.setOnClickListener(null);
    viewStvMoregifts = null;
    viewStvMorehonors.setOnClickListener(null);
    viewStvMorehonors = null;
    viewLayoutLabel.setOnClickListener(null);
    viewLayoutLabel = null;
    viewLayoutLikelabel.setOnClickListener(null);
    viewLayoutLikelabel = null;
    viewRbEditUserinfo.setOnClickListener(null);
    viewRbEditUserinfo = null;
    viewDcbLadyFollowuser.setOnClickListener(null);
    viewDcbLadyFollowuser = null;
    viewDcbRelieveRelation.setOnClickListener(null);
    viewDcbRelieveRelation = null;
    viewDcbMyselfstate.setOnClickListener(null);
    viewDcbMyselfstate = null;

    // Cleared last so the guard at the top of unbind() rejects any later call.
    this.target = null;
  }
}
