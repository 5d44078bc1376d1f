package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.new_message_db.ConversionBean;

import org.json.JSONObject;

/**
 * Binds one conversation row: pin tag, unread count, name, last message or draft, time,
 * send-failure icon and avatar.
 */
public class SessionListViewHolder extends ConversationViewHolder2{
    public LinearLayout sessionItemLayout;
    public ImageView headerImage;
    public TextView nameText, topText, timeText, unreadText;
    public ImageView sendFailImage;
    public AppCompatTextView msgText;

    public SessionListViewHolder(View itemView) {
        super(itemView);
        sessionItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_sessionitem);
        headerImage = (ImageView) itemView.findViewById(R.id.riv_userheader);
        nameText = (TextView) itemView.findViewById(R.id.tv_username);
        msgText = (AppCompatTextView) itemView.findViewById(R.id.tv_msg);
        topText = (TextView) itemView.findViewById(R.id.tv_top);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        unreadText = (TextView) itemView.findViewById(R.id.tv_unreader);
        sendFailImage = (ImageView) itemView.findViewById(R.id.iv_send_fail);
    }

    /**
     * Returns 0 for empty or non-object text, for a UserAction other than 800, for a missing or
     * empty CustomInfo, and on any parse error. CustomInfo is itself a JSON string that is parsed
     * a second time.
     */
    private int parseGiftIndex(String data) {
        int giftIndex = 0;
        try {
            // The '{' check skips JSON parsing for plain-text descriptions.
            if (TextUtils.isEmpty(data) || data.indexOf("{") == -1) {
                return 0;
            }
            JSONObject object = new JSONObject(data);
            int action = 0;
            if (object.has("UserAction")) {
                action = object.optInt("UserAction");
            }
            if (action != 800) {
                return 0;
            }
            if (object.has("CustomInfo")) {
                String customInfo = object.optString("CustomInfo");
                if (!TextUtils.isEmpty(customInfo)) {
                    JSONObject customInfoJsonObj = new JSONObject(customInfo);
                    giftIndex = customInfoJsonObj.optInt("giftindex", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return giftIndex;
    }


    @Override
    public void bind (final ConversionBean conversion, int position) {
        // Any exception while binding is logged, and the rest of the row is left as it was.
        try {
            // Holders are recycled, so both listeners are set on every bind to capture the current
            // conversation.
            sessionItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performClick(conversion);
                }
            });
            sessionItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    performLongClick(conversion);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also fire when the finger lifts.
                    return false;
                }
            });
            if (conversion.getIstop() == 1) {
                topText.setVisibility(View.VISIBLE);
            } else {
                topText.setVisibility(View.GONE);
            }
            long unread = conversion.getUn_read_num();
            if (unread > 0) {
                unreadText.setText(unread + "");
                unreadText.setVisibility(View.VISIBLE);
            } else {
                unreadText.setText("");
                // INVISIBLE keeps the badge's space so the row layout does not shift.
                unreadText.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(conversion.getUser_nickname())) {
                nameText.setText(conversion.getUser_nickname());
                nameText.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(conversion.getUser_id())) {
                    nameText.setText(conversion.getUser_id());
                    // Without a nickname the user id is shown, and a user-info load is requested
                    // for it.
                    UserInfoCache.loadUserInfo(conversion.getUser_id());
                    nameText.setVisibility(View.VISIBLE);
                } else {
                    nameText.setText("");
                    nameText.setVisibility(View.INVISIBLE);
                }
            }


            // A draft takes priority over the last message and hides the time and the failure
            // icon.
            String draft = conversion.gettextDraft();
            if (!StringUtils.isEmpty(draft)) {
                msgText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                sendFailImage.setVisibility(View.GONE);
                KeyboardHelper.showDraft(msgText, draft);
            } else {
                String newstFaceText = conversion.getMsg_summary();
                msgText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(newstFaceText)) {
                    timeText.setVisibility(View.VISIBLE);
                    // The colour is set on each bind because a recycled holder may carry another
                    // colour.
                    timeText.setTextColor(0xFF999999);
                    timeText.setText(TimeUtils.formatTime(conversion.getMsg_timestamp() * 1000L));
                } else {
                    timeText.setVisibility(View.GONE);
                }
                if (newstFaceText.equals("[系统消息]")) {
                    //系统消息特殊处理
                    msgText.setText(Html.fromHtml(MessageParser.getExtContent(conversion.getMsg_desrc())));

                } else if (newstFaceText.equals("[小秘书消息]")) {
                    XiaoMishuMsgBean item = JsonUtils.fromJson(conversion.getMsg_desrc(), XiaoMishuMsgBean.class);
                    if (item != null && !StringUtils.isEmpty(item.title)) {
                        KeyboardHelper.setEmoticonText(msgText, item.title);
                    }else{
                        KeyboardHelper.setEmoticonText(msgText, "[小秘书消息]");
                    }

                }else if (newstFaceText.contains("<a href=")) {
                    // A summary containing a link is rendered as HTML instead of plain text.
                    msgText.setText(Html.fromHtml(newstFaceText));
                } else {
                    if (newstFaceText.equals("[礼物消息]")) {
                        // A gift index of 1 relabels the summary. Any other value, including a
                        // parse failure, keeps the plain gift label.
                        int giftIndex = parseGiftIndex(conversion.msg_desrc);
                        if (giftIndex == 1) {
                            newstFaceText = "[视频礼物]";
                        }
                    }
                    KeyboardHelper.setSummaryText(msgText, newstFaceText, conversion.voice_listened);
                    // Only this branch and the draft branch set the failure icon.
                    if (conversion.status == MsgStatus.FAILED) {
                        sendFailImage.setVisibility(View.VISIBLE);
                    } else {
                        sendFailImage.setVisibility(View.GONE);
                    }
                }
            }

            // Only values starting with "http" are loaded remotely; anything else gets the default
            // avatar. DiskCacheStrategy.DATA keeps the downloaded source data on disk.
            if (!StringUtils.isEmpty(conversion.getheadPath()) && conversion.getheadPath().startsWith("http")) {
                int defaultHead = R.drawable.shanlian_default_man;

                Glide.with(headerImage.getContext())
                        .load(conversion.getheadPath())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(defaultHead)
                        .error(defaultHead)
                        .into(headerImage);
            } else {
                headerImage.setImageResource(R.drawable.shanlian_default_man);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("SessionListFragment", "  error= "+e.getMessage());
        }
    }
}
