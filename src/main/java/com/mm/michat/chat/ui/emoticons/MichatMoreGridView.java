/*
 * Builds the extra-functions panel of the chat screen by inflating view_functions into itself,
 * styling its grid and filling the grid with menu items. populateFunctions runs from the
 * constructor and turns each entry of the supplied ChatMenuBean into a MoreMenuItem that carries
 * image, name, type and URL. When there are no entries it falls back to a fixed list of seven
 * local icons. The list and the conversation id go to a ChatFunctionAdapter, which backs the grid.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.chat.bean.ChatMenuBean;

import java.util.ArrayList;

import unnamed.ChatFunctionAdapter;
import unnamed.KeyboardUtil;
import unnamed.DensityUtil;
import unnamed.MoreMenuItem;

public class MichatMoreGridView extends RelativeLayout {

    public Context context;
    public View contentView;

    public MichatMoreGridView(Context context, String conversationId, ChatMenuBean data) {
        this(context, null, conversationId, data);
    }

    public MichatMoreGridView(Context context, AttributeSet attrs, String conversationId, ChatMenuBean data) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout as a child and returns this view,
        // so contentView is the layout itself and gv_functions is found through it.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.view_functions, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        populateFunctions(conversationId, data);
    }

    public void  populateFunctions(String conversationId, ChatMenuBean data) {
        GridView functionView = (GridView) contentView.findViewById(R.id.gv_functions);
        // Padding is given in dp and converted per device: 12 left and right, 24 top, 36 bottom.
        // At density 3 that is 36, 72, 36 and 108 px.
        functionView.setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 24.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 36.0F));
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) functionView.getLayoutParams();
        // Setting the same params object back requests a new layout pass.
        functionView.setLayoutParams(layoutParams);
        functionView.setVerticalSpacing(DensityUtil.dp2px(context, 12.0F));
        functionView.setHorizontalSpacing(DensityUtil.dp2px(context, 0.0F));
        ArrayList<MoreMenuItem> list = new ArrayList<>();
        // When data is not null, getData must also return a list that is not null, since isEmpty
        // is called on it directly.
        if (data != null && !data.getData().isEmpty()) {
            for (int i = 0; i < data.getData().size(); i++) {
                list.add(new MoreMenuItem(data.getData().get(i).getImg(), data.getData().get(i).getName(), data.getData().get(i).getType(), data.getData().get(i).getUrl()));
            }
        } else {
            // Default menu when the server provides no entries
            list.add(new MoreMenuItem(R.drawable.icon_chuanshipin, "本地照片"));
            list.add(new MoreMenuItem(R.drawable.icon_paizhaopian, "拍摄照片"));
            list.add(new MoreMenuItem(R.drawable.icon_truthtalk, "真心话"));
            list.add(new MoreMenuItem(R.drawable.icon_turntable, "幸运转盘"));
            list.add(new MoreMenuItem(R.drawable.icon_dingwei, "位置"));
            list.add(new MoreMenuItem(R.drawable.icon_caiquan, "猜拳"));
            list.add(new MoreMenuItem(R.drawable.icon_touzi, "骰子"));
        }
        ChatFunctionAdapter adapter = new ChatFunctionAdapter(getContext(), list, conversationId);
        functionView.setAdapter(adapter);
    }

}
