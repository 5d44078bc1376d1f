/*
 * Binds views from a layout source into fields of the fragment target and routes taps on the head
 * image to the fragment's onViewClicked. The constructor does every lookup through the Finder, so
 * creating the binder fails at once if a required view is missing or has the wrong type. unbind
 * undoes this once: it nulls the target's view fields, detaches the head listener and drops the
 * target, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.DivinePeachFragment;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

public class DivinePeachFragmentBinder<T extends DivinePeachFragment> implements Unbinder {
    public T target;
    /**
     * Kept only so unbind can remove the click listener; the target's own iv_head field is cleared
     * separately.
     */
    private View headView;

    public DivinePeachFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both for the error message.
        View view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        headView = view;
        // The debouncing listener drops rapid repeat taps before doClick forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ll_test = finder.findRequiredViewAsType(source, R.id.ll_test, "field 'll_test'", LinearLayout.class);
        target.img_other_head1 = finder.findRequiredViewAsType(source, R.id.img_other_head1, "field 'img_other_head1'", CircleImageView.class);
        target.img_other_head2 = finder.findRequiredViewAsType(source, R.id.img_other_head2, "field 'img_other_head2'", CircleImageView.class);
        target.img_other_head3 = finder.findRequiredViewAsType(source, R.id.img_other_head3, "field 'img_other_head3'", CircleImageView.class);
        target.ivStart1 = finder.findRequiredViewAsType(source, R.id.iv_start_1, "field 'ivStart1'", ImageView.class);
        target.ivStart2 = finder.findRequiredViewAsType(source, R.id.iv_start_2, "field 'ivStart2'", ImageView.class);
        target.ivStart3 = finder.findRequiredViewAsType(source, R.id.iv_start_3, "field 'ivStart3'", ImageView.class);
        target.ivStart4 = finder.findRequiredViewAsType(source, R.id.iv_start_4, "field 'ivStart4'", ImageView.class);
        target.ivStart5 = finder.findRequiredViewAsType(source, R.id.iv_start_5, "field 'ivStart5'", ImageView.class);
        target.tvGood = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
        target.tvNotGood = finder.findRequiredViewAsType(source, R.id.tv_not_good, "field 'tvNotGood'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the target reference is cleared at the end of the
        // first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivStatusbg = null;
        target.iv_head = null;
        target.ll_test = null;
        target.img_other_head1 = null;
        target.img_other_head2 = null;
        target.img_other_head3 = null;
        target.ivStart1 = null;
        target.ivStart2 = null;
        target.ivStart3 = null;
        target.ivStart4 = null;
        target.ivStart5 = null;
        target.tvGood = null;
        target.tvNotGood = null;

        // Detaching the listener releases the anonymous class, which holds a reference to the
        // target.
        headView.setOnClickListener(null);
        headView = null;

        this.target = null;
    }
}
