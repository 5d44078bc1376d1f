/*
 * Binds thirteen views of a NewSelfMemosoundActivity into its fields and routes taps on five views
 * to the activity's onViewClicked. fl_close, fl_ok, layout_startandpause and rb_reloading are both
 * stored in fields and given listeners, so each is looked up twice and yields the same View.
 * ll_change_desc is only a click target. unbind clears the fields, then the listeners, then the
 * target, and it works only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;

/**
 * Binds the views of NewSelfMemosoundActivity in the constructor; unbind() clears them once.
 */
public class NewSelfMemosoundActivityUnbinder<T extends NewSelfMemosoundActivity> implements Unbinder {
  /**
   * These are the views that hold listeners, kept so unbind can detach them. They sit apart from
   * the activity's fields even where the ids match.
   */
  private View viewFlClose;

  private View viewFlOk;

  private View viewLayoutStartandpause;

  private View viewRbReloading;

  private View viewLlChangeDesc;

  public T target;

  public NewSelfMemosoundActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class, and the
    // quoted name appears in that exception.
    target.img_start_play = finder.findRequiredViewAsType(source, R.id.img_start_play, "field 'img_start_play'", ImageView.class);
    target.img_recording = finder.findRequiredViewAsType(source, R.id.img_recording, "field 'img_recording'", ImageView.class);
    target.record_status = finder.findRequiredViewAsType(source, R.id.record_status, "field 'record_status'", TextView.class);
    target.layout_startandpause = finder.findRequiredViewAsType(source, R.id.layout_startandpause, "field 'layout_startandpause'", FrameLayout.class);
    // The field viewError is filled from the id errorview. Its quoted name is what appears in the
    // message if that lookup fails.
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.llmemosoundcontent = finder.findRequiredViewAsType(source, R.id.ll_memosoundcontent, "field 'llmemosoundcontent'", LinearLayout.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", TextView.class);
    target.fl_close = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'fl_close'", FrameLayout.class);
    target.fl_ok = finder.findRequiredViewAsType(source, R.id.fl_ok, "field 'fl_ok'", FrameLayout.class);
    target.tv_recording_complete = finder.findRequiredViewAsType(source, R.id.tv_recording_complete, "field 'tv_recording_complete'", TextView.class);
    target.rbReloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    target.tv_example = finder.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    // This is a second lookup of fl_close, which is already stored in the field of that name. It
    // returns the same view, this time with the method name used for its error message.
    viewFlClose = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    // The debouncing listener forwards only the first of several rapid taps. It captures target,
    // so it has to be removed in unbind.
    viewFlClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewFlOk = finder.findRequiredView(source, R.id.fl_ok, "method 'onViewClicked'");
    viewFlOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLayoutStartandpause = finder.findRequiredView(source, R.id.layout_startandpause, "method 'onViewClicked'");
    viewLayoutStartandpause.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbReloading = finder.findRequiredView(source, R.id.rb_reloading, "method 'onViewClicked'");
    viewRbReloading.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No field is bound for ll_change_desc here, so onViewClicked can only recognise it from the
    // clicked view itself.
    viewLlChangeDesc = finder.findRequiredView(source, R.id.ll_change_desc, "method 'onViewClicked'");
    viewLlChangeDesc.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is null after the first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are nulled so the activity no longer holds the views after unbind. Reading the fields
    // later yields null.
    target.img_start_play = null;
    target.img_recording = null;
    target.record_status = null;
    target.layout_startandpause = null;
    target.viewError = null;
    target.ll_top = null;
    target.llmemosoundcontent = null;
    target.tvCoverrequire = null;
    target.fl_close = null;
    target.fl_ok = null;
    target.tv_recording_complete = null;
    target.rbReloading = null;
    target.tv_example = null;

    // Detaching the listeners drops their reference to target and stops taps from reaching an
    // activity that is no longer bound.
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
    viewFlOk.setOnClickListener(null);
    viewFlOk = null;
    viewLayoutStartandpause.setOnClickListener(null);
    viewLayoutStartandpause = null;
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewLlChangeDesc.setOnClickListener(null);
    viewLlChangeDesc = null;

    // target is cleared last. It is the only state unbind checks when it refuses a repeat call.
    this.target = null;
  }
}
