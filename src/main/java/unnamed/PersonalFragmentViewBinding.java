package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragment;
import com.mm.michat.home.ui.widget.UserNicknameView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;

/**
 * Binds the views of PersonalFragment in the constructor; unbind() clears them once.
 */
public class PersonalFragmentViewBinding<T extends PersonalFragment> implements Unbinder {
  public T target;

  public PersonalFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ifvBgHead = finder.findRequiredViewAsType(source, R.id.ifv_bg_head, "field 'ifvBgHead'", ImageFilterView.class);
    target.icRight = finder.findRequiredViewAsType(source, R.id.ic_right, "field 'icRight'", AppCompatImageView.class);
    target.tvSelfhome = finder.findRequiredViewAsType(source, R.id.tv_selfhome, "field 'tvSelfhome'", AppCompatTextView.class);
    target.tvEdituserinfo = finder.findRequiredViewAsType(source, R.id.tv_edituserinfo, "field 'tvEdituserinfo'", AppCompatTextView.class);
    target.ifvHead = finder.findRequiredViewAsType(source, R.id.ifv_head, "field 'ifvHead'", CircleImageView.class);
    target.groupHeadpho = finder.findRequiredViewAsType(source, R.id.group_headpho, "field 'groupHeadpho'", Group.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", UserNicknameView.class);
    target.ivIconvip = finder.findRequiredViewAsType(source, R.id.iv_iconvip, "field 'ivIconvip'", AppCompatImageView.class);
    target.ivIcongold = finder.findRequiredViewAsType(source, R.id.iv_icongold, "field 'ivIcongold'", AppCompatImageView.class);
    target.ivIconzuanshi = finder.findRequiredViewAsType(source, R.id.iv_iconzuanshi, "field 'ivIconzuanshi'", AppCompatImageView.class);
    target.layoutTopinfo = finder.findRequiredViewAsType(source, R.id.layout_topinfo, "field 'layoutTopinfo'", ConstraintLayout.class);
    target.rvBoxdata = finder.findRequiredViewAsType(source, R.id.rv_boxdata, "field 'rvBoxdata'", RecyclerView.class);
    target.rvLinedata = finder.findRequiredViewAsType(source, R.id.rv_linedata, "field 'rvLinedata'", RecyclerView.class);
    target.mzBannerlist = finder.findRequiredViewAsType(source, R.id.bannerlist, "field 'mzBannerlist'", MZBannerView.class);
    target.layoutFriendinfo = finder.findRequiredViewAsType(source, R.id.layout_friendinfo, "field 'layoutFriendinfo'", LinearLayout.class);
    target.tvNumFriend = finder.findRequiredViewAsType(source, R.id.tv_num_friend, "field 'tvNumFriend'", TextView.class);
    target.tvNumFans = finder.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.tvNumVisit = finder.findRequiredViewAsType(source, R.id.tv_num_visit, "field 'tvNumVisit'", TextView.class);
    target.tvNumForce = finder.findRequiredViewAsType(source, R.id.tv_num_force, "field 'tvNumForce'", TextView.class);
    target.layoutWallet = finder.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layoutWallet'", ConstraintLayout.class);
    target.glineMoney = finder.findRequiredViewAsType(source, R.id.gline_money, "field 'glineMoney'", Guideline.class);
    target.tvGoldtitle = finder.findRequiredViewAsType(source, R.id.tv_goldtitle, "field 'tvGoldtitle'", AppCompatTextView.class);
    target.tvGoldData = finder.findRequiredViewAsType(source, R.id.tv_gold_data, "field 'tvGoldData'", AppCompatTextView.class);
    target.viewGoldclick = finder.findRequiredViewAsType(source, R.id.view_goldclick, "field 'viewGoldclick'", View.class);
    target.tvZuanshititle = finder.findRequiredViewAsType(source, R.id.tv_zuanshititle, "field 'tvZuanshititle'", AppCompatTextView.class);
    target.tvZuanshiData = finder.findRequiredViewAsType(source, R.id.tv_zuanshi_data, "field 'tvZuanshiData'", AppCompatTextView.class);
    target.viewZuanshiclick = finder.findRequiredViewAsType(source, R.id.view_zuanshiclick, "field 'viewZuanshiclick'", View.class);
    target.layoutVipinfo = finder.findRequiredViewAsType(source, R.id.layout_vipinfo, "field 'layoutVipinfo'", ConstraintLayout.class);
    target.tvViptitle = finder.findRequiredViewAsType(source, R.id.tv_viptitle, "field 'tvViptitle'", AppCompatTextView.class);
    target.tvVipcontent = finder.findRequiredViewAsType(source, R.id.tv_vipcontent, "field 'tvVipcontent'", AppCompatTextView.class);
    target.tvVipbutton = finder.findRequiredViewAsType(source, R.id.tv_vipbutton, "field 'tvVipbutton'", AppCompatTextView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", AppCompatTextView.class);
    target.tvUseraccountverify = finder.findRequiredViewAsType(source, R.id.tv_useracccountverify, "field 'tvUseraccountverify'", UserVerifyStatusView.class);
    target.tvUserrealpersonstatus = finder.findRequiredViewAsType(source, R.id.tv_userrealpersonstatus, "field 'tvUserrealpersonstatus'", UserVerifyStatusView.class);
    target.tvUserrealnamestatus = finder.findRequiredViewAsType(source, R.id.tv_userrealnamestatus, "field 'tvUserrealnamestatus'", UserVerifyStatusView.class);
    target.llVisit = finder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.llForce = finder.findRequiredViewAsType(source, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    target.llFriend = finder.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    target.llFans = finder.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tvGoldhint = finder.findRequiredViewAsType(source, R.id.tv_goldhint, "field 'tvGoldhint'", RoundButton.class);
    target.tvZuanshihint = finder.findRequiredViewAsType(source, R.id.tv_zuanshihint, "field 'tvZuanshihint'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ifvBgHead = null;
    target.icRight = null;
    target.tvSelfhome = null;
    target.tvEdituserinfo = null;
    target.ifvHead = null;
    target.groupHeadpho = null;
    target.tvNickname = null;
    target.ivIconvip = null;
    target.ivIcongold = null;
    target.ivIconzuanshi = null;
    target.layoutTopinfo = null;
    target.rvBoxdata = null;
    target.rvLinedata = null;
    target.mzBannerlist = null;
    target.layoutFriendinfo = null;
    target.tvNumFriend = null;
    target.tvNumFans = null;
    target.tvNumVisit = null;
    target.tvNumForce = null;
    target.layoutWallet = null;
    target.glineMoney = null;
    target.tvGoldtitle = null;
    target.tvGoldData = null;
    target.viewGoldclick = null;
    target.tvZuanshititle = null;
    target.tvZuanshiData = null;
    target.viewZuanshiclick = null;
    target.layoutVipinfo = null;
    target.tvViptitle = null;
    target.tvVipcontent = null;
    target.tvVipbutton = null;
    target.tvUsernum = null;
    target.tvUseraccountverify = null;
    target.tvUserrealpersonstatus = null;
    target.tvUserrealnamestatus = null;
    target.llVisit = null;
    target.llForce = null;
    target.llFriend = null;
    target.llFans = null;
    target.tvGoldhint = null;
    target.tvZuanshihint = null;

    this.target = null;
  }
}
