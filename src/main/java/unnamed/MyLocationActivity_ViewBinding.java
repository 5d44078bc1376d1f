/*
 * Wires twelve views of MyLocationActivity into the activity's fields: title bar parts, the
 * MapView, a POI list, a progress bar and several layouts. Taps on the search icon, the back icon
 * and the right-hand title text all go through one shared debounced listener to onViewClicked,
 * which has to tell them apart by the view it receives. unbind() detaches that listener, then
 * nulls every field and the target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.amap.api.maps2d.MapView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

/**
 * Binds the views of MyLocationActivity in the constructor, with the taps its onViewClicked
 * handles; unbind() clears them once.
 */
public class MyLocationActivity_ViewBinding<T extends MyLocationActivity> implements Unbinder {
  public T target;

  /**
   * target is final because the anonymous listener below captures it.
   */
  public MyLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.llMap = finder.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.rlNormaltitle = finder.findRequiredViewAsType(source, R.id.rl_normaltitle, "field 'rlNormaltitle'", RelativeLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.ivOpenserach = finder.findRequiredViewAsType(source, R.id.iv_openserach, "field 'ivOpenserach'", ImageView.class);
    target.mRvPOI = finder.findRequiredViewAsType(source, R.id.rvPOI, "field 'mRvPOI'", EasyRecyclerView.class);
    target.mRlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'mRlMap'", RelativeLayout.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", AppCompatTextView.class);
    target.rlLocationdetaillist = finder.findRequiredViewAsType(source, R.id.rl_locationdetaillist, "field 'rlLocationdetaillist'", RelativeLayout.class);
    // One listener instance serves all three views. DebouncingOnClickListener drops repeat taps
    // that arrive before its debounce resets, and doClick passes the tapped view on unchanged.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // Listeners are set only after every lookup has succeeded, so a failed lookup leaves no
    // listener attached.
    target.ivOpenserach.setOnClickListener(click);
    target.ivTopback.setOnClickListener(click);
    target.tvRight.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Listeners are removed before the fields are nulled because they are reached through those
    // fields. Reversing the order would throw a NullPointerException.
    target.ivOpenserach.setOnClickListener(null);
    target.ivTopback.setOnClickListener(null);
    target.tvRight.setOnClickListener(null);

    target.ivTopback = null;
    target.llMap = null;
    target.tvCentertitle = null;
    target.rlNormaltitle = null;
    target.rlTitlebar = null;
    target.mMapView = null;
    target.ivOpenserach = null;
    target.mRvPOI = null;
    target.mRlMap = null;
    target.mPb = null;
    target.tvRight = null;
    target.rlLocationdetaillist = null;

    // Clearing target last makes any later unbind() hit the guard above and throw.
    this.target = null;
  }
}
