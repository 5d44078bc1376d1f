/*
 * Binds a WebView and an EasyRecyclerView from the source to fields of the target payment activity
 * by resource id. Unbind nulls both fields and the target, so the binding can be used only once.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

public class PayMoneyActivityBinding<T extends PayMoneyActivity> implements Unbinder{
    public T target;

    public PayMoneyActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mainadurl = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'mainadurl'", WebView.class);
        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainadurl = null;
        target.easyrectclerview = null;

        this.target = null;
    }
}
