package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Binds one row of the conversation list: pin mark, unread count, name, draft or last message,
 * time and avatar.
 */
public class ConversationItemViewHolder extends ConversationViewHolder2 {

    public ImageView avatar;
    public TextView topText;
    public TextView nameText;
    public TextView msgText;
    public TextView timeText;
    public TextView unreadText;
    public RelativeLayout itemLayout;

    public ConversationItemViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.ll_sessionitem);
        avatar = itemView.findViewById(R.id.riv_userheader);
        nameText = itemView.findViewById(R.id.tv_username);
        // The view must really be an AppCompatTextView, or construction fails with a
        // ClassCastException.
        msgText = (AppCompatTextView) itemView.findViewById(R.id.tv_msg);
        topText = itemView.findViewById(R.id.tv_top);
        timeText = itemView.findViewById(R.id.tv_time);
        unreadText = itemView.findViewById(R.id.tv_unreader);
    }

    /**
     * Returns giftindex from the CustomInfo JSON only when UserAction is 800; any other type, a
     * missing field or a parse failure gives 0.
     */
    private int parseGiftIndex(String resultsJson) {
        try {
            // A string without a brace cannot be a JSON object, so it gives 0 without parsing.
            if (TextUtils.isEmpty(resultsJson) || resultsJson.indexOf("{") == -1) {
                return 0;
            } else {
                JSONObject resultObj = new JSONObject(resultsJson);
                int type = resultObj.has("UserAction") ? resultObj.optInt("UserAction") : 0;
                if (type != 800) {//礼物消息
                    return 0;
                }
                if (resultObj.has("CustomInfo")) {
                    String gitfObjJSONString = resultObj.optString("CustomInfo");
                    if (!TextUtils.isEmpty(gitfObjJSONString)) {
                        // CustomInfo holds JSON inside a string, so it is parsed a second time.
                        JSONObject gitfObj = new JSONObject(gitfObjJSONString);
                        int giftindex = gitfObj.optInt("giftindex", 0);
                        return giftindex;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void bind(ConversionBean conversation, int position) {
        // Any failure while binding is logged and leaves the row partly filled instead of crashing
        // the list.
        try {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still applies;
                    // with none set, clicks do nothing.
                    performClick(conversation);

                }
            });

            if (conversation.getIstop() == 1) {
                topText.setVisibility(View.VISIBLE);
            } else {
                topText.setVisibility(View.GONE);
            }
            //新消息数量处理
            long num = conversation.getUn_read_num();

            // Zero or negative counts hide the badge; INVISIBLE keeps its space, so the row layout
            // does not shift.
            if (num > 0) {
                unreadText.setText("" + num);
                unreadText.setVisibility(View.VISIBLE);
            } else {
                unreadText.setText("");
                unreadText.setVisibility(View.INVISIBLE);
            }
            //设置用户昵称
            if (!TextUtils.isEmpty(conversation.getUser_nickname())) {
                nameText.setText(conversation.getUser_nickname());
                nameText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(conversation.getUser_id())) {
                nameText.setText(conversation.getUser_id());
                UserInfoCache.loadUserInfo(conversation.getUser_id());
                nameText.setVisibility(View.VISIBLE);
            } else {
                nameText.setText("");
                nameText.setVisibility(View.GONE);
            }

            String textDraft = conversation.gettextDraft();

            // A draft takes precedence over the last message and hides the time.
            if (!StringUtils.isEmpty(textDraft)) {//草稿
                msgText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                KeyboardHelper.showDraft(msgText, textDraft);

            } else {//最后一条信息
                String msglabel = conversation.getMsg_summary();
                msgText.setVisibility(View.VISIBLE);
                // The time appears only when there is a message summary.
                if (!TextUtils.isEmpty(msglabel)) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setTextColor(0xff999999);
                    timeText.setText(TimeUtils.formatTime(conversation.getMsg_timestamp() * 1000L));
                } else {
                    timeText.setVisibility(View.GONE);
                }
                if (msglabel.equals("[系统消息]")) {
                    msgText.setText(Html.fromHtml(MessageParser.getExtContent(conversation.getMsg_desrc())));
                } else if (msglabel.equals("[小秘书消息]")) {
                    XiaoMishuMsgBean entity = JsonUtils.fromJson(conversation.getMsg_desrc(), XiaoMishuMsgBean.class);
                    if (entity != null && !StringUtils.isEmpty(entity.title)) {
                        KeyboardHelper.setEmoticonText(msgText, entity.title);
                    } else {
                        KeyboardHelper.setEmoticonText(msgText, "[小秘书消息]");
                    }
                } else if (msglabel.contains("<a href=")) {
                    msgText.setText(Html.fromHtml(msglabel));
                } else {
                    // A gift index of 1 relabels a gift message as a video gift.
                    if (msglabel.equals("[礼物消息]") && parseGiftIndex(conversation.msg_desrc) == 1) {
                        msglabel = "[视频礼物]";
                    }
                    KeyboardHelper.setSummaryText(msgText, msglabel,conversation.voice_listened);
                }
            }

            // Only paths starting with http go to Glide; any other path shows the default avatar,
            // and Glide shows the same image when a load fails.
            if (!StringUtils.isEmpty(conversation.getheadPath()) && conversation.getheadPath().startsWith("http")) {
                Glide.with(avatar.getContext())
                        .load(conversation.getheadPath())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.shanlian_default_man)
                        .into(avatar);
            }else {
                avatar.setImageResource(R.drawable.shanlian_default_man);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("SessionListFragment", "  error= " + e.getMessage());
        }
    }
}
