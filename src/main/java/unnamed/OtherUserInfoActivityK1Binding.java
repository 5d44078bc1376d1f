/*
 * Connects thirty-four views of an OtherUserInfoActivityK1 screen to its fields, and routes taps
 * on eleven of them to the screen's onViewClicked(View). The constructor does every lookup against
 * source and installs the listeners. unbind() must follow exactly once. It first nulls the
 * screen's view fields, then detaches each listener and drops the binding's own references, and
 * last clears target. Until then, the clickable views hold listeners that keep the screen
 * reachable.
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
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Binds the views of OtherUserInfoActivityK1 in the constructor; unbind() clears them once.
 */
public class OtherUserInfoActivityK1Binding<T extends OtherUserInfoActivityK1> implements Unbinder {
  /**
   * These View fields exist so unbind() can reach the clickable views again and detach their
   * listeners. Each one holds the view found again by the same id as the matching typed field on
   * target.
   */
  private View viewIvMemosound;

  private View viewIvBack;

  private View viewLlFollow;

  private View viewIvMore;

  private View viewLlTitle;

  private View viewBtvVideo;

  private View viewBtvPhone;

  private View viewBtvSayhellow;

  private View viewBtvChat;

  private View viewIvBackHasBg;

  private View viewIvMoreHasBg;

  /**
   * null means the bindings are already cleared. Only unbind() sets it that way.
   */
  public T target;

  /**
   * All lookups are required. One missing id or wrong type throws partway through. Fields set
   * before that point stay assigned, and no listener after it is installed.
   */
  public OtherUserInfoActivityK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // iv_back is bound here as an ImageView and is also looked up again below for its click
    // handler.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    target.iv_back_has_bg = finder.findRequiredViewAsType(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    target.top_view = finder.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", View.class);
    target.lineAddNavigationFixation = finder.findRequiredViewAsType(source, R.id.line_add_navigation_fixation, "field 'lineAddNavigationFixation'", LinearLayout.class);
    target.lineAddNavigationSuspension = finder.findRequiredViewAsType(source, R.id.line_add_navigation_suspension, "field 'lineAddNavigationSuspension'", LinearLayout.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.iv_more_has_bg = finder.findRequiredViewAsType(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    target.temp_top_view = finder.findRequiredViewAsType(source, R.id.temp_top_view, "field 'temp_top_view'", View.class);
    // The four RoundButton lookups are required. The layout must contain rb_ID, rb_ladyage,
    // rb_manage and rb_ladyverify as RoundButton or a subclass.
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", RoundButton.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", RoundButton.class);
    target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", RoundButton.class);
    target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", RoundButton.class);
    target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", RoundButton.class);
    // myScrollview must be an ObservableScrollView. A plain ScrollView under this id fails the
    // type check.
    target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The four carmen images are bound as plain ImageView fields. Any ImageView subclass in the
    // layout passes.
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // iv_memosound is fetched a second time as an untyped View so the click wiring keeps its own
    // reference. The description string names onViewClicked, so a failure reports which method
    // binding broke.
    viewIvMemosound = finder.findRequiredView(source, R.id.iv_memosound, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables clicks, so a quick
    // double tap gives one onViewClicked call.
    viewIvMemosound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // This calls through the constructor parameter captured by the anonymous class, not
        // through this.target. Nulling the field in unbind() does not stop it. Only removing the
        // listener does.
        target.onViewClicked(clicked);
      }
    });
    // Back, follow, more and title views use the same pattern. All of them share the one
    // onViewClicked handler, which receives the tapped View to tell them apart.
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlFollow = finder.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    viewLlFollow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvMore = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlTitle = finder.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    viewLlTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four bottom buttons are wired the same way. For example, a tap on btv_chat runs doClick,
    // which passes the btv_chat view to target.onViewClicked.
    viewBtvVideo = finder.findRequiredView(source, R.id.btv_video, "method 'onViewClicked'");
    viewBtvVideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewBtvPhone = finder.findRequiredView(source, R.id.btv_phone, "method 'onViewClicked'");
    viewBtvPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewBtvSayhellow = finder.findRequiredView(source, R.id.btv_sayhellow, "method 'onViewClicked'");
    viewBtvSayhellow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewBtvChat = finder.findRequiredView(source, R.id.btv_chat, "method 'onViewClicked'");
    viewBtvChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The has_bg variants of back and more get the same handler as iv_back and iv_more, so either
    // version of each control reaches the same method.
    viewIvBackHasBg = finder.findRequiredView(source, R.id.iv_back_has_bg, "method 'onViewClicked'");
    viewIvBackHasBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvMoreHasBg = finder.findRequiredView(source, R.id.iv_more_has_bg, "method 'onViewClicked'");
    viewIvMoreHasBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set, in a fixed order. It must not be called twice, and it
   * assumes the constructor finished.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the end of this method, so this throws on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field nulling follows the constructor's lookup order, one line per field. A field added
    // to the constructor needs a matching line here, or the screen keeps holding that view.
    target.ivBack = null;
    target.rl_base_top = null;
    target.iv_back_has_bg = null;
    target.top_view = null;
    target.lineAddNavigationFixation = null;
    target.lineAddNavigationSuspension = null;
    target.ivMore = null;
    target.iv_more_has_bg = null;
    target.temp_top_view = null;
    target.rbID = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbLadyverify = null;
    target.tv_name = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.ll_title = null;
    target.btvChat = null;
    target.btvSayhellow = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.myScrollview = null;
    target.llBottom = null;
    target.viewPager = null;
    target.mainMagicIndicator = null;
    target.llFollow = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.headbanner = null;
    target.ivMemosound = null;

    // Each listener is removed before its reference is dropped, because these references are the
    // binding's only path back to the views. A null listener releases the anonymous class and,
    // with it, the captured target.
    viewIvMemosound.setOnClickListener(null);
    viewIvMemosound = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewBtvVideo.setOnClickListener(null);
    viewBtvVideo = null;
    viewBtvPhone.setOnClickListener(null);
    viewBtvPhone = null;
    viewBtvSayhellow.setOnClickListener(null);
    viewBtvSayhellow = null;
    viewBtvChat.setOnClickListener(null);
    viewBtvChat = null;
    viewIvBackHasBg.setOnClickListener(null);
    viewIvBackHasBg = null;
    viewIvMoreHasBg.setOnClickListener(null);
    viewIvMoreHasBg = null;

    // Cleared last, after every view and listener is released, which arms the guard at the top.
    this.target = null;
  }
}
