/*
 * Wires QqEmoticonsKeyBoard to its layout: sixteen views go into the keyboard's fields, then eight
 * of them get click listeners that call the keyboard's handler methods. Constructing the object
 * binds at once. unbind clears the fields, detaches every listener, drops the target and throws on
 * a second call. The field lookups and the listener lookups are separate, so each clickable id is
 * found twice.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

/**
 * Binds the views and click handlers of QqEmoticonsKeyBoard in the constructor; unbind() clears them once.
 */
public class KeyBoardViewBinding<T extends QqEmoticonsKeyBoard> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it first to refuse a second call.
   */
  public T target;
  /**
   * Views with click listeners, kept only so unbind can detach them; they are the same views
   * stored in the keyboard's button fields.
   */
  private View viewBtnCallVideo;
  private View viewBtnCallAudio;
  private View viewBtnVoice;
  private View viewBtnSendgifts;
  private View viewBtnEmoticon;
  private View viewBtnImage;
  private View viewBtnPlus;
  private View viewBtnQuickreply;

  public KeyBoardViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type raises an error naming the
    // quoted field, so the layout must hold all sixteen.
    target.llAllbottom = finder.findRequiredViewAsType(source, R.id.ll_allbottom, "field 'llAllbottom'", ConstraintLayout.class);
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnPlus = finder.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
    // btn_sendgifts2, btnSend and btnTalk are bound as fields only, and none of them gets a click
    // handler here.
    target.btn_sendgifts2 = finder.findRequiredViewAsType(source, R.id.btn_sendgifts2, "field 'btn_sendgifts2'", ImageView.class);
    target.btnVoice = finder.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", Button.class);
    target.btnCallVideo = finder.findRequiredViewAsType(source, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    target.btn_call_audio = finder.findRequiredViewAsType(source, R.id.btn_call_audio, "field 'btn_call_audio'", ImageView.class);
    target.btnEmoticon = finder.findRequiredViewAsType(source, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    target.btnQuickreply = finder.findRequiredViewAsType(source, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
    target.layoutFreevideo = finder.findRequiredViewAsType(source, R.id.layout_freevideo, "field 'layoutFreevideo'", ConstraintLayout.class);
    target.tvFreevideotitle = finder.findRequiredViewAsType(source, R.id.tv_freevideotitle, "field 'tvFreevideotitle'", TextView.class);
    target.btn_sendgifts = finder.findRequiredViewAsType(source, R.id.btn_sendgifts, "field 'btn_sendgifts'", ImageView.class);
    target.btnImage = finder.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", ImageView.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.btnTalk = finder.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", TextView.class);
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    View view;
    // The video-call button is looked up again for its listener, and its click runs btn_camera
    // rather than a method named after the button.
    view = finder.findRequiredView(source, R.id.btn_call_video, "method 'btn_camera'");
    viewBtnCallVideo = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_camera();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_audio, "method 'btn_call_audio'");
    viewBtnCallAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_call_audio();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_voice, "method 'btn_voice'");
    viewBtnVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sendgifts, "method 'btn_sendgifts'");
    viewBtnSendgifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_sendgifts();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_emoticon, "method 'btn_emoticon'");
    viewBtnEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_emoticon();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_image, "method 'btn_image'");
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_image();
      }
    });
    // The plus button's click goes to btn_plug, as the quoted description names it.
    view = finder.findRequiredView(source, R.id.btn_plus, "method 'btn_plug'");
    viewBtnPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_plug();
      }
    });
    // The quick-reply button calls btnQuickreply(), a method that shares its name with the field
    // bound above.
    view = finder.findRequiredView(source, R.id.btn_quickreply, "method 'btnQuickreply'");
    viewBtnQuickreply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btnQuickreply();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first and listeners removed after. The view references used below are
    // still set only on the first call, which the check above guarantees.
    target.llAllbottom = null;
    target.etChat = null;
    target.btnPlus = null;
    target.btn_sendgifts2 = null;
    target.btnVoice = null;
    target.btnCallVideo = null;
    target.btn_call_audio = null;
    target.btnEmoticon = null;
    target.btnQuickreply = null;
    target.layoutFreevideo = null;
    target.tvFreevideotitle = null;
    target.btn_sendgifts = null;
    target.btnImage = null;
    target.btnSend = null;
    target.btnTalk = null;
    target.lyKvml = null;

    // Removing each listener matters because every anonymous listener holds the keyboard; left
    // attached, a view would keep the keyboard reachable.
    viewBtnCallVideo.setOnClickListener(null);
    viewBtnCallVideo = null;
    viewBtnCallAudio.setOnClickListener(null);
    viewBtnCallAudio = null;
    viewBtnVoice.setOnClickListener(null);
    viewBtnVoice = null;
    viewBtnSendgifts.setOnClickListener(null);
    viewBtnSendgifts = null;
    viewBtnEmoticon.setOnClickListener(null);
    viewBtnEmoticon = null;
    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
    viewBtnPlus.setOnClickListener(null);
    viewBtnPlus = null;
    viewBtnQuickreply.setOnClickListener(null);
    viewBtnQuickreply = null;

    // Nulled last, so a second unbind throws at the check.
    this.target = null;
  }
}
