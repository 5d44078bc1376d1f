/*
 * Binds four views of a SelectorVideoThumbnailsActivity into its fields and sends clicks on the
 * cancel and commit text views to the activity's onViewClicked. The constructor looks up each view
 * through the Finder, which fails on a missing or wrongly typed view. The two clickable views are
 * also kept here so unbind can detach their listeners. unbind then clears every field and can run
 * only once.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SelectorVideoThumbnailsActivity;
import com.mm.michat.personal.widget.discretescrollview.DiscreteScrollView;

public class SelectorVideoThumbnailsBinding<T extends SelectorVideoThumbnailsActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the click listeners; the activity fields are nulled
     * separately.
     */
    private View tvCancelView;
    private View tvCommitView;

    public SelectorVideoThumbnailsBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View tvCancelView = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(tvCancelView, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
        this.tvCancelView = tvCancelView;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap reaches
        // onViewClicked once.
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvCommitView = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = finder.castView(tvCommitView, R.id.tv_commit, "field 'tvCommit'", AppCompatTextView.class);
        this.tvCommitView = tvCommitView;
        tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCover = finder.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", AppCompatImageView.class);
        target.rvCoverpic = finder.findRequiredViewAsType(source, R.id.rv_coverpic, "field 'rvCoverpic'", DiscreteScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCancel = null;
        target.tvCommit = null;
        target.ivCover = null;
        target.rvCoverpic = null;

        tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
        tvCommitView.setOnClickListener(null);
        this.tvCommitView = null;

        this.target = null;
    }
}
