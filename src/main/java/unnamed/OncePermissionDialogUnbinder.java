/*
 * Wires OncePermissionDialog's views to its fields and sends taps on btn_once_permission, the
 * location, album, camera and mic layouts, and layout_close to onViewClicked. Each clickable view
 * is found once with findRequiredView. If the dialog has a field for it, castView stores the view
 * there. The binder also keeps it in a private field so unbind() can remove its listener. unbind()
 * nulls the dialog's fields and the kept views, and may be called only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;

/**
 * Binds the views and click handlers of OncePermissionDialog in the constructor; unbind() clears them once.
 */
public class OncePermissionDialogUnbinder<T extends OncePermissionDialog> implements Unbinder {
  public T target;

  /**
   * Each view field keeps a view whose click listener this binder set, so unbind() can clear that
   * listener.
   */
  private View viewBtnOncePermission;

  private View viewLayoutOncePermissionLocation;

  private View viewLayoutOncePermissionAlbum;

  private View viewLayoutOncePermissionMic;

  private View viewLayoutOncePermissionCamera;

  /**
   * The close layout has no field on the dialog, so this reference is the only way unbind()
   * reaches it.
   */
  private View viewLayoutClose;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public OncePermissionDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_once_permission, "field 'btn_once_permission' and method 'onViewClicked'");
    // castView reuses the view already found instead of doing a second lookup, and fails if the
    // view is not a TextView.
    target.btn_once_permission = finder.castView(view, R.id.btn_once_permission, "field 'btn_once_permission'", TextView.class);
    viewBtnOncePermission = view;
    // Debouncing keeps a burst of fast taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All clickable views share onViewClicked, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_once_permission_location, "field 'layout_once_permission_location' and method 'onViewClicked'");
    target.layout_once_permission_location = finder.castView(view, R.id.layout_once_permission_location, "field 'layout_once_permission_location'", RelativeLayout.class);
    viewLayoutOncePermissionLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check and head icons are bound to fields only, with no click handler, so the binder does
    // not keep them for unbind().
    target.iv_location_check = finder.findRequiredViewAsType(source, R.id.iv_location_check, "field 'iv_location_check'", ImageView.class);
    target.iv_location_head = finder.findRequiredViewAsType(source, R.id.iv_location_head, "field 'iv_location_head'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_once_permission_album, "field 'layout_once_permission_album' and method 'onViewClicked'");
    target.layout_once_permission_album = finder.castView(view, R.id.layout_once_permission_album, "field 'layout_once_permission_album'", RelativeLayout.class);
    viewLayoutOncePermissionAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_album_check = finder.findRequiredViewAsType(source, R.id.iv_album_check, "field 'iv_album_check'", ImageView.class);
    target.iv_album_head = finder.findRequiredViewAsType(source, R.id.iv_album_head, "field 'iv_album_head'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera' and method 'onViewClicked'");
    target.layout_once_permission_camera = finder.castView(view, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera'", RelativeLayout.class);
    viewLayoutOncePermissionCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_camera_check = finder.findRequiredViewAsType(source, R.id.iv_camera_check, "field 'iv_camera_check'", ImageView.class);
    target.iv_camera_head = finder.findRequiredViewAsType(source, R.id.iv_camera_head, "field 'iv_camera_head'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic' and method 'onViewClicked'");
    target.layout_once_permission_mic = finder.castView(view, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic'", RelativeLayout.class);
    viewLayoutOncePermissionMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_mic_check = finder.findRequiredViewAsType(source, R.id.iv_mic_check, "field 'iv_mic_check'", ImageView.class);
    target.iv_mic_head = finder.findRequiredViewAsType(source, R.id.iv_mic_head, "field 'iv_mic_head'", ImageView.class);
    // layout_close is bound only for its click, and no dialog field receives it.
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a second call throws here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the dialog's fields leaves them pointing at no views after unbind().
    target.btn_once_permission = null;
    target.layout_once_permission_location = null;
    target.iv_location_check = null;
    target.iv_location_head = null;
    target.layout_once_permission_album = null;
    target.iv_album_check = null;
    target.iv_album_head = null;
    target.layout_once_permission_camera = null;
    target.iv_camera_check = null;
    target.iv_camera_head = null;
    target.layout_once_permission_mic = null;
    target.iv_mic_check = null;
    target.iv_mic_head = null;

    // Removing each listener releases the anonymous class that captured target.
    viewBtnOncePermission.setOnClickListener(null);
    viewBtnOncePermission = null;
    viewLayoutOncePermissionLocation.setOnClickListener(null);
    viewLayoutOncePermissionLocation = null;
    viewLayoutOncePermissionAlbum.setOnClickListener(null);
    viewLayoutOncePermissionAlbum = null;
    viewLayoutOncePermissionMic.setOnClickListener(null);
    viewLayoutOncePermissionMic = null;
    viewLayoutOncePermissionCamera.setOnClickListener(null);
    viewLayoutOncePermissionCamera = null;
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;

    // Cleared last, after the views are released, so the guard above trips on any later call.
    this.target = null;
  }
}
