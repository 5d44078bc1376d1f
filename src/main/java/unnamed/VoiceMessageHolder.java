/*
 * Shows one voice message row in a chat list. The constructor finds the row's views: read-status
 * and speed-tip views only for incoming rows, and resend and failure views only for outgoing ones.
 * applyStyle copies the date styling, the avatar size and the voice icon and animation resources.
 * bind fills the row from a ChatRecord: date, avatar, read and charge labels, a bubble width from
 * the duration, send status, playing animation, bubble and avatar mask through HomeHelper, and
 * click handlers that pass the message to listeners inherited from BaseMessageHolder. applyStyle
 * must run before bind, or the play resources are still 0. animHandler takes start and stop
 * requests for a voice animation as messages.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class VoiceMessageHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {
    public static String TAG = "yf4";
    /**
     * Durations longer than this many seconds are sized as if they lasted exactly this long.
     */
    private int maxVoiceSeconds = 120;
    public boolean isSelf;
    public AlxUrlTextView messageText;
    public TextView dateText, voiceLengthText, isReadText,chargeText;
    public CircleImageView avatarImage;
    public ImageView readStatusImage, voiceAnimImage;
    public ImageButton resendButton;
    public AlxUrlTextView sendFailedText;
    public int rightVoiceIconRes, leftVoiceIconRes, rightVoicePlayRes, leftVoicePlayRes;
    public SVGAImageView svgaView;
    private SVGAImageView headMaskSvga;
    public ViewHolderPool voiceHelper;
    public FileInputStream audioInputStream;
    public FileDescriptor audioFileDescriptor;
    /**
     * Recomputed by every bind from the message's peer-read count.
     */
    public boolean isMessageRead = false;
    public boolean isAvatarMasked = false;
    public boolean isDeliveryPending;

    // Speed tips
    private LinearLayout speedTipsLayout;

    /**
     * isSelf must match the inflated layout. bind re-reads the side from the message and
     * then uses that side's views, so a row built for the other side would find them null.
     */
    public VoiceMessageHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        headMaskSvga = (SVGAImageView) itemView.findViewById(R.id.item_head_mask);
        headMaskSvga.setDrawingCacheEnabled(true);
        voiceAnimImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        voiceLengthText = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        isReadText = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);
        if (!isSelf) {
            readStatusImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
            speedTipsLayout = (LinearLayout) itemView.findViewById(R.id.ll_speed_tips);
        } else {
            resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
            sendFailedText = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        }
        voiceHelper = ViewHolderPool.getInstance();
    }

    /**
     * Stores the play animation resources that bind uses later for a playing message, and sizes
     * the avatar from the style.
     */
    @Override
    public void applyStyle(BubbleStyle style) {
        dateText.setTextSize(style.getDateTextSize());
        dateText.setTextColor(style.getDateTextColor());
        rightVoiceIconRes = style.getRightVoiceIconRes();
        leftVoiceIconRes = style.getLeftVoiceIconRes();
        rightVoicePlayRes = style.getRightVoiceAnim();
        leftVoicePlayRes = style.getLeftVoiceAnim();

        // The idle icon follows the side fixed at construction; bind later overwrites this
        // background with either a playing animation or a fixed idle drawable.
        if (isSelf) {
            voiceAnimImage.setBackgroundResource(rightVoiceIconRes);
            style.getSendIconImage();
            style.getReceiveIconImage();
        } else {
            voiceAnimImage.setBackgroundResource(leftVoiceIconRes);
        }

        ViewGroup.LayoutParams avatarParams = avatarImage.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        // Reassigning the layout params makes the new width and height take effect.
        avatarImage.setLayoutParams(avatarParams);
    }

    /**
     * Resets every view it touches from the message, so one holder can show different messages in
     * turn; the listeners it sets capture this message.
     */
    @Override
    public void bind(final MESSAGE message) {
        try {
            // Any positive isSelf value counts as an own message, and any positive peer-read count
            // counts as read.
            this.isSelf = message.isSelf > 0;
            this.isMessageRead = message.getPeerRead() > 0;

            if (dateText != null) {
                dateText.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
            }

            if (isSelf) {
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), avatarImage, UserSession.getInstance().getUserSex());
                   /*
                    发送成功则判断是否已读状态
                     */
                if(isMessageRead && message.getStatus() == 2){
                    isReadText.setVisibility(View.VISIBLE);
                }else{
                    isReadText.setVisibility(View.GONE);
                }

            } else {
                AvatarLoader.loadByUserId(message.getUserId(), avatarImage);
                // Incoming rows always hide the read label.
                isReadText.setVisibility(View.GONE);
            }
           // Non-zero charges are shown: amounts above 0.0001 get a plus sign (5.0 gives "+5.0"),
           // while negatives show as they are (-2.0 gives "-2.0"). A zero charge hides the label.
           if(message.getCharge()!=0d)
           {
               if(message.getCharge() > 0.0001)
               {
                   chargeText.setText("+" +message.getCharge());
               }
               else
               {
                   chargeText.setText(message.getCharge() + "");
               }
               chargeText.setVisibility(View.VISIBLE);
           }
           else
           {
               chargeText.setVisibility(View.GONE);
           }

            // Set voice message width according to its length: formula is -0.04 * x * x + 4.526 * x + 75.214
            long audioLength = message.getVoiceDuration();
            double length = audioLength;
            // Worked example: 10 seconds gives -0.04*100 + 45.26 + 75.214 = 116.474, cut to 116.
            // That is then scaled by the inherited density and set in pixels, so at density 2.0
            // the text view is 232 pixels wide.
            int width = audioLength > maxVoiceSeconds ?
                    (int) (-0.04 * maxVoiceSeconds * maxVoiceSeconds + 4.526 * maxVoiceSeconds + 75.214) :
                    (int) (-0.04 * length * length + 4.526 * length + 75.214);
            int resultWidth = (int) (width * super.density);
            messageText.setWidth(resultWidth);

            // Duration followed by the seconds symbol from the app's string resources.
            voiceLengthText.setText(audioLength + MiChatApplication.getInstance().getApplicationContext().getString(R.string.michat_symbol_second));

            if (isSelf) {  // It's you
                int status = message.getStatus();
                // Status 1 shows resend only for a recent message, 2 hides both views, and 3
                // always shows resend; any other value leaves both views as an earlier bind set
                // them.
                switch (status) {
                    case 1:
                        if (TimeUtils.isRecent(message.getMsgTimestamp())) {
                            resendButton.setVisibility(View.VISIBLE);
                            // The listener field is read at click time, so a resend listener set
                            // after bind is still used.
                            resendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (resendClickListener != null) {
                                        resendClickListener.onResendClick(message);
                                    }
                                }
                            });
                        } else {
                            resendButton.setVisibility(View.GONE);
                        }
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 2:
                        resendButton.setVisibility(View.GONE);
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 3:
                        resendButton.setVisibility(View.VISIBLE);
                        resendButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (resendClickListener != null) {
                                                                    resendClickListener.onResendClick(message);
                                                                }
                                                            }
                                                        }
                        );
                        // The failure text appears only for codes 120001 to 120099, except 120004
                        // and 120005, and only when customExt4 is not empty. For example, 120010
                        // with text shows it, while 120004 hides it.
                        int code = message.getCustomInt();
                        if(code != 0)
                        {
                            // only these error codes show the failure text
                            if(code>=120001 && code<120100 && code!=120004 && code!=120005)
                            {
                                if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                    sendFailedText.setVisibility(View.VISIBLE);
                                    sendFailedText.setText(message.getCustomExt4());
                                }
                                else
                                {
                                    sendFailedText.setVisibility(View.GONE);
                                }
                            }else
                            {
                                sendFailedText.setVisibility(View.GONE);
                            }
                        }else
                        {
                            sendFailedText.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {  // the other side
                // The unread marker stays visible unless voiceListened is exactly 1.
                if (message.getVoiceListened() == 1) {
                    readStatusImage.setVisibility(View.GONE);
                } else {
                    readStatusImage.setVisibility(View.VISIBLE);
                }
            }

            // Playing?
            if (message.isPlaying) {
                // Switches to the side's animation resource from applyStyle and starts it; that
                // resource must be an AnimationDrawable for the cast, and a 0 resource clears the
                // background, which the null check covers.
                if (isSelf) {
                    voiceAnimImage.setBackgroundResource(rightVoicePlayRes);
                } else {
                    voiceAnimImage.setBackgroundResource(leftVoicePlayRes);
                }

                AnimationDrawable voiceAnimation;
                voiceAnimation = (AnimationDrawable) voiceAnimImage.getBackground();
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            } else if (isSelf) {
                // When not playing, fixed drawables are used instead of the icon resources from
                // the style.
                voiceAnimImage.setBackgroundResource(R.drawable.chat_right_voice_icon3);
            } else {
                voiceAnimImage.setBackgroundResource(R.drawable.chat_left_voice_icon3);
            }
            HomeHelper.getInstance().applyChatBubble(messageText.getContext(), messageText, voiceLengthText, svgaView, isSelf, message.getUserId());

            HomeHelper.getInstance().loadMaskImage(messageText.getContext(),message.userId,headMaskSvga,isSelf);

            messageText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The message is passed on only when a listener exists and
                    // ClickThrottle.isFastClick returns false for this view id with 500 as the
                    // second argument.
                    if (clickListener != null && !ClickThrottle.isFastClick(v.getId(), 500)) {
                        clickListener.onMessageClick(message);
                    }
                }
            });


            messageText.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (readListener != null) {
                        readListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so no click also fires.
                    return true;
                }
            });

            avatarImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });

            // Speed tips
            if (speedTipsLayout != null) {
                // Hidden first on each bind so that a row bound again does not keep an earlier
                // message's tip. It is shown only when getMsgOper returns 9 for a non-empty
                // description. The layout exists only on incoming rows.
                speedTipsLayout.setVisibility(View.GONE);

                String msgJsonStr = message.getDesrc();
                if (!TextUtils.isEmpty(msgJsonStr)) {
                    int msgOper = HomeHelper.getInstance().getMsgOper(msgJsonStr);
                    if (msgOper == 9) {
                        speedTipsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }


        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the remaining steps of this bind
            // undone.
            e.printStackTrace();
        }

    }

    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 starts the AnimationDrawable passed in obj; a what of 1 stops it and
            // shows frame index 2. Other values are ignored, and obj must be an AnimationDrawable
            // for both cases.
            switch (msg.what) {
                case 0: {
                    final AnimationDrawable drawable = (AnimationDrawable) msg.obj;
                    drawable.start();
                }
                break;
                case 1: {
                    final AnimationDrawable drawable = (AnimationDrawable) msg.obj;
                    drawable.stop();
                    drawable.selectDrawable(2);
                }
                break;
            }
        }
    };
}
