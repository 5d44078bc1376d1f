/*
 * Binds eleven views of a live-follow list view holder by resource id when constructed, and clears
 * them again on unbind. The constructor fills each target field through the finder, which looks up
 * a required view in the source and casts it to the stated class. unbind may run only once: it
 * drops the stored target first and then nulls the same eleven fields, so any later call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

/**
 * 用于 ButterKnife 的 注解生成 辅助类
 */
public class LiveFollowViewHolderUnbinder<T extends LiveFollowListFragment.LiveFollowListViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind. It serves as the marker that the bindings have already been
     * cleared.
     */
    public T target;

    public LiveFollowViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required. The quoted field name is used in the error raised when the id
        // is missing or the view is of the wrong type.
        target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
        target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
        target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_status = finder.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
        target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already null and fails here instead of clearing fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on every later call.
        this.target = null;

        // Every field set in the constructor is nulled here. A binding added there needs a
        // matching line here.
        target.iv_rob_envelopes = null;
        target.tv_pk = null;
        target.img_head = null;
        target.tv_name = null;
        target.ll_age = null;
        target.iv_sex = null;
        target.img_cover = null;
        target.tv_title = null;
        target.rl_status = null;
        target.tv_living = null;
        target.tv_live_type = null;
    }
}
