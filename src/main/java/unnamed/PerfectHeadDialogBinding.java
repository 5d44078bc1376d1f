/*
 * Wires a PerfectHeadDialog to its layout. The constructor resolves two required views into the
 * dialog's fields and hooks two buttons so that taps call onViewClick, and unbind undoes all of
 * it. Build one binding per dialog and call unbind at most once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.PerfectHeadDialog;

public class PerfectHeadDialogBinding<T extends PerfectHeadDialog> implements Unbinder {

    public T target;

    private View sureButton;
    private View closeButton;

    public PerfectHeadDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
        target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        this.sureButton = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
        // DebouncingOnClickListener drops taps that come in quick succession. Both buttons forward
        // to the same onViewClick with the tapped view.
        this.sureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        this.closeButton = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        this.closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings are already released, so a second unbind fails at once
        // instead of dereferencing the nulled buttons.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target.iv_beauty = null;
        this.target.tv_describe = null;

        this.sureButton.setOnClickListener(null);
        this.sureButton = null;

        this.closeButton.setOnClickListener(null);
        this.closeButton = null;

        // Clearing target last keeps the guard above valid only after every view and listener is
        // released.
        this.target = null;
    }

}
