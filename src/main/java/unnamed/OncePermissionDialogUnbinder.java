package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;

/**
 * Binds the views of OncePermissionDialog in the constructor; unbind() clears them once.
 */
public class OncePermissionDialogUnbinder<T extends OncePermissionDialog> implements Unbinder {
  public T target;

  public OncePermissionDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_once_permission = finder.findRequiredViewAsType(source, R.id.btn_once_permission, "field 'btn_once_permission'", TextView.class);
    target.layout_once_permission_location = finder.findRequiredViewAsType(source, R.id.layout_once_permission_location, "field 'layout_once_permission_location'", RelativeLayout.class);
    target.iv_location_check = finder.findRequiredViewAsType(source, R.id.iv_location_check, "field 'iv_location_check'", ImageView.class);
    target.iv_location_head = finder.findRequiredViewAsType(source, R.id.iv_location_head, "field 'iv_location_head'", ImageView.class);
    target.layout_once_permission_album = finder.findRequiredViewAsType(source, R.id.layout_once_permission_album, "field 'layout_once_permission_album'", RelativeLayout.class);
    target.iv_album_check = finder.findRequiredViewAsType(source, R.id.iv_album_check, "field 'iv_album_check'", ImageView.class);
    target.iv_album_head = finder.findRequiredViewAsType(source, R.id.iv_album_head, "field 'iv_album_head'", ImageView.class);
    target.layout_once_permission_camera = finder.findRequiredViewAsType(source, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera'", RelativeLayout.class);
    target.iv_camera_check = finder.findRequiredViewAsType(source, R.id.iv_camera_check, "field 'iv_camera_check'", ImageView.class);
    target.iv_camera_head = finder.findRequiredViewAsType(source, R.id.iv_camera_head, "field 'iv_camera_head'", ImageView.class);
    target.layout_once_permission_mic = finder.findRequiredViewAsType(source, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic'", RelativeLayout.class);
    target.iv_mic_check = finder.findRequiredViewAsType(source, R.id.iv_mic_check, "field 'iv_mic_check'", ImageView.class);
    target.iv_mic_head = finder.findRequiredViewAsType(source, R.id.iv_mic_head, "field 'iv_mic_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
