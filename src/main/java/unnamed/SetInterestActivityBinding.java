/*
 * Binds two views of a SetInterestActivity through ButterKnife. The constructor looks up the input
 * field and the length label by id and stores them on the target. unbind clears both fields and
 * drops the target.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetInterestActivity;

public class SetInterestActivityBinding<T extends SetInterestActivity> implements Unbinder {
    public T target;

    public SetInterestActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInput = null;
        target.tvMaxLength = null;

        this.target = null;
    }
}
