/*
 * Binds a SeeLocationActivity's map, layout and text view fields to views in its layout. Clicks on
 * the top back button and the route query text go to the activity's single onViewClicked. unbind
 * reverses this: it nulls the target's fields, detaches both listeners and clears target, so a
 * second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;

public class SeeLocationActivityBinding<T extends SeeLocationActivity> implements Unbinder {
  public T target;

  private View ivTopbackView;

  private View tvQueryrouteView;

  public SeeLocationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The map and its container are found and cast in one call. A missing id makes the Finder
    // throw, naming the field from the description string.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    // The View is kept in ivTopbackView as well as cast into the target field, so unbind can clear
    // its listener without going through the target.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.tv_queryroute, "field 'tvQueryroute' and method 'onViewClicked'");
    target.tvQueryroute = finder.castView(view, R.id.tv_queryroute, "field 'tvQueryroute'", AppCompatTextView.class);
    tvQueryrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdresstitle = finder.findRequiredViewAsType(source, R.id.tv_adresstitle, "field 'tvAdresstitle'", AppCompatTextView.class);
    target.tvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", AppCompatTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.rlMap = null;
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvQueryroute = null;
    target.tvAdresstitle = null;
    target.tvAdress = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the activity.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvQueryrouteView.setOnClickListener(null);
    tvQueryrouteView = null;

    this.target = null;
  }
}
