/*
 * Wires PersonalFragment's views once, in the constructor. Each id is looked up in source and
 * stored on the matching target field, and ten of these views also get a debounced click listener
 * that calls target.onViewClicked. Those ten views are kept in this object's own fields too, so
 * unbind() can detach their listeners after it has nulled every target field. Every lookup is
 * required, so the fragment's layout must already be in source; unbind() may be called only once.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragment;
import com.mm.michat.home.ui.widget.UserNicknameView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;

/**
 * Binds the views and click handlers of PersonalFragment in the constructor; unbind() clears them once.
 */
public class PersonalFragmentViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); unbind() reads null as already cleared and
   * throws.
   */
  public T target;

  /**
   * The ten fields below hold the clickable views only for unbind(), because unbind() nulls the
   * fragment's own fields before it reaches the listeners.
   */
  private View viewIfvHead;

  private View viewTvSelfhome;

  private View viewTvEdituserinfo;

  private View viewLayoutVipinfo;

  private View viewLlFans;

  private View viewLlForce;

  private View viewLlFriend;

  private View viewLlVisit;

  private View viewViewGoldclick;

  private View viewViewZuanshiclick;

  /**
   * target is final so the anonymous listeners can call it; each listener keeps a reference to the
   * fragment until unbind() removes it.
   */
  public PersonalFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so it always refers to the
    // lookup just made.
    View view;
    // Plain fields use findRequiredViewAsType, which throws if source lacks the id or the view is
    // not of the given class; the quoted text names the field in that error.
    target.ifvBgHead = finder.findRequiredViewAsType(source, R.id.ifv_bg_head, "field 'ifvBgHead'", ImageFilterView.class);
    target.icRight = finder.findRequiredViewAsType(source, R.id.ic_right, "field 'icRight'", AppCompatImageView.class);
    // Clickable views take two steps: findRequiredView fetches the view once, then castView checks
    // its type for the field. The same instance is then kept for unbind() and given the listener.
    view = finder.findRequiredView(source, R.id.tv_selfhome, "field 'tvSelfhome' and method 'onViewClicked'");
    target.tvSelfhome = finder.castView(view, R.id.tv_selfhome, "field 'tvSelfhome'", AppCompatTextView.class);
    viewTvSelfhome = view;
    // DebouncingOnClickListener drops further clicks, on this or any other such listener, until
    // the main thread's next pass, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edituserinfo, "field 'tvEdituserinfo' and method 'onViewClicked'");
    target.tvEdituserinfo = finder.castView(view, R.id.tv_edituserinfo, "field 'tvEdituserinfo'", AppCompatTextView.class);
    viewTvEdituserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The avatar is clickable like the two text views above; onViewClicked must branch on the
    // clicked view's id for all ten.
    view = finder.findRequiredView(source, R.id.ifv_head, "field 'ifvHead' and method 'onViewClicked'");
    target.ifvHead = finder.castView(view, R.id.ifv_head, "field 'ifvHead'", CircleImageView.class);
    viewIfvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to tvGoldData every view is display-only and gets no listener.
    target.groupHeadpho = finder.findRequiredViewAsType(source, R.id.group_headpho, "field 'groupHeadpho'", Group.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", UserNicknameView.class);
    target.ivIconvip = finder.findRequiredViewAsType(source, R.id.iv_iconvip, "field 'ivIconvip'", AppCompatImageView.class);
    target.ivIcongold = finder.findRequiredViewAsType(source, R.id.iv_icongold, "field 'ivIcongold'", AppCompatImageView.class);
    target.ivIconzuanshi = finder.findRequiredViewAsType(source, R.id.iv_iconzuanshi, "field 'ivIconzuanshi'", AppCompatImageView.class);
    target.layoutTopinfo = finder.findRequiredViewAsType(source, R.id.layout_topinfo, "field 'layoutTopinfo'", ConstraintLayout.class);
    target.rvBoxdata = finder.findRequiredViewAsType(source, R.id.rv_boxdata, "field 'rvBoxdata'", RecyclerView.class);
    target.rvLinedata = finder.findRequiredViewAsType(source, R.id.rv_linedata, "field 'rvLinedata'", RecyclerView.class);
    // The resource id is bannerlist while the field is mzBannerlist; the error text names the
    // field.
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
    // Cast to plain View, so any view type under view_goldclick passes the check; it is the
    // clickable area next to tvGoldtitle and tvGoldData.
    view = finder.findRequiredView(source, R.id.view_goldclick, "field 'viewGoldclick' and method 'onViewClicked'");
    target.viewGoldclick = finder.castView(view, R.id.view_goldclick, "field 'viewGoldclick'", View.class);
    viewViewGoldclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvZuanshititle = finder.findRequiredViewAsType(source, R.id.tv_zuanshititle, "field 'tvZuanshititle'", AppCompatTextView.class);
    target.tvZuanshiData = finder.findRequiredViewAsType(source, R.id.tv_zuanshi_data, "field 'tvZuanshiData'", AppCompatTextView.class);
    // Same pattern as the gold view: a plain View cast, kept in viewViewZuanshiclick for unbind().
    view = finder.findRequiredView(source, R.id.view_zuanshiclick, "field 'viewZuanshiclick' and method 'onViewClicked'");
    target.viewZuanshiclick = finder.castView(view, R.id.view_zuanshiclick, "field 'viewZuanshiclick'", View.class);
    viewViewZuanshiclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The whole layoutVipinfo view takes the click; the three tvVip views bound next get no
    // listener of their own.
    view = finder.findRequiredView(source, R.id.layout_vipinfo, "field 'layoutVipinfo' and method 'onViewClicked'");
    target.layoutVipinfo = finder.castView(view, R.id.layout_vipinfo, "field 'layoutVipinfo'", ConstraintLayout.class);
    viewLayoutVipinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvViptitle = finder.findRequiredViewAsType(source, R.id.tv_viptitle, "field 'tvViptitle'", AppCompatTextView.class);
    target.tvVipcontent = finder.findRequiredViewAsType(source, R.id.tv_vipcontent, "field 'tvVipcontent'", AppCompatTextView.class);
    target.tvVipbutton = finder.findRequiredViewAsType(source, R.id.tv_vipbutton, "field 'tvVipbutton'", AppCompatTextView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", AppCompatTextView.class);
    // The id here is tv_useracccountverify, which differs from the field name, so match the layout
    // by that exact id.
    target.tvUseraccountverify = finder.findRequiredViewAsType(source, R.id.tv_useracccountverify, "field 'tvUseraccountverify'", UserVerifyStatusView.class);
    target.tvUserrealpersonstatus = finder.findRequiredViewAsType(source, R.id.tv_userrealpersonstatus, "field 'tvUserrealpersonstatus'", UserVerifyStatusView.class);
    target.tvUserrealnamestatus = finder.findRequiredViewAsType(source, R.id.tv_userrealnamestatus, "field 'tvUserrealnamestatus'", UserVerifyStatusView.class);
    // The four rows llVisit, llForce, llFriend and llFans are clickable, while the tvNum views
    // that show their counts were bound earlier as plain fields.
    view = finder.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'onViewClicked'");
    target.llVisit = finder.castView(view, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    viewLlVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_force, "field 'llForce' and method 'onViewClicked'");
    target.llForce = finder.castView(view, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    viewLlForce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = finder.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    viewLlFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookups; the RoundButton hints are display-only, so the constructor ends with ten
    // listeners in all.
    target.tvGoldhint = finder.findRequiredViewAsType(source, R.id.tv_goldhint, "field 'tvGoldhint'", RoundButton.class);
    target.tvZuanshihint = finder.findRequiredViewAsType(source, R.id.tv_zuanshihint, "field 'tvZuanshihint'", RoundButton.class);
  }

  /**
   * Undoes the constructor in order: every target field first, then the ten listeners, then the
   * target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws IllegalStateException before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to its views, so fragment code that reads these fields after
    // unbind() gets null.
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
    // viewGoldclick and viewZuanshiclick are cleared here as fragment fields and again below as
    // listener holders, since both places refer to each view.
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

    // Each listener is removed before its holder is nulled, which breaks the view-to-fragment link
    // held by the anonymous class; reversing the two would dereference null.
    viewIfvHead.setOnClickListener(null);
    viewIfvHead = null;
    viewTvSelfhome.setOnClickListener(null);
    viewTvSelfhome = null;
    viewTvEdituserinfo.setOnClickListener(null);
    viewTvEdituserinfo = null;
    viewLayoutVipinfo.setOnClickListener(null);
    viewLayoutVipinfo = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlForce.setOnClickListener(null);
    viewLlForce = null;
    viewLlFriend.setOnClickListener(null);
    viewLlFriend = null;
    viewLlVisit.setOnClickListener(null);
    viewLlVisit = null;
    viewViewGoldclick.setOnClickListener(null);
    viewViewGoldclick = null;
    viewViewZuanshiclick.setOnClickListener(null);
    viewViewZuanshiclick = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
