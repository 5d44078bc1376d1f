/*
 * Binds a keyboard widget's child views to fields on the target, adds debounced click handlers,
 * and undoes all of it on unbind. The constructor looks up each required view by resource id in
 * source through the Finder and stores ten views on the target. Two lookups also give their views
 * click listeners that call back into target methods. The emoticon and voice views are kept here
 * so that unbind can clear their listeners. Build one binding per target; unbind may be called
 * only once, and after it target is null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.zego.widgets.QqEmoticonsKeyBoardLive;

public class LiveKeyboardBinding<T extends QqEmoticonsKeyBoardLive> implements Unbinder {
  public T target;

  private View emoticonButton;

  private View voiceButton;

  public LiveKeyboardBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    View view;
    // The same view is used both for the btnEmoticon field and for the click handler, so it is
    // looked up once and then cast.
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    this.emoticonButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_emoticon();
      }
    });
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.llRightLayout = finder.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
    target.btnQuickreply = finder.findRequiredViewAsType(source, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
    target.btnSendgifts = finder.findRequiredViewAsType(source, R.id.btn_sendgifts, "field 'btnSendgifts'", ImageView.class);
    target.btnImage = finder.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", ImageView.class);
    target.btnCallAudio = finder.findRequiredViewAsType(source, R.id.btn_call_audio, "field 'btnCallAudio'", ImageView.class);
    target.btnCallVideo = finder.findRequiredViewAsType(source, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    // The voice button is bound only for its click handler and no target field receives it, so
    // this field is the only reference unbind has for clearing its listener.
    view = finder.findRequiredView(source, R.id.btn_voice, "method 'btn_voice'");
    this.voiceButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_voice();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChat = null;
    target.btnEmoticon = null;
    target.btnSend = null;
    target.llRightLayout = null;
    target.btnQuickreply = null;
    target.btnSendgifts = null;
    target.btnImage = null;
    target.btnCallAudio = null;
    target.btnCallVideo = null;
    target.lyKvml = null;

    this.emoticonButton.setOnClickListener(null);
    this.emoticonButton = null;
    this.voiceButton.setOnClickListener(null);
    this.voiceButton = null;

    this.target = null;
  }
}
