/*
 * Binds the find-account screen's views onto the target activity's fields and sends clicks on the
 * top-back view and the find-by-phone view to the activity's onViewClicked. The constructor looks
 * up each required view from the source and assigns it to its field. The two clickable views are
 * also kept here so unbind can detach their listeners. unbind clears every field it set and works
 * only once; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FindAccountActivity;

public class FindAccountActivityBinding<T extends FindAccountActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already released.
     */
    public T target;
    /**
     * Kept only so unbind can detach the click listener; stvFindbyphoneView plays the same role
     * for the find-by-phone view.
     */
    private View ivTopbackView;
    private View stvFindbyphoneView;

    public FindAccountActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        // Fetched first as a plain view because it is both cast into a field and given a click
        // listener; if the view is missing, the finder throws.
        View topBackView = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(topBackView, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        this.ivTopbackView = topBackView;
        // Butter Knife's debouncing listener drops rapid repeat clicks before it forwards the
        // click to the activity.
        topBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        View findByPhoneView = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
        target.stvFindbyphone = finder.castView(findByPhoneView, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
        this.stvFindbyphoneView = findByPhoneView;
        findByPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx, "field 'stvFindbywx'", SuperTextView.class);
        target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq, "field 'stvFindbyqq'", SuperTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t != null) {
            t.ivStatusbg = null;
            t.tvCentertitle = null;
            t.ivTopback = null;
            t.rlTitlebar = null;
            t.stvFindbyphone = null;
            t.stvFindbywx = null;
            t.stvFindbyqq = null;
            // Removing the listeners means the views no longer hold a reference back to the
            // activity.
            this.ivTopbackView.setOnClickListener(null);
            this.ivTopbackView = null;
            this.stvFindbyphoneView.setOnClickListener(null);
            this.stvFindbyphoneView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
