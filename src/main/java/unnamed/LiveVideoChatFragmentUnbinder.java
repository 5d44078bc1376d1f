/*
 * Connects LiveVideoChatFragment to its layout. The constructor looks up thirty-four required
 * views in source through the finder and stores each in the matching fragment field, then attaches
 * one shared debouncing listener to nine of them that forwards every tap to the fragment's
 * onViewClicked. unbind may run once; it detaches the nine listeners, nulls every view field so
 * the fragment no longer holds the layout, and drops its own reference to the fragment.
 */
package unnamed;

import android.view.View;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.trtc.videochat.ui.LiveVideoChatFragment;

/**
 * Binds the views of LiveVideoChatFragment and the taps its onViewClicked handles in the
 * constructor; unbind() clears them once.
 */
public class LiveVideoChatFragmentUnbinder<T extends LiveVideoChatFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  public T target;

  /**
   * target is final because the anonymous listener below captures it; each findRequiredViewAsType
   * call throws for a missing or wrongly typed view, so the layout must hold every id listed here
   * with a compatible class.
   */
  public LiveVideoChatFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.txtTips = finder.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.txtTips1 = finder.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.viewForClick = finder.findRequiredViewAsType(source, R.id.viewforclick, "field 'viewForClick'", ImageView.class);
    target.watchuserlist = finder.findRequiredViewAsType(source, R.id.watchuserlist, "field 'watchuserlist'", RecyclerView.class);
    // The main video surface is bound as a TextureView, so the layout's live_cloud_view_main must
    // be one.
    target.liveCloudViewMain = finder.findRequiredViewAsType(source, R.id.live_cloud_view_main, "field 'liveCloudViewMain'", TextureView.class);
    target.mybeautyview = finder.findRequiredViewAsType(source, R.id.mybeautyview, "field 'mybeautyview'", MyBeautyControlView.class);
    target.txtVoiceMomoDuration = finder.findRequiredViewAsType(source, R.id.txt_voice_momo_duration, "field 'txtVoiceMomoDuration'", TextView.class);
    target.layoutNoVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo'", RelativeLayout.class);
    target.layoutYesVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo'", RelativeLayout.class);
    target.layoutVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_voice_memo, "field 'layoutVoiceMemo'", RelativeLayout.class);
    target.imgModifyVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo'", ImageView.class);
    target.spaceStatusbar = finder.findRequiredViewAsType(source, R.id.space_statusbar, "field 'spaceStatusbar'", Space.class);
    target.txtStartTips = finder.findRequiredViewAsType(source, R.id.txt_start_tips, "field 'txtStartTips'", AppCompatTextView.class);
    target.tvStartTipsEnd = finder.findRequiredViewAsType(source, R.id.tv_start_tips_end, "field 'tvStartTipsEnd'", AppCompatTextView.class);
    target.ivExit = finder.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", AppCompatImageView.class);
    target.imgPlayVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo'", ImageView.class);
    target.layoutPlay = finder.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    // layoutUsercount, layoutExit and llInvideochating are ConstraintLayout Groups, whose
    // visibility changes apply to all the views they reference.
    target.layoutUsercount = finder.findRequiredViewAsType(source, R.id.layout_usercount, "field 'layoutUsercount'", Group.class);
    target.layoutExit = finder.findRequiredViewAsType(source, R.id.layout_exit, "field 'layoutExit'", Group.class);
    target.btnStart = finder.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", RoundButton.class);
    target.imgAddVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo'", ImageView.class);
    target.layoutLine3 = finder.findRequiredViewAsType(source, R.id.layout_line3, "field 'layoutLine3'", LinearLayout.class);
    target.imgSwitchCamera = finder.findRequiredViewAsType(source, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    target.layoutStart = finder.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    target.layoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.llInvideochating = finder.findRequiredViewAsType(source, R.id.ll_invideochating, "field 'llInvideochating'", Group.class);
    target.rvUserdanmulist = finder.findRequiredViewAsType(source, R.id.rv_userdanmulist, "field 'rvUserdanmulist'", RecyclerView.class);
    target.imgLiveTips = finder.findRequiredViewAsType(source, R.id.img_live_tips, "field 'imgLiveTips'", ImageView.class);
    target.layoutSubTips = finder.findRequiredViewAsType(source, R.id.layout_sub_tips, "field 'layoutSubTips'", LinearLayout.class);
    target.tvUnread = finder.findRequiredViewAsType(source, R.id.unread_tv, "field 'tvUnread'", AppCompatTextView.class);
    target.imgBeatiful = finder.findRequiredViewAsType(source, R.id.img_beatiful, "field 'imgBeatiful'", ImageView.class);
    target.rlVideochatprepare = finder.findRequiredViewAsType(source, R.id.rl_videochatprepare, "field 'rlVideochatprepare'", RelativeLayout.class);
    target.tvUsercount = finder.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tvUsercount'", AppCompatTextView.class);
    // One listener instance serves all nine views; the debouncing base class ignores clicks until
    // the re-enable it posts after a click has run, so a quick double tap reaches onViewClicked
    // once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the tapped view and must tell the nine sources apart by the view
        // it is given.
        target.onViewClicked(v);
      }
    };
    // Listeners are set only after every lookup above succeeded, so a failed lookup leaves no view
    // wired to the fragment.
    target.viewForClick.setOnClickListener(click);
    target.imgBeatiful.setOnClickListener(click);
    target.imgSwitchCamera.setOnClickListener(click);
    target.ivExit.setOnClickListener(click);
    target.layoutNoVoiceMemo.setOnClickListener(click);
    target.layoutPlay.setOnClickListener(click);
    target.imgModifyVoiceMemo.setOnClickListener(click);
    target.imgLiveTips.setOnClickListener(click);
    target.btnStart.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Listeners are removed first, while the view fields are still non-null; reversing the order
    // would throw NullPointerException on these calls.
    target.viewForClick.setOnClickListener(null);
    target.imgBeatiful.setOnClickListener(null);
    target.imgSwitchCamera.setOnClickListener(null);
    target.ivExit.setOnClickListener(null);
    target.layoutNoVoiceMemo.setOnClickListener(null);
    target.layoutPlay.setOnClickListener(null);
    target.imgModifyVoiceMemo.setOnClickListener(null);
    target.imgLiveTips.setOnClickListener(null);
    target.btnStart.setOnClickListener(null);

    // Nulling the fields lets the layout be released even if the fragment instance outlives its
    // views.
    target.txtTips = null;
    target.txtTips1 = null;
    target.txtPrice = null;
    target.viewForClick = null;
    target.watchuserlist = null;
    target.liveCloudViewMain = null;
    target.mybeautyview = null;
    target.txtVoiceMomoDuration = null;
    target.layoutNoVoiceMemo = null;
    target.layoutYesVoiceMemo = null;
    target.layoutVoiceMemo = null;
    target.imgModifyVoiceMemo = null;
    target.spaceStatusbar = null;
    target.txtStartTips = null;
    target.tvStartTipsEnd = null;
    target.ivExit = null;
    target.imgPlayVoiceMemo = null;
    target.layoutPlay = null;
    target.layoutUsercount = null;
    target.layoutExit = null;
    target.btnStart = null;
    target.imgAddVoiceMemo = null;
    target.layoutLine3 = null;
    target.imgSwitchCamera = null;
    target.layoutStart = null;
    target.layoutTips = null;
    target.llInvideochating = null;
    target.rvUserdanmulist = null;
    target.imgLiveTips = null;
    target.layoutSubTips = null;
    target.tvUnread = null;
    target.imgBeatiful = null;
    target.rlVideochatprepare = null;
    target.tvUsercount = null;

    // Cleared last, so a repeated unbind throws at the check above rather than dereferencing the
    // nulled fields.
    this.target = null;
  }
}
