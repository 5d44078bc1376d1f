/*
 * Wires the profile-detail views of a UserInfoItemFragment into its fields, and later releases
 * them. The constructor looks up each view id in source through finder and assigns it to the
 * matching field on target, so those fields are filled only once it returns. unbind() reverses
 * this by setting every field back to null and then dropping target. It must follow construction
 * and may run only once, because a second call finds target null and throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

/**
 * Binds the views of UserInfoItemFragment in the constructor; unbind() clears them once.
 */
public class UserInfoItemFragmentBinding<T extends UserInfoItemFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  public T target;

  /**
   * If any of the 23 views is missing from source, or is of a type other than the one named,
   * findRequiredViewAsType throws IllegalStateException with the quoted field text in its message.
   * Construction then stops part-way, with the earlier fields already set.
   */
  public UserInfoItemFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Honors section: the more-honors control, the honors list and the layout around them are all
    // required lookups.
    target.stvMorehonors = finder.findRequiredViewAsType(source, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    // Video and sound price text views, followed by their llLadyPrice container.
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.stvMoregifts = finder.findRequiredViewAsType(source, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    // Birthday, city, work and married rows: each pairs a LinearLayout row with its TextView, so a
    // layout must supply both ids for every row.
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    // Label and evaluation areas: each is a FlowLayout looked up alongside its own LinearLayout.
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    target.otherlabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherlabelinfo'", FlowLayout.class);
    target.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    target.otherevaluateinfo = finder.findRequiredViewAsType(source, R.id.otherevaluateinfo, "field 'otherevaluateinfo'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and all the clearing act on the same reference.
    T target = this.target;
    // A second call lands here, because the first one nulls this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvVideoprice = null;
    target.tvSoundprice = null;
    target.llLadyPrice = null;
    target.easyrectclerviewGift = null;
    target.stvMoregifts = null;
    target.llBirthday = null;
    target.tvBirthday = null;
    target.llCity = null;
    target.tvCity = null;
    target.llWork = null;
    target.tvWork = null;
    target.llMarried = null;
    target.tvMarried = null;
    target.layoutGifts = null;
    target.layoutLabelinfo = null;
    target.otherlabelinfo = null;
    target.layoutEvaluateinfo = null;
    target.otherevaluateinfo = null;

    // Marks this binding as used up; without it a second unbind() would clear the fields again
    // instead of throwing.
    this.target = null;
  }
}
