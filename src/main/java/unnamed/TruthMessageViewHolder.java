/*
 * Renders a chat message that carries a truth question: a title and a list of answer options built
 * from the message's JSON, plus the usual chat parts (date, avatar, read mark, charge, resend
 * button and send error). The constructor looks up the views. bind parses the message description
 * into a TruthMessageSendBean and lets fillAnswers rebuild one TextView per option through
 * createAnswerView, then updates the rest of the row. Tapping an unanswered option posts a
 * TruthTalkEvent carrying the bean on EventBus. Exceptions in binding, parsing and view building
 * are caught and printed, which can leave the row partly bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class TruthMessageViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {
    public TextView dateView;
    public TextView readStatusView;
    public TextView chargeView;
    public CircleImageView avatarView;
    /**
     * Holds the avatar ornament that bind passes to HomeHelper.loadMaskImage.
     */
    private SVGAImageView headMaskView;
    public TextView displayNameView;
    public LinearLayout sendLayout;
    public ImageButton resendButton;
    public AlxUrlTextView sendFailedErrorView;
    public TextView revokeView;
    public RelativeLayout recvLayout;
    private LinearLayout totalContentLayout;
    /**
     * bind overwrites both flags from the message; the isSelf given to the constructor only
     * decides which bubble layout views get looked up.
     */
    public boolean isRead = false;
    public boolean isSelf;
    //真心话
    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView answerView;
    private TextView tipsView;
    /**
     * Pixel sizes for option views, computed once in createAnswerView; 0 means not yet computed.
     */
    private int itemTopMargin = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;

    /**
     * Reads the bean from the view's plain tag, not from the keyed tags that option views use. A
     * missing tag posts nothing, and a tag of another type throws ClassCastException, which is
     * caught and printed.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                TruthMessageSendBean item = (TruthMessageSendBean) view.getTag();
                if (item != null) {
                    EventBus.getDefault().post(new TruthTalkEvent(item));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public TruthMessageViewHolder(final View itemView, final boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        //提示未读
        readStatusView = itemView.findViewById(R.id.txt_isread);
        //收费
        chargeView = itemView.findViewById(R.id.txt_charge);
        //日期
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        //头像
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        //头像挂件
        headMaskView = itemView.findViewById(R.id.item_head_mask);
        headMaskView.setDrawingCacheEnabled(true);
        //昵称
        displayNameView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        //重发提示
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        revokeView = (TextView) itemView.findViewById(R.id.michat_tv_revoke);
        //第一条真心话回复
        answerView = (TextView) itemView.findViewById(R.id.tv_truth_send_answer_first);
        // Only the layout for this side is looked up. For a self holder recvLayout stays null;
        // otherwise sendLayout and sendFailedErrorView stay null.
        if (isSelf) {
            sendLayout = (LinearLayout) itemView.findViewById(R.id.send_layout1);
            sendFailedErrorView = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        } else {
            recvLayout = (RelativeLayout) itemView.findViewById(R.id.recv_layout1);
        }
        //提示语
        tipsView = (TextView) itemView.findViewById(R.id.michat_tv_truth_tips);
        titleView = (TextView) itemView.findViewById(R.id.txt_title);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linear_content_truth);
        //长按事件
        totalContentLayout = (LinearLayout) itemView.findViewById(R.id.linear_content_truth_total);
    }

    /**
     * 创建答案View
     */
    private TextView createAnswerView(TruthMessageSendBean data, int highssid) {//highssid 1 为选择回复
        // Builds one fixed-size, single-line, centred option, using the highlighted style when
        // highssid is 1 and the plain one otherwise. Any failure returns null, which fillAnswers
        // skips.
        try {
            TextView contentText = new TextView(context);
            contentText.setText(data.cr + "");
            if (highssid == 1) {
                contentText.setBackgroundResource(R.drawable.bg_truth_replyed);
                contentText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                contentText.setBackgroundResource(R.drawable.bg_common_select_radius16);
                contentText.setTextColor(context.getResources().getColor(R.color.text_ff333333));
            }
            contentText.setTextSize(14);
            contentText.setMaxLines(1);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            // The 8, 180 and 32 dp values go through DensityUtil once per holder and are reused
            // for every later option.
            if (itemTopMargin == 0) {
                itemTopMargin = DensityUtil.dp2px(context, 8);
            }
            if (itemWidth == 0) {
                itemWidth = DensityUtil.dp2px(context, 180);
            }
            if (itemHeight == 0) {
                itemHeight = DensityUtil.dp2px(context, 32);
            }
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            contentParam.topMargin = itemTopMargin;
            contentText.setLayoutParams(contentParam);
            contentText.setGravity(Gravity.CENTER);
            // Text, bean and index are stored on each view because fillAnswers passes the same
            // bean for every option and overwrites its cr and in each time. Without these tags,
            // every option would report the last option's values.
            contentText.setTag(R.id.tag_truth_msg_first, data.cr);
            contentText.setTag(R.id.tag_truth_msg_second, data);
            contentText.setTag(R.id.tag_truth_msg_three, data.in);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        TruthMessageSendBean item = (TruthMessageSendBean) view.getTag(R.id.tag_truth_msg_second);
                        String contentStr = (String) view.getTag(R.id.tag_truth_msg_first);
                        int index = (Integer) view.getTag(R.id.tag_truth_msg_three);
                        // Writes this option's text and index back into the shared bean, so the
                        // event describes the option that was tapped.
                        item.cr = contentStr;
                        item.in = index;
                        // re is copied from custom ext 1 in bind, so the event is posted
                        // only while no choice has been recorded.
                        if (item != null && item.re == 0) {
                            EventBus.getDefault().post(new TruthTalkEvent(item));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            return contentText;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解析消息的内容
     */
    private TruthMessageSendBean parseTruthMessage(MESSAGE message) {
        // The bean is created before parsing, so invalid JSON still returns a bean, with its
        // fields as the bean itself initialises them. Missing keys give empty strings through
        // optString and zeros through optInt, and the JSON key id fills tid.
        TruthMessageSendBean truthMsg = null;
        try {
            truthMsg = new TruthMessageSendBean();
            JSONObject jb = new JSONObject(message.getDesrc());
            truthMsg.tt = jb.optString("tt");
            truthMsg.tid = jb.optString("id");
            truthMsg.ct = jb.optString("ct");
            truthMsg.cr = jb.optString("cr");
            truthMsg.in = jb.optInt("in");
            truthMsg.st = jb.optInt("st");
            truthMsg.re = jb.optInt("re");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return truthMsg;

    }

    @Override
    public void applyStyle(BubbleStyle style) {
        //图标
        if (isSelf) {
            style.getSendIconImage();
            style.getReceiveIconImage();
        } else {
            // Mode 1 makes the name visible on received messages; other modes leave its visibility
            // unchanged.
            if (style.getMode() == 1) {//只显示显示名
                if (displayNameView != null) {
                    displayNameView.setVisibility(View.VISIBLE);
                }
            }
        }
        //dateView
        dateView.setTextSize(style.getDateTextSize());
        dateView.setTextColor(style.getDateTextColor());
        //avatarView
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        // The avatar is resized in place through its existing layout params, using the size from
        // the style.
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        avatarView.setLayoutParams(layoutParams);
    }

    public CircleImageView getAvatarView() {
        return this.avatarView;
    }

    @Override
    public void bind(final MESSAGE message) {
        try {

            // Both flags are read from the message on every bind, since the holder may be reused
            // for another message.
            isSelf = message.isSelf > 0;
            isRead = message.getPeerRead() > 0;

            //是否撤回
            if (message.getStatus() == MsgStatus.REVOKED) {
                //设置时间
                revokeView.setVisibility(View.VISIBLE);
                if (dateView != null) {
                    dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
                }
                //设置撤回
                if (isSelf) {
                    // A revoked message shows only the date and the revoke text. The bubble layout
                    // is hidden here and shown again by a later non-revoked bind.
                    sendLayout.setVisibility(View.GONE);
                    revokeView.setText("你撤回了一条消息");
                } else {
                    // For a peer, a non-empty description replaces the default revoke text.
                    if (TextUtils.isEmpty(message.getDesrc())) {
                        revokeView.setText("对方撤回了一条消息");
                    } else {
                        revokeView.setText(message.getDesrc());
                    }
                    recvLayout.setVisibility(View.GONE);
                }

            } else {
                // A reused holder may still show a revoke text or answer view from its previous
                // message, so both are hidden before binding.
                if (revokeView != null && revokeView.getVisibility() == View.VISIBLE)
                    revokeView.setVisibility(View.GONE);
                if (answerView != null) {
                    answerView.setVisibility(View.GONE);
                }
                TruthMessageSendBean dbg = parseTruthMessage(message);
                // The bean gets the row's absolute adapter position and the message id, and the
                // stored custom ext 1 replaces the JSON re value before the options are built.
                // Example: custom ext 1 of 102 highlights option index 2 in fillAnswers and, being
                // non-zero, keeps option taps from posting. A value of 0 highlights no option and
                // lets taps post.
                if (dbg != null) {
                    //设置位置
                    dbg.ia = getAbsoluteAdapterPosition();
                    //设置ID
                    dbg.msgid = message.msgId;
                    //是否已选择
                    dbg.re = message.getCustomExt1();
                    //生成选项
                    fillAnswers(message, dbg);
                    // The answer view is shown only when st is 0; otherwise it stays hidden from
                    // the reset above.
                    if (dbg.st == 0) {
                        if (answerView != null)
                            answerView.setVisibility(View.VISIBLE);
                    }
                }
                //隐藏、显示日期**************************************************************

                if (dateView != null) {
                    dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
                }
                //显示头像**************************************************************
                HomeHelper.getInstance().loadMaskImage(avatarView.getContext(), message.userId, headMaskView, isSelf);
                // sendLayout or recvLayout may have been hidden by an earlier revoked bind, so it
                // is made visible again.
                if (isSelf) {
                    if (sendLayout.getVisibility() == View.GONE) {
                        sendLayout.setVisibility(View.VISIBLE);
                    }
                    String selfHeadPic = UserSession.getInstance().getSelfHeadpho();
                    AvatarLoader.loadAvatar(selfHeadPic, avatarView, UserSession.getInstance().getUserSex());
                    // The read mark needs both the peer-read flag and status 2, which the switch
                    // below treats as sent.
                    if (isRead && message.getStatus() == 2) {
                        readStatusView.setVisibility(View.VISIBLE);
                    } else {
                        readStatusView.setVisibility(View.GONE);
                    }
                } else {
                    // A peer's avatar loads by user id, and no read mark is shown.
                    AvatarLoader.loadByUserId(message.getUserId(), avatarView);
                    readStatusView.setVisibility(View.GONE);
                    if (recvLayout.getVisibility() == View.GONE) {
                        recvLayout.setVisibility(View.VISIBLE);
                    }
                }

                //显示收费***************************************************************
                if (message.getCharge() != 0) {
                    // Zero hides the charge. Above 0.0001 it gets a leading plus sign, and any
                    // other value, including a negative one, is shown as it is.
                    if (message.getCharge() > 0.0001) {
                        chargeView.setText("+" + message.getCharge());
                    } else {
                        chargeView.setText("" + message.getCharge());
                    }
                    chargeView.setVisibility(View.VISIBLE);
                } else {
                    chargeView.setVisibility(View.GONE);
                }

                //显示昵称***************************************************************
                if (!isSelf) {
                    if (displayNameView != null) {
                        int newVisibility = displayNameView.getVisibility();
                    }
                } else {
                    int status = message.getStatus();
                    // Statuses other than 1, 2 and 3 change neither the resend button nor the
                    // error view, so those keep whatever an earlier bind set.
                    switch (status) {
                        case 1: {
                            //发送中
                            if (TimeUtils.isSendTimeout(message.getMsgTimestamp())) {
                                // A message that is still sending gets the resend button only once
                                // TimeUtils.isSendTimeout reports its timestamp as timed out.
                                resendButton.setVisibility(View.VISIBLE);
                                resendButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener field is read at click time, so a listener
                                        // set after binding is still used, and a null one makes
                                        // the tap do nothing.
                                        ChatMessageCallbacks.OnResendClickListener<MESSAGE> listener = resendClickListener;
                                        if (listener != null) {
                                            listener.onResendClick(message);
                                        }
                                    }
                                });
                            } else {
                                resendButton.setVisibility(View.GONE);
                            }
                            sendFailedErrorView.setVisibility(View.GONE);
                            break;
                        }
                        case 2:
                            //发送成功
                            resendButton.setVisibility(View.GONE);
                            sendFailedErrorView.setVisibility(View.GONE);
                            break;
                        case 3:
                            //发送失败
                            resendButton.setVisibility(View.VISIBLE);
                            resendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChatMessageCallbacks.OnResendClickListener<MESSAGE> listener = resendClickListener;
                                    if (listener != null) {
                                        listener.onResendClick(message);
                                    }
                                }
                            });

                            int errcode = message.getCustomInt();

                            // 自定义消息错误展示
                            if (errcode != 0) {
                                // The custom error text from custom ext 4 is shown only for codes
                                // 120001 to 120099, other than 120004 and 120005, and only when
                                // that text is non-empty. For example, 120050 with a text shows
                                // it, while 120004 or 0 hides the view.
                                if (errcode >= 120001 && errcode < 120100 && errcode != 120004 && errcode != 120005) {
                                    if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                        sendFailedErrorView.setVisibility(View.VISIBLE);
                                        sendFailedErrorView.setText(message.getCustomExt4());
                                    } else {
                                        sendFailedErrorView.setVisibility(View.GONE);
                                    }
                                } else {
                                    sendFailedErrorView.setVisibility(View.GONE);
                                }
                            } else {
                                sendFailedErrorView.setVisibility(View.GONE);
                            }
                    }
                }

                //容器手势设置
                totalContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (readListener != null) {
                            readListener.onMessageLongClick(message);
                        }
                        // Returning true consumes the long press even when no readListener is set.
                        return true;
                    }
                });
                //头像手势设置
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (avatarClickListener != null) {
                            avatarClickListener.onAvatarClick(message);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            // Any exception during binding is printed, and the views updated before it keep their
            // new state.
            ex.printStackTrace();
        }
    }

    /**
     * 生成答案
     */
    public void fillAnswers(MESSAGE message, TruthMessageSendBean dbg) {
        if (dbg != null) {
            try {
                //设置标题
                if (titleView != null) {
                    titleView.setText(TextUtils.isEmpty(dbg.tt) ? "" : dbg.tt);
                }
                //设置内容
                JSONArray array = new JSONArray(dbg.ct);
                // Only a non-empty array clears and rebuilds the options. An invalid ct string
                // throws and is caught below.
                if (array.length() > 0) {
                    if (contentLayout != null && contentLayout.getChildCount() > 0) {
                        contentLayout.removeAllViews();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // The same bean is updated for each option before its view is built, so
                        // after the loop its in and cr hold the last option's values.
                        dbg.in = i;
                        dbg.cr = array.getString(i);

                        TextView txtContent = createAnswerView(dbg, (message.getCustomExt1() - 100 == i) ? 1 : 0);
                        if (txtContent != null) {
                            if (contentLayout != null) {
                                contentLayout.addView(txtContent);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
