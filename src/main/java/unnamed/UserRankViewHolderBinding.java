/*
 * Binds a layout's views into the fields of a UserRankViewHolder and later releases them. The
 * constructor looks up each view by resource id in the given source through the Finder and stores
 * it on the target, so it must run before the holder reads any of those fields. unbind nulls the
 * same fifteen fields and then drops its own target reference, so a second call fails instead of
 * silently repeating.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

public class UserRankViewHolderBinding<T extends UserRankViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  public T target;

  public UserRankViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source or the view is not of the
    // given class; the quoted text names the target field in that error message.
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
    target.cir_headmask = finder.findRequiredViewAsType(source, R.id.cir_headmask, "field 'cir_headmask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbLadyWc = finder.findRequiredViewAsType(source, R.id.rb_ladyWc, "field 'rbLadyWc'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manAge, "field 'rbManAge'", RoundButton.class);
    target.rbManaa = finder.findRequiredViewAsType(source, R.id.rb_manaa, "field 'rbManaa'", RoundButton.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the checks and clears below work on one reference while the field is
    // reset at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbKaitong = null;
    target.cirheadpho = null;
    target.ll_Info = null;
    target.cir_headmask = null;
    target.nickname = null;
    target.layoutLadyUserInfo = null;
    target.rbLadyAge = null;
    target.rbLadyWc = null;
    target.layoutManUserInfo = null;
    target.rbManAge = null;
    target.rbManaa = null;
    target.tvMemotext = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;

    // Reset last, so any later unbind call hits the guard above and throws.
    this.target = null;
  }
}
