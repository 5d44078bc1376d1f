/*
 * Looks up forty views of a MyselfUserInfoActivityK1 by resource id and stores them in the
 * activity's fields. It also wires six views so that a tap calls the activity's onViewClicked with
 * the tapped view. The constructor does all the binding in one pass. unbind undoes it by nulling
 * the activity's fields, detaching the six listeners and finally dropping the target. The target
 * reference doubles as the bound flag, so the required order is the constructor once, then unbind
 * at most once. Several ids, such as iv_back and rb_editUserinfo, are both stored in a field and
 * given a listener, so the same View is reached twice.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of MyselfUserInfoActivityK1 in the constructor; unbind() clears them once.
 */
public class MyselfUserInfoK1Binding<T extends MyselfUserInfoActivityK1> implements Unbinder {
  /**
   * These are the views that received a click listener. They are kept here only so unbind can
   * detach each listener, and they are never handed to the activity.
   */
  private View viewIvGotoChat;

  private View viewIvBack;

  private View viewStvMoregifts;

  private View viewStvMorehonors;

  private View viewRbEditUserinfo;

  private View viewIvMemosound;

  /**
   * This is the activity being bound. It is non-null from construction until unbind, which sets it
   * to null and so marks this binding as cleared.
   */
  public T target;

  /**
   * Every lookup goes through finder against source. A required lookup throws if the id is absent,
   * or, for the AsType form, if the view has the wrong class. When that happens the constructor
   * stops, and the fields assigned so far stay set.
   */
  public MyselfUserInfoK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text only names the field in the exception message when a lookup fails. It has no
    // effect on which view is found.
    target.top_view = finder.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", View.class);
    target.temp_top_view = finder.findRequiredViewAsType(source, R.id.temp_top_view, "field 'temp_top_view'", View.class);
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    // iv_back is looked up again below as a click target, so ivBack and viewIvBack end up as the
    // same View object.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_back_has_bg = finder.findRequiredViewAsType(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    target.iv_more_has_bg = finder.findRequiredViewAsType(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    target.rbEditUserinfo = finder.findRequiredViewAsType(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    // iv_memosound is stored here and also given a click listener further down, so taps on the
    // view held in this field reach onViewClicked.
    target.iv_memosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'iv_memosound'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.tv_charm = finder.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.tv_charm_text = finder.findRequiredViewAsType(source, R.id.tv_charm_text, "field 'tv_charm_text'", TextView.class);
    target.tv_connect_rate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'tv_connect_rate'", TextView.class);
    target.tv_connect_text = finder.findRequiredViewAsType(source, R.id.tv_connect_text, "field 'tv_connect_text'", TextView.class);
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.ll_audio = finder.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_audio_price = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tv_audio_price'", TextView.class);
    target.info_flow_layout = finder.findRequiredViewAsType(source, R.id.info_flow_layout, "field 'info_flow_layout'", TagFlowLayout.class);
    target.label_flow_layout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'label_flow_layout'", TagFlowLayout.class);
    target.tv_label_text = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tv_label_text'", TextView.class);
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    target.stvMoregifts = finder.findRequiredViewAsType(source, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    target.stvMorehonors = finder.findRequiredViewAsType(source, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // iv_goto_chat gets a listener but no field is bound for it here. onViewClicked can therefore
    // recognise it only from the clicked view itself, for example by its id.
    viewIvGotoChat = finder.findRequiredView(source, R.id.iv_goto_chat, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled
    // on the main thread, so a quick double tap reaches onViewClicked once. The anonymous class
    // captures target, which is why unbind must detach it.
    viewIvGotoChat.setOnClickListener(new DebouncingOnClickListener() {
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
    // stv_moregifts and stv_morehonors are the SuperTextViews already bound to fields above. Both
    // send their taps to the same onViewClicked, which has to branch on the view it receives.
    viewStvMoregifts = finder.findRequiredView(source, R.id.stv_moregifts, "method 'onViewClicked'");
    viewStvMoregifts.setOnClickListener(new DebouncingOnClickListener() {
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
    viewRbEditUserinfo = finder.findRequiredView(source, R.id.rb_editUserinfo, "method 'onViewClicked'");
    viewRbEditUserinfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvMemosound = finder.findRequiredView(source, R.id.iv_memosound, "method 'onViewClicked'");
    viewIvMemosound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the activity's hold on these views. After unbind, any
    // dereference of one of these fields in the activity throws NullPointerException.
    target.top_view = null;
    target.temp_top_view = null;
    target.ll_title = null;
    target.rl_base_top = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tv_name = null;
    target.iv_back_has_bg = null;
    target.iv_more_has_bg = null;
    target.rbEditUserinfo = null;
    target.headbanner = null;
    target.iv_memosound = null;
    target.tvNickname = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.rbID = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.tv_charm = null;
    target.tv_charm_text = null;
    target.tv_connect_rate = null;
    target.tv_connect_text = null;
    target.ll_video = null;
    target.tv_video_price = null;
    target.ll_audio = null;
    target.tv_audio_price = null;
    target.info_flow_layout = null;
    target.label_flow_layout = null;
    target.tv_label_text = null;
    target.tv_introduce = null;
    target.layoutGifts = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutHonors = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.osvContent = null;
    target.ivHeader = null;

    // Each listener holds target. If the listeners were left in place, a view that outlives this
    // binding would keep the activity reachable and could still call onViewClicked.
    viewIvGotoChat.setOnClickListener(null);
    viewIvGotoChat = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewStvMoregifts.setOnClickListener(null);
    viewStvMoregifts = null;
    viewStvMorehonors.setOnClickListener(null);
    viewStvMorehonors = null;
    viewRbEditUserinfo.setOnClickListener(null);
    viewRbEditUserinfo = null;
    viewIvMemosound.setOnClickListener(null);
    viewIvMemosound = null;

    // target is cleared last so that it serves as the flag checked at the top. A second unbind
    // then fails at once instead of nulling the fields again.
    this.target = null;
  }
}
