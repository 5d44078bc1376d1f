/*
 * ButterKnife-style view binding for the dialog: the constructor looks up each view by id in
 * source through the Finder, casts it to the expected widget type and stores it in the target's
 * fields. Three of those views also get debounced click listeners that forward to
 * target.onViewClick, and the binding keeps them so unbind can detach the listeners. unbind must
 * follow the constructor exactly once; it nulls every bound field and drops its own references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.JoinSingleDialog;
import com.mm.michat.common.widget.HorizontalRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

public class JoinSingleDialogBinding<T extends JoinSingleDialog> implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses null here to detect a second call.
	 */
	public T target;

	/**
	 * Kept only so unbind can remove the click listener it set.
	 */
	private View cirHeadView;

	private View joinView;

	private View makeLoveView;

	public JoinSingleDialogBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Required lookup: ButterKnife throws if the id is absent, and this description string
		// goes into that error message.
		view = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head' and method 'onViewClick'");
		target.cir_head = finder.castView(view, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
		cirHeadView = view;
		// Debouncing ignores clicks that repeat before the previous one has finished, so rapid
		// taps trigger onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		// Lookup and cast in one call; views without click handlers need no stored reference.
		target.cir_headmask = finder.findRequiredViewAsType(source, R.id.cir_headmask, "field 'cir_headmask'", ImageView.class);
		target.horizontal_list = finder.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontal_list'", HorizontalRecyclerView.class);
		target.iv_color_img = finder.findRequiredViewAsType(source, R.id.iv_color_img, "field 'iv_color_img'", SVGAImageView.class);
		target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
		target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
		target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
		target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
		target.rb_height = finder.findRequiredViewAsType(source, R.id.rb_height, "field 'rb_height'", RoundButton.class);
		target.rb_area = finder.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RoundButton.class);
		target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
		target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);

		// Same pattern as cir_head: all three clickable views share the target's onViewClick,
		// which must tell them apart by the View passed in.
		view = finder.findRequiredView(source, R.id.rb_join, "field 'rb_join' and method 'onViewClick'");
		target.rb_join = finder.castView(view, R.id.rb_join, "field 'rb_join'", RoundButton.class);
		joinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_make_love, "field 'll_make_love' and method 'onViewClick'");
		target.ll_make_love = finder.castView(view, R.id.ll_make_love, "field 'll_make_love'", LinearLayout.class);
		makeLoveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
	}

	@Override
	public void unbind() {
		// Read into a local so the null check and the field clearing see one value.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.cir_head = null;
		target.cir_headmask = null;
		target.horizontal_list = null;
		target.iv_color_img = null;
		target.tv_identity = null;
		target.tv_name = null;
		target.rb_man = null;
		target.rb_lady = null;
		target.rb_height = null;
		target.rb_area = null;
		target.ll_identity = null;
		target.tv_sign = null;
		target.rb_join = null;
		target.ll_make_love = null;
		target.iv_gift = null;

		// Removing the listeners drops the anonymous classes' hold on target, letting the dialog
		// be collected even if the views outlive it.
		cirHeadView.setOnClickListener(null);
		cirHeadView = null;
		joinView.setOnClickListener(null);
		joinView = null;
		makeLoveView.setOnClickListener(null);
		makeLoveView = null;

		// Set last; a later unbind then hits the IllegalStateException above.
		this.target = null;
	}
}
