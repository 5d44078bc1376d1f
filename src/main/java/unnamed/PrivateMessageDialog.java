/*
 * Shows a bottom-anchored private chat panel for one conversation: a short message history, a text
 * box with an emoticon panel, and a send button. onCreate runs setup in a fixed order. The layout
 * is inflated and sized, initViews finds the widgets and wires clicks and emoticons,
 * initMessageList attaches the adapter, and only then are the sender created and history loaded
 * into that adapter. The dialog itself listens to the emoticon pager and toolbar, keeping
 * indicator, toolbar and pages in step. A static instance is shared through getInstance and
 * cleared in onStop, together with the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageDialog extends Dialog implements EmoticonsFuncView.FuncViewListener, EmoticonsToolBarView.ToolBarListener, EmoticonsEditText.InputListener {
    public ConversionBean conversation;

    public TextView sendButton;
    public ImageView emoticonButton;
    public EmoticonsEditText inputEdit;
    public MessageListView messageList;
    public LinearLayout backLayout;
    public TextView titleView;

    public String tag = this.getClass().getSimpleName();
    public static PrivateMessageDialog instance = null;
    private RelativeLayout emoticonLayout;
    private QqEmoticonsToolBarView toolBarView;
    private EmoticonsFuncView funcView;
    private EmoticonsIndicatorView indicatorView;
    public ChatSender chatSender;

    /**
     * Created in initMessageList, filled by loadHistory, and released and set to null in onStop.
     */
    private ChatMessageCallbacks<ChatRecord> messageAdapter;


    private Context context;

    public PrivateMessageDialog(Context context, int theme, ConversionBean conversation) {
        super(context, theme);
        this.context = context;
        this.conversation = conversation;
    }

    /**
     * Only the first call's context, theme and conversation are used; while the instance lives,
     * later calls return it unchanged even for another conversation, until onStop clears it.
     */
    public static PrivateMessageDialog getInstance(Context context, int theme, ConversionBean conversation) {
        if (instance == null) {
            synchronized (PrivateMessageDialog.class) {
                if (instance == null) {
                    instance = new PrivateMessageDialog(context, theme, conversation);
                }
            }
        }
        return instance;
    }


    /**
     * Needs inputEdit to be found already, which initViews does before calling this.
     */
    private void initEmoticons(){
        KeyboardHelper.initEditText(inputEdit);

        emoticonLayout = findViewById(R.id.rl_emoticon);
        funcView = findViewById(R.id.view_epv);
        indicatorView = findViewById(R.id.view_eiv);
        toolBarView = findViewById(R.id.view_etv);

        // set listener
        funcView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);

        // set adapter
        PageSetAdapter pageSetAdapter = KeyboardHelper.createPageSetAdapter(context, emoticonCallback);
        // Each page set gets one toolbar item, so toolbar buttons line up with the pager's page
        // sets.
        if (pageSetAdapter != null) {

            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    toolBarView.addToolItem(pageSetEntity);
                }
            }
        }
        funcView.setAdapter(pageSetAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
        messageList.setHasFixedSize(true);
        messageList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Any touch on the list hides the soft keyboard and the emoticon panel; returning false
        // lets the list still scroll and handle the touch.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getX();
                event.getY();
                Rect frame = new Rect();

                KeyboardUtil.hideKeyboard(inputEdit);
                messageList.getGlobalVisibleRect(frame);
                if (getEmoticonLayout(PrivateMessageDialog.this).getVisibility() == View.VISIBLE) {
                    getEmoticonLayout(PrivateMessageDialog.this).setVisibility(View.GONE);
                }
                return false;
            }
        });

        ChatMessageCallbacks.ViewTypeConfig options = new ChatMessageCallbacks.ViewTypeConfig();
        // The adapter is keyed by the conversation's user id.
        messageAdapter = new ChatMessageCallbacks<>(conversation.getUser_id(),null,options,null);
        messageList.setAdapter(messageAdapter);
    }


    public EmoticonClickListener emoticonCallback = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes a character from the input; a null item is ignored.
            if (isDelBtn) {
                KeyboardHelper.deleteChar(inputEdit);
            } else {
                if (o == null) {
                    return;
                }

                // Big-image emoticons insert no text here.
                if (actionType == EmoticonType.BIG_IMAGE) {
                    boolean isEmoticonItem = o instanceof EmoticonItem;
                } else {
                    // insert emoticons
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).text;
                    } else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Content is inserted at the selection start, so any selected text stays and
                    // the emoticon goes before it.
                    int index = inputEdit.getSelectionStart();
                    Editable editable = inputEdit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Reads up to three records from the table named by the prefix plus the user id, runs them
     * through computeDurations and adds them to the adapter, marking that no more history exists.
     * A null user id or a null or empty result returns before the adapter is touched; exceptions
     * are logged or printed and not rethrown.
     */
    private void loadHistory(String userId) {
        if (userId == null) {
            return;
        }
        List<ChatRecord> records = null;
        try {
            String chatTable = ChatTable.mTablePrefix +userId;
            records = ChatTable.queryRecordsRange(chatTable,0, 3);//取前三条消息
            if(records == null)return;
            if(records.size() == 0) return;
            messageAdapter.addMessages(computeDurations(records));
            messageAdapter.setHasMore(false);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(tag, "loadData error");
        }
    }
    /**
     * Empty or null text is not sent.
     */
    private void sendMessage(String content) {
        if(!TextUtils.isEmpty(content)){
            chatSender.send(new TextMessage(content), null);
        }
    }



    /**
     * Each message but the last is passed its own timestamp and the next one's; the last always
     * gets 0 and -400. With timestamps 10, 20 and 30, the calls are (10, 20), (20, 30) and (0,
     * -400). The same list is returned, changed in place.
     */
    public List<ChatRecord> computeDurations(List<ChatRecord> messages) {
        try {
            int index = -1;
            for (ChatRecord message : messages) {
                index ++;
                if (index != messages.size() - 1) {
                    long msgEndTime = message.getMsgTimestamp();
                    long nextMsgEndTime = messages.get(index + 1).getMsgTimestamp();
                    message.computeHasTime(msgEndTime, nextMsgEndTime);
                } else {
                    if (index == messages.size() - 1) {
                        message.computeHasTime(0, (long) -400);
                    } else {
                        message.computeHasTime(0,0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public void onPageMoved(int pagerPosition, int pageSetId, PageSetEntity pageSetEntity) {
        // Pager movement is mirrored on the indicator, and a page set change selects the matching
        // toolbar button by its uuid.
        indicatorView.scrollIndicator(pagerPosition, pageSetId, pageSetEntity);
    }

    @Override
    public void onPageSelected(int position, PageSetEntity pageSetEntity) {
        indicatorView.selectIndicator(position, pageSetEntity);

    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        toolBarView.setToolBtnSelect(pageSetEntity.getUuid());

    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Toolbar clicks switch the pager to that page set, which in turn reports back through
        // onPageSetChanged.
        funcView.setCurrentPageSet(pageSetEntity);

    }


    public static RelativeLayout getEmoticonLayout(PrivateMessageDialog privateMessageDialog) {
        return privateMessageDialog.emoticonLayout;
    }

    /**
     * Widgets must be found before initEmoticons and the click handlers use them.
     */
    public void initViews(){
        emoticonButton = findViewById(R.id.iv_emoticon);
        backLayout = findViewById(R.id.img_back);
        inputEdit = findViewById(R.id.send_edit);
        sendButton = findViewById(R.id.txt_send_msg);
        messageList = findViewById(R.id.msg_listview);
        titleView = findViewById(R.id.txt_title);
        initEmoticons();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is cleared and the keyboard hidden even when the text was empty and
                // nothing was sent.
                sendText(PrivateMessageDialog.this,inputEdit.getText().toString());
                inputEdit.setText("");
                KeyboardUtil.hideKeyboard(inputEdit);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the emoticon panel; showing it also hides the soft keyboard.
                if(getEmoticonLayout(PrivateMessageDialog.this).getVisibility() == View.VISIBLE){
                    getEmoticonLayout(PrivateMessageDialog.this).setVisibility(View.GONE);
                }else{
                    getEmoticonLayout(PrivateMessageDialog.this).setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(inputEdit);
                }
            }
        });
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box makes it focusable in touch mode if it lacks focus, and hides
                // the emoticon panel if shown.
                if (!inputEdit.isFocused()) {
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                }
                if(getEmoticonLayout(PrivateMessageDialog.this).getVisibility() == View.VISIBLE){
                    getEmoticonLayout(PrivateMessageDialog.this).setVisibility(View.GONE);
                }
            }
        });
    }
    public static void sendText(PrivateMessageDialog privateMessageDialog,String text){
        privateMessageDialog.sendMessage(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a conversation the dialog closes before any layout is set up.
        if(this.conversation == null) {
            PrivateMessageDialog.this.dismiss();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_private_msg_send, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Screens under 2000 px tall get 65% of the height, taller ones 55%: 1920 px gives 1248
        // and 2340 px gives 1287. Width always spans the full screen.
        if (context.getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.65);
        } else {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55);
        }
        view.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Adjust-nothing keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setCanceledOnTouchOutside(true);
        // initViews must precede initMessageList, which uses messageList, and loadHistory, which
        // needs the adapter.
        initViews();
        initMessageList();
        if(conversation != null) {
            chatSender = new ChatSender(conversation.getUser_id(), 1);
            loadHistory(conversation.getUser_id());
            // Falls back to the user id as the title when no nickname is set.
            if(StringUtils.isEmpty(conversation.getUser_nickname())){
                titleView.setText(conversation.getUser_id());
            }else{
                titleView.setText(conversation.getUser_nickname());
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if(messageAdapter != null) {
            messageAdapter.release();
            messageAdapter = null;
        }
        // Clearing the static instance lets the next getInstance build a fresh dialog for
        // whichever conversation it is given.
        if (instance != null) {
            instance = null;
        }
    }
}
