/*
 * Populates forty-three view fields of an OtherUserInfoFormiliao fragment from source, and clears
 * them all on unbind(). No listeners are wired. Each lookup is required and typed, so the layout
 * must hold every id with a compatible view, or the constructor throws partway and leaves earlier
 * fields set. unbind() must run exactly once. After it, the fragment's view fields are null and
 * the binding no longer refers to the fragment.
 */
package unnamed;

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
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

/**
 * Binds the views of OtherUserInfoFormiliao in the constructor; unbind() clears them once.
 */
public class OtherUserInfoFormiliaoUnbinder<T extends OtherUserInfoFormiliao> implements Unbinder {
  /**
   * Nulled at the end of unbind(). The guard there relies on that to reject a second call.
   */
  public T target;

  /**
   * source is searched by the Finder for each id in turn. A failing lookup throws, and the fields
   * assigned before it stay assigned.
   */
  public OtherUserInfoFormiliaoUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // llUserparams comes first. If its id is missing, nothing is assigned at all.
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // The age, height and ID badges must be RoundButton or a subclass.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    // otherlabelinfo must be this project's FlowLayout. Any other layout type under that id fails
    // the lookup.
    target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    // Each detail row pairs a LinearLayout with its TextView, and both ids are required even when
    // a row is left empty.
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    // The two price texts are TextView fields with no container field of their own. Their
    // enclosing llLadyPrice is bound further down.
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    // The charm, response-rate and assess rows pair a RelativeLayout with a TextView. Each id must
    // be present as that type.
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    // The man and lady parameter groups are bound as LinearLayout, so the layout must use
    // LinearLayout or a subclass for ll_man_params and ll_lady_params.
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    // rbManAge is bound after the groups but is an independent RoundButton. The order only affects
    // which fields are set if a lookup fails.
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    // The gift and honor sections each bind a container, a SuperTextView link and an
    // EasyRecyclerView. All three ids are required for each section.
    target.stvMoregifts = finder.findRequiredViewAsType(source, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    target.stvMorehonors = finder.findRequiredViewAsType(source, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    // The four carmen images are plain ImageView fields. Any ImageView subclass is accepted.
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
  }

  /**
   * Clears all forty-three fields. Calling it twice, or after a constructor that threw, is not
   * supported.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled only after every field is cleared, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulling order mirrors the constructor. A field added there needs a matching line here,
    // or the fragment keeps a reference to that view.
    target.llUserparams = null;
    target.rbLadyAge = null;
    target.rbHeigh = null;
    target.rbID = null;
    target.layoutLabelinfo = null;
    target.otherLabelinfo = null;
    target.tvMemotext = null;
    target.llBirthday = null;
    target.tvBirthday = null;
    target.llInterest = null;
    target.tvInterest = null;
    target.llCity = null;
    target.tvCity = null;
    target.llWork = null;
    target.tvWork = null;
    target.llMarried = null;
    target.tvMarried = null;
    target.tvVideoprice = null;
    target.tvSoundprice = null;
    target.rlLadycharm = null;
    target.tvLadycharm = null;
    target.rlLadyresponseRate = null;
    target.tvLadyresponseRate = null;
    target.rlLadyassess = null;
    target.tvLadyassess = null;
    target.llManParams = null;
    target.rlMancharm = null;
    target.tvMancharm = null;
    target.rlManplute = null;
    target.tvManplute = null;
    target.llLadyPrice = null;
    target.llLadyParams = null;
    target.rbManAge = null;
    target.layoutGifts = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutHonors = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;

    // Done last, so the guard above trips only after a complete unbind.
    this.target = null;
  }
}
