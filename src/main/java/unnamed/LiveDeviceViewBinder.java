/*
 * Binds one anchor-list row holder by looking up each required view by ID in source and storing
 * it, cast, in the holder's fields. unbind nulls those fields again. Build one binder per holder;
 * unbind may run only once, since a second call throws.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.AnchorListDialog;

public class LiveDeviceViewBinder<T extends AnchorListDialog.LiveDevpteInfoViewHolder> implements Unbinder {
  public T target;

  /**
   * findRequiredViewAsType throws if a view is missing or of another type, so a layout lacking any
   * of these IDs fails here at construction rather than on later use.
   */
  public LiveDeviceViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
    target.layoutTopIcon = finder.findRequiredViewAsType(source, R.id.layout_top_icon, "field 'layoutTopIcon'", FrameLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);

    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'",RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'",RoundButton.class);
    target.btnPk = finder.findRequiredViewAsType(source, R.id.btn_pk, "field 'btnPk'",RelativeLayout.class);
    target.pkStatus = finder.findRequiredViewAsType(source, R.id.pk_status, "field 'pkStatus'",TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopIcon = null;
    target.txtTopNumber = null;
    target.layoutTopIcon = null;
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.btnPk = null;
    target.pkStatus = null;

    // Cleared last, after the holder's fields, so this binder drops its hold on the holder and any
    // further unbind is rejected.
    this.target = null;
  }

}
