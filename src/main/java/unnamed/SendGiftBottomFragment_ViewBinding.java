/*
 * ButterKnife view binding for SendGiftBottomFragment: the constructor writes two required views
 * into the fragment's fields, and unbind nulls them and then its own target, so a second unbind
 * throws.
 */
package unnamed;

import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.ui.fragment.SendGiftBottomFragment;

/**
 * Binds the views of SendGiftBottomFragment in the constructor; unbind() clears them once.
 */
public class SendGiftBottomFragment_ViewBinding<T extends SendGiftBottomFragment> implements Unbinder {
  public T target;

  public SendGiftBottomFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail the bind if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
    target.layoutSendGiftView = finder.findRequiredViewAsType(source, R.id.layoutSendGiftView, "field 'layoutSendGiftView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendGiftView = null;
    target.layoutSendGiftView = null;

    this.target = null;
  }
}
