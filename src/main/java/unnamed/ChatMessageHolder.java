/*
 * Binds one ChatRecord to a reused chat row. bind picks a branch from the record's summary text
 * (voice call, video call, system, gift, location, mini game) or from its TEXT message type, shows
 * that branch's views and hides the rest. It then sets the date, avatar, read receipt and send
 * status, and wires the click listeners. Views are looked up once in the constructor and reused
 * across binds, so each branch must hide what another record type left visible. applyStyle sizes
 * and colours the bubble from a BubbleStyle and the isSelf flag, which bind later overwrites from
 * the record.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Serves both sent and received rows. The layout given to the constructor decides which optional
 * views exist. The listener fields and context it uses are not declared here; every listener
 * checks them for null when clicked, not when bound.
 */
public class ChatMessageHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {
    public TextView dateText;
    public CircleImageView avatar;
    public RelativeLayout leftAvatarLayout;
    public RelativeLayout rightAvatarLayout;
    /**
     * Animated overlay on the avatar, filled by HomeHelper.loadMaskImage only when bind decides
     * the avatar is visible.
     */
    public SVGAImageView headMask;
    public TextView displayName;
    public ImageButton resendButton;
    public AlxUrlRoundButton systemMsgButton;

    public TextView readStatus;
    public TextView chargeText;
    public AlxUrlTextView messageText;
    /**
     * Looked up only for self layouts, so on received rows it stays null; bind touches it only
     * inside the isSelf send-status switch.
     */
    public AlxUrlTextView sendErrorText;
    public CircleImageView giftImage;
    public LinearLayout giftLayout;
    public TextView giftMessageText;
    public TextView giftNumText;

    public LinearLayout gameLayout;
    public ImageView gameImage;
    public LinearLayout locationLayout;
    public ImageView locationImage;
    public TextView locationTitle;

    /**
     * Log tag used by bind and the helper binders.
     */
    public String tag = ChatMessageHolder.class.getSimpleName();
    /**
     * Set first by the constructor, then replaced on every bind from the record, so applyStyle,
     * bindGift and loadMaskImage read the side of the last bound record.
     */
    public boolean isSelf;
    /**
     * True when the record's peer-read count is positive; combined with status 2 to show the read
     * receipt.
     */
    public boolean isPeerRead = false;
    /**
     * Indexed by game result minus one, so results 1 to 6 map to the six faces.
     */
    private int[] diceIcons = {
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6};
    /**
     * Indexed by game result minus one, so only results 1 to 3 select an icon.
     */
    private int[] rpsIcons = {
            R.drawable.jsb_j,
            R.drawable.jsb_s,
            R.drawable.jsb_b
    };

    /**
     * findViewById returns null for ids the layout lacks, which is why most later uses are
     * null-checked. headMask and avatar are used without a check, so every layout must contain
     * them.
     */
    public ChatMessageHolder(View itemView, boolean isSelf) {
        super(itemView);

        this.isSelf = isSelf;

        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatar = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);

        leftAvatarLayout = (RelativeLayout) itemView.findViewById(R.id.layout_michat_iv_avatar_left);
        rightAvatarLayout = (RelativeLayout) itemView.findViewById(R.id.layout_michat_iv_avatar_right);
        headMask = (SVGAImageView) itemView.findViewById(R.id.item_head_mask);
        headMask.setDrawingCacheEnabled(true);

        displayName = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        systemMsgButton = (AlxUrlRoundButton) itemView.findViewById(R.id.michat_tv_system_msg);

        readStatus = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);

        giftImage = (CircleImageView) itemView.findViewById(R.id.gift_image);
        giftLayout = (LinearLayout) itemView.findViewById(R.id.gift_message_layout);
        giftMessageText = (TextView) itemView.findViewById(R.id.michat_tv_gift_message);
        giftNumText = (TextView) itemView.findViewById(R.id.gift_num);

        gameLayout = (LinearLayout) itemView.findViewById(R.id.ll_game);
        gameImage = (ImageView) itemView.findViewById(R.id.iv_game);

        locationLayout = (LinearLayout) itemView.findViewById(R.id.ll_location);
        locationImage = (ImageView) itemView.findViewById(R.id.ivLocation);
        locationTitle = (TextView) itemView.findViewById(R.id.tvTitle);

        // The failed-send error text view exists only in the self layout.
        if (isSelf) {
            sendErrorText = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        }
    }

    /**
     * Hides every content block and the avatar and clears the system text. The display name,
     * resend button and read receipt are left alone because bind sets them afterwards.
     */
    private void resetViews() {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            gameLayout.setVisibility(View.GONE);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(View.GONE);
        }
        avatar.setVisibility(View.GONE);
    }

    @Override
    public void applyStyle(BubbleStyle bubbleStyle) {
        try {
            messageText.setMaxWidth((int) (bubbleStyle.getScreenWidth() * bubbleStyle.getScale()));
            giftMessageText.setMaxWidth((int) (bubbleStyle.getScreenWidth() * bubbleStyle.getScale()));
            // isSelf here is whatever the constructor or the last bind set, so the send or receive
            // bubble follows that value.
            if (isSelf) {
                messageText.setBackgroundDrawable(bubbleStyle.getSendBubbleDrawable());
                messageText.setTextSize(bubbleStyle.getSendTextSize());
                messageText.setPadding(bubbleStyle.getSendPaddingLeft(), bubbleStyle.getSendPaddingTop(), bubbleStyle.getSendPaddingRight(), bubbleStyle.getSendPaddingBottom());
                // The gift text keeps the horizontal bubble padding but gets a fixed 2 px top and
                // bottom.
                giftMessageText.setPadding(bubbleStyle.getSendPaddingLeft(), 2, bubbleStyle.getSendPaddingRight(), 2);
                bubbleStyle.getSendPaddingLeft();
                bubbleStyle.getSendPaddingBottom();
            } else {
                messageText.setBackgroundDrawable(bubbleStyle.getReceiveBubbleDrawable());
                messageText.setTextSize(bubbleStyle.getReceiveTextSize());
                messageText.setPadding(bubbleStyle.getReceivePaddingLeft(), bubbleStyle.getReceivePaddingTop(), bubbleStyle.getReceivePaddingRight(), bubbleStyle.getReceivePaddingBottom());
                giftMessageText.setPadding(bubbleStyle.getSendPaddingLeft(), 2, bubbleStyle.getReceivePaddingRight(), 2);
                // Mode 1 shows the sender's name on received rows only.
                if (bubbleStyle.getMode() == 1) {
                    displayName.setVisibility(View.VISIBLE);
                }
            }
            dateText.setTextSize(bubbleStyle.getDateTextSize());
            dateText.setTextColor(bubbleStyle.getDateTextColor());

            // The existing params object is mutated and set back so the avatar is measured again
            // at the styled size.
            ViewGroup.LayoutParams layoutParams = avatar.getLayoutParams();
            layoutParams.width = bubbleStyle.getAvatarWidth();
            layoutParams.height = bubbleStyle.getAvatarHeight();
            avatar.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CircleImageView getAvatar() {
        return avatar;
    }

    public TextView getMessageText() {
        return messageText;
    }

    @Override
    public void bind(final MESSAGE message) {

        try {
            final boolean self;
            boolean avatarVisible = true;
            Logger.debug(tag, "消息类型： = " + message.getMsgType());

            // Any positive isSelf counts as own message. The call-text swaps below test for
            // exactly 1.
            if (message.isSelf > 0) {
                self = true;
            } else {
                self = false;
            }
            // Stored before the helper binders run so bindGift picks the sent or received wording
            // for this record.
            this.isSelf = self;

            if (message.getPeerRead() > 0) {
                isPeerRead = true;
            } else {
                isPeerRead = false;
            }

            // Branches are tested in order on the exact summary string; only a summary that
            // matches none falls through to the message-type test.
            if (message.getSummary().equals("[语音聊天]")) {

                Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_icon);
                // setCompoundDrawables draws the icon at these bounds as given, so without them it
                // would have zero size; 40 by 40 px is fixed regardless of text size.
                drawable.setBounds(0, 0, 40, 40);
                messageText.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                messageText.setCompoundDrawablePadding(5);
                // The visible text comes from the ActionParam field of the JSON description, not
                // from the summary.
                String stringContent = MessageParser.getJsonValue(message.getDesrc(), "ActionParam");
                // A declined call reads "other party declined, tap to call back" for the caller
                // (isSelf 1) and keeps the stored text for the receiver.
                if (TextUtils.equals("已拒接，点击回拨", stringContent)) {
                    if (message.isSelf == 1) {
                        messageText.setText("对方拒接，点击回拨");
                    } else {
                        messageText.setText(stringContent);
                    }
                } else if (TextUtils.equals("已取消，点击重拨", stringContent)) {
                    if (message.isSelf == 1) {
                        messageText.setText(stringContent);
                    } else {
                        messageText.setText("对方取消，点击回拨");
                    }
                } else {
                    messageText.setText(stringContent);
                }
                messageText.setCompoundDrawables(drawable, null, null, null);

                if (systemMsgButton != null) {
                    systemMsgButton.setText("");
                    systemMsgButton.setVisibility(View.GONE);
                }

                Log.d(tag, message.getMsgType() + "  语音消息类型：" + message.getDesrc());

                if(displayName!= null){
                    displayName.setVisibility(View.GONE);
                }

                if (giftLayout != null) {
                    giftLayout.setVisibility(View.GONE);
                }
                if (gameLayout != null) {
                    gameLayout.setVisibility(View.GONE);
                }
                if (locationLayout != null) {
                    locationLayout.setVisibility(View.GONE);
                }
                // This branch hides the other blocks itself instead of calling resetViews; the
                // date is set later by the shared code.
                avatarVisible = true;
            } else if (message.getSummary().equals("[视频聊天]")) {

                // Same handling as the voice branch with the video icon and the same declined and
                // cancelled text swaps.
                Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_icon);
                drawable.setBounds(0, 0, 40, 40);
                messageText.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                messageText.setCompoundDrawablePadding(5);
                String stringContent = MessageParser.getJsonValue(message.getDesrc(), "ActionParam");
                if ("已拒接，点击回拨".equals(stringContent)) {
                    if (message.isSelf == 1) {
                        messageText.setText("对方拒接，点击回拨");
                    } else {
                        messageText.setText(stringContent);
                    }
                } else if ("已取消，点击重拨".equals(stringContent)) {
                    if (message.isSelf == 1) {
                        messageText.setText(stringContent);
                    } else {
                        messageText.setText("对方取消，点击回拨");
                    }
                } else {
                    messageText.setText(stringContent);
                }

                messageText.setCompoundDrawables(drawable, null, null, null);
                if (systemMsgButton != null) {
                    systemMsgButton.setText("");
                    systemMsgButton.setVisibility(View.GONE);
                }

                if (gameLayout != null) {
                    gameLayout.setVisibility(View.GONE);
                }
                if (locationLayout != null) {
                    locationLayout.setVisibility(View.GONE);
                }
                if(displayName!= null){
                    displayName.setVisibility(View.GONE);
                }

                Log.d(tag, message.getMsgType() + "  视频消息类型：" + message.getDesrc());
                if (giftLayout != null) {
                    giftLayout.setVisibility(View.GONE);
                }
                avatarVisible = true;
            } else if (message.getSummary().equals("[系统消息]")) {
                // System notices fill the whole row with the system button, so the avatar layouts
                // are hidden.
                bindSystem(message);
                avatarVisible = false;
            } else if (message.getSummary().equals("[礼物消息]")) {
                bindGift(message);
                avatarVisible = true;
            } else if (message.getSummary().equals("[位置信息]")) {
                // bindLocation shows the avatar view itself, but the avatar layouts are hidden
                // here, so the location card appears without a visible avatar column.
                bindLocation(message);
                avatarVisible = false;
            } else if (message.getSummary().equals("[小游戏]")) {
                bindSmallGame(message);
                avatarVisible = true;
            } else if (message.getMsgType().equals(MessageType.TEXT)) {
                // A plain text message: its text is the record's summary.
                resetViews();
                messageText.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                messageText.setText(message.getSummary());
                avatarVisible = true;
            } else {
                // Any record not matched above is shown with every content block hidden and no
                // avatar layout.
                if (message.getSummary().equals("[自定义消息]")) {
                    resetViews();
                } else {
                    resetViews();
                }
                avatarVisible = false;
            }

            // Date visibility is decided here for every branch, overriding the GONE set by
            // bindSystem, bindSmallGame and bindLocation. The text is formatted even when hidden.
            if (dateText != null) {
                dateText.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
            }
            // Only one of the two avatar layouts exists in a given row layout, so both are toggled
            // and the missing one is skipped.
            if (avatarVisible) {
                if (rightAvatarLayout != null) {
                    rightAvatarLayout.setVisibility(View.VISIBLE);
                }
                if (leftAvatarLayout != null) {
                    leftAvatarLayout.setVisibility(View.VISIBLE);
                }
                HomeHelper.getInstance().loadMaskImage(avatar.getContext(), message.userId, headMask, isSelf);
            } else {
                if (rightAvatarLayout != null) {
                    rightAvatarLayout.setVisibility(View.GONE);
                }
                if (leftAvatarLayout != null) {
                    leftAvatarLayout.setVisibility(View.GONE);
                }
            }

            // The own avatar comes from the session's photo and sex; a peer avatar is resolved
            // from the record's user id.
            if (self) {
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), avatar, UserSession.getInstance().getUserSex());

                // The read receipt shows only for own messages the peer has read and whose status
                // is 2, succeeded.
                if (isPeerRead && message.getStatus() == 2) {
                    readStatus.setVisibility(View.VISIBLE);
                } else {
                    readStatus.setVisibility(View.GONE);
                }
            } else {
                AvatarLoader.loadByUserId(message.getUserId(), avatar);
                readStatus.setVisibility(View.GONE);
            }


            // The charge label is hidden on every bind.
            chargeText.setVisibility(View.GONE);

            if (!isSelf) {
                displayName.getVisibility();
            } else {

                // Status 1 is sending, 2 succeeded and 3 failed. Any other value leaves the resend
                // button and error text as the previous bind left them.
                int sendStatus = message.getStatus();
                switch (sendStatus) {
                    case 1: // sending
                        // Gift messages still sending never offer resend; other messages offer it
                        // once TimeUtils.isTimeout reports the timestamp as too old.
                        if (message.getSummary().equals("[礼物消息]")) {
                            resendButton.setVisibility(View.GONE);
                        } else {
                            if (TimeUtils.isTimeout(message.getMsgTimestamp())) {
                                resendButton.setVisibility(View.VISIBLE);
                                // Each listener is rebuilt per bind so it captures this record,
                                // not one bound earlier to the same recycled row.
                                resendButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (resendClickListener != null) resendClickListener.onResendClick(message);
                                    }
                                });
                            } else {
                                resendButton.setVisibility(View.GONE);
                            }
                            Log.i("TxtViewHolder", "sending message");
                        }
                        sendErrorText.setVisibility(View.GONE);
                        break;
                    case 3: // failed
                        Log.i("TxtViewHolder", "send message failed");
                        resendButton.setVisibility(View.VISIBLE);
                        resendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (resendClickListener != null) resendClickListener.onResendClick(message);
                            }
                        });
                        // The error text shows only for codes 120001 to 120099, except 120004 and
                        // 120005, that also carry text in customExt4. For example, 120003 with
                        // text shows it, while 120004 or code 0 hides it.
                        int errorcode = message.getCustomInt();
                        if (errorcode != 0) {
                            if (errorcode >= 120001 && errorcode < 120100 && errorcode != 120004 && errorcode != 120005) {

                                if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                    sendErrorText.setVisibility(View.VISIBLE);
                                    sendErrorText.setText(message.getCustomExt4());
                                } else {
                                    sendErrorText.setVisibility(View.GONE);
                                }
                            } else {
                                sendErrorText.setVisibility(View.GONE);
                            }
                        } else {
                            sendErrorText.setVisibility(View.GONE);
                        }
                        break;
                    case 2: // succeeded
                        resendButton.setVisibility(View.GONE);
                        sendErrorText.setVisibility(View.GONE);
                        Log.i("TxtViewHolder", "send message succeed");
                        break;
                }

            }

            // Listeners are reassigned on every bind so each closure captures the current record;
            // they run only when the shared code is reached without an exception.
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onMessageClick(message);
                }
            });
            locationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onMessageClick(message);
                }
            });
            systemMsgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onMessageClick(message);
                }
            });

            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onMessageClick(message);
                }
            });
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire for that touch.
            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (readListener != null) readListener.onMessageLongClick(message);
                    return true;
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) avatarClickListener.onAvatarClick(message);
                }
            });
        } catch (Exception e) {
            // Errors are printed only; the row keeps whatever state was applied before the
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * Shows the system notice as a multi-line, left-aligned button and hides every other block and
     * the avatar.
     */
    private void bindSystem(final MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setSingleLine(false);
            systemMsgButton.setGravity(Gravity.LEFT);
            systemMsgButton.setVisibility(View.VISIBLE);
            try {
                // Markers are checked in this order because "auto_send_gift" is a substring of
                // "auto_send_gift_long"; removing the shorter marker first would leave "_long" in
                // the text. Marked notices have their marker removed and are shown in #FF2D54.
                if(message.getDesrc().indexOf("auto_matched")>-1){
                    systemMsgButton.setText(MessageParser.getExtContent(message.getDesrc().replace("auto_matched","")), "#FF2D54");
                }else if(message.getDesrc().indexOf("auto_send_gift_long")>-1){
                    systemMsgButton.setText(MessageParser.getExtContent(message.getDesrc().replace("auto_send_gift_long","")), "#FF2D54");
                }else if(message.getDesrc().indexOf("auto_send_gift")>-1){
                    systemMsgButton.setText(MessageParser.getExtContent(message.getDesrc().replace("auto_send_gift","")), "#FF2D54");
                }else {
                    systemMsgButton.setText(MessageParser.getExtContent(message.getDesrc()));
                }
            } catch (Exception e) {
                // If parsing the description fails, the raw description is shown instead.
                systemMsgButton.setText(message.getDesrc());
            }
        }

        if (locationLayout != null) {
            locationLayout.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            gameLayout.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (avatar != null) {
            avatar.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }

        Log.d(tag, message.getMsgType() + "  系统消息类型：" + message.getDesrc());
    }

    /**
     * Shows only the game block and avatar, then chooses between the still result and the roll
     * animation from the record's age.
     */
    private void bindSmallGame(final MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            gameLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);

        // The game type and result come from the JSON description; the timestamp comes from
        // customString.
        SmallGameMessageInfo data = MessageParser.parseSmallGameInfo(message.getDesrc());
        try {
            if (message.getCustomString() != null) {
                // only games sent within the last 3 seconds are animated
                long SmallGameMessageInfoTime = System.currentTimeMillis() / 1000 - Long.valueOf(message.getCustomString());
                if (SmallGameMessageInfoTime > 3) {
                    showGameResult(data);
                    Logger.debug("SmallGameMessageInfoTime > 3");
                } else {
                    showGameAnimation(data);
                    Logger.debug("SmallGameMessageInfoTime < 3");
                }
            } else {
                // Without a stored send time the animation is skipped.
                showGameResult(data);
                Logger.debug("SmallGameMessageInfogetCustom_string == null");
            }
        } catch (Exception e) {
            // This also catches failures inside showGameAnimation, such as a background that is
            // not an AnimationDrawable, and falls back to the still icon.
            showGameResult(data);
            Logger.debug("SmallGameMessageInfo" + e.getMessage());
        }

    }

    /**
     * Only the touzi and caiquan types set an icon; any other type leaves gameImage as the
     * previous bind left it.
     */
    private void showGameResult(SmallGameMessageInfo data) {
        String gameType = data.getGameType();
        String gameResult = data.getGameResult();
        if (gameType.equals("touzi"))
            setGameIcon(diceIcons, gameResult);
        else if (gameType.equals("caiquan"))
            setGameIcon(rpsIcons, gameResult);
    }

    private void setGameIcon(int[] icons, String gameResult) {
        // A result of "1" gives index 0, the first icon. A dice result of "7" gives index 6, which
        // is out of range, so the image is left unchanged.
        int index = StringUtils.toInt(gameResult) - 1;
        if (index >= 0 && index < icons.length) {
            gameImage.setBackgroundResource(icons[index]);
        }
    }

    /**
     * Swaps in the rolling animation for the game type, starts it, and after a delay replaces it
     * with the result icon.
     */
    private void showGameAnimation(final SmallGameMessageInfo data) {
        final String gameType = data.getGameType();
        final String gameResult = data.getGameResult();

        if (gameType.equals("touzi"))
            gameImage.setBackgroundResource(R.drawable.game_zsz);
        else if (gameType.equals("caiquan"))
            gameImage.setBackgroundResource(R.drawable.game_jdstb);

        // The cast assumes one of the two animation drawables was just set; for any other type the
        // previous background may fail the cast, and bindSmallGame's catch then shows the still
        // result.
        AnimationDrawable animationDrawable = (AnimationDrawable) gameImage.getBackground();
        animationDrawable.start();

        // Dice roll for 1800 ms and other games for 1200 ms. Whether stop succeeds or throws, the
        // result icon then replaces the animation as the background.
        gameImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ((AnimationDrawable) gameImage.getBackground()).stop();
                } catch (Exception e) {
                    if ("touzi".equals(gameType)) {
                        setGameIcon(diceIcons, gameResult);
                    } else if ("caiquan".equals(gameType)) {
                        setGameIcon(rpsIcons, gameResult);
                    }
                }
                if ("touzi".equals(gameType)) {
                    setGameIcon(diceIcons, gameResult);
                } else if ("caiquan".equals(gameType)) {
                    setGameIcon(rpsIcons, gameResult);
                }
            }
        }, "touzi".equals(gameType) ? 1800 : 1200);
    }

    /**
     * Shows the gift card and avatar, then fills name, count and picture from the gift JSON in the
     * description.
     */
    private void bindGift(final MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            gameLayout.setVisibility(View.GONE);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);
        // The date set here is set again the same way by bind's shared step.
        if (dateText != null) {
            dateText.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
        }
        GiftMessageInfo data = MessageParser.parseGiftInfo(message.getDesrc());
        // If the description does not parse, the gift texts and image keep what a previous record
        // set on this row.
        if (data != null) {
            // isSelf was set from the record by bind, so the wording reads "sent" on own messages
            // and "received" on peer messages.
            if (isSelf) {
                String giftMessage = "    已赠送 \n    " + data.getName();
                giftMessageText.setText(giftMessage);
            } else {
                String giftMessage = "    已接收 \n    " + data.getName() + "   ";
                giftMessageText.setText(giftMessage);
            }
            // Shows the count as, for example, "X 3".
            giftNumText.setText("X "+data.getCount());
            // The default image is shown until the gift picture loads; disk caching of both source
            // and result lets repeated gifts load without fetching again.
            Glide.with(context)
                    .load(data.getGifturl())
                    .placeholder(R.drawable.default_image)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(giftImage);
        }
    }

    /**
     * Shows the location card with its place title and map image, or hides the card and avatar
     * when the description does not parse.
     */
    private void bindLocation(final MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            gameLayout.setVisibility(View.GONE);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);

        LocationInfoBean data = MessageParser.parseLocation(message.getDesrc());
        if (data != null) {
            locationTitle.setText(data.getPoi());
            Glide.with(context)
                    .load(data.getImgUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(locationImage);
        } else {
            locationLayout.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
        }
        // Rebound on every call so a long press on the map image reaches readListener with this
        // record.
        locationImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (readListener != null) readListener.onMessageLongClick(message);
                return true;
            }
        });
    }
}
