/*
 * Backs a grid of chat menu entries: getView inflates or reuses a row with an icon and a title,
 * loads the icon from a local resource or from a URL, and attaches a click listener. Clicks on
 * local-icon items go to handleFunction and clicks on URL-icon items go to
 * handleFunctionOrOpenUrl. Both compare the item title with fixed strings to start a picker, send
 * a random game message, post an EventBus event or open an activity. The picker and location
 * branches cast the stored context to Activity, so that context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.ChatMessageBuilder;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面的功能列表适配器
 * 该类用于管理聊天界面中各种功能（如发送图片、视频、游戏等）的展示和处理
 */
public class ChatFunctionAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so that getCount returns 0 when the constructor is given null.
     */
    private ArrayList<MoreMenuItem> items = new ArrayList<>(); // 功能项列表
    private Context context; // 上下文
    private LayoutInflater inflater;
    private Random random = new Random();
    /**
     * Id of the other chat party; it is passed to ChatSender for game messages and appended as the
     * otherid query parameter to URL items.
     */
    private String otherId;

    /**
     * 构造函数
     * @param context 上下文
     * @param items 功能项列表
     * @param otherId 聊天对方ID
     */
    public ChatFunctionAdapter(Context context, ArrayList<MoreMenuItem> items, String otherId) {
        this.context = context;
        this.otherId = otherId;
        inflater = LayoutInflater.from(context);

        // A null list keeps the empty default; a non-null list is stored by reference, so outside
        // changes to it appear after notifyDataSetChanged.
        if (null != items) {
            this.items = items;
        }
    }

    /**
     * 处理内置功能项（图标为本地资源的菜单项）
     * @param item 菜单项
     */
    public void handleFunction(MoreMenuItem item) {

        // Titles are matched exactly, and a title that matches no branch does nothing; the casts
        // to Activity throw ClassCastException if the adapter was built with a non-Activity
        // Context.
        if ("本地照片".equals(item.getTitle())) {

            PictureSelectManager.getInstance().selectAlbumImages((Activity) context, 113);

        } else if ("拍摄照片".equals(item.getTitle())) {

            PictureSelectManager.getInstance().takePhoto((Activity)context, 116);

        } else if ("本地视频".equals(item.getTitle())) {

            PictureSelectManager.getInstance().selectSingleVideo((Activity) context, 112);

        } else if ("拍摄视频".equals(item.getTitle())) {

            PictureSelectManager.getInstance().takeVideo((Activity)context, 117);

        } else if ("猜拳".equals(item.getTitle())) {

            // nextInt(3) returns 0 to 2, so the value sent is "1", "2" or "3", made a string by
            // concatenating with "".
            ChatMessage chatMessage = ChatMessageBuilder.buildCustomGameMessage("caiquan", (random.nextInt(3)+1) + "");
            new ChatSender(otherId, 1).sendShowMessage(chatMessage, null);

        } else if ("真心话".equals(item.getTitle())) {

            EventBus.getDefault().post(new TruthTalkEvent(null));

        } else if ("充值".equals(item.getTitle())) {

            ActivityLauncher.openPayMoney(context);

        } else if ("幸运转盘".equals(item.getTitle())) {

            EventBus.getDefault().post(new LuckyWheelEvent());

        } else if ("骰子".equals(item.getTitle())) {

            // nextInt(6) + 1 gives a value from "1" to "6", for example 5 + 1 sends "6".
            ChatMessage chatMessage = ChatMessageBuilder.buildCustomGameMessage("touzi", (random.nextInt(6)+1) + "");
            new ChatSender(otherId, 1).sendShowMessage(chatMessage, null);

        } else if ("位置".equals(item.getTitle())) {
            Activity activity = (Activity)context;
            if (null == activity) return;
            Intent intent = new Intent(activity, MyLocationActivity.class);
            // The result comes back to the hosting Activity's onActivityResult with request code
            // 1111.
            activity.startActivityForResult(intent, 1111);
            activity.overridePendingTransition(R.anim.a5, 0);

        }else if ("礼物".equals(item.getTitle())) {
            EventBus.getDefault().post(new GiftEvent());
        }
    }

    /**
     * 处理功能项或打开URL（根据菜单项类型）
     * @param item 菜单项
     */
    public void handleFunctionOrOpenUrl(MoreMenuItem item) {
        // A null item shows a toast and returns before any title check can dereference it.
        if (item == null) {
            ToastUtil2.show("菜单错误");
            return;
        }

        if ("本地照片".equals(item.getTitle())) {
            PictureSelectManager.getInstance().selectAlbumImages((Activity) context, 113);
        } else if ("拍摄照片".equals(item.getTitle())) {
            PictureSelectManager.getInstance().takePhoto((Activity)context, 116);
        } else if ("本地视频".equals(item.getTitle())) {
            PictureSelectManager.getInstance().selectSingleVideo((Activity) context, 112);
        } else if ("拍摄视频".equals(item.getTitle())) {
            PictureSelectManager.getInstance().takeVideo((Activity)context, 117);
        } else if ("猜拳".equals(item.getTitle())) {
            ChatMessage chatMessage = ChatMessageBuilder.buildCustomGameMessage("caiquan", (random.nextInt(3)+1) + "");
            new ChatSender(otherId, 1).sendShowMessage(chatMessage, null);
        } else if ("真心话".equals(item.getTitle())) {
            EventBus.getDefault().post(new TruthTalkEvent(null));
        } else if ("充值".equals(item.getTitle())) {
            ActivityLauncher.openPayMoney(context);
        } else if ("骰子".equals(item.getTitle())) {
            ChatMessage chatMessage = ChatMessageBuilder.buildCustomGameMessage("touzi", (random.nextInt(6)+1) + "");
            new ChatSender(otherId, 1).sendShowMessage(chatMessage, null);
        } else if ("位置".equals(item.getTitle())) {
            Activity activity = (Activity)context;
            if (null == activity) return;
            Intent intent = new Intent(activity, MyLocationActivity.class);
            activity.startActivityForResult(intent, 1111);
            activity.overridePendingTransition(R.anim.a5, 0);
        } else if ("礼物".equals(item.getTitle())) {
            EventBus.getDefault().post(new GiftEvent());
        }
        else {

            // Reached only when the title matches none of the fixed entries above. Type 0 is a
            // function entry, where only the 幸运转盘 title has an action; any other type is handled
            // as a URL.
            if (item.getType() == 0) { //功能菜单项

                if ("幸运转盘".equals(item.getTitle())) {
                    EventBus.getDefault().post(new LuckyWheelEvent());
                }
            } else { //URL项

                // With an empty otherId the URL is routed unchanged. Otherwise otherid is joined
                // with "&" when a query already exists, so "page?x=1" becomes
                // "page?x=1&otherid=42" and "page" becomes "page?otherid=42".
                if (StringUtils.isEmpty(otherId)) {
                    SchemeRouter.handleUri(item.getUrl(), context);
                } else {
                    if (item.getUrl().contains("?")) {
                        SchemeRouter.handleUri(item.getUrl() + "&otherid=" + otherId, context);
                    } else {
                        SchemeRouter.handleUri(item.getUrl() + "?otherid=" + otherId, context);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when convertView is null, and its views are kept in the tag
        // so recycled rows skip findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_function, null);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.title = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MoreMenuItem item = items.get(position);
        if (item != null) {
            // Icon resource 0 marks a remote icon loaded by Glide with a default placeholder. The
            // scale type is set on both paths because a recycled row may still carry the other
            // path's setting.
            if (item.getIconRes() == 0) {
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.displayImagePlaceholder(holder.icon.getContext(), item.getIconUrl(), R.drawable.default_img, holder.icon);
            } else {
                holder.icon.setImageResource(item.getIconRes());
                holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            }
            holder.title.setText(item.getTitle());
            // The listener is replaced on every bind so a recycled row acts on its current item;
            // the same iconRes test chooses the handler, so local-icon items never reach URL
            // routing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIconRes() == 0) {
                        handleFunctionOrOpenUrl(item);
                    } else {
                        handleFunction(item);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the two child views cached in each row's tag.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
