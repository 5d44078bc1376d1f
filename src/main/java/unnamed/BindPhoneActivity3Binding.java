/*
 * Looks up the views of a phone-number screen by resource id, stores them in the target's fields,
 * and sends clicks on four of them to the target's single onViewClicked handler. The constructor
 * does all lookups at once, so every listed id must exist in source. unbind undoes the work: it
 * nulls the fields, detaches the listeners and clears target, so it can run only once after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.BindPhoneActivity3;

public class BindPhoneActivity3Binding<T extends BindPhoneActivity3> implements Unbinder {
	/**
	 * Set to null by unbind, which then treats a null target as already unbound.
	 */
	public T target;
	/**
	 * These four views are kept only so unbind can remove the click listeners set on them.
	 */
	private View ivBackView;
	private View tvCountrycodeView;
	private View ivCleanView;
	private View tvSolutionView;

	public BindPhoneActivity3Binding(final T target, Finder finder, Object source) {
		this.target = target;

		// A required lookup fails when the id is missing from source or the view is not an
		// ImageView; the quoted text names the field in that failure.
		target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
		View view;
		// findRequiredView and castView are separate steps here because the untyped view is also
		// needed to attach the click listener.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
		ivBackView = view;
		// Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier one
		// is still pending, so rapid repeat taps run the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// All four listeners call the same method, so the target must tell the views apart
				// by the id of the clicked view.
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
		target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
		tvCountrycodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
		target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
		ivCleanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
		target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
		// The rbCommit field is filled from the tv_commit id and typed as TextView.
		target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
		target.rb_sound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rb_sound'", RoundButton.class);
		target.ll_solution = finder.findRequiredViewAsType(source, R.id.ll_solution, "field 'll_solution'", LinearLayout.class);
		view = finder.findRequiredView(source, R.id.tv_solution, "field 'tv_solution' and method 'onViewClicked'");
		target.tv_solution = finder.castView(view, R.id.tv_solution, "field 'tv_solution'", TextView.class);
		tvSolutionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call to unbind ends here with an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivStatusbg = null;
		target.iv_back = null;
		target.tvCountrycode = null;
		target.etPhone = null;
		target.ivClean = null;
		target.etAuthcode = null;
		target.tvGetauthcode = null;
		target.rbCommit = null;
		target.rb_sound = null;
		target.ll_solution = null;
		target.tv_solution = null;

		// Removing the listeners stops the views from holding the anonymous listeners, which
		// reference target.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvCountrycodeView.setOnClickListener(null);
		tvCountrycodeView = null;
		ivCleanView.setOnClickListener(null);
		ivCleanView = null;
		tvSolutionView.setOnClickListener(null);
		tvSolutionView = null;

		this.target = null;
	}
}
