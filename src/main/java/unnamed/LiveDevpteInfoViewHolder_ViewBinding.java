/*
 * Fills the eight view fields of LiveDevpteInfoViewHolder, a class nested in DevoteTopDialog, from
 * the source by id when constructed, and sets them all back to null in unbind.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.DevoteTopDialog;

/**
 * Binds the views of LiveDevpteInfoViewHolder in the constructor; unbind() clears them once.
 */
public class LiveDevpteInfoViewHolder_ViewBinding<T extends DevoteTopDialog.LiveDevpteInfoViewHolder> implements Unbinder {
  public T target;

  /**
   * Each lookup must find its view with the given type; butterknife raises an error naming the
   * quoted field when a view is missing, so a layout without one of these ids fails here, at
   * binding time.
   */
  public LiveDevpteInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
    target.layoutTopIcon = finder.findRequiredViewAsType(source, R.id.layout_top_icon, "field 'layoutTopIcon'", FrameLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // tvLady and tvMan are two separate RoundButtons bound from different ids, so the layout needs
    // both.
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtDevoteValue = finder.findRequiredViewAsType(source, R.id.txt_devote_value, "field 'txtDevoteValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is cleared at its end, so this check throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopIcon = null;
    target.txtTopNumber = null;
    target.layoutTopIcon = null;
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtDevoteValue = null;

    this.target = null;
  }
}
