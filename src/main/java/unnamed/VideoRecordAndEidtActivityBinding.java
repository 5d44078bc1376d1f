/*
 * Binds the camera screen's views with ButterKnife during construction: each required view is
 * looked up by id in source, checked for its type and stored on the target activity. The
 * camera-switch and back buttons are fetched a second time as plain Views so that debounced click
 * listeners can call the target's onViewClicked, and those references are kept for unbind. unbind
 * clears every target field, removes both listeners and drops the target, so it can run only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.opengl.GLSurfaceView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.RecordBtn;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.ui.MyBeautyControlView;
import com.faceunity.ui.VideoRecordAndEidtActivity;
import com.mm.michat.R;

/**
 * Binds the views of VideoRecordAndEidtActivity in the constructor; unbind() clears them once.
 */
public class VideoRecordAndEidtActivityBinding<T extends VideoRecordAndEidtActivity> implements Unbinder {
  public T target;
  /**
   * Kept only so unbind can detach the listeners; the same views are also stored on the target as
   * ImageButtons.
   */
  private View viewFuBaseCameraChange;
  private View viewFuBaseBack;

  public VideoRecordAndEidtActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.mTakePicBtn = finder.findRequiredViewAsType(source, R.id.fu_base_take_pic, "field 'mTakePicBtn'", RecordBtn.class);
    target.fuBaseCameraChange = finder.findRequiredViewAsType(source, R.id.fu_base_camera_change, "field 'fuBaseCameraChange'", ImageButton.class);
    target.fuBaseBack = finder.findRequiredViewAsType(source, R.id.fu_base_back, "field 'fuBaseBack'", ImageButton.class);
    target.fuBaseTopBackground = finder.findRequiredViewAsType(source, R.id.fu_base_top_background, "field 'fuBaseTopBackground'", ImageView.class);
    target.beautyControlView = finder.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", MyBeautyControlView.class);
    target.mGlSurfaceView = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.photographLightSeek = finder.findRequiredViewAsType(source, R.id.photograph_light_seek, "field 'photographLightSeek'", VerticalSeekBar.class);
    target.photographLightLayout = finder.findRequiredViewAsType(source, R.id.photograph_light_layout, "field 'photographLightLayout'", LinearLayout.class);
    target.photographFocus = finder.findRequiredViewAsType(source, R.id.photograph_focus, "field 'photographFocus'", CameraFocus.class);
    viewFuBaseCameraChange = finder.findRequiredView(source, R.id.fu_base_camera_change, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap leads to a single
    // onViewClicked call.
    viewFuBaseCameraChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Both buttons share onViewClicked; the clicked view is passed so the target can tell them
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    viewFuBaseBack = finder.findRequiredView(source, R.id.fu_base_back, "method 'onViewClicked'");
    viewFuBaseBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clRoot = null;
    target.mTakePicBtn = null;
    target.fuBaseCameraChange = null;
    target.fuBaseBack = null;
    target.fuBaseTopBackground = null;
    target.beautyControlView = null;
    target.mGlSurfaceView = null;
    target.photographLightSeek = null;
    target.photographLightLayout = null;
    target.photographFocus = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the cleared target.
    viewFuBaseCameraChange.setOnClickListener(null);
    viewFuBaseCameraChange = null;
    viewFuBaseBack.setOnClickListener(null);
    viewFuBaseBack = null;
    this.target = null;
  }
}
