/*
 * Binds MountsShopActivity's list, SVGA animation view and rb_mine button from the Finder, and
 * forwards debounced rb_mine clicks to onViewClick. unbind() resets those three fields, removes
 * the listener and clears target.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of MountsShopActivity in the constructor; unbind() clears them once.
 */
public class MountsShopActivityBinder<T extends MountsShopActivity> implements Unbinder {
  public T target;
  private View viewRbMine;

  public MountsShopActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.rb_mine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RoundButton.class);
    // rb_mine is looked up twice, once as a typed field and once as the click view; both use the
    // same id and give the same view.
    viewRbMine = finder.findRequiredView(source, R.id.rb_mine, "method 'onViewClick'");
    viewRbMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.iv_svg = null;
    target.rb_mine = null;

    // The listener captured the constructor's target parameter, so removing it is what ends the
    // view's reference to the activity; nulling this.target alone would not.
    viewRbMine.setOnClickListener(null);
    viewRbMine = null;

    this.target = null;
  }
}
