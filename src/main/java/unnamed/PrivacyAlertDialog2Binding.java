/*
 * Looks up four views in source by id and stores them in the target's fields; no click listeners
 * are attached. unbind sets those fields back to null and clears target, so it works only once
 * after construction.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.ui.widget.PrivacyAlertDialog2;

public class PrivacyAlertDialog2Binding<T extends PrivacyAlertDialog2> implements Unbinder {
	public T target;

	public PrivacyAlertDialog2Binding(T target, Finder finder, Object source) {
		this.target = target;

		target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		target.tv_browse = finder.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
		target.tv_welcome = finder.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
		target.rb_agree = finder.findRequiredViewAsType(source, R.id.rb_agree, "field 'rb_agree'", RoundButton.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Because target is nulled at the end of unbind, a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.tv_content = null;
		target.tv_browse = null;
		target.tv_welcome = null;
		target.rb_agree = null;
		
		this.target = null;
	}
}
