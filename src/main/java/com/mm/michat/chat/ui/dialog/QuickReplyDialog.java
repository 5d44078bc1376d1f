/*
 * A centered dialog that lists the user's quick replies, which are stored under
 * "quickreplymessage" in the "common" PrefsStore as one &-joined string. initView loads and splits
 * that string into replies and hands the list to the adapter. A tap sends the reply as a text
 * message to targetId and closes the dialog. A long press deletes the reply, saves the list and
 * closes the dialog, and the add button appends the typed text. After each change, replies is
 * joined again with joinReplies and written back, so the stored string follows the list.
 */
package com.mm.michat.chat.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseCenterDialog;
import unnamed.BaseViewHolder2;
import unnamed.ChatSender;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

@SuppressLint("ValidFragment")
public class QuickReplyDialog extends BaseCenterDialog {
    @BindView(R.id.content)
    public EasyRecyclerView content;
    @BindView(R.id.et_quickreply)
    public EditText etQuickreply;
    @BindView(R.id.rb_addmessage)
    public RoundButton rbAddmessage;
    @BindView(R.id.ll_quickreply)
    public LinearLayout llQuickreply;
    public Unbinder unbinder;
    public RecyclerAdapter<String> adapter;
    public String inputText = "";
    public String savedReplies = "";
    /**
     * In-memory list in the same order as the adapter rows; positions from click callbacks index
     * into it directly.
     */
    public List<String> replies = new ArrayList<>();

    public String targetId = "";

    @Override
    public int getLayoutId() {
        return R.layout.center_dialogquickreply;
    }

    /**
     * targetId is the chat the replies are sent to; ValidFragment lint is suppressed because this
     * is the only constructor.
     */
    public QuickReplyDialog(String targetId) {
        super();
        this.targetId = targetId;
    }

    /**
     * Joins entries with "&" and no trailing separator, so ["hi", "ok"] becomes "hi&ok", which
     * initView splits back into the same two items; an empty list gives "" and a null list gives
     * null.
     */
    public static String joinReplies(List<String> list) {
        if (list == null) return null;
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (String str : list) {
            if (isFirst) {
                isFirst = false;

            } else {
                sb.append("&");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // View is bound here and again in initView; unbinder holds whichever ran last.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so it is non-null by the time the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度为屏宽的0.8，居中显示
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.dimAmount = getDimAmount();
        // On a 1080 px wide screen this gives 864 px; the height uses getDialogHeight only when it
        // is positive and otherwise wraps the content.
        lp.width = (int) (outMetrics.widthPixels * 0.8);
        lp.alpha = 1.0f;  // 透明度
        lp.dimAmount = 0.6f;  // 黑暗度

        if (getDialogHeight() > 0) {
            lp.height = getDialogHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @OnClick(R.id.rb_addmessage)
    public void onViewClicked() {
        inputText = etQuickreply.getText().toString();
        if (!StringUtils.isEmpty(inputText)) {
            // Updating both replies and the adapter makes the new row appear at once and includes
            // it in the string that is saved.
            replies.add(inputText);
            adapter.add(inputText);

            savedReplies = joinReplies(replies);
            PrefsStore preferenceUtil = new PrefsStore("common");
            preferenceUtil.putString("quickreplymessage", savedReplies);

            etQuickreply.setText("");
        } else {
            ToastUtil2.show("请输入需要添加的回复");
        }
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtil.dp2px(getContext(), 5f));

        content.addItemDecoration(dividerDecoration);
        content.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new QuickReplyViewHolder(parent);
            }
        };

        PrefsStore preferenceUtil = new PrefsStore("common");
        savedReplies = preferenceUtil.getString("quickreplymessage", "");
        // 没有保存的回复时使用空列表，避免出现空白条目
        List<String> items = savedReplies.isEmpty() ? new ArrayList<String>() : Arrays.asList(savedReplies.split("&"));

        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, and later add
        // and remove calls need a resizable one.
        replies = new ArrayList<>(items);
        content.setAdapter(adapter);
        adapter.setData(replies);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The message text is read from the adapter's own data at the tapped position.
                TextMessage textMessage = new TextMessage(adapter.getAllData().get(position));

                ChatSender sender = new ChatSender(targetId, 1);
                sender.sendShowMessage(textMessage, null);
                dismiss();
            }
        });


        adapter.setOnItemLongClickListener(new RecyclerAdapter.ItemLongClickCallback() {
            @Override
            public boolean onItemLongClick(int position) {
                // The position comes from the adapter, so it is valid for replies only while the
                // two lists stay in the same order.
                replies.remove(position);
                savedReplies = joinReplies(replies);
                PrefsStore preferenceUtil = new PrefsStore("common");
                preferenceUtil.putString("quickreplymessage", savedReplies);
                adapter.clear();
                adapter.setData(replies);
                dismiss();
                return true;
            }
        });
    }

    /**
     * Inflates item_quickreply for each row and shows the reply text in tv_quickreply.
     */
    public class QuickReplyViewHolder extends BaseViewHolder2<String> {
        private TextView textView;

        public QuickReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quickreply);

            textView = (TextView) findView(R.id.tv_quickreply);
        }

        @Override
        public void setData(String quickReplyInfo) {
            textView.setText(quickReplyInfo);
        }
    }
}
