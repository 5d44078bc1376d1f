/*
 * Renders one chat message row. The constructor looks up the child views, applyStyle sizes and
 * skins the bubble and avatar, and bind fills them from a ChatRecord. bind splits into a revoked
 * path, which shows only a notice, and a normal path that sets the text, date, avatar, read
 * marker, charge, resend controls and click listeners. Because holders are reused, bind resets any
 * visibility it changed on earlier rows. The isSelf value given to the constructor decides whether
 * the send or the receive layout is looked up, while bind overwrites isSelf from each message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

import org.json.JSONObject;

public class MessageViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {

  
  public TextView dateView;

  public CircleImageView avatarView;

  /**
   * Set in bind to whether the peer has read the message; it drives the read marker.
   */
  public boolean hasReadCount = false;

  public TextView displayNameView;
  
  public AlxUrlTextView messageView;
  public boolean isSelf;
  public LinearLayout sendLayout;
  public  AlxUrlTextView sendFailedMessageView;
  public RelativeLayout recvLayout;



  private String tag = MessageViewHolder.class.getCanonicalName();
  public ImageButton resendButton;
  public TextView readStatusView;
  public TextView revokeView;

  private SVGAImageView avatarMaskView;
  public TextView chargeView;

  /**
   * Views are looked up once here so that bind and applyStyle can reuse the references.
   */
  public MessageViewHolder(View view, boolean isSelf) {
    super(view);
    this.isSelf = isSelf;
    readStatusView = (TextView)view.findViewById(R.id.txt_isread);
    chargeView=(TextView) view.findViewById(R.id.txt_charge);
    messageView = (AlxUrlTextView) view.findViewById(R.id.michat_tv_msgitem_message);
    dateView = (TextView) view.findViewById(R.id.michat_tv_msgitem_date);
    avatarView = (CircleImageView) view.findViewById(R.id.michat_iv_msgitem_avatar);
    avatarMaskView = (SVGAImageView) view.findViewById(R.id.item_head_mask);
    avatarMaskView.setDrawingCacheEnabled(true);
    displayNameView = (TextView) view.findViewById(R.id.michat_tv_msgitem_display_name);
    resendButton = (ImageButton) view.findViewById(R.id.michat_ib_msgitem_resend);
    revokeView= (TextView) view.findViewById(R.id.michat_tv_revoke);
    // Only the layouts for this side are found; the other side's fields stay null.
    if (isSelf){
      sendLayout=(LinearLayout) view.findViewById(R.id.send_layout1);
      sendFailedMessageView= (AlxUrlTextView) view.findViewById(R.id.tv_sendfailederrormessage);
    }else {
      recvLayout=(RelativeLayout) view.findViewById(R.id.recv_layout1);
    }
 }

  /**
   * The bean is created before parsing, so if the JSON fails to parse, the bean already created is
   * returned with its fields unset. For missing keys, optString gives an empty string and optInt
   * gives zero.
   */
  private TruthMessageSendBean parseTruthMessage(String content){
    TruthMessageSendBean truthMessageSendBean = null;
    try {
      truthMessageSendBean = new TruthMessageSendBean();
      JSONObject jsonObject = new JSONObject(content);
      truthMessageSendBean.tt = jsonObject.optString("tt");
      truthMessageSendBean.tid = jsonObject.optString("id");
      truthMessageSendBean.ct = jsonObject.optString("ct");
      truthMessageSendBean.cr = jsonObject.optString("cr");
      truthMessageSendBean.in = jsonObject.optInt("in");
    }catch (Exception e){
      e.printStackTrace();
    }
    return truthMessageSendBean;


  }
  @Override
  public void applyStyle(BubbleStyle style) {
    // Bubble width is capped at a fraction of the screen; for example, a width of 1080 and a scale
    // of 0.6 give 648 pixels.
    messageView.setMaxWidth((int) (style.getScreenWidth() * style.getScale()));

    // message
    if (isSelf) {
      messageView.setBackgroundDrawable(style.getSendBubbleDrawable());
      messageView.setTextSize(style.getSendTextSize());
      messageView.setPadding(style.getSendPaddingLeft(), style.getSendPaddingTop(), style.getSendPaddingRight(), style.getSendPaddingBottom());
      style.getSendBubbleColor();
      style.getSendTextColor();
    } else {
      messageView.setBackgroundDrawable(style.getReceiveBubbleDrawable());
      messageView.setTextSize(style.getReceiveTextSize());
      messageView.setPadding(style.getReceivePaddingLeft(), style.getReceivePaddingTop(), style.getReceivePaddingRight(), style.getReceivePaddingBottom());
      // 对方昵称
      if (style.getMode() == 1) {
        // Only mode 1 makes the name visible; other modes leave its visibility as it was.
        displayNameView.setVisibility(View.VISIBLE);
      }
    }

    // 公共属性
    // date
    dateView.setTextSize(style.getDateTextSize());
    dateView.setTextColor(style.getDateTextColor());

    // avatar
    ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
    // Avatar size comes from the style, set by changing the existing layout params and applying
    // them again.
    layoutParams.width = style.getAvatarWidth();
    layoutParams.height = style.getAvatarHeight();
    avatarView.setLayoutParams(layoutParams);
  }

  public CircleImageView getAvatarView() {
    return avatarView;
  }

  public TextView getMessageView() {
    return messageView;
  }

  @Override
  public void bind(final MESSAGE message) {
    // Any exception stops binding midway and is only printed, which leaves the row partly updated.
    try {
      // Overwrites the constructor's isSelf, so each message decides its own side.
      isSelf = message.isSelf > 0;
      hasReadCount= message.getPeerRead()>0;
      Log.i(tag, "message.getDesrc() = " + message.getDesrc());
      // Revoked messages hide the bubble layout and show a notice, and none of the click listeners
      // are set on this path.
      if(message.getStatus() == MsgStatus.REVOKED){
        revokeView.setVisibility(View.VISIBLE);
        if (dateView != null) {

          dateView.setVisibility(message.getHasTime()?View.VISIBLE:View.GONE);
          dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
        }
          if (isSelf){
            sendLayout.setVisibility(View.GONE);
            revokeView.setText("你撤回了一条消息");
          }else{
              // An empty description falls back to a default notice; otherwise the description
              // itself becomes the notice text.
              if (TextUtils.isEmpty(message.getDesrc())){
                  revokeView.setText("对方撤回了一条消息");
              }else {
                  revokeView.setText(message.getDesrc());
              }
            recvLayout.setVisibility(View.GONE);

          }
      }else{
        // A recycled row may still show the revoke notice from an earlier message.
        if (revokeView.getVisibility() == View.VISIBLE){
          revokeView.setVisibility(View.GONE);
        }

        // The description is parsed as JSON, and its cr field becomes both the summary and the
        // displayed text.
        TruthMessageSendBean truthMessageSendBean = parseTruthMessage(message.getDesrc());
        if (truthMessageSendBean!=null){
          message.setSummary(truthMessageSendBean.cr);
          setTruthMessageText(messageView,truthMessageSendBean);
        }

        if (dateView != null) {

          dateView.setVisibility(message.getHasTime()?View.VISIBLE:View.GONE);
          dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));

        }

        HomeHelper.getInstance().loadMaskImage(avatarView.getContext(),message.userId,avatarMaskView,isSelf);
        if (isSelf){

          // Restores the layout that a revoked row may have hidden.
          if (sendLayout.getVisibility()==View.GONE){
            sendLayout.setVisibility(View.VISIBLE);
          }
          AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), avatarView, UserSession.getInstance().getUserSex());

          // The read marker shows only when the peer has read the message and its status is 2.
          if (hasReadCount && message.getStatus()==2)
          readStatusView.setVisibility(View.VISIBLE);
          else{
              readStatusView.setVisibility(View.GONE);
          }
        }else{
          AvatarLoader.loadByUserId(message.getUserId(), avatarView);
          readStatusView.setVisibility(View.GONE);
          if (recvLayout.getVisibility()==View.GONE){
            recvLayout.setVisibility(View.VISIBLE);
          }
        }
      // Charges above 0.0001 get a plus sign, so 1.5 shows as +1.5. Negative charges print as they
      // are, for example -2.0, and a zero charge hides the view.
      if (message.getCharge()!=0d) {
        if (message.getCharge()>0.0001){
          chargeView.setText("+"+message.getCharge());
        } else {
          chargeView.setText(""+message.getCharge());
        }
       chargeView.setVisibility(View.VISIBLE);
      }else{
       chargeView.setVisibility(View.GONE);
      }
        if (!isSelf) {
          displayNameView.getVisibility();
        }else{
          // Only your own messages reach this switch; received ones skip the resend and failure
          // views.
          int status = message.getStatus();
          switch (status) {
            case 1:
              // Status 1 shows the resend button only once the message's timestamp counts as
              // expired.
              if (TimeUtils.isExpired(message.getMsgTimestamp())){
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    if (resendClickListener != null) {
                      resendClickListener.onResendClick(message);
                    }
                  }
                });
        }
              else{
                resendButton.setVisibility(View.GONE);
              }
              sendFailedMessageView.setVisibility(View.GONE);
        break;
      // Status 3 always offers resend. The failure text shows only for codes 120001 through
      // 120099, excluding 120004 and 120005, and only when the extra text is non-empty. For
      // example, 120010 with text shows it, while 120004 or 120100 hide it.
      case 3:
              resendButton.setVisibility(View.VISIBLE);
              resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (resendClickListener != null) {
                    resendClickListener.onResendClick(message);
                  }
                }
              });
              int failedCode=message.getCustomInt();
              if (failedCode==0){
                sendFailedMessageView.setVisibility(View.GONE);
              }else{
                if ( failedCode>=120001&& failedCode<120100&&failedCode!=120004&&failedCode!=120005){
                  if (!StringUtils.isEmpty(message.getCustomExt4())){
                    sendFailedMessageView.setVisibility(View.VISIBLE);

                    sendFailedMessageView.setText(message.getCustomExt4());
                  }else{
                    sendFailedMessageView.setVisibility(View.GONE);
                  }
                }else{
                  sendFailedMessageView.setVisibility(View.GONE);
                }
              }

        break;
      case 2:
            resendButton.setVisibility(View.GONE);
            sendFailedMessageView.setVisibility(View.GONE);
        break;
      default:
        break;
    }}
    // Listeners are replaced on every bind and capture this message. The listener fields are
    // checked at click time, so setting them later still takes effect.
    messageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onMessageClick(message);
        }
      }
    });
      messageView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (readListener != null) {
            readListener.onMessageLongClick(message);
          }
          // Returning true consumes the long press, so no plain click follows.
          return true;
        }
      });
    avatarView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (avatarClickListener != null) {
                avatarClickListener.onAvatarClick(message);
            }
        }
    });
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Shows the bean's cr text with emoticons rendered; a null bean leaves the view unchanged.
   */
  public void setTruthMessageText(AlxUrlTextView textView, TruthMessageSendBean truthMessageBean) {
    if (truthMessageBean != null)
      KeyboardHelper.setEmoticonText(textView, truthMessageBean != null ? truthMessageBean.cr : "[真心话消息]");
  }
}
