/*
 * Implements a ButterKnife Unbinder for an AnchorSettingActivity: the constructor resolves each
 * view id in source through the Finder, casts it to the field's type and stores it on the target,
 * and gives five of those views debounced click listeners that all call the target's
 * onViewClicked. unbind reverses this by nulling the target's fields, removing the five listeners
 * and dropping its own references. Construct it once the layout holding these ids is available,
 * and call unbind only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.ui.activity.AnchorSettingActivity;

/**
 * Holds the target only between construction and unbind; a null activity marks the bindings as
 * cleared.
 */
public class AnchorSettingActivityUnbinder<T extends AnchorSettingActivity> implements Unbinder {
  public T activity;

  /**
   * The five views that received click listeners, kept so unbind can detach them; views bound
   * without a listener need no reference here.
   */
  private View reloadView;
  private View titleUserInfoView;
  private View verifyView;
  private View audioPriceView;
  private View videoPriceView;

  /**
   * Runs the lookups in a fixed order; a required id missing from source makes the Finder throw
   * with the field named in the description string, and fields assigned before that point stay
   * set.
   */
  public AnchorSettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.activity = target;

    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    // For clickable views the lookup and the typed cast are split so the raw View can be kept for
    // listener removal; the description also names the click method for error messages.
    View rbReloading = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(rbReloading, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    this.reloadView = rbReloading;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, then forwards to onViewClicked, which receives the clicked view to tell
    // the five sources apart.
    rbReloading.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Second click source, following the same find, cast, store and listen steps as the reload
    // button.
    View titleUserInfo = finder.findRequiredView(source, R.id.ll_titleuserinfo, "field 'llTitleuserinfo' and method 'onViewClicked'");
    target.llTitleuserinfo = finder.castView(titleUserInfo, R.id.ll_titleuserinfo, "field 'llTitleuserinfo'", LinearLayout.class);
    this.titleUserInfoView = titleUserInfo;
    titleUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views without listeners are looked up and cast in one call since no raw reference is needed
    // afterwards.
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llVerify = finder.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.ivVerify = finder.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.tvVerify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.llCertified = finder.findRequiredViewAsType(source, R.id.ll_certified, "field 'llCertified'", LinearLayout.class);
    target.ivCertified = finder.findRequiredViewAsType(source, R.id.iv_certified, "field 'ivCertified'", ImageView.class);
    target.tvCertified = finder.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    // Third click source; the verify button is also stored on the target as a RoundButton.
    View btnVerify = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = finder.castView(btnVerify, R.id.btn_verify, "field 'btnVerify'", RoundButton.class);
    this.verifyView = btnVerify;
    btnVerify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.rlvMenulist = finder.findRequiredViewAsType(source, R.id.rlv_menulist, "field 'rlvMenulist'", RecyclerView.class);
    target.llAnchorsetting = finder.findRequiredViewAsType(source, R.id.ll_anchorsetting, "field 'llAnchorsetting'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCharswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_charswitchsetting, "field 'llCharswitchsetting'", RelativeLayout.class);
    target.tvChartitle = finder.findRequiredViewAsType(source, R.id.tv_chartitle, "field 'tvChartitle'", TextView.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    target.sbCharswitch = finder.findRequiredViewAsType(source, R.id.sb_charswitch, "field 'sbCharswitch'", SwitchButton.class);
    // Kept as a plain View, so no cast type is passed.
    target.dividerChar = finder.findRequiredView(source, R.id.divider_char, "field 'dividerChar'");
    target.llAudioswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_audioswitchsetting, "field 'llAudioswitchsetting'", RelativeLayout.class);
    target.tvAudiotitle = finder.findRequiredViewAsType(source, R.id.tv_audiotitle, "field 'tvAudiotitle'", TextView.class);
    target.audiohinttext = finder.findRequiredViewAsType(source, R.id.audiohinttext, "field 'audiohinttext'", TextView.class);
    target.sbAudioswitch = finder.findRequiredViewAsType(source, R.id.sb_audioswitch, "field 'sbAudioswitch'", SwitchButton.class);
    // Fourth click source: the whole audio price row is clickable, while the price button inside
    // it gets no listener of its own.
    View llAudioprice = finder.findRequiredView(source, R.id.ll_audiopricesetting, "field 'llAudiopricesetting' and method 'onViewClicked'");
    target.llAudiopricesetting = finder.castView(llAudioprice, R.id.ll_audiopricesetting, "field 'llAudiopricesetting'", LinearLayout.class);
    this.audioPriceView = llAudioprice;
    llAudioprice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.btnAudioprice = finder.findRequiredViewAsType(source, R.id.btn_audioprice, "field 'btnAudioprice'", RoundButton.class);
    target.dividerVoice = finder.findRequiredView(source, R.id.divider_voice, "field 'dividerVoice'");
    target.lldividerVoice = finder.findRequiredViewAsType(source, R.id.ll_divider_voice, "field 'lldividerVoice'", LinearLayout.class);
    target.llVideoswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_videoswitchsetting, "field 'llVideoswitchsetting'", RelativeLayout.class);
    target.tvVideotitle = finder.findRequiredViewAsType(source, R.id.tv_videotitle, "field 'tvVideotitle'", TextView.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    target.sbVideoswitch = finder.findRequiredViewAsType(source, R.id.sb_videoswitch, "field 'sbVideoswitch'", SwitchButton.class);
    // Fifth click source, the video price row, bound the same way as the audio row.
    View llVideoprice = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    target.llVideopricesetting = finder.castView(llVideoprice, R.id.ll_videopricesetting, "field 'llVideopricesetting'", LinearLayout.class);
    this.videoPriceView = llVideoprice;
    llVideoprice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.btnVideoprice = finder.findRequiredViewAsType(source, R.id.btn_videoprice, "field 'btnVideoprice'", RoundButton.class);
    target.lldividerVideo = finder.findRequiredViewAsType(source, R.id.ll_divider_video, "field 'lldividerVideo'", LinearLayout.class);
  }

  /**
   * Nulls every bound field on the activity so it no longer holds the views, then detaches the
   * five listeners; a second call throws IllegalStateException because activity is already null.
   */
  @Override
  public void unbind() {
    T target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.osvContent = null;
    target.rlErrorcontent = null;
    target.rbReloading = null;
    target.llTitleuserinfo = null;
    target.civUserhead = null;
    target.tvNickname = null;
    target.llVerify = null;
    target.ivVerify = null;
    target.tvVerify = null;
    target.llCertified = null;
    target.ivCertified = null;
    target.tvCertified = null;
    target.btnVerify = null;
    target.cvAdbanner = null;
    target.adbanner = null;
    target.rlvMenulist = null;
    target.llAnchorsetting = null;
    target.tvTitle = null;
    target.llCharswitchsetting = null;
    target.tvChartitle = null;
    target.charhinttext = null;
    target.sbCharswitch = null;
    target.dividerChar = null;
    target.llAudioswitchsetting = null;
    target.tvAudiotitle = null;
    target.audiohinttext = null;
    target.sbAudioswitch = null;
    target.llAudiopricesetting = null;
    target.btnAudioprice = null;
    target.dividerVoice = null;
    target.lldividerVoice = null;
    target.llVideoswitchsetting = null;
    target.tvVideotitle = null;
    target.videohinttext = null;
    target.sbVideoswitch = null;
    target.llVideopricesetting = null;
    target.btnVideoprice = null;
    target.lldividerVideo = null;

    // Listener removal uses the views stored in this object, since the activity's fields were just
    // nulled.
    this.reloadView.setOnClickListener(null);
    this.reloadView = null;
    this.titleUserInfoView.setOnClickListener(null);
    this.titleUserInfoView = null;
    this.verifyView.setOnClickListener(null);
    this.verifyView = null;
    this.audioPriceView.setOnClickListener(null);
    this.audioPriceView = null;
    this.videoPriceView.setOnClickListener(null);
    this.videoPriceView = null;

    // Clearing the target last is what makes a repeated unbind fail the check at the top.
    this.activity = null;
  }
}
