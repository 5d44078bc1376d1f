/*
 * Binds five views of a UserPriceSettingActivity into its fields and sends clicks on the back
 * image and the more text view to the activity's onViewClicked. Views are found through the Finder
 * as required. The two clickable ones are also kept here, because unbind must clear their
 * listeners as well as the activity fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.UserPriceSettingActivity;

public class UserPriceSettingBinding<T extends UserPriceSettingActivity> implements Unbinder {
    public T target;

    private View ivTopbackView;
    private View tvMoreView;

    public UserPriceSettingBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        View ivTopbackView = finder.findRequiredView(source, R.id.iv_topback, "field 'iv_topback' and method 'onViewClicked'");
        target.iv_topback = finder.castView(ivTopbackView, R.id.iv_topback, "field 'iv_topback'", ImageView.class);
        this.ivTopbackView = ivTopbackView;
        // The listener calls the final target captured by the constructor, not this.target, so it
        // keeps reaching the activity until unbind removes it.
        ivTopbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
        View tvMoreView = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = finder.castView(tvMoreView, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.tvMoreView = tvMoreView;
        tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so calling again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivStatusbg = null;
        target.iv_topback = null;
        target.tv_centertitle = null;
        target.tv_more = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so afterwards the views no
        // longer hold the activity through them.
        ivTopbackView.setOnClickListener(null);
        this.ivTopbackView = null;
        tvMoreView.setOnClickListener(null);
        this.tvMoreView = null;

        this.target = null;
    }
}
