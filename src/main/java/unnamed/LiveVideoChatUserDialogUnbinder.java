/*
 * Binds LiveVideoChatUserDialog's list and title: the constructor looks up videochatrecyclerView
 * as an EasyRecyclerView into recyclerView and tv_tltle as an AppCompatTextView, and unbind nulls
 * both fields before forgetting the dialog.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.trtc.videochat.ui.LiveVideoChatUserDialog;

/**
 * Binds the views of LiveVideoChatUserDialog in the constructor; unbind() clears them once.
 */
public class LiveVideoChatUserDialogUnbinder<T extends LiveVideoChatUserDialog> implements Unbinder {
  public T target;

  public LiveVideoChatUserDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The layout id videochatrecyclerView differs from the field name recyclerView; the quoted
    // text names the field for the lookup's error message.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.videochatrecyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_tltle = finder.findRequiredViewAsType(source, R.id.tv_tltle, "field 'tv_tltle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_tltle = null;

    this.target = null;
  }
}
