/*
 * Binds four views of the guard list activity into its fields and clears them on unbind. The
 * constructor runs first, and unbind works only once per binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;

public class MyGuardListActivityBinding<T extends MyGuardListActivity> implements Unbinder {

    public T target;

    public MyGuardListActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the view is absent
        // or of another type.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                ViewPager.class);
        target.layout_back = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'",
                RelativeLayout.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'",
                MagicIndicator.class);
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.layout_back = null;
        target.magic_indicator = null;
        target.ivStatusbg = null;

        // Clearing target makes a second unbind throw instead of acting again.
        this.target = null;
    }
}
