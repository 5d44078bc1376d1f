/*
 * Binds three views of a country-code screen to fields of the target activity in the ButterKnife
 * style: the constructor looks each view up in the source by resource id and casts it, and unbind
 * nulls those fields again. The object is single-use, since unbind also drops its own target.
 */
package unnamed;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.widget.MyLetterListView;

public class CountryCodeActivityBinding<T extends CountryCodeActivity> implements Unbinder {
  public T target;

  public CountryCodeActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCityLit = finder.findRequiredViewAsType(source, R.id.city_list, "field 'mCityLit'", ListView.class);
    target.letterListView = finder.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterListView.class);
    target.cityLayout = finder.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCityLit = null;
    target.letterListView = null;
    target.cityLayout = null;

    this.target = null;
  }
}
