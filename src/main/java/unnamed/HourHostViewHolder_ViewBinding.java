/*
 * Binds nine views found by id to fields of a HourHostViewHolder and later clears them. The
 * constructor looks up each view in source through the Finder and stores it on the target. unbind
 * nulls the same fields and drops the target, so each binding can be unbound only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;

public class HourHostViewHolder_ViewBinding<T extends HourHostViewHolder> implements Unbinder {
    public T target;

    public HourHostViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is of another type; the
        // quoted field name goes into that failure message.
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
        target.cir_head_user = finder.findRequiredViewAsType(source, R.id.cir_head_user, "field 'cir_head_user'", CircleImageView.class);
        target.tv_host = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
        target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_hot = finder.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.rl_bg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so a double unbind is reported
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_ranking = null;
        target.tv_ranking = null;
        target.cir_head = null;
        target.tv_living = null;
        target.cir_head_user = null;
        target.tv_host = null;
        target.tv_user = null;
        target.tv_hot = null;
        target.rl_bg = null;

        // Clearing the reference releases the holder and arms the check above for any later call.
        this.target = null;
    }
}
