/*
 * Stores two views of a LiveSimpleFragment and forwards clicks on img_live_exit to its
 * onViewClicked(). The constructor binds the fields and the listener. unbind() must follow once:
 * it clears the fields and removes the listener, so the view no longer calls into the fragment.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveSimpleFragment;

/**
 * Binds the views of LiveSimpleFragment in the constructor; unbind() clears them once.
 */
public class SimpleFragmentBinder<T extends LiveSimpleFragment> implements Unbinder {
  public T target;
  /**
   * Holds the clickable view for unbind(), independent of the target's imgLiveExit field.
   */
  private View viewImgLiveExit;

  public SimpleFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    target.imgLiveExit = finder.findRequiredViewAsType(source, R.id.img_live_exit, "field 'imgLiveExit'", ImageView.class);
    // A second lookup of the same id returns the view already stored in imgLiveExit, typed here as
    // View for the listener.
    viewImgLiveExit = finder.findRequiredView(source, R.id.img_live_exit, "method 'onViewClicked'");
    viewImgLiveExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLiveId = null;
    target.imgLiveExit = null;

    viewImgLiveExit.setOnClickListener(null);
    viewImgLiveExit = null;

    this.target = null;
  }
}
