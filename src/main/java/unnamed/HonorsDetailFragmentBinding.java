/*
 * Butter Knife view binding for HonorsDetailFragment. The constructor looks up each view by
 * resource id inside source and stores it in the matching field of the fragment, and unbind nulls
 * those same fields. The binder keeps the fragment in target until unbind clears it, so a second
 * unbind call throws. Construction must run after the fragment's views exist, since every lookup
 * is required and fails if a view is missing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;
import com.mm.michat.home.ui.widget.RoundImageView;

public class HonorsDetailFragmentBinding<T extends HonorsDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the bindings as
     * cleared.
     */
    public T target;

    public HonorsDetailFragmentBinding(T target, Finder finder, Object source) {
        // Stored before any lookup, so the binder already refers to the fragment even if a later
        // lookup throws.
        this.target = target;
        // Each findRequiredViewAsType call throws IllegalStateException when the id is absent or
        // the view is not of the given class, naming the field from its description string. One
        // failing lookup aborts the constructor with the earlier fields already set.
        target.ivHonors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'ivHonors'", ImageView.class);
        target.tv_geted_num = finder.findRequiredViewAsType(source, R.id.tv_geted_num, "field 'tv_geted_num'", TextView.class);
        target.tv_gift_update = finder.findRequiredViewAsType(source, R.id.tv_gift_update, "field 'tv_gift_update'", TextView.class);
        target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
        target.tv_onceget = finder.findRequiredViewAsType(source, R.id.tv_onceget, "field 'tv_onceget'", TextView.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
        target.tvAward = finder.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
        target.tv_honors_list_name = finder.findRequiredViewAsType(source, R.id.tv_honors_list_name, "field 'tv_honors_list_name'", TextView.class);
        target.tv_honors_line2 = finder.findRequiredViewAsType(source, R.id.tv_honors_line2, "field 'tv_honors_line2'", TextView.class);
        target.tv_honors_line3 = finder.findRequiredViewAsType(source, R.id.tv_honors_line3, "field 'tv_honors_line3'", TextView.class);
        // The smallhead layouts, images, names and progress bars form three parallel slots
        // numbered 1 to 3. Their ids and field names must stay in step when a slot is added or
        // removed.
        target.layout_honors_smallhead1 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead1, "field 'layout_honors_smallhead1'", LinearLayout.class);
        target.layout_honors_smallhead2 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead2, "field 'layout_honors_smallhead2'", LinearLayout.class);
        target.layout_honors_smallhead3 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead3, "field 'layout_honors_smallhead3'", LinearLayout.class);
        // Typed as RoundImageView, so the layout views with these ids must be that class or a
        // subclass.
        target.iv_honors_smallhead1 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead1, "field 'iv_honors_smallhead1'", RoundImageView.class);
        target.iv_honors_smallhead2 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead2, "field 'iv_honors_smallhead2'", RoundImageView.class);
        target.iv_honors_smallhead3 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead3, "field 'iv_honors_smallhead3'", RoundImageView.class);
        target.iv_honors_small_name1 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name1, "field 'iv_honors_small_name1'", TextView.class);
        target.iv_honors_small_name2 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name2, "field 'iv_honors_small_name2'", TextView.class);
        target.iv_honors_small_name3 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name3, "field 'iv_honors_small_name3'", TextView.class);
        target.honors_small_process1 = finder.findRequiredViewAsType(source, R.id.honors_small_process1, "field 'honors_small_process1'", ProgressBar.class);
        target.honors_small_process2 = finder.findRequiredViewAsType(source, R.id.honors_small_process2, "field 'honors_small_process2'", ProgressBar.class);
        target.honors_small_process3 = finder.findRequiredViewAsType(source, R.id.honors_small_process3, "field 'honors_small_process3'", ProgressBar.class);
        target.layout_honors_list_total = finder.findRequiredViewAsType(source, R.id.layout_honors_list_total, "field 'layout_honors_list_total'", LinearLayout.class);
        target.layout_honors_list_top = finder.findRequiredViewAsType(source, R.id.layout_honors_list_top, "field 'layout_honors_list_top'", LinearLayout.class);
        target.layout_honors_list = finder.findRequiredViewAsType(source, R.id.layout_honors_list, "field 'layout_honors_list'", LinearLayout.class);
        target.layout_honors_list_null = finder.findRequiredViewAsType(source, R.id.layout_honors_list_null, "field 'layout_honors_list_null'", LinearLayout.class);
        // This header is the only RelativeLayout lookup; changing its tag in the layout without
        // changing the class here makes binding fail.
        target.ll_honorsinfos_head = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos_head, "field 'll_honorsinfos_head'", RelativeLayout.class);
        target.llHonorsinfos = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos, "field 'llHonorsinfos'", LinearLayout.class);
        target.ll_honorsinfos_down = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos_down, "field 'll_honorsinfos_down'", LinearLayout.class);
        // The resource id and field name keep their existing spelling; renaming either means
        // changing the layout, the fragment field and both places in this class.
        target.easyrectclerviewHonorsGiftinfo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honorsGiftinfo, "field 'easyrectclerviewHonorsGiftinfo'", EasyRecyclerView.class);
    }

    /**
     * Releases the view references held by the fragment; it may run only once per binder.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are nulled in the order they were bound. Each field set in the constructor must
        // also be cleared here, or that view stays referenced by the fragment.
        t.ivHonors = null;
        t.tv_geted_num = null;
        t.tv_gift_update = null;
        t.tvHonorsname = null;
        t.tv_onceget = null;
        t.tvHint = null;
        t.tv_expirytime = null;
        t.tvAward = null;
        t.tv_honors_list_name = null;
        t.tv_honors_line2 = null;
        t.tv_honors_line3 = null;
        t.layout_honors_smallhead1 = null;
        t.layout_honors_smallhead2 = null;
        t.layout_honors_smallhead3 = null;
        t.iv_honors_smallhead1 = null;
        t.iv_honors_smallhead2 = null;
        t.iv_honors_smallhead3 = null;
        t.iv_honors_small_name1 = null;
        t.iv_honors_small_name2 = null;
        t.iv_honors_small_name3 = null;
        t.honors_small_process1 = null;
        t.honors_small_process2 = null;
        t.honors_small_process3 = null;
        t.layout_honors_list_total = null;
        t.layout_honors_list_top = null;
        t.layout_honors_list = null;
        t.layout_honors_list_null = null;
        t.ll_honorsinfos_head = null;
        t.llHonorsinfos = null;
        t.ll_honorsinfos_down = null;
        t.easyrectclerviewHonorsGiftinfo = null;
        // Dropping target last is what makes later unbind calls hit the guard above.
        this.target = null;
    }
}
