/*
 * Binds fourteen view fields of LiveListInfoViewHolder, nested in LiveFollowListFragment, by id;
 * the fields mix ImageView, TextView, layout and RoundButton types. unbind nulls each field and
 * the target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

/**
 * Binds the views of LiveListInfoViewHolder in the constructor; unbind() clears them once.
 */
public class LiveListInfoHolderUnbinder<T extends LiveFollowListFragment.LiveListInfoViewHolder> implements Unbinder {
  public T target;

  public LiveListInfoHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each call finds the view with this id under source and casts it to the class given; a
    // missing view or a wrong type fails here with the quoted field name, so the layout and the
    // holder must agree on all fourteen.
    target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    // txtAgeSexWomen and txtAgeSexMen come from two different ids, so the layout needs both.
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
    target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
    target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind set target to null, so this check makes a second call throw instead of
    // nulling the fields of a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each line mirrors one lookup in the constructor, so a field added there needs its line here.
    target.iv_pk = null;
    target.iv_rob_envelopes = null;
    target.imgCover = null;
    target.txtNickname = null;
    target.imgHead = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtLiveNumber = null;
    target.txtLocationCity = null;
    target.layoutLocation = null;
    target.txtLiveTitle = null;
    target.layoutTop = null;
    target.txtLiveType = null;
    target.txtLiving = null;

    this.target = null;
  }
}
