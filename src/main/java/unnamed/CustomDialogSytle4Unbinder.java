/*
 * Wires the twelve views of CustomDialogSytle4 into its fields as soon as it is constructed, and
 * unbind() nulls those fields and the held target. A second unbind() throws, because the first one
 * leaves target null.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;

/**
 * Binds the views of CustomDialogSytle4 in the constructor; unbind() clears them once.
 */
public class CustomDialogSytle4Unbinder<T extends CustomDialogSytle4> implements Unbinder {
  /**
   * Holds the bound dialog until unbind(); null afterwards is the marker that the bindings are
   * gone.
   */
  public T target;

  public CustomDialogSytle4Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class; the quoted field name appears in that error.
    target.layoutHead = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", FrameLayout.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.imgPurplecarmen = finder.findRequiredViewAsType(source, R.id.img_purplecarmen, "field 'imgPurplecarmen'", ImageView.class);
    target.imgBluecarmen = finder.findRequiredViewAsType(source, R.id.img_bluecarmen, "field 'imgBluecarmen'", ImageView.class);
    target.imgGoldcarmen = finder.findRequiredViewAsType(source, R.id.img_goldcarmen, "field 'imgGoldcarmen'", ImageView.class);
    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    target.txtAge1 = finder.findRequiredViewAsType(source, R.id.txt_age1, "field 'txtAge1'", RoundButton.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reads target into a local first so the check and the clearing act on one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound, so each binding has a matching line
    // here; adding a view needs a line in both places.
    target.layoutHead = null;
    target.imgHead = null;
    target.layoutLocation = null;
    target.imgPurplecarmen = null;
    target.imgBluecarmen = null;
    target.imgGoldcarmen = null;
    target.txtLiveId = null;
    target.layoutTop = null;
    target.txtNickname = null;
    target.txtLocationCity = null;
    target.txtAge1 = null;
    target.txtSignature = null;

    // Releases this binder's hold on the dialog and makes any later unbind() throw.
    this.target = null;
  }
}
