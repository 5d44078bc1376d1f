/*
 * Looks up thirty-eight views of an OtherUserInfoActivityformiliao screen and stores them in its
 * fields. No click listeners are wired. All of them are nulled on unbind(). Every lookup is
 * required and typed, so the layout in source must contain each id with a view of at least the
 * stated class, or construction throws. unbind() may run once. Afterwards the screen must not
 * touch these fields, because they are null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityformiliao;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.widget.MyViewPager;

/**
 * Binds the views of OtherUserInfoActivityformiliao in the constructor; unbind() clears them once.
 */
public class OtherUserInfoActivityformiliaoBinding<T extends OtherUserInfoActivityformiliao> implements Unbinder {
  /**
   * null means unbind() already ran. Nothing else clears it.
   */
  public T target;

  /**
   * source is whatever the Finder searches for views. The lookup order does not change the result,
   * but it does decide which fields are already assigned if one lookup throws.
   */
  public OtherUserInfoActivityformiliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The header controls come first: back, more, toolbar and header image. A missing id among
    // them stops the constructor before any later field is set.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    // rb_ladyverify must be a TextView here. Any TextView subclass under that id also passes the
    // type check.
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    // Each DrawableCenterButton lookup needs that widget class or a subclass under its id.
    // Anything else makes the constructor throw.
    target.dcbMyselfstate = finder.findRequiredViewAsType(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    // ll_header is typed as a RelativeLayout, so the layout element must be a RelativeLayout
    // despite the ll prefix.
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    // These head pictures must be CircleImageView. A plain ImageView under the same id fails the
    // lookup.
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.rlMemosound = finder.findRequiredViewAsType(source, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.dcbRelieveRelation = finder.findRequiredViewAsType(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    target.rlOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.rl_otherfriendtitle, "field 'rlOtherfriendtitle'", RelativeLayout.class);
    target.tvOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle'", TextView.class);
    target.dcbKicking = finder.findRequiredViewAsType(source, R.id.dcb_kicking, "field 'dcbKicking'", DrawableCenterButton.class);
    target.tvOtherfriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext'", TextView.class);
    target.rivOtherfriendhead = finder.findRequiredViewAsType(source, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead'", CircleImageView.class);
    target.rlOtherfriend = finder.findRequiredViewAsType(source, R.id.rl_otherfriend, "field 'rlOtherfriend'", RelativeLayout.class);
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    target.dcbLadyFollowuser = finder.findRequiredViewAsType(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    // The four bottom actions are BottomTabView here, not buttons, so code that uses them must go
    // through that type.
    target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    target.spiteLine = finder.findRequiredViewAsType(source, R.id.spite_line, "field 'spiteLine'", View.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // viewPager and commonTabLayout are only bound here. Nothing in this binding links the tabs to
    // the pages.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // osv_content is the last lookup. If any earlier lookup threw, this field and every one after
    // the failure stay unassigned.
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
  }

  /**
   * Undoes the constructor field by field. It must be called once, after a constructor that
   * completed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled only at the end, so this throws on every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here in the same order, so the screen keeps
    // no view after unbind(). The two lists must be kept in step.
    target.ivBack = null;
    target.rlMyself = null;
    target.ivMore = null;
    target.toolbar = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.rbLadyverify = null;
    target.tvNickname = null;
    target.rlMyselftitle = null;
    target.tvSelftitle = null;
    target.dcbMyselfstate = null;
    target.llHeader = null;
    target.rivMyselfheadpho = null;
    target.tvFriend = null;
    target.tvFriendtitlenext = null;
    target.ivMemosound = null;
    target.tvFriendtitle = null;
    target.rlMemosound = null;
    target.rivFriendhead = null;
    target.rlFriend = null;
    target.dcbRelieveRelation = null;
    target.rlOtherfriendtitle = null;
    target.tvOtherfriendtitle = null;
    target.dcbKicking = null;
    target.tvOtherfriendtitlenext = null;
    target.rivOtherfriendhead = null;
    target.rlOtherfriend = null;
    target.rlLadyFriendly = null;
    target.dcbLadyFollowuser = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvVideo = null;
    target.btvPhone = null;
    target.spiteLine = null;
    target.commonTabLayout = null;
    target.viewPager = null;
    target.llContent = null;
    target.osvContent = null;

    // Set only after every field is cleared, so a later unbind() hits the guard.
    this.target = null;
  }
}
