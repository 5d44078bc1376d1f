/*
 * Binds twelve views of a WithGirlInviteDialog to its fields by resource id, and later clears
 * them. The constructor looks up each view in source through the Finder and casts it to the
 * field's type. unbind nulls every field and drops the target. An instance goes from bound to
 * cleared only once, and a second unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;

public class WithGirlInviteDialogUnbinder<T extends WithGirlInviteDialog> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which is what lets unbind detect a repeated
     * call.
     */
    public T target;

    public WithGirlInviteDialogUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Butterknife's required lookup throws if the id is missing or has the wrong type, and
        // uses the quoted field description in its message.
        target.tv_only_you = finder.findRequiredViewAsType(source, R.id.tv_only_you, "field 'tv_only_you'", TextView.class);
        target.tv_blind_name = finder.findRequiredViewAsType(source, R.id.tv_blind_name, "field 'tv_blind_name'", TextView.class);
        target.tv_blind_age = finder.findRequiredViewAsType(source, R.id.tv_blind_age, "field 'tv_blind_age'", TextView.class);
        target.tv_blind_area = finder.findRequiredViewAsType(source, R.id.tv_blind_area, "field 'tv_blind_area'", TextView.class);
        target.tv_blind_home = finder.findRequiredViewAsType(source, R.id.tv_blind_home, "field 'tv_blind_home'", TextView.class);
        target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_get_love_desc = finder.findRequiredViewAsType(source, R.id.tv_get_love_desc, "field 'tv_get_love_desc'", TextView.class);
        // These two fields are bound as RoundButton, not TextView, so their views in the layout
        // must be of that type.
        target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", RoundButton.class);
        target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", RoundButton.class);
        target.txt_host_nickname = finder.findRequiredViewAsType(source, R.id.txt_host_nickname, "field 'txt_host_nickname'", TextView.class);
        target.iv_head_blind = finder.findRequiredViewAsType(source, R.id.iv_head_blind, "field 'iv_head_blind'", ImageView.class);
        target.iv_head_anchor = finder.findRequiredViewAsType(source, R.id.iv_head_anchor, "field 'iv_head_anchor'", ImageView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t != null) {
            t.tv_only_you = null;
            t.tv_blind_name = null;
            t.tv_blind_age = null;
            t.tv_blind_area = null;
            t.tv_blind_home = null;
            t.tv_price = null;
            t.tv_get_love_desc = null;
            t.tv_reject = null;
            t.tv_get_love = null;
            t.txt_host_nickname = null;
            t.iv_head_blind = null;
            t.iv_head_anchor = null;
            // Clearing target makes any later unbind fall through to the exception below.
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
