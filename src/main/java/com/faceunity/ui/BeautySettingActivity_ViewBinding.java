/*
 * Fills BeautySettingActivity's @BindView fields with views looked up in source through the
 * Finder, failing with the given description when a required view is absent or of the wrong type.
 * Clicks on the back, camera-switch and save buttons are routed to target.onViewClicked through
 * debouncing listeners. Those three views are kept so unbind can detach their listeners. unbind
 * nulls every bound field and may run only once.
 */
package com.faceunity.ui;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;

public class BeautySettingActivity_ViewBinding<T extends BeautySettingActivity> implements Unbinder {
  public T target;

  /**
   * These three fields hold the back, camera-switch and save views in that order, so unbind can
   * remove their click listeners.
   */
  private View view2131362511;

  private View view2131362512;

  private View view2131361936;

  public BeautySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGlSurfaceView = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.fuBaseTopBackground = finder.findRequiredViewAsType(source, R.id.fu_base_top_background, "field 'fuBaseTopBackground'", ImageView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is also
    // stored and given a listener; castView then checks its type for the field.
    view = finder.findRequiredView(source, R.id.fu_base_back, "field 'fuBaseBack' and method 'onViewClicked'");
    target.fuBaseBack = finder.castView(view, R.id.fu_base_back, "field 'fuBaseBack'", ImageButton.class);
    view2131362511 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fu_base_camera_change, "field 'fuBaseCameraChange' and method 'onViewClicked'");
    target.fuBaseCameraChange = finder.castView(view, R.id.fu_base_camera_change, "field 'fuBaseCameraChange'", ImageButton.class);
    view2131362512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.photographFocus = finder.findRequiredViewAsType(source, R.id.photograph_focus, "field 'photographFocus'", CameraFocus.class);
    target.photographLightSeek = finder.findRequiredViewAsType(source, R.id.photograph_light_seek, "field 'photographLightSeek'", VerticalSeekBar.class);
    target.photographLightLayout = finder.findRequiredViewAsType(source, R.id.photograph_light_layout, "field 'photographLightLayout'", LinearLayout.class);
    target.beautyControlView = finder.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", MyBeautyControlView.class);
    view = finder.findRequiredView(source, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter' and method 'onViewClicked'");
    target.arbSavebeautyparameter = finder.castView(view, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter'", AlxUrlRoundButton.class);
    view2131361936 = view;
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGlSurfaceView = null;
    target.clRoot = null;
    target.fuBaseTopBackground = null;
    target.fuBaseBack = null;
    target.fuBaseCameraChange = null;
    target.photographFocus = null;
    target.photographLightSeek = null;
    target.photographLightLayout = null;
    target.beautyControlView = null;
    target.arbSavebeautyparameter = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so these views no
    // longer keep the activity reachable.
    view2131362511.setOnClickListener(null);
    view2131362511 = null;
    view2131362512.setOnClickListener(null);
    view2131362512 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;

    this.target = null;
  }
}
