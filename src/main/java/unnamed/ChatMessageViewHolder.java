/*
 * Binds one chat message record to a row view that holds either the sent-message or the
 * received-message layout, chosen by the constructor flag. The constructor looks up the child
 * views once, and bind then shows or hides them for each message. A recalled message shows only an
 * optional date and a notice line. A normal message shows the date, the avatar and its mask, an
 * honor card parsed from the JSON description, a charge label, the read label and, for own
 * messages, resend controls driven by the send status. Clicks are passed to the avatar and resend
 * listeners inherited from the base holder, and applyStyle sets the date text and avatar size from
 * a BubbleStyle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.opensource.svgaplayer.SVGAImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatMessageViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {

    /**
     * Set by the constructor, then overwritten at the start of every bind from message.isSelf > 0,
     * so it follows the most recently bound message.
     */
    public boolean isSelf;
    /**
     * True when the bound message's peer-read value is above zero; the read label needs this
     * together with send status 2.
     */
    public boolean showReadStatus=false;
    public TextView dateView;
    public TextView revokeView;
    public CircleImageView avatarView;
    private SVGAImageView headMaskView;
    public TextView displayNameView;
    public ImageButton resendButton;
    /**
     * Looked up only for own-message holders; it stays null in a received-message holder.
     */
    public AlxUrlTextView sendFailedView;
    public TextView readStatusView;
    public TextView chargeView;
    /**
     * Looked up only for received-message holders, the mirror of sendLayout, which stays null
     * here.
     */
    public RelativeLayout recvLayout;
    public LinearLayout sendLayout;
    private LinearLayout honorLayout;
    private TextView honorTitleView;
    private ImageView honorImageView;
    private TextView honorContentView;

    public ChatMessageViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;

        readStatusView = itemView.findViewById(R.id.txt_isread);
        chargeView=itemView.findViewById(R.id.txt_charge);
        dateView = itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        headMaskView = itemView.findViewById(R.id.item_head_mask);
        headMaskView.setDrawingCacheEnabled(true);
        displayNameView = itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        resendButton = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        revokeView = itemView.findViewById(R.id.michat_tv_revoke);
        // Each row layout has only its own side's bubble container, so the other side's lookups
        // are skipped. bind therefore expects the message's direction to match this flag.
        if (this.isSelf) {
            sendLayout = itemView.findViewById(R.id.send_layout1);
            sendFailedView = itemView.findViewById(R.id.tv_sendfailederrormessage);
        }else{
            recvLayout = itemView.findViewById(R.id.recv_layout1);
        }

        honorLayout = itemView.findViewById(R.id.linear_honor_total);
        honorTitleView = itemView.findViewById(R.id.tv_honor_title);
        honorImageView = itemView.findViewById(R.id.iv_honor_img);
        honorContentView = itemView.findViewById(R.id.tv_honor_content);
    }

    /**
     * Reads the short JSON keys sid, nn, hp, hid, hn, hu and it with optString, so a missing key
     * gives an empty string. The object is created before parsing, so input that fails to parse
     * still returns it, with only the fields set before the exception.
     */
    private ShareHororInfo parseShareHonor(String jsonstr, boolean isSelf) {
        ShareHororInfo headpho = null;
        try {
            headpho = new ShareHororInfo();
            JSONObject jsonObj = new JSONObject(jsonstr);
            headpho.userid = jsonObj.optString("sid");
            headpho.nickname = jsonObj.optString("nn");
            headpho.headpho = jsonObj.optString("hp");
            headpho.honorid = jsonObj.optString("hid");
            headpho.honorname = jsonObj.optString("hn");
            headpho.honorurl = jsonObj.optString("hu");
            headpho.inputtext = jsonObj.optString("it");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headpho;
    }

    /**
     * Does nothing for an empty URL, so the view keeps its current image. Otherwise Glide loads
     * the URL with memory and full disk caching and shows default_img if loading fails.
     */
    private void loadImage(ImageView imageView, String mUrl) {
        if (!StringUtils.isEmpty(mUrl)) {
            Glide.with(imageView.getContext()).load(mUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_img).into(imageView);
        }
    }

    @Override
    public void applyStyle(BubbleStyle style) {

        if (this.isSelf) {
            style.getSendBubbleDrawable();
            style.getSendIconImage();
        } else {
            // Mode 1 makes the sender's name visible on received messages; other modes leave its
            // visibility as it was.
            if (style.getMode() == 1) {
                if (displayNameView != null) displayNameView.setVisibility(View.VISIBLE);
            }
        }


        this.dateView.setTextSize(style.getDateTextSize());
        this.dateView.setTextColor(style.getDateTextColor());


        // Width and height are written into the avatar's existing layout params, which are then
        // set again so the new size takes effect.
        ViewGroup.LayoutParams avatarParams = this.avatarView.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        this.avatarView.setLayoutParams(avatarParams);
    }

    public CircleImageView getAvatarView() {
        return avatarView;
    }

    @Override
    public void bind(final MESSAGE message) {
        // All binding runs inside one try block. Any exception is printed, and the row keeps
        // whatever state was set before it was thrown.
        try {
            this.isSelf = message.isSelf>0;
            this.showReadStatus=message.getPeerRead()>0;

            // A recalled message hides its own side's bubble and shows a notice. Own recalls get a
            // fixed text; others use the description when it is non-empty, and a fixed text
            // otherwise.
            if (message.getStatus() == MsgStatus.REVOKED) {
                revokeView.setVisibility(View.VISIBLE);
                if (dateView!=null) {
                    dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
                }
                if (this.isSelf) {
                    sendLayout.setVisibility(View.GONE);
                    revokeView.setText("你撤回了一条消息");
                }else{
                    if (TextUtils.isEmpty(message.getDesrc())) {
                        revokeView.setText("对方撤回了一条消息");
                    } else {
                        revokeView.setText(message.getDesrc());
                    }
                    recvLayout.setVisibility(View.GONE);
                }
            }else{
                // Clears a recall notice left visible by an earlier bind of this holder.
                if(revokeView!=null && revokeView.getVisibility() == View.VISIBLE){
                    revokeView.setVisibility(View.GONE);
                }
                // The description is read as honor-share JSON. The card title and content embed
                // the honor name, and a click opens the honor details for the parsed user id and
                // honor id.
                final ShareHororInfo honor = parseShareHonor(message.getDesrc(), isSelf);
                if(honor!=null){
                    honorTitleView.setText("请帮我点亮“" + honor.honorname + "”勋章");
                    if (!TextUtils.isEmpty(honor.honorurl)) loadImage(honorImageView, honor.honorurl);
                    honorContentView.setText("帮她点亮“" + honor.honorname + "”勋章,与她的关系更进一步");
                    if(honorLayout!=null) {
                        honorLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityLauncher.openHonorsDetail(context, honor.userid, honor.honorid);
                            }
                        });
                    }
                }

                 // The date row is visible only when the record is flagged as carrying a time, and
                 // it is formatted from the message timestamp.
                 if (dateView!=null) {
                     dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                     dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
                 }

                // The mask is loaded from the message's userId on both sides. The avatar comes
                // from the session's own photo and sex for own messages, and from the sender id
                // for others.
                HomeHelper.getInstance().loadMaskImage(avatarView.getContext(), message.userId, headMaskView, isSelf);
                if (isSelf) {
                    // Shows again a bubble container that an earlier recalled-message bind hid.
                    if (this.sendLayout.getVisibility() == View.GONE) {
                        this.sendLayout.setVisibility(View.VISIBLE);
                    }
                    AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), this.avatarView,UserSession.getInstance().getUserSex());
                    if(showReadStatus&&message.getStatus()==2) {
                        readStatusView.setVisibility(View.VISIBLE);
                    }else{
                        readStatusView.setVisibility(View.GONE);
                    }
                } else {
                    String sid=message.getUserId();
                    AvatarLoader.loadByUserId(sid, this.avatarView);
                    readStatusView.setVisibility(View.GONE);
                    if(this.recvLayout.getVisibility() == View.GONE){
                        this.recvLayout.setVisibility(View.VISIBLE);
                    }
                }


                // A non-zero charge is shown, with a plus sign only above 0.0001. For example, 5.0
                // shows "+5.0", -2.0 shows "-2.0", and 0.00005 shows "5.0E-5" without a plus.
                if(message.getCharge()!=0.0){
                    if(message.getCharge()>0.0001){
                        chargeView.setText("+"+message.getCharge());
                    }else {
                        chargeView.setText(""+message.getCharge());
                    }
                    chargeView.setVisibility(View.VISIBLE);
                }else {
                    chargeView.setVisibility(View.GONE);
                }



                if (!isSelf) {
                    if(displayNameView!=null){
                        displayNameView.getVisibility();
                    }
                } else {
                    // Status 2 hides both resend views. Status 1 offers resend only while the
                    // timestamp counts as recent. Status 3 always offers resend and may show an
                    // error text. Any other value leaves both views as an earlier bind set them.
                    switch (message.getStatus()) {
                        case 2:
                            resendButton.setVisibility(View.GONE);
                            sendFailedView.setVisibility(View.GONE);
                            break;
                        case 1:
                            if (TimeUtils.isRecent(message.getMsgTimestamp())) {
                                resendButton.setVisibility(View.VISIBLE);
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
                            sendFailedView.setVisibility(View.GONE);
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
                            });
                            int errorCode = message.getCustomInt();
                            if (errorCode != 0) {
                                // Error text is shown only for codes 120001 to 120099 other than
                                // 120004 and 120005, and only when customExt4 is non-empty. For
                                // example, 120003 with text shows it, while 120004, 120100 or an
                                // empty text hides it.
                                if (errorCode >=120001 && errorCode<120100 && errorCode!=120004&& errorCode!=120005) {
                                    if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                        sendFailedView.setVisibility(View.VISIBLE);
                                        sendFailedView.setText(message.getCustomExt4());
                                    } else {
                                        sendFailedView.setVisibility(View.GONE);
                                    }
                                } else {
                                    sendFailedView.setVisibility(View.GONE);
                                }
                            } else {
                                sendFailedView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                // The click listener is replaced on every non-recalled bind, so a click always
                // passes the currently bound message to the inherited avatar listener, if one is
                // set.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (avatarClickListener != null) {
                            avatarClickListener.onAvatarClick(message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a TruthTalkEvent on the default EventBus for the TruthMessageSendBean stored as the
     * clicked view's tag. A null tag posts nothing, and a tag of another type throws
     * ClassCastException, which is caught and printed.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                TruthMessageSendBean sendBean = (TruthMessageSendBean) v.getTag();
                if (sendBean != null) {
                    EventBus.getDefault().post(new TruthTalkEvent(sendBean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
