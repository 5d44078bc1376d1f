/*
 * View binding for UserinfoFragment: the constructor finds 26 required views in the given source
 * and stores each in a field of the fragment. unbind() sets every one of those fields back to null
 * and then clears its own target. Any view added on one side must be added on the other as well,
 * or the fragment keeps a reference to it after unbinding. There are no click bindings here, only
 * field assignments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.UserinfoFragment;
import com.mm.michat.widget.MyViewPager;

/**
 * Binds the views of UserinfoFragment in the constructor; unbind() clears them once.
 */
public class UserinfoFragmentBinding<T extends UserinfoFragment> implements Unbinder {
  /**
   * This is null once unbind() has run, and unbind() treats that as the sign that the bindings are
   * already cleared.
   */
  public T target;

  /**
   * The source is what the Finder searches for each id, and target is the fragment whose fields
   * are filled in. Every lookup is required, so a layout missing any of these ids fails during
   * construction, not later.
   */
  public UserinfoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The finder is asked for each view as its concrete widget class, so the fragment field can
    // use that type directly.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    // Four RoundButton fields are bound one after another from rb_heigh, rb_manage, rb_ladyage and
    // rb_ID.
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbManage = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManage'", RoundButton.class);
    target.rbLadyage = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyage'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.tvUserinfoNickname = finder.findRequiredViewAsType(source, R.id.tv_userinfo_nickname, "field 'tvUserinfoNickname'", TextView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvFollowuser = finder.findRequiredViewAsType(source, R.id.tv_followuser, "field 'tvFollowuser'", TextView.class);
    target.tvChat = finder.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The avatar plus four ImageViews, each bound from its own id.
    target.ucAvater = finder.findRequiredViewAsType(source, R.id.uc_avater, "field 'ucAvater'", CircleImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
    // The views of the collapsing title bar: avatar, nickname, the more and back icons, and their
    // containers.
    target.titleUserinfoAvater = finder.findRequiredViewAsType(source, R.id.title_userinfo_avater, "field 'titleUserinfoAvater'", CircleImageView.class);
    target.titleUserinfoNickname = finder.findRequiredViewAsType(source, R.id.title_userinfo_nickname, "field 'titleUserinfoNickname'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.titleCenterLayout = finder.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.middleLayout = finder.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleLayout'", NestedScrollView.class);
    // The tab layout and the pager are bound separately, and the fragment is the one that connects
    // them.
    target.userinfoTablayout = finder.findRequiredViewAsType(source, R.id.userinfo_tablayout, "field 'userinfoTablayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() is allowed only once. A repeated call throws IllegalStateException without touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is set to null here, in the same order, so that the
    // fragment no longer holds views after unbinding.
    target.headbanner = null;
    target.rbHeigh = null;
    target.rbManage = null;
    target.rbLadyage = null;
    target.rbID = null;
    target.tvUserinfoNickname = null;
    target.tvMemotext = null;
    target.tvFollowuser = null;
    target.tvChat = null;
    target.appbarLayout = null;
    target.ucAvater = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedcarmen = null;
    target.titleUserinfoAvater = null;
    target.titleUserinfoNickname = null;
    target.ivMore = null;
    target.titleCenterLayout = null;
    target.ivBack = null;
    target.titleLayout = null;
    target.middleLayout = null;
    target.userinfoTablayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.container = null;

    // Clearing the target last marks this binding as used, and it is what the check at the top of
    // unbind() looks for.
    this.target = null;
  }
}
