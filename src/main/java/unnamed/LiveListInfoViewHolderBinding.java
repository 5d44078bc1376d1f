/*
 * Butter Knife view binding for a live-list item holder. The constructor looks up fourteen views
 * in source by resource id and assigns each one to a field of the target holder; unbind clears
 * those same fields. Construction must come before unbind, and unbind may run only once, because
 * it drops its target reference and throws on any second call.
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
import com.mm.michat.liveroom.fragment.LiveListFragment;

public class LiveListInfoViewHolderBinding<T extends LiveListFragment.LiveListInfoViewHolder> implements Unbinder {
    /**
     * The holder whose view fields are filled; unbind sets it to null to mark the binding as
     * cleared.
     */
    public T target;

    public LiveListInfoViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The quoted field name is used in Butter Knife's error when the view is missing or of
        // another type. Such a failure throws mid-constructor, leaving any earlier fields already
        // assigned.
        target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
        target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
        target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
        target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
        target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
        target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
        target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
        target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
        target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the holder's references to each bound view.
        target.iv_rob_envelopes = null;
        target.iv_pk = null;
        target.imgHead = null;
        target.txtNickname = null;
        target.txtAgeSexWomen = null;
        target.txtAgeSexMen = null;
        target.txtLiveNumber = null;
        target.txtLocationCity = null;
        target.layoutLocation = null;
        target.layoutTop = null;
        target.imgCover = null;
        target.txtLiveTitle = null;
        target.txtLiving = null;
        target.txtLiveType = null;
        // Cleared last, so the check above fails on any later call.
        this.target = null;
    }
}
