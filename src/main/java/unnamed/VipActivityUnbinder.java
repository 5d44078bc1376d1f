/*
 * Connects the VIP page's scroll view, product list, web view, user info layout and status text to
 * their fields on construction; unbind, allowed once, nulls them and forgets the activity.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

/**
 * Binds the views of VipActivity in the constructor; unbind() clears them once.
 */
public class VipActivityUnbinder<T extends VipActivity> implements Unbinder {
  public T target;

  public VipActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another class.
    target.svUserinfo = finder.findRequiredViewAsType(source, R.id.sv_userinfo, "field 'svUserinfo'", ScrollView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    // The field wvAd is filled from the id mainadurl, not from an id of the same name, so renaming
    // either side must keep this pairing.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'wvAd'", WebView.class);
    target.layoutUserinfo = finder.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layoutUserinfo'", RelativeLayout.class);
    target.tvStatutext = finder.findRequiredViewAsType(source, R.id.tv_statutext, "field 'tvStatutext'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svUserinfo = null;
    target.easyrectclerview = null;
    target.wvAd = null;
    target.layoutUserinfo = null;
    target.tvStatutext = null;

    this.target = null;
  }
}
