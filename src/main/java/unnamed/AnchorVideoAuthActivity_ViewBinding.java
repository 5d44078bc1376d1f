/*
 * Binds the video certification page's views to the activity. Six typed fields are filled by id,
 * and one click listener on layout_record passes clicks to the target's onViewClicked. unbind()
 * clears everything once and throws if it is called again.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.opengl.GLSurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircularCoverView;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;

/**
 * Binds the views of AnchorVideoAuthActivity in the constructor; unbind() clears them once.
 */
public class AnchorVideoAuthActivity_ViewBinding<T extends AnchorVideoAuthActivity> implements Unbinder {
  /**
   * The same view as target.layout_record, kept here so that unbind can still detach its listener
   * after the field is nulled.
   */
  private View viewLayoutRecord;

  public T target;

  /**
   * Each lookup is required and throws when the id is missing or the view has the wrong type.
   */
  public AnchorVideoAuthActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.video_coverview = finder.findRequiredViewAsType(source, R.id.video_coverview, "field 'video_coverview'", CircularCoverView.class);
    target.tv_record = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    // The GL surface is bound like any other view; this binding does not configure or start
    // rendering on it.
    target.fu_base_gl_surface = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'fu_base_gl_surface'", GLSurfaceView.class);
    target.record_code = finder.findRequiredViewAsType(source, R.id.record_code, "field 'record_code'", TextView.class);
    target.layout_video_perview = finder.findRequiredViewAsType(source, R.id.layout_video_perview, "field 'layout_video_perview'", RelativeLayout.class);
    target.layout_record = finder.findRequiredViewAsType(source, R.id.layout_record, "field 'layout_record'", LinearLayout.class);
    // layout_record is looked up a second time, as a plain View, for the click listener.
    viewLayoutRecord = finder.findRequiredView(source, R.id.layout_record, "method 'onViewClicked'");
    viewLayoutRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Only this view passes clicks on, so from this binding onViewClicked only ever receives
        // layout_record.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_coverview = null;
    target.tv_record = null;
    target.fu_base_gl_surface = null;
    target.record_code = null;
    target.layout_video_perview = null;
    target.layout_record = null;

    // The listener is detached before the view reference is dropped, so the view no longer calls
    // the activity.
    viewLayoutRecord.setOnClickListener(null);
    viewLayoutRecord = null;

    // Cleared last, so that any later unbind call throws.
    this.target = null;
  }
}
