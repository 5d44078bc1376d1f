package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PropBagDialog;

/**
 * Binds the views of PropBagDialog in the constructor; unbind() clears them once.
 */
public class PropBagDialog_ViewBinding<T extends PropBagDialog> implements Unbinder {
  public T target;
  private View viewRbSure;

  public PropBagDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    viewRbSure = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewRbSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_gif = null;
    target.tv_gif = null;
    target.tv_describe = null;

    viewRbSure.setOnClickListener(null);
    viewRbSure = null;

    this.target = null;
  }
}
