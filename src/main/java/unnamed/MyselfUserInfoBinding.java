/*
 * Resolves ninety-four views of the MyselfUserInfoActivity screen into the activity's fields, then
 * attaches a separate debounced click listener to fifteen views. All fifteen forward to the
 * activity's single onViewClicked(View), which has to branch on the view it receives. Fourteen of
 * those clickable views are looked up a second time as plain View references held in this
 * binding's private fields, and stv_morefriend exists only there. unbind() nulls every activity
 * field, uses the private copies to detach the listeners, and finally clears target so the binding
 * cannot be reused.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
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
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Binds the views of MyselfUserInfoActivity in the constructor; unbind() clears them once.
 */
public class MyselfUserInfoBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  /**
   * These private copies of the clickable views let unbind() remove their listeners without going
   * through the activity fields it has already nulled. Each is set in the constructor and cleared
   * in unbind().
   */
  private View viewOsvContent;

  private View viewDcbMyselfstate;

  private View viewDcbLadyFollowuser;

  private View viewRbEditUserinfo;

  private View viewIvAddphoto;

  private View viewIvAddtrends;

  private View viewIvBack;

  private View viewRlMemosound;

  private View viewStvMorefriend;

  private View viewStvMorepho;

  private View viewStvMoregifts;

  private View viewStvMorethends;

  private View viewStvMorehonors;

  private View viewLayoutLabel;

  private View viewLayoutLikelabel;

  /**
   * The bound activity. It is null after unbind(), which is how a repeated unbind() is detected.
   */
  public T target;

  /**
   * Lookups run top to bottom and stop with an exception at the first missing or mistyped id. That
   * leaves the earlier fields of target set and no listeners attached, since listeners are added
   * only after all the typed lookups.
   */
  public MyselfUserInfoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call searches source for the id and casts the result to the given class. The quoted
    // field name is used only to build the error message when the view is absent.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ivBack is bound here and again, as viewIvBack, for the click listener; both names point at
    // the same ImageView.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Requested as a plain View, so any widget type at spite_line is accepted.
    target.spiteLine = finder.findRequiredViewAsType(source, R.id.spite_line, "field 'spiteLine'", View.class);
    // tvNickname reads R.id.tvnickname, an id without an underscore; field names and ids here need
    // not match.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    // osvContent is both a field here and a click target further down. The same
    // ObservableScrollView receives its listener in the later osv_content lookup.
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // headbanner must be an MZBannerView; this binding only stores it.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    // rbID uses a capital ID in both the field and the id rb_ID. Resource ids are case-sensitive,
    // so the layout must match exactly.
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    // dcbMyselfstate and dcbLadyFollowuser also become click targets below. dcbRelieveRelation is
    // bound here with no listener from this class.
    target.dcbMyselfstate = finder.findRequiredViewAsType(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    target.dcbLadyFollowuser = finder.findRequiredViewAsType(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    target.dcbRelieveRelation = finder.findRequiredViewAsType(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    // The man and lady variants of the age button, parameter row and price row are all required,
    // so the layout must contain both sets of ids.
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // stvMorepho, stvMoregifts, stvMorethends and stvMorehonors are typed as SuperTextView here
    // and as plain View in the click lookups below. Both lookups resolve the same view.
    target.stvMorepho = finder.findRequiredViewAsType(source, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    target.ivAddphoto = finder.findRequiredViewAsType(source, R.id.iv_addphoto, "field 'ivAddphoto'", ImageView.class);
    target.stvMoregifts = finder.findRequiredViewAsType(source, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    target.stvMorethends = finder.findRequiredViewAsType(source, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    target.stvMorehonors = finder.findRequiredViewAsType(source, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    // All four EasyRecyclerView ids must exist in the layout. This binding does not set their
    // adapters or contents.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    // rbEditUserinfo, like ivAddphoto and ivAddtrends, is looked up again later as a plain View
    // for its click listener.
    target.rbEditUserinfo = finder.findRequiredViewAsType(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    // tvLadycharm, tvLadyresponseRate and tvLadyassess each have a matching RelativeLayout bound
    // further down, so the text and its container are separate fields.
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // commonTabLayout is only stored; nothing in this binding sets its tabs or listeners.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // btvVideo, btvChat, btvPhone and btvSayhellow get no click listener from this binding.
    target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    // lvBottom is a LinearLayout despite its prefix; the type passed here, not the name, decides
    // the cast.
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    // rivFriendhead and rivMyselfheadpho are both CircleImageViews, and neither receives a
    // listener here.
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    // rlMemosound receives a click listener below; ivMemosound is bound without one.
    target.rlMemosound = finder.findRequiredViewAsType(source, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    target.tvPhotohint = finder.findRequiredViewAsType(source, R.id.tv_photohint, "field 'tvPhotohint'", TextView.class);
    target.tvTrendhint = finder.findRequiredViewAsType(source, R.id.tv_trendhint, "field 'tvTrendhint'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // ivPurplecarmen, ivRedCarmen, ivGoldcarmen and ivBluecarmen are required ImageView lookups
    // with no listeners from this class.
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    // This is the second lookup of osv_content, untyped this time, so the listener lands on the
    // same view the activity holds as osvContent. The message string names the onViewClicked
    // binding for the failure report.
    viewOsvContent = finder.findRequiredView(source, R.id.osv_content, "method 'onViewClicked'");
    // Each clickable view gets its own DebouncingOnClickListener instance, and doClick hands the
    // tapped view itself to onViewClicked.
    viewOsvContent.setOnClickListener(new DebouncingOnClickListener() {
      // The anonymous listener captures the constructor parameter target, so that parameter must
      // stay effectively final. Assigning to it anywhere in the constructor would stop this from
      // compiling.
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewDcbMyselfstate = finder.findRequiredView(source, R.id.dcb_myselfstate, "method 'onViewClicked'");
    viewDcbMyselfstate.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewDcbLadyFollowuser = finder.findRequiredView(source, R.id.dcb_lady_followuser, "method 'onViewClicked'");
    viewDcbLadyFollowuser.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbEditUserinfo = finder.findRequiredView(source, R.id.rb_editUserinfo, "method 'onViewClicked'");
    viewRbEditUserinfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvAddphoto = finder.findRequiredView(source, R.id.iv_addphoto, "method 'onViewClicked'");
    viewIvAddphoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvAddtrends = finder.findRequiredView(source, R.id.iv_addtrends, "method 'onViewClicked'");
    viewIvAddtrends.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRlMemosound = finder.findRequiredView(source, R.id.rl_memosound, "method 'onViewClicked'");
    viewRlMemosound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // stv_morefriend is the one clickable view with no matching activity field, so this private
    // reference is the only one the binding keeps to it.
    viewStvMorefriend = finder.findRequiredView(source, R.id.stv_morefriend, "method 'onViewClicked'");
    viewStvMorefriend.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvMorepho = finder.findRequiredView(source, R.id.stv_morepho, "method 'onViewClicked'");
    viewStvMorepho.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvMoregifts = finder.findRequiredView(source, R.id.stv_moregifts, "method 'onViewClicked'");
    viewStvMoregifts.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvMorethends = finder.findRequiredView(source, R.id.stv_morethends, "method 'onViewClicked'");
    viewStvMorethends.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvMorehonors = finder.findRequiredView(source, R.id.stv_morehonors, "method 'onViewClicked'");
    viewStvMorehonors.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layout_label and layout_likelabel are RelativeLayout containers, yet they still receive taps
    // here and forward them like any button.
    viewLayoutLabel = finder.findRequiredView(source, R.id.layout_label, "method 'onViewClicked'");
    viewLayoutLabel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last lookup in the constructor; once it returns, all fifteen listeners are
    // attached and unbind() may run.
    viewLayoutLikelabel = finder.findRequiredView(source, R.id.layout_likelabel, "method 'onViewClicked'");
    viewLayoutLikelabel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Call this at most once, and only after the constructor has completed, since every private view
   * reference is dereferenced below.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call stops here. Without this check it would reach viewOsvContent, already null,
    // and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields can be cleared before the listeners are detached because the detach step
    // below uses this binding's own view references, not these fields.
    target.content = null;
    target.toolbar = null;
    target.ivBack = null;
    target.ivMore = null;
    target.spiteLine = null;
    target.tvNickname = null;
    target.tvFriend = null;
    target.tvFriendtitle = null;
    target.tvFriendtitlenext = null;
    // Nulling osvContent here does not detach its listener. viewOsvContent still refers to the
    // same scroll view and is cleared further down.
    target.osvContent = null;
    target.llHeader = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.llContent = null;
    target.tvInterest = null;
    target.tvMarried = null;
    target.rbHeigh = null;
    target.rbID = null;
    target.tvMemotext = null;
    target.selectLabel = null;
    target.labelHint = null;
    target.dcbMyselfstate = null;
    target.dcbLadyFollowuser = null;
    target.dcbRelieveRelation = null;
    target.rbManAge = null;
    target.rbLadyAge = null;
    target.llManParams = null;
    target.llLadyParams = null;
    target.llLadyPrice = null;
    target.tvVideoprice = null;
    target.tvSoundprice = null;
    target.llInterest = null;
    target.llCity = null;
    target.llWork = null;
    target.llMarried = null;
    target.llBirthday = null;
    target.tvCity = null;
    target.tvBirthday = null;
    target.stvMorepho = null;
    target.tvWork = null;
    target.llUserparams = null;
    target.ivAddphoto = null;
    target.stvMoregifts = null;
    target.stvMorethends = null;
    target.stvMorehonors = null;
    target.easyrectclerviewPhoto = null;
    target.easyrectclerviewTrends = null;
    target.easyrectclerviewGift = null;
    target.easyrectclerviewHonors = null;
    target.rbEditUserinfo = null;
    target.tvSelftitle = null;
    target.tvMancharm = null;
    target.tvManplute = null;
    target.tvLadycharm = null;
    target.tvLadyresponseRate = null;
    target.tvLadyassess = null;
    target.layoutTrends = null;
    target.layoutGifts = null;
    target.layoutHonors = null;
    target.commonTabLayout = null;
    target.btvVideo = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvSayhellow = null;
    target.lvBottom = null;
    target.rlManplute = null;
    target.rlMancharm = null;
    target.rlLadycharm = null;
    target.rlLadyresponseRate = null;
    target.rlLadyassess = null;
    target.rlLadyFriendly = null;
    target.rivFriendhead = null;
    target.rivMyselfheadpho = null;
    target.rlMyself = null;
    target.rlFriend = null;
    target.rlMyselftitle = null;
    target.rlMemosound = null;
    target.layoutLabel = null;
    target.layoutLikelabel = null;
    target.selectLikelabel = null;
    target.tvLikelabelhint = null;
    target.layoutSelflabel = null;
    target.layoutPhoto = null;
    target.layoutSelflikeable = null;
    target.tvPhotohint = null;
    target.tvTrendhint = null;
    target.ivAddtrends = null;
    target.ivMemosound = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.rl_verifyhead_img = null;
    // This is the last activity field. Every field set in the constructor is cleared above, in the
    // same order as the lookups.
    target.iv_verifyhead_img = null;

    // Removing the listener drops the view's reference to the anonymous listener, which in turn
    // holds target. The private reference is then nulled as well.
    viewOsvContent.setOnClickListener(null);
    viewOsvContent = null;
    viewDcbMyselfstate.setOnClickListener(null);
    viewDcbMyselfstate = null;
    viewDcbLadyFollowuser.setOnClickListener(null);
    viewDcbLadyFollowuser = null;
    viewRbEditUserinfo.setOnClickListener(null);
    viewRbEditUserinfo = null;
    viewIvAddphoto.setOnClickListener(null);
    viewIvAddphoto = null;
    viewIvAddtrends.setOnClickListener(null);
    viewIvAddtrends = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlMemosound.setOnClickListener(null);
    viewRlMemosound = null;
    // stv_morefriend is reached only through this private field, so this is the one place its
    // listener is removed.
    viewStvMorefriend.setOnClickListener(null);
    viewStvMorefriend = null;
    viewStvMorepho.setOnClickListener(null);
    viewStvMorepho = null;
    viewStvMoregifts.setOnClickListener(null);
    viewStvMoregifts = null;
    viewStvMorethends.setOnClickListener(null);
    viewStvMorethends = null;
    viewStvMorehonors.setOnClickListener(null);
    viewStvMorehonors = null;
    viewLayoutLabel.setOnClickListener(null);
    viewLayoutLabel = null;
    viewLayoutLikelabel.setOnClickListener(null);
    viewLayoutLikelabel = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
