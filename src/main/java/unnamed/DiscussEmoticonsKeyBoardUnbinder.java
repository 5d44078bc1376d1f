/*
 * Binder for DiscussEmoticonsKeyBoard. The constructor fills four view fields and makes a tap on
 * the emoticon icon call iv_emoticon. unbind nulls the fields and detaches the listener, and it
 * may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;

/**
 * Binds the views and click handlers of DiscussEmoticonsKeyBoard in the constructor; unbind() clears them once.
 */
public class DiscussEmoticonsKeyBoardUnbinder<T extends DiscussEmoticonsKeyBoard> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the icon's listener after the keyboard's field is nulled.
   */
  private View viewIvEmoticon;

  public DiscussEmoticonsKeyBoardUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'btnSend'", RoundButton.class);
    // The icon is both a field and a click target, so it is found once and cast, and the raw view
    // is kept for unbind.
    view = finder.findRequiredView(source, R.id.iv_emoticon, "field 'ivEmoticon' and method 'iv_emoticon'");
    target.ivEmoticon = finder.castView(view, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
    viewIvEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The tapped view is not passed on, because iv_emoticon takes no arguments.
      @Override public void doClick(View clicked) {
        target.iv_emoticon();
      }
    });
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChat = null;
    target.btnSend = null;
    target.ivEmoticon = null;
    target.lyKvml = null;

    viewIvEmoticon.setOnClickListener(null);
    viewIvEmoticon = null;

    this.target = null;
  }
}
