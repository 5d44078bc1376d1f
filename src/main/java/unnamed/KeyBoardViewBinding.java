package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

/**
 * Binds the views of QqEmoticonsKeyBoard in the constructor; unbind() clears them once.
 */
public class KeyBoardViewBinding<T extends QqEmoticonsKeyBoard> implements Unbinder {
  public T target;

  public KeyBoardViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llAllbottom = finder.findRequiredViewAsType(source, R.id.ll_allbottom, "field 'llAllbottom'", ConstraintLayout.class);
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnPlus = finder.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
