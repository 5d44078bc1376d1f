/*
 * Shows a bottom-anchored window for sending private text messages to one user, with an emoticon
 * panel and the last few stored chat records. onCreate builds a ConversionBean from the intent's
 * userid and nickname, sizes the window and binds views. It then wires the input and emoticon
 * views, creates the message adapter and loads history from ChatTable before setting the title.
 * Text from the edit box goes through sendMessageFromActivity to a ChatSender made for the user
 * id. The message adapter is released in onStop and rebuilt, with history reloaded, in onRestart.
 */
package com.mm.michat.zego.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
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

import com.mm.michat.chat.entity.TextMessage;
import unnamed.ChatRecord;
import unnamed.ChatMessageCallbacks;
import unnamed.ChatSender;
import unnamed.ChatTable;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import unnamed.KeyboardHelper;
import unnamed.KeyboardUtil;
import unnamed.PageSetAdapter;
import unnamed.StringUtils;
import unnamed.TextEmoticon;

/**
 * 直播私信发送界面
 */
public class LivePrivateLetterActivity extends FragmentActivity implements EmoticonsFuncView.FuncViewListener, EmoticonsToolBarView.ToolBarListener, EmoticonsEditText.InputListener {

    @BindView(R.id.img_back)
    public LinearLayout img_back;
    @BindView(R.id.txt_send_msg)
    public TextView txt_send_msg;
    @BindView(R.id.send_edit)
    public EmoticonsEditText send_edit;
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;
    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.msg_listview)
    public MessageListView msgListview;

    private Unbinder unbinder;
    /**
     * Used as the log tag when loading history fails.
     */
    public String tag = this.getClass().getSimpleName();
    /**
     * Null between onStop and onRestart; loadHistory adds records to it, so it must be created by
     * initMessageList first.
     */
    public ChatMessageCallbacks<ChatRecord> messageAdapter;
    public ChatSender messageSender;
    /**
     * Only filled in onCreate from the intent; if it is still null there, the activity finishes.
     */
    public ConversionBean conversion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The conversation is the one with the user the intent names ("userid", "nickname");
        // without one the activity finishes here without showing a layout.
        if (conversion == null && getIntent().hasExtra("userid")) {
            conversion = new ConversionBean();
            conversion.setUser_id(getIntent().getStringExtra("userid"));
            conversion.setUser_nickname(getIntent().getStringExtra("nickname"));
        }
        if (conversion == null) {
            finish();
            return;
        }
        // The title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_private_msg_send);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The window spans the full display width and part of its height: 65% below 2000 pixels
        // tall, 55% otherwise. A 1920-pixel display gives 1248 and a 2340-pixel display gives
        // 1287.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        if (getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
        } else {
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.55);
        }
        getWindow().setAttributes(layoutParams);
        // Binding comes after setContentView, because the bound views only exist once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);

        initView();
        // initMessageList must run before loadHistory, which adds the loaded records to the
        // adapter created there.
        initMessageList();
        if (conversion != null) {
            messageSender = new ChatSender(conversion.getUser_id(), 1);
            loadHistory(conversion.getUser_id());
            if (StringUtils.isEmpty(conversion.getUser_nickname())) {
                // The title falls back to the user id when no nickname was passed.
                txt_title.setText(conversion.getUser_id());
            } else {
                txt_title.setText(conversion.getUser_nickname());
            }
        }
        // A touch outside the window's bounds finishes the activity.
        setFinishOnTouchOutside(true);
    }


    /**
     * 描述：表情点击处理
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes a character from the edit box. Other taps need a non-null
            // item. For anything but BIG_IMAGE, the text of a TextEmoticon or the content of an
            // EmoticonItem is inserted at the cursor, and empty text is ignored.
            if (isDelBtn) {
                KeyboardHelper.deleteChar(send_edit);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                    }
                } else {
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).text;
                    } else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Sets up the edit box and registers this activity for page and toolbar events. It then adds
     * one toolbar item per page set of the adapter built with emoticonListener, and shows that
     * adapter in the function view.
     */
    private void initEmoticons() {
        KeyboardHelper.initEditText(send_edit);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        PageSetAdapter pageSetAdapter = KeyboardHelper.createPageSetAdapter(this, emoticonListener);
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Page callbacks from the function view keep the indicator in step, and a page set change
     * highlights its toolbar button by uuid; a toolbar click goes the other way and switches the
     * shown page set.
     */
    @Override
    public void onPageSelected(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.selectIndicator(position, pageSetEntity);
    }

    @Override
    public void onPageMoved(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.scrollIndicator(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
        msgListview.setHasFixedSize(true);
        msgListview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }
        });
        // Any touch on the list hides the soft keyboard and closes the emoticon panel; returning
        // false leaves the event to the list, so it still scrolls.
        msgListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                Rect rect = new Rect();
                KeyboardUtil.hideKeyboard(send_edit);
                msgListview.getGlobalVisibleRect(rect);
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                return false;
            }
        });
        ChatMessageCallbacks.ViewTypeConfig options = new ChatMessageCallbacks.ViewTypeConfig();
        // The adapter is keyed to the conversation's user id, so conversion must be set before
        // this runs.
        messageAdapter = new ChatMessageCallbacks<>(conversion.getUser_id(), null, options, null);
        msgListview.setAdapter(messageAdapter);
    }

    public void initView() {
        initEmoticons();
        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit box is cleared and the keyboard hidden after every tap, even when
                // sendMessage skips empty text.
                LivePrivateLetterActivity.sendMessageFromActivity(LivePrivateLetterActivity.this, send_edit.getText().toString());
                send_edit.setText("");
                KeyboardUtil.hideKeyboard(send_edit);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoticon button toggles the panel, and opening it also hides the soft
                // keyboard.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(send_edit);
                }
            }
        });
        send_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the edit box makes it focusable again and closes the emoticon panel.
                if (!send_edit.isFocused()) {
                    send_edit.setFocusable(true);
                    send_edit.setFocusableInTouchMode(true);
                }
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Reads stored records for this user from the table named ChatTable.mTablePrefix plus the user
     * id, asking for 3 records from sequence 0. It marks which records show a time and adds them
     * to the adapter. A null user id or a null or empty result leaves the list unchanged, and
     * errors are logged rather than thrown.
     */
    private void loadHistory(String userId) {
        if (userId == null) {
            return;
        }
        try {
            String tableName = ChatTable.mTablePrefix + userId;
            int startSeq = 0;
            int count = 3;
            List<ChatRecord> messages = ChatTable.queryRecordsRange(tableName, startSeq, count);
            if (messages == null) {
                return;
            }
            if (messages.size() == 0) {
                return;
            }
            messages = setMessageTimeRanges(messages);
            messageAdapter.addMessages(messages);
            // Tells the adapter there is nothing older to load beyond these records.
            messageAdapter.setHasMore(false);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(tag, "loadData error");
        }
    }

    /**
     * Static entry used by the send button; it only forwards to the private sendMessage.
     */
    public static void sendMessageFromActivity(LivePrivateLetterActivity activity, String text) {
        activity.sendMessage(text);
    }

    private void sendMessage(String text) {
        // Nothing is sent for null or empty text or before messageSender exists; otherwise the
        // text is wrapped in a TextMessage and sent with a null callback.
        if (!TextUtils.isEmpty(text) && messageSender != null) {
            messageSender.send(new TextMessage(text), null);
        }
    }


    /**
     * Sets the time flag on each record in place and returns the same list. With three records,
     * record 0 is compared using the timestamps of records 0 and 1, record 1 using records 1 and
     * 2, and record 2 uses the fixed pair. An exception stops the loop, leaving later records
     * unmarked, and the list is still returned.
     */
    public List<ChatRecord> setMessageTimeRanges(List<ChatRecord> messages) {
        try {
            // Starts at -1 and is incremented first, so inside the loop it equals the current
            // element's index.
            int i = -1;
            for (ChatRecord message : messages) {
                i++;
                if (i != messages.size() - 1) {
                    long nearestTime = message.getMsgTimestamp();
                    // Each message shows its time when the gap from the next (older) entry in the
                    // list is longer than the session timeout.
                    long olderTime = messages.get(i + 1).getMsgTimestamp();
                    message.computeHasTime(nearestTime, olderTime);
                } else if (i == messages.size() - 1) {
                    // The last message is measured against the fixed pair 0 and -400 because there
                    // is no older entry to pair it with.
                    message.computeHasTime(0, -400);
                } else {
                    message.computeHasTime(0, 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return messages;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (messageAdapter != null) {
            // The adapter is released and set to null when the activity stops. It is rebuilt
            // in onRestart, so the list has adapter callbacks again after the activity comes back.
            messageAdapter.release();
            messageAdapter = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilds only when onStop released the adapter; the new adapter starts empty, so the
        // history is read again.
        if (messageAdapter == null && conversion != null) {
            initMessageList();
            loadHistory(conversion.getUser_id());
        }
    }
}
