/*
 * Backs a RecyclerView chat screen with a list of SelectableItem wrappers, each pairing one
 * message with a selection flag. Each message's type and sender side become a view type, whose
 * layout and holder class come from a ViewTypeConfig. Callers fill the list with addMessages,
 * which appends a batch and stamps which rows show a time, and with addMessageAtTop, which inserts
 * at index 0 and keeps stamping from the public lastMessageTime and accumulatedTimeGap fields. The
 * overriding event methods pass their work to Task.UI_THREAD_EXECUTOR and drop any event that is
 * not about otherUserId; the rest patch, replace, remove or mark rows found by msgId, msgRand or
 * timestamp. Holders are built by reflection and receive, at bind time, the context, presenter and
 * listeners stored by the setters, so bindContext must run before the first bind.
 */
package unnamed;

import bolts.Task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.new_message_db.NewChatMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Adapter for the chat message list.
 *
 * It keeps the message list and the selection state, reacts to chat events, and creates
 * one view holder per message view type.
 * 聊天消息列表的适配器。
 *
 * 此类保存消息列表与选择状态，响应聊天事件，并按消息视图类型创建对应的持有者。
 */
public class ChatMessageCallbacks<MESSAGE extends ChatRecord> extends RecyclerView.Adapter<DataViewHolder> implements MessageScrollListener.SelectionRangeListener,
        ChatRecordListener {

    //这个adapter用于接收存储数据
    private List<SelectableItem> messages;
    //选中数量变化的监听
    private OnSelectionChangedListener selectionListener;
    /**
     * Receives plain clicks from notifyMessageClick, and from the selection click listener while
     * selection mode is off. Every bound ChatRecord holder also gets it as clickListener.
     */
    private OnMessageClickListener<MESSAGE> messageClickListener;
    /**
     * Set through setActionListener and copied onto every bound ChatRecord holder as
     * bubbleClickListener.
     */
    private OnBubbleClickListener<MESSAGE> actionListener;
    /**
     * Set through setMessageReadListener. notifyMessageRead delivers to it through
     * onMessageLongClick, and every bound holder receives it as readListener.
     */
    private OnMessageLongClickListener<MESSAGE> messageReadListener;

    /**
     * Set by setAvatarClickListener and handed to every bound holder as avatarClickListener.
     */
    private OnAvatarClickListener<MESSAGE> selectionCallback;//用户头像点击监听
    /**
     * Holds the resend listener from setMessageLongClickListener, which bound holders receive as
     * resendClickListener.
     */
    private OnResendClickListener<MESSAGE> messageLongClickListener;
    /**
     * Bubble style stored by bindContext and applied to every newly created holder that implements
     * StyleApplier.
     */
    private BubbleStyle attachListener;
    /**
     * Number of wrappers marked selected by the click toggle. Only exitSelectionMode sets it back
     * to 0, and each change is reported to the selection listener.
     */
    private int selectedCount;
    private boolean selectionMode; //是否处于多选模式
    private OnItemRangeListener itemRangeListener;  //选择范围变化的监听

    /**
     * Each constant is a view type that getItemViewType can return or onCreateViewHolder can
     * match. A value with no case in onCreateViewHolder falls to its default receive-text pair.
     */
    private final int viewTypeZero = 0;  // 接收文本
    private final int viewTypeOne = 1;   // 发送文本

    private final int viewTypeTwo = 2;  // 发送图片
    private final int viewTypeThree = 3;  // 接收图片


    private final int viewTypeFour = 4;  // 暂无
    private final int viewTypeFive = 5;  // 暂无

    private final int viewTypeSix = 6; // 发送音频
    private final int viewTypeSeven = 7; // 接收音频

    private final int viewTypeEight = 8; // 发送视频
    private final int viewTypeNine = 9; // 接收视频
    private final int viewTypeTen = 10; // 发送视频
    private final int viewTypeEleven = 11; // 接收视频
    private final int viewTypeTwelve = 12; // 未知类型
    private final int viewTypeThirteen = 13; // 发送自定义
    private final int viewTypeFourteen = 14; // 接收自定义
    private final int viewTypeFifteen = 15; // 接收自定义扩展
    private final int viewTypeSixteen = 16; // 发送语音自定义
    private final int viewTypeSeventeen = 17; // 接收语音自定义
    private final int viewTypeEighteen = 18; // 发送视频自定义
    private final int viewTypeNineteen = 19; // 接收视频自定义
    private final int viewTypeTwenty = 20; // 发送真心话
    private final int viewTypeTwentyOne = 21; // 接收真心话
    private final int viewTypeTwentyTwo = 22; // 发送（文本布局）
    private final int viewTypeTwentyThree = 23; // 接收（文本布局）
    private final int viewTypeTwentyFour = 24; // 发送分享荣耀
    private final int viewTypeTwentyFive = 25; // 接收分享荣耀
    private final int viewTypeTwentySix = 26; // H5游戏邀请

    /**
     * Source of every layout and holder-class pair. It is read only through static getters that
     * dereference it, so the four-argument constructor must not receive null.
     */
    private ViewTypeConfig viewTypeConfig;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Peer id. Every chat event method compares the event's user id with it and ignores the event
     * when they differ.
     */
    private String otherUserId;
    /**
     * Stored by the four-argument constructor. The two-argument constructor leaves it null.
     */
    private OtherUserInfoReqParam otherUserInfoParam;
    /**
     * Presenter handed to every bound ChatRecord holder in onBindViewHolder.
     */
    private ChatPresenter chatPresenter;
    /**
     * Collects messages that onMessageReceived adds as new rows. After clearSelectedList sets it
     * to null, onMessageReceived's null check stops further collection.
     */
    private List<ChatRecord> selectedMessages = new ArrayList<>();
    /**
     * Timestamp of the last message stamped by updateMessageTime. updateMessageTimes also seeds it
     * when a batch of two or more lands in an empty list.
     */
    public long lastMessageTime = 0;
    /**
     * Running sum of timestamp gaps since the last message that showed a time. It is compared
     * against 300 and reset to 0 each time a time is shown.
     */
    public long accumulatedTimeGap = 0L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Optional. onSendStatusChanged calls it only when it is non-null.
     */
    private MessageActionCallback messageSender;
    // Off when the caller shows only a fixed window of the stored messages.
    private boolean hasMore = true;

    /**
     * Uses a fresh default ViewTypeConfig and leaves the OtherUserInfoReqParam null.
     */
    public ChatMessageCallbacks(String otherUserId, ChatPresenter chatPresenter) {
        this(otherUserId, null, new ViewTypeConfig(), chatPresenter);
    }

    public ChatMessageCallbacks(String otherUserId,
                                OtherUserInfoReqParam userInfoParam,
                                ViewTypeConfig config, ChatPresenter chatPresenter) {
        this.otherUserInfoParam = userInfoParam;
        this.otherUserId = otherUserId;
        this.viewTypeConfig = config;
        this.chatPresenter = chatPresenter;
        messages = new ArrayList<>();
    }

    /**
     * Whether older stored messages are loaded when the list is scrolled to its oldest message.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the flag last set through setHasMore, which is true until changed.
     */
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Finds the first row whose customExt3 equals videochatid, stores the new status text on it
     * with setDesrc, and redraws only that row. An empty status is logged and changes nothing. An
     * id with no match leaves the list as it is.
     */
    public void updateCallTime(int videochatid, String videocall_status) {
        try {
            if (TextUtils.isEmpty(videocall_status)) {
                Logger.error("call log updateMessageCallTime desrc is null, AVRoomID：" + videochatid);
                return;
            }
            for (int positons = 0; positons < messages.size(); positons++) {
                SelectableItem data = messages.get(positons);
                if (SelectableItem.getItem(data) instanceof ChatRecord) {
                    ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                    // The numeric match returns at once, so later rows carrying the same id keep
                    // their old text.
                    if (vm.getCustomExt3() == videochatid) {
                        vm.setDesrc(videocall_status);
                        notifyItemChanged(positons);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("updateMessageCallTime, e:" + e.getMessage());
        }
    }

    /**
     * Appends a batch after the current last row, which is the opposite end from where
     * addMessageAtTop inserts. The batch is stamped first by updateMessageTimes, which treats its
     * last element as the oldest. Example: with 10 rows and 5 new messages, rows 10 to 14 are
     * added and notifyItemRangeInserted(10, 5) is sent.
     */
    public void addMessages(final List<MESSAGE> messages) {
        int startPosition = this.messages.size();
        List<MESSAGE> newMessages = updateMessageTimes(messages);
        for (int i = 0; i < newMessages.size(); i++) {
            MESSAGE item = newMessages.get(i);
            this.messages.add(new SelectableItem<>(item));
        }
        // The count is taken from the grown list size, so it equals the batch length. An empty
        // batch sends a zero-length insertion.
        notifyItemRangeInserted(startPosition, this.messages.size() - startPosition);
    }

    /**
     * Looks the row up by msgRand through indexOfMessageById, not by msgId. It swaps in a fresh
     * wrapper, which drops any selected flag. No match means no change.
     */
    public void replaceMessageByTime(long msgRand, MESSAGE item) {
        final int id = indexOfMessageById(msgRand);
        if (id >= 0) {
            SelectableItem newItem = new SelectableItem<>(item);
            this.messages.set(id, newItem);
            notifyItemChanged(id);
        }
    }

    /**
     * Matches by msgId and copies only voiceListened onto the stored object. The row keeps its
     * wrapper and selection flag, and only that row is redrawn.
     */
    public void updateVoiceListened(MESSAGE item) {
        try {
            for (int position = 0; position < messages.size(); position++) {
                SelectableItem data = messages.get(position);
                if (SelectableItem.getItem(data) instanceof ChatRecord) {
                    MESSAGE vm = (MESSAGE) SelectableItem.getItem(data);
                    if (TextUtils.equals(vm.getMsgId(), item.getMsgId())) {
                        vm.setVoiceListened(item.getVoiceListened());
                        notifyItemChanged(position);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("updateVoiceMessageListened, e:" + e.getMessage());
        }
    }

    /**
     * Replaces the first own message (isSelf 1) whose msgId equals the bean's msg_id with item in
     * a new, unselected wrapper. Received rows are never matched.
     */
    public void replaceVideoMessage(MESSAGE item, MessageVideoBean bean) {
        try {
            int index = -1;
            for (int i = 0; i < messages.size(); i++) {
                SelectableItem data = messages.get(i);
                if (SelectableItem.getItem(data) instanceof ChatRecord) {
                    ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                    // getMsgId() is called on the stored record. A stored row with a null msgId
                    // therefore ends the search with an exception, which the catch below prints,
                    // and nothing is replaced.
                    if (vm.getIsSelf() == 1 && vm.getMsgId().equals(bean.getMsg_id())) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                SelectableItem newItem = new SelectableItem<>(item);
                this.messages.set(index, newItem);
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same own-message search and swap as replaceVideoMessage, keyed by a
     * MessageVoiceBean's msg_id.
     */
    public void replaceVoiceMessage(MESSAGE item, MessageVoiceBean bean) {
        try {
            int index = -1;
            for (int i = 0; i < messages.size(); i++) {
                SelectableItem data = messages.get(i);
                if (SelectableItem.getItem(data) instanceof ChatRecord) {
                    ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                    if (vm.getIsSelf() == 1 && vm.getMsgId().equals(bean.getMsg_id())) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                SelectableItem newItem = new SelectableItem<>(item);
                this.messages.set(index, newItem);
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with the index lookups. Stamps hasTime from the running
     * lastMessageTime and accumulatedTimeGap fields, inserts at index 0 and notifies a one-row
     * insertion before scrolling, so the row already exists when position 0 is scrolled to.
     */
    public synchronized void addMessageAtTop(MESSAGE item, boolean scrollToTop) {
        item = updateMessageTime(item);
        SelectableItem newItem = new SelectableItem<>(item);
        this.messages.add(0, newItem);
        notifyItemRangeInserted(0, 1);
        // Scrolls only when the flag is true and setLayoutManager has supplied a layout manager.
        scrollToTop(scrollToTop);
    }


    /**
     * Empties the list and then drops it. Afterwards onMessageReceived skips its add because of
     * its null check.
     */
    public void clearSelectedList() {
        if (selectedMessages != null) {
            selectedMessages.clear();
            selectedMessages = null;
        }
    }

    /**
     * Sends no change notification. Callers that need the view to follow the empty list must
     * notify it themselves.
     */
    public void clear() {
        messages.clear();
    }

    /**
     * Removes by the item's own msgId, following the rules of removeMessageById.
     */
    public void removeMessage(MESSAGE item) {
        removeMessageById(item.getMsgId());
    }

    /**
     * Each id is looked up again just before removal, because earlier removals shift later
     * indices. Ids that are not found are skipped. Example: rows at 2 and 5 are removed; after 2
     * goes, the second row is found at 4 and removed there.
     */
    public void removeMessages(List<MESSAGE> items) {
        for (MESSAGE item : items) {
            final int id = indexOfMessage(item.getMsgId());
            if (id >= 0) {
                this.messages.remove(id);
                notifyItemRemoved(id);
            }
        }
    }

    /**
     * Removes the first row whose msgId matches and notifies that single position. A missing id
     * does nothing, and any exception is printed and swallowed.
     */
    public void removeMessageById(String id) {
        try {
            final int msgID = indexOfMessage(id);
            if (msgID >= 0) {
                messages.remove(msgID);
                notifyItemRemoved(msgID);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same fresh per-id lookup as removeMessages, for raw ids. This method has no try
     * block, so exceptions reach the caller.
     */
    public void removeMessagesById(String[] ids) {
        for (String id : ids) {
            final int msgID = indexOfMessage(id);
            if (msgID >= 0) {
                messages.remove(msgID);
                notifyItemRemoved(msgID);
            }
        }
    }

    /**
     * Only selected wrappers holding NewChatMessage instances are removed, because that is the
     * filter in getSelectedNewMessages. exitSelectionMode then clears the flags on whatever
     * remains.
     */
    public void deleteSelectedMessages() {
        removeMessages(getSelectedNewMessages());
        exitSelectionMode();
    }

    /**
     * Clears every selected flag and redraws only the rows that changed. It then resets the
     * counter and the mode and reports a count of 0.
     */
    public void exitSelectionMode() {
        for (int i = 0; i < messages.size(); i++) {
            final SelectableItem data = messages.get(i);
            if (data.selected) {
                data.selected = false;
                notifyItemChanged(i);
            }
        }
        selectionMode = false;
        selectedCount = 0;
        notifySelectionChanged();

    }

    /**
     * The listener is dropped before exitSelectionMode runs, so the final count of 0 is not
     * reported to it.
     */
    public void release() {
        selectionListener = null;
        exitSelectionMode();
    }

    /**
     * Rejects null. Inside this class, only release clears the listener.
     */
    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null.");
        }
        this.selectionListener = selectionListener;
    }


    /**
     * Accepts null, which stops onSelectionRangeChanged from forwarding anything.
     */
    public void setItemRangeListener(OnItemRangeListener itemRangeListener) {
        this.itemRangeListener = itemRangeListener;
    }

    /**
     * Returns the row at index 0, where addMessageAtTop inserts, or null for an empty list.
     */
    public MESSAGE getFirstMessage() {
        if (messages.size() == 0) return null;
        return (MESSAGE) SelectableItem.getItem(messages.get(0));
    }

    /**
     * An index outside the list is caught and turned into null. An empty list also gives null.
     */
    public MESSAGE getMessageAt(int position) {
        try {
            if (messages.size() == 0) return null;
            return (MESSAGE) SelectableItem.getItem(messages.get(position));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a new list on each call, holding only ChatRecord items in adapter order. Changing the
     * returned list does not change the rows.
     */
    public List<MESSAGE> getMessages() {

        List<MESSAGE> list = new ArrayList<>();
        for (SelectableItem val : messages) {
            if (SelectableItem.getItem(val) instanceof ChatRecord) {
                list.add((MESSAGE) SelectableItem.getItem(val));
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the first match or -1. TextUtils.equals treats two nulls as equal,
     * so a null id matches the first row whose msgId is null.
     */
    public synchronized int indexOfMessage(String id) {
        for (int i = 0; i < messages.size(); i++) {
            SelectableItem data = messages.get(i);
            if (SelectableItem.getItem(data) instanceof ChatRecord) {
                ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                if (TextUtils.equals(vm.getMsgId(), id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Performs the same scan keyed by msgRand, using a numeric compare.
     */
    public synchronized int indexOfMessageById(long id) {
        for (int i = 0; i < messages.size(); i++) {
            SelectableItem data = messages.get(i);
            if (SelectableItem.getItem(data) instanceof ChatRecord) {
                ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                if (vm.getMsgRand() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Walks from the given index toward 0 and stops at the first received (isSelf 0) message of
     * type VIDEO or VIDEO_ALT. Its index is returned if voiceListened is not 1; otherwise -1 is
     * returned. An index at or beyond the list size, or an item that is not a ChatRecord, throws
     * inside the try and yields -1.
     */
    public synchronized int findLastUnreadIndex(int index) {
        try {

            int size = 0;
            if (messages != null) {
                size = messages.size();
            }
            int lastChatlocation = -1;
            // An empty list returns -1 without reading any row. A negative index skips the loop
            // and also gives -1.
            if (size > 0) {
                for (int i = index; i >= 0; i--) {
                    SelectableItem selectableItem = messages.get(i);

                    if (selectableItem != null) {
                        ChatRecord msgItem = (ChatRecord) SelectableItem.getItem(selectableItem);
                        if (msgItem != null) {
                            if (msgItem.isSelf == 0 && (TextUtils.equals(MessageType.VIDEO, msgItem.getMsgType())
                                    || TextUtils.equals(MessageType.VIDEO_ALT, msgItem.getMsgType()))) {
                                // The first received video found decides the result, so an unread
                                // one further back is not reported. Example: row 3 is unread and
                                // row 6 is listened; a call with index 8 stops at 6 and gives -1.
                                if (msgItem.voiceListened != 1) {
                                    lastChatlocation = i;
                                } else {
                                    lastChatlocation = -1;
                                }
                                break;
                            }
                        }
                    }
                }
            }


            return lastChatlocation;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * True when the content is wider or taller than the view, so the list can scroll on at least
     * one axis.
     */
    public boolean canScrollBeyondViewport(RecyclerView rv) {
        return rv.computeHorizontalScrollRange() > rv.getWidth()
                || rv.computeVerticalScrollRange() > rv.getHeight();
    }

    /**
     * Counts only rows whose isSelf is exactly 0. Items that are not ChatRecord are skipped.
     */
    public List<MESSAGE> getReceivedMessages() {
        List<MESSAGE> list = new ArrayList<>();
        for (SelectableItem val : messages) {
            if (SelectableItem.getItem(val) instanceof ChatRecord && ((ChatRecord) SelectableItem.getItem(val)).isSelf == 0) {
                list.add((MESSAGE) SelectableItem.getItem(val));
            }
        }
        return list;
    }

    /**
     * Static, and it casts the layout manager to LinearLayoutManager, so any other manager type
     * throws ClassCastException. Example: with 20 items, last visible position 19 and an idle
     * state gives true; the same position while dragging gives false.
     */
    public static boolean isLastItemVisible(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();

        // 如果列表有数据，并且最后一个可见的item在数据源中的索引等于数据源的总数减1，则意味着已经滑动到了最后一个item
        // 同时，滚动状态是空闲状态，意味着当前没有正在进行的滚动
        if (visibleItemCount > 0 && lastVisiblePosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    /**
     * Compares extent plus offset with the full range. Example: range 2000, extent 800 and offset
     * 1200 sum to 2000, so the result is true; offset 1100 gives false. A null view gives false.
     */
    public boolean isScrolledToEnd(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Filters on NewChatMessage rather than ChatRecord, so selected rows of other ChatRecord types
     * are not returned.
     */
    public ArrayList<MESSAGE> getSelectedNewMessages() {
        ArrayList<MESSAGE> msgList = new ArrayList<>();
        for (SelectableItem val : messages) {
            if (SelectableItem.getItem(val) instanceof NewChatMessage && val.selected) {
                msgList.add((MESSAGE) SelectableItem.getItem(val));
            }
        }
        return msgList;
    }

    /**
     * Casts every item to ChatRecord without a check, so each row must hold a ChatRecord. Only
     * isSelf 1 counts as sent.
     */
    public List<MESSAGE> getSentMessages() {
        List<MESSAGE> msgList = new ArrayList<>();
        for (SelectableItem val : messages) {
            if (((ChatRecord) SelectableItem.getItem(val)).isSelf == 1) {
                msgList.add((MESSAGE) SelectableItem.getItem(val));
            }
        }
        return msgList;
    }

    /*根据与上一条消息的累计时间间隔决定是否显示时间*/
    private MESSAGE updateMessageTime(MESSAGE newMessage) {
        try {
            // The gap is added to a running sum instead of being tested alone, so several short
            // gaps still show a time once their total passes 300. Example: last is 1000 and the
            // sum is 0. A message at 1200 adds 200 and stays hidden. One at 1350 adds 150, the sum
            // of 350 passes 300, so it shows a time and the sum resets.
            long timeTamp = newMessage.getMsgTimestamp() - lastMessageTime;
            accumulatedTimeGap += timeTamp;
            if (accumulatedTimeGap > 300) {
                newMessage.setHasTime(true);
                lastMessageTime = newMessage.getMsgTimestamp();
                accumulatedTimeGap = 0;
            } else {
                newMessage.setHasTime(false);
                // lastMessageTime moves forward in both branches, so each gap is measured from the
                // previous message. The sum therefore equals the distance from the last message
                // that showed a time.
                lastMessageTime = newMessage.getMsgTimestamp();
            }
            return newMessage;
        } catch (Exception e) {
            FileLogger.writeLogToFile("MiChatActivity---hasTime", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
        return newMessage;
    }

    /*从最早一条消息开始，根据累计时间间隔决定每条消息是否显示时间*/
    private List<MESSAGE> updateMessageTimes(List<MESSAGE> newMessages) {
        try {
            // These locals shadow the fields of the same names, so the batch is stamped from its
            // own oldest message. Only the explicit this.lastMessageTime below touches the field.
            long lastMessageTime = 0;
            long accumulatedTimeGap = 0L;
            // Walks from the last element to index 0, treating the last as the oldest; that
            // element always shows a time. Example: timestamps 1500, 1400 and 1000 sit at indexes
            // 0, 1 and 2. Index 2 shows a time. Index 1 adds 400, passes 300 and shows. Index 0
            // adds 100 and stays hidden.
            for (int i = newMessages.size() - 1; i >= 0; i--) {
                MESSAGE newMessage = newMessages.get(i);
                if (i == newMessages.size() - 1) {
                    lastMessageTime = newMessage.getMsgTimestamp();
                    newMessage.setHasTime(true);
                } else {
                    // Runs only for index 0 of a batch of two or more. A single-message batch
                    // takes the first branch, which leaves the field unchanged.
                    if (i == 0 && messages != null) {
                        if (messages.isEmpty()) {
                            //列表为空时，用最新一条消息的时间作为后续新消息的比较基准
                            this.lastMessageTime = newMessage.getMsgTimestamp();
                        }
                    }
                    long timeTamp = newMessage.getMsgTimestamp() - lastMessageTime;
                    accumulatedTimeGap += timeTamp;
                    if (accumulatedTimeGap > 300) {
                        newMessage.setHasTime(true);
                        lastMessageTime = newMessage.getMsgTimestamp();
                        accumulatedTimeGap = 0L;
                    } else {
                        newMessage.setHasTime(false);
                        lastMessageTime = newMessage.getMsgTimestamp();
                    }
                }

            }
            return newMessages;
        } catch (Exception e) {
            // As in updateMessageTime, errors are logged and the batch is returned with whatever
            // flags were set before the failure.
            FileLogger.writeLogToFile("MiChatActivity---hasTime", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
        return newMessages;
    }

    /**
     * Does not touch selectionMode; it only counts and reports.
     */
    private void incrementSelectedCount() {
        selectedCount++;
        notifySelectionChanged();
    }

    /**
     * Reads the field into a local once, so the null check and the call use the same listener.
     */
    private void notifySelectionChanged() {
        OnSelectionChangedListener listener = this.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged(this.selectedCount);
        }
    }

    private void decrementSelectedCount() {
        // Decrements first, then sets the mode from the new count. Example: 1 becomes 0 and
        // selectionMode turns false; 3 becomes 2 and it stays true.
        this.selectionMode = --selectedCount > 0;
        notifySelectionChanged();
    }


    @Override
    public void onSelectionRangeChanged(int start, int end) {
        OnItemRangeListener itemRangeListener = this.itemRangeListener;
        if (itemRangeListener != null) {
            itemRangeListener.onItemRangeChanged(start, end);
        }
    }

    /**
     * Every event for the current peer is handled as a revocation. The record passed in is itself
     * rewritten, even when no row has its msgRand.
     */
    @Override
    public void onSendStatusChanged(final ChatRecord msgItem) {
        // The work runs on Task.UI_THREAD_EXECUTOR, as the list's adapter changes on the main thread
        // only. Only messages from the current peer (otherUserId) are handled.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(msgItem.getUserId(), otherUserId)) {
                    // A revoked record becomes a TEXT row in the REVOKED state before it replaces
                    // the row with its msgRand. The value 101 is passed to messageSender unchanged, and only
                    // when a sender was set.
                    msgItem.setMsgType(MessageType.TEXT);
                    msgItem.setStatus(MsgStatus.REVOKED);
                    replaceMessageByTime(msgItem.getMsgRand(), (MESSAGE) msgItem);
                    if (messageSender != null) {
                        messageSender.send(101, msgItem, null, null);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * A known msgId replaces its row in place with a new, unselected wrapper and no time stamping.
     * An unknown msgId goes through addMessageAtTop, which stamps hasTime and scrolls to position
     * 0.
     */
    @Override
    public void onMessageReceived(final ChatRecord msgItem) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Logger.debug("NEWIMMESSAGETEST",
                        "msguserid= " + msgItem.getUserId() + "--聊天对方Userid= " + otherUserId);
                if (TextUtils.equals(msgItem.getUserId(), otherUserId)) {
                    int index = indexOfMessage(msgItem.getMsgId());
                    if (index >= 0) {
                        SelectableItem newItem = new SelectableItem<>(msgItem);
                        messages.set(index, newItem);
                        notifyItemChanged(index);
                    } else {
                        addMessageAtTop((MESSAGE) msgItem, true);
                        // Only messages added as new rows are collected here, and only until
                        // clearSelectedList sets the list to null.
                        if (selectedMessages != null) {
                            selectedMessages.add(msgItem);
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * removeMessageById already notifies the removal. The following notifyDataSetChanged redraws
     * every row as well, and it runs even when no row matched.
     */
    @Override
    public void onMessageDeleted(ChatRecord msgItem) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(msgItem.getUserId(), otherUserId)) {
                    removeMessageById(msgItem.getMsgId());
                    notifyDataSetChanged();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The flag gates the scroll, and nothing happens without a layout manager from
     * setLayoutManager. Offset 0 aligns position 0 with the start edge of the list.
     */
    public void scrollToTop(boolean scrollToCenter) {
        if (layoutManager != null) {
            if (scrollToCenter) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * A positive readTime marks only unread rows stamped at or before it. Zero or a negative value
     * marks every unread row. Example: readTime 1000 sets peerRead to 1 on a row at 900 and leaves
     * a row at 1100 at 0. Only rows that change are redrawn.
     */
    @Override
    public void onMessagesRead(final String userId, final long readTime) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(userId, otherUserId)) {
                    if (readTime > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            // Every item is read as a message here, with no instanceof check.
                            MESSAGE val = (MESSAGE) SelectableItem.getItem(messages.get(i));
                            if (val.getPeerRead() == 0) {
                                if (val.getMsgTimestamp() <= readTime) {
                                    val.setPeerRead(1);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < messages.size(); i++) {
                            MESSAGE val = (MESSAGE) SelectableItem.getItem(messages.get(i));
                            if (val.getPeerRead() == 0) {
                                val.setPeerRead(1);
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Stored as messageReadListener and passed to every bound holder as readListener.
     */
    public void setMessageReadListener(OnMessageLongClickListener<MESSAGE> readListener) {
        this.messageReadListener = readListener;
    }

    /**
     * When action equals ChatTable.mMsgIdColumn, the row's msgId is replaced by url without a
     * redraw. From then on, indexOfMessage finds the row only by the new value. Other actions are
     * ignored.
     */
    @Override
    public void onFileUrlUpdated(final String userId, final String msgId, final String action, final String url) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(userId, otherUserId)) {
                    int index = indexOfMessage(msgId);
                    if (index >= 0) {
                        SelectableItem data = messages.get(index);
                        if (SelectableItem.getItem(data) instanceof ChatRecord) {
                            ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                            if (TextUtils.equals(vm.getMsgId(), msgId)) {
                                if (TextUtils.equals(action, ChatTable.mMsgIdColumn)) {
                                    vm.setMsgId(url);
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onFileTransferUpdate(final String userId, final String msgId, final long current, final long total, final int status, final String errorMessage) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(userId, otherUserId)) {
                    int index = indexOfMessage(msgId);
                    if (index >= 0) {
                        SelectableItem data = messages.get(index);
                        if (SelectableItem.getItem(data) instanceof ChatRecord) {
                            ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                            if (TextUtils.equals(vm.getMsgId(), msgId)) {
                                // A matching row is marked FAILED on every call, whatever the
                                // status argument holds; that value is kept in customInt.
                                vm.setStatus(MsgStatus.FAILED);
                                // The IM's rand and seq replace the local ones, and the error code
                                // and text are kept on the row.
                                vm.setMsgRand(current);
                                vm.setMsgSeq(total);
                                vm.setCustomInt(status);
                                vm.setCustomExt4(errorMessage);
                                notifyItemChanged(index);
                                // Scrolls back to the start only when the updated row is at index
                                // 0, so a newest row that changes stays in view.
                                if (index == 0) {
                                    scrollToTop(true);
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Marks a matching row SUCCESS on every call and redraws it. It does not compare current with
     * total.
     */
    @Override
    public void onTransferProgress(final String userId, final String msgId, final long current, final long total) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(userId, otherUserId)) {
                    int index = indexOfMessage(msgId);
                    if (index >= 0) {
                        SelectableItem data = messages.get(index);
                        if (SelectableItem.getItem(data) instanceof ChatRecord) {
                            ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                            if (TextUtils.equals(vm.getMsgId(), msgId)) {
                                vm.setStatus(MsgStatus.SUCCESS);
                                // As in onFileTransferUpdate, the IM's rand and seq replace the
                                // local ones.
                                vm.setMsgRand(current);
                                vm.setMsgSeq(total);
                                notifyItemChanged(index);
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Only the action ChatTable.mChargeColumn has an effect: value is stored as the row's charge
     * and the row redraws. Any other action, an unknown msgId or another peer leaves everything
     * unchanged.
     */
    @Override
    public void onDurationUpdated(final String userId, final String msgId, final String action, final double value) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (TextUtils.equals(userId, otherUserId)) {
                    int index = indexOfMessage(msgId);
                    if (index >= 0) {
                        SelectableItem data = messages.get(index);
                        if (SelectableItem.getItem(data) instanceof ChatRecord) {
                            ChatRecord vm = (ChatRecord) SelectableItem.getItem(data);
                            if (TextUtils.equals(vm.getMsgId(), msgId)) {
                                if (TextUtils.equals(action, ChatTable.mChargeColumn)) {
                                    vm.setCharge(value);
                                    notifyItemChanged(index);
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    //渲染的数量
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            SelectableItem onedata = messages.get(position);
            if (SelectableItem.getItem(onedata) instanceof ChatRecord) {
                ChatRecord msgItem = (ChatRecord) SelectableItem.getItem(onedata);
                String type = msgItem.getMsgType();
                if (type != null) {
                    // Any positive isSelf counts as self, so only 0 and negative values pick the
                    // receive type. Example: a VOICE record with isSelf 1 gives 6, and with 0
                    // gives 7.
                    boolean isSelfMessage = msgItem.getIsSelf() > 0;

                    // Custom records (calls, system tips, location, games) share the text row,
                    // whose holder tells them apart by their summary.
                    if (type.equals(MessageType.TEXT) || type.equals(MessageType.CUSTOM)) { //文本类型
                        return isSelfMessage ? viewTypeOne : viewTypeZero;
                    }

                    if (type.equals(MessageType.IMAGE)) { //图片类型
                        return isSelfMessage ? viewTypeTwo : viewTypeThree;
                    }

                    if (type.equals(MessageType.VOICE)) {
                        return isSelfMessage ? viewTypeSix : viewTypeSeven;
                    }

                    // SYSTEM rows use 15 for both sides, without reading isSelf.
                    if (type.equals(MessageType.SYSTEM)) { //提示类型
                        return viewTypeFifteen;
                    }
                    // VIDEO_ALT and VIDEO share types 8 and 9 (the video rows). TRUTH_ALT and TRUTH below share
                    // 16 and 17 (the truth-question rows).
                    if (type.equals(MessageType.VIDEO_ALT)) {
                        return isSelfMessage ? viewTypeEight : viewTypeNine;
                    }

                    if (type.equals(MessageType.VIDEO)) {
                        return isSelfMessage ? viewTypeEight : viewTypeNine;
                    }

                    if (type.equals(MessageType.TRUTH_ALT)) {
                        return isSelfMessage ? viewTypeSixteen : viewTypeSeventeen;
                    }

                    if (type.equals(MessageType.TRUTH)) {
                        return isSelfMessage ? viewTypeSixteen : viewTypeSeventeen;
                    }
                    if (type.equals(MessageType.GAME_INVITE)) {
                        return isSelfMessage ? viewTypeTwenty : viewTypeTwentyOne;
                    }
                    if (type.equals(MessageType.SHARE_HONOR)) {
                        return isSelfMessage ? viewTypeTwentyTwo : viewTypeTwentyThree;
                    }
                    if (type.equals(MessageType.GIFT)) {
                        return isSelfMessage ? viewTypeTwentyFour : viewTypeTwentyFive;
                    }
                    // A known item with an unmatched type falls back to type 12. A null type, a
                    // non-ChatRecord item, or an exception during lookup also gives 12.
                    return viewTypeTwelve;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewTypeTwelve;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataViewHolder holder;
        // Each case reads one layout and holder-class pair from viewTypeConfig and passes true for
        // the send side or false for the receive side. Cases 8 and 10 read the same send-video
        // pair, and 9 and 11 the same receive-video pair. The holder is null whenever reflection
        // fails in createViewHolder.
        switch (viewType) {
            case viewTypeZero: { // 接收文本
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveTextLayout(viewTypeConfig), ViewTypeConfig.getReceiveTextHolder(viewTypeConfig), false);
            }
            break;

            case viewTypeOne: {// 发送文本
                holder = createViewHolder(parent, ViewTypeConfig.getSendTextLayout(viewTypeConfig), ViewTypeConfig.getSendTextHolder(viewTypeConfig), true);
            }
            break;

            case viewTypeTwo: {   // 发送图片
                holder = createViewHolder(parent, ViewTypeConfig.getSendPhotoLayout(viewTypeConfig), ViewTypeConfig.getSendPhotoHolder(viewTypeConfig), true);
            }
            break;

            case viewTypeThree: {    // 接图片
                holder = createViewHolder(parent, ViewTypeConfig.getReceivePhotoLayout(viewTypeConfig), ViewTypeConfig.getReceivePhotoHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeSix: {    // 发送音频
                holder = createViewHolder(parent, ViewTypeConfig.getSendVoiceLayout(viewTypeConfig), ViewTypeConfig.getSendVoiceHolder(viewTypeConfig), true);
            }
            break;

            case viewTypeSeven: {    // 接收音频
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveVoiceLayout(viewTypeConfig), ViewTypeConfig.getReceiveVoiceHolder(viewTypeConfig), false);
            }
            break;

            case viewTypeEight: {    // 发送视频
                holder = createViewHolder(parent, ViewTypeConfig.getSendVideoLayout(viewTypeConfig), ViewTypeConfig.getSendVideoHolder(viewTypeConfig), true);
            }
            break;

            case viewTypeNine: {    // 接收视频
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveVideoLayout(viewTypeConfig), ViewTypeConfig.getReceiveVideoHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeTen: {    // 发送视频
                holder = createViewHolder(parent, ViewTypeConfig.getSendVideoLayout(viewTypeConfig), ViewTypeConfig.getSendVideoHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeEleven: {    // 接收视频
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveVideoLayout(viewTypeConfig), ViewTypeConfig.getReceiveVideoHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeThirteen: {    // 发送自定义
                holder = createViewHolder(parent, ViewTypeConfig.getSendCustomLayout(viewTypeConfig), ViewTypeConfig.getSendCustomHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeFourteen: {    // 接收自定义
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveCustomLayout(viewTypeConfig), ViewTypeConfig.getReceiveCustomHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeFifteen: {    // 接收自定义扩展
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveCustomExtLayout(viewTypeConfig), ViewTypeConfig.getReceiveCustomExtHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeSixteen: {    // 发送自定义
                holder = createViewHolder(parent, ViewTypeConfig.getSendVoiceCustomLayout(viewTypeConfig), ViewTypeConfig.getSendVoiceCustomHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeSeventeen: {    // 接收自定义
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveVoiceCustomLayout(viewTypeConfig), ViewTypeConfig.getReceiveVoiceCustomHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeEighteen: {    // 发送自定义
                holder = createViewHolder(parent, ViewTypeConfig.getSendVideoCustomLayout(viewTypeConfig), ViewTypeConfig.getSendVideoCustomHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeNineteen: {    // 接收自定义
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveVideoCustomLayout(viewTypeConfig), ViewTypeConfig.getReceiveVideoCustomHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeTwenty: {    // 发送自定义
                holder = createViewHolder(parent, ViewTypeConfig.getSendTruthLayout(viewTypeConfig), ViewTypeConfig.getSendTruthHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeTwentyOne: {    // 接收自定义
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveTruthLayout(viewTypeConfig), ViewTypeConfig.getReceiveTruthHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeTwentyTwo: {    // 发送自定义
                holder = createViewHolder(parent, ViewTypeConfig.getSendTextAltLayout(viewTypeConfig), ViewTypeConfig.getSendTextAltHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeTwentyThree: {    // 接收自定义
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveTextAltLayout(viewTypeConfig), ViewTypeConfig.getReceiveTextAltHolder(viewTypeConfig), false);
            }
            break;
            case viewTypeTwentyFour: {
                holder = createViewHolder(parent, ViewTypeConfig.getSendShareHonorLayout(viewTypeConfig), ViewTypeConfig.getSendShareHonorHolder(viewTypeConfig), true);
            }
            break;
            case viewTypeTwentyFive: {
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveShareHonorLayout(viewTypeConfig), ViewTypeConfig.getReceiveShareHonorHolder(viewTypeConfig), false);
            }
            break;
            // Type 26 is built with the receive flag, false.
            case viewTypeTwentySix: {
                holder = createViewHolder(parent, ViewTypeConfig.getH5GameInviteLayout(viewTypeConfig), ViewTypeConfig.getH5GameInviteHolder(viewTypeConfig), false);
            }
            break;
            // Type 12 and every other value without a case land here and are built as receive-text
            // rows, with the same pair as type 0.
            default: {
                holder = createViewHolder(parent, ViewTypeConfig.getReceiveTextLayout(viewTypeConfig), ViewTypeConfig.getReceiveTextHolder(viewTypeConfig), false);
            }
            break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // Reads the row by the holder's adapter position rather than the position argument, and
        // stores that same value on the holder.
        SelectableItem item = messages.get(holder.getAdapterPosition());
        if (SelectableItem.getItem(item) instanceof ChatRecord) {
            // The wiring writes fields of BaseMessageHolder, so every holder created for a
            // ChatRecord row must extend it.
            BaseMessageHolder<MESSAGE> msgItem = (BaseMessageHolder<MESSAGE>) holder;
            msgItem.position = holder.getAdapterPosition();
            msgItem.context = context;
            // Context comes from bindContext and is dereferenced here for the density, so
            // bindContext must run before the first bind.
            msgItem.density = msgItem.context.getResources().getDisplayMetrics().density;
            msgItem.screenUtil = ScreenUtil.get();
            // Selection is copied from the wrapper on each bind, so a toggle becomes visible only
            // after notifyItemChanged for that row.
            msgItem.selected = item.selected;
            msgItem.presenter = chatPresenter;
            msgItem.readListener = messageReadListener;
            msgItem.clickListener = messageClickListener;
            msgItem.avatarClickListener = selectionCallback;
            msgItem.bubbleClickListener = actionListener;
            msgItem.resendClickListener = messageLongClickListener;

        }
        // Items that are not ChatRecord are still bound, but without the presenter and listener
        // wiring above.
        holder.bind(SelectableItem.getItem(item));

    }


    /**
     * Receives the selected count after every change, including the 0 reported by
     * exitSelectionMode.
     */
    @FunctionalInterface
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }


    @FunctionalInterface
    public interface OnMessageActionListener<MESSAGE extends ChatRecord> {

        void onMessageAction(MESSAGE message, Object v);
    }

    /**
     * Type of the avatar listener held in selectionCallback.
     */
    @FunctionalInterface
    public interface OnAvatarClickListener<MESSAGE extends ChatRecord> {
        void onAvatarClick(MESSAGE message);
    }

    /**
     * Each nested holder only forwards a (View, boolean) constructor, which is the exact signature
     * createViewHolder looks up by reflection. The default config pairs this one with the H5 game
     * invite layout, type 26.
     */
    public static class PhotoHolder extends NoticeViewHolder<ChatRecord> {

        public PhotoHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the text-alt pairs, types 22 and 23.
     */
    public static class VoiceHolder extends ChatMessageViewHolder<ChatRecord> {

        public VoiceHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }


    /**
     * Default holder for the voice pairs, types 6 and 7, and for the share-honor pairs, types 24
     * and 25.
     */
    public static class CustomTextHolder extends VoiceMessageHolder<ChatRecord> {

        public CustomTextHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the video pairs, types 8 to 11, and for the truth pairs, types 20 and 21.
     */
    public static class CustomVideoHolder extends VideoMessageViewHolder<ChatRecord> {

        public CustomVideoHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the video-custom pairs, types 18 and 19.
     */
    public static class CustomVoiceHolder extends MessageViewHolder<ChatRecord> {

        public CustomVoiceHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the voice-custom pairs, types 16 and 17.
     */
    public static class TruthMessageHolder extends TruthMessageViewHolder<ChatRecord> {

        public TruthMessageHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the receive custom-ext pair, type 15.
     */
    public static class GameInviteHolder extends H5InviteViewHolder<ChatRecord> {

        public GameInviteHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the custom pairs, types 13 and 14.
     */
    public static class TextHolder extends PhotoViewHolder<ChatRecord> {
        public TextHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the photo pairs, types 2 and 3.
     */
    public static class SharedHonorHolder extends SharedHonorViewHolder<ChatRecord> {
        public SharedHonorHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Default holder for the text pairs, types 0 and 1, and therefore for the default case of
     * onCreateViewHolder as well.
     */
    public static class VideoHolder extends ChatMessageHolder<ChatRecord> {

        public VideoHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

    }

    /**
     * Copies the field to a local, so the null check and the call see the same listener.
     */
    private void notifyMessageClick(MESSAGE msg) {
        OnMessageClickListener<MESSAGE> listener = this.messageClickListener;
        if (listener != null) {
            listener.onMessageClick(msg);
        }
    }

    /**
     * Delivers to the read listener through its onMessageLongClick method. Nothing happens when no
     * listener is set.
     */
    private void notifyMessageRead(MESSAGE msg) {
        OnMessageLongClickListener<MESSAGE> listener = this.messageReadListener;
        if (listener != null) {
            listener.onMessageLongClick(msg);
        }
    }

    private <HOLDER extends DataViewHolder> DataViewHolder createViewHolder(ViewGroup parent, @LayoutRes int layout, Class<HOLDER> viewHolder, boolean isSelfMessage) {


        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        //根据构造函数获取对象的实例

        try {
            // Requires a (View, boolean) constructor on the holder class. setAccessible lets a
            // non-public one be used. A missing constructor or any other failure prints the error
            // and returns null.
            Constructor<HOLDER> c = viewHolder.getDeclaredConstructor(View.class, boolean.class);

            c.setAccessible(true);

            DataViewHolder obj = c.newInstance(view, isSelfMessage);

            // Holders implementing StyleApplier receive the BubbleStyle from bindContext, which is
            // still null if bindContext has not run.
            if (obj instanceof ChatMessageCallbacks.StyleApplier) {
                ((StyleApplier) obj).applyStyle(attachListener);
            }

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Optional hook, called once on each new holder right after construction.
     */
    public interface StyleApplier {

        void applyStyle(BubbleStyle receiverStyle);
    }

    /**
     * While a selection listener is set and selectionMode is on, a click toggles the wrapper's
     * flag, updates the count and redraws the row found by msgId. Otherwise the click goes to the
     * message click listener.
     */
    private View.OnClickListener createSelectionClickListener(SelectableItem<MESSAGE> item) {
        View.OnClickListener longlick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (selectionListener != null && selectionMode) {
                    //可以选中删除
                    item.selected = !item.selected;
                    if (item.selected) {
                        incrementSelectedCount();
                    } else {
                        // Deselecting the last selected item also turns selectionMode off, through
                        // decrementSelectedCount.
                        decrementSelectedCount();
                    }

                    Object item2 = SelectableItem.getItem(item);

                    ChatRecord msg = (ChatRecord) item2;

                    notifyItemChanged(indexOfMessage(msg.getMsgId()));
                } else {
                    //不可以选中删除
                    notifyMessageClick((MESSAGE) SelectableItem.getItem(item));
                }
            }
        };
        return longlick;
    }

    /**
     * Pairs one item with a selection flag that starts false. Every replace method builds a new
     * wrapper, so replacing a row clears its selection.
     */
    public static class SelectableItem<DATA> {

        public boolean selected;

        private DATA item;

        public SelectableItem(DATA item) {
            this.item = item;
        }

        /**
         * Static accessor for the private item. A null wrapper throws NullPointerException.
         */
        public static Object getItem(SelectableItem selected) {

            return selected.item;
        }
    }

    /**
     * Holds one layout id and one holder class per row kind. Only the send and receive text,
     * voice, photo and video kinds have setters; every other kind keeps the defaults below.
     */
    public static class ViewTypeConfig {

        private int sendTextLayout = R.layout.item_send_text;
        private int receiveTextLayout = R.layout.item_receive_txt;
        private int sendVoiceLayout = R.layout.item_send_voice;
        private int receiveVoiceLayout = R.layout.item_receive_voice;
        private int sendPhotoLayout = R.layout.item_send_photo;
        private int receivePhotoLayout = R.layout.item_receive_photo;
        private int sendVideoLayout = R.layout.item_send_video;
        private int receiveVideoLayout = R.layout.item_receive_video;
        private int sendCustomLayout = R.layout.item_send_custom;
        private int receiveCustomLayout = R.layout.item_receive_custom;
        private int receiveCustomExtLayout = R.layout.item_receive_custom_ext;

        private int sendVoiceCustomLayout = R.layout.item_send_voice_custom;
        private int receiveVoiceCustomLayout = R.layout.item_receive_voice_custom;
        private int sendVideoCustomLayout = R.layout.item_send_video_custom;
        private int receiveVideoCustomLayout = R.layout.item_receive_video_custom;


        private int sendTruthMessageLayout = R.layout.item_send_truthmessage;
        private int receiveTruthMessageLayout = R.layout.item_receive_truthmessage;

        /**
         * The text-alt kinds reuse the plain text layouts by default, but are built with
         * VoiceHolder instead of VideoHolder.
         */
        private int sendTextAltLayout = R.layout.item_send_text;
        private int receiveTextAltLayout = R.layout.item_receive_txt;
        private int sendShareHonorLayout = R.layout.item_send_sharehonor;
        private int receiveShareHonorLayout = R.layout.item_receive_sharehonor;
        private int h5GameInviteLayout = R.layout.item_h5_game_invite;

        /**
         * Holder defaults are matched to layouts by kind, not by class name; text rows, for
         * example, are built with VideoHolder.
         */
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendTextHolder = VideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveTextHolder = VideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendVoiceHolder = CustomTextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveVoiceHolder = CustomTextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendPhotoHolder = SharedHonorHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receivePhotoHolder = SharedHonorHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendVideoHolder = CustomVideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveVideoHolder = CustomVideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendCustomHolder = TextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveCustomHolder = TextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveCustomExtHolder = GameInviteHolder.class;

        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendVoiceCustomHolder = TruthMessageHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveVoiceCustomHolder = TruthMessageHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendVideoCustomHolder = CustomVoiceHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveVideoCustomHolder = CustomVoiceHolder.class;

        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendTruthHolder = CustomVideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveTruthHolder = CustomVideoHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendTextAltHolder = VoiceHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveTextAltHolder = VoiceHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> sendShareHonorHolder = CustomTextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> receiveShareHonorHolder = CustomTextHolder.class;
        private Class<? extends BaseMessageHolder<? extends ChatRecord>> h5GameInviteHolder = PhotoHolder.class;

        /**
         * The getters are static and take the config as an argument, so a null config throws when
         * onCreateViewHolder reads it.
         */
        public static int getSendTextLayout(ViewTypeConfig config) {
            return config.sendTextLayout;
        }

        public static Class getSendTextHolder(ViewTypeConfig config) {
            return config.sendTextHolder;
        }

        public static int getSendVoiceLayout(ViewTypeConfig config) {
            return config.sendVoiceLayout;
        }

        public static Class getSendVoiceHolder(ViewTypeConfig config) {
            return config.sendVoiceHolder;
        }

        public static int getSendPhotoLayout(ViewTypeConfig config) {
            return config.sendPhotoLayout;
        }

        public static Class getSendPhotoHolder(ViewTypeConfig config) {
            return config.sendPhotoHolder;
        }

        public static int getReceiveTextLayout(ViewTypeConfig config) {
            return config.receiveTextLayout;
        }

        public static Class getReceiveTextHolder(ViewTypeConfig config) {
            return config.receiveTextHolder;
        }

        public static int getReceiveVoiceLayout(ViewTypeConfig config) {
            return config.receiveVoiceLayout;
        }

        public static Class getReceiveVoiceHolder(ViewTypeConfig config) {
            return config.receiveVoiceHolder;
        }

        public static int getReceivePhotoLayout(ViewTypeConfig config) {
            return config.receivePhotoLayout;
        }

        public static Class getReceivePhotoHolder(ViewTypeConfig config) {
            return config.receivePhotoHolder;
        }

        public static Class getSendVideoHolder(ViewTypeConfig config) {
            return config.sendVideoHolder;
        }

        public static int getSendVideoLayout(ViewTypeConfig config) {
            return config.sendVideoLayout;
        }

        public static Class getReceiveVideoHolder(ViewTypeConfig config) {
            return config.receiveVideoHolder;
        }

        public static Class getSendTextAltHolder(ViewTypeConfig config) {
            return config.sendTextAltHolder;
        }

        public static Class getReceiveTextAltHolder(ViewTypeConfig config) {
            return config.receiveTextAltHolder;
        }

        public static Class getSendCustomHolder(ViewTypeConfig config) {
            return config.sendCustomHolder;
        }

        public static Class getReceiveCustomHolder(ViewTypeConfig config) {
            return config.receiveCustomHolder;
        }


        public static int getReceiveVideoLayout(ViewTypeConfig config) {
            return config.receiveVideoLayout;
        }

        public static int getSendCustomLayout(ViewTypeConfig config) {
            return config.sendCustomLayout;
        }

        public static int getReceiveCustomLayout(ViewTypeConfig config) {
            return config.receiveCustomLayout;
        }

        public static int getReceiveCustomExtLayout(ViewTypeConfig config) {
            return config.receiveCustomExtLayout;
        }

        public static Class getReceiveCustomExtHolder(ViewTypeConfig config) {
            return config.receiveCustomExtHolder;
        }

        public static int getSendVoiceCustomLayout(ViewTypeConfig config) {
            return config.sendVoiceCustomLayout;
        }

        public static Class getSendVoiceCustomHolder(ViewTypeConfig config) {
            return config.sendVoiceCustomHolder;
        }

        public static int getReceiveVoiceCustomLayout(ViewTypeConfig config) {
            return config.receiveVoiceCustomLayout;
        }

        public static Class getReceiveVoiceCustomHolder(ViewTypeConfig config) {
            return config.receiveVoiceCustomHolder;
        }


        public static int getSendVideoCustomLayout(ViewTypeConfig config) {
            return config.sendVideoCustomLayout;
        }

        public static Class getSendVideoCustomHolder(ViewTypeConfig config) {
            return config.sendVideoCustomHolder;
        }

        public static int getReceiveVideoCustomLayout(ViewTypeConfig config) {
            return config.receiveVideoCustomLayout;
        }

        public static Class getReceiveVideoCustomHolder(ViewTypeConfig config) {
            return config.receiveVideoCustomHolder;
        }


        public static int getSendTruthLayout(ViewTypeConfig config) {
            return config.sendTruthMessageLayout;
        }

        public static Class getSendTruthHolder(ViewTypeConfig config) {
            return config.sendTruthHolder;
        }

        public static int getSendTextAltLayout(ViewTypeConfig config) {
            return config.sendTextAltLayout;
        }

        public static int getReceiveTruthLayout(ViewTypeConfig config) {
            return config.receiveTruthMessageLayout;
        }

        public static Class getReceiveTruthHolder(ViewTypeConfig config) {
            return config.receiveTruthHolder;
        }

        public static int getReceiveTextAltLayout(ViewTypeConfig config) {
            return config.receiveTextAltLayout;
        }

        public static int getSendShareHonorLayout(ViewTypeConfig config) {
            return config.sendShareHonorLayout;
        }

        public static Class getSendShareHonorHolder(ViewTypeConfig config) {
            return config.sendShareHonorHolder;
        }

        public static int getReceiveShareHonorLayout(ViewTypeConfig config) {
            return config.receiveShareHonorLayout;
        }

        public static Class getReceiveShareHonorHolder(ViewTypeConfig config) {
            return config.receiveShareHonorHolder;
        }

        public static int getH5GameInviteLayout(ViewTypeConfig config) {
            return config.h5GameInviteLayout;
        }

        public static Class getH5GameInviteHolder(ViewTypeConfig config) {
            return config.h5GameInviteHolder;
        }


        /**
         * Changes only the layout. The same holder class is then constructed over the new layout.
         */
        public void setSendTextLayout(@LayoutRes int layoutReference) {
            this.sendTextLayout = layoutReference;
        }

        /**
         * Sets holder and layout together. Both are read only when a new holder is created, so
         * holders already created keep their old pair.
         */
        public void setSendTextHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.sendTextHolder = viewHolder;
            this.sendTextLayout = layoutReference;
        }

        public void setSendVoiceLayout(@LayoutRes int layoutReference) {
            this.sendVoiceLayout = layoutReference;
        }

        public void setSendVoiceHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.sendVoiceHolder = viewHolder;
            this.sendVoiceLayout = layoutReference;
        }

        public void setSendPhotoLayout(@LayoutRes int layoutReference) {
            this.sendPhotoLayout = layoutReference;
        }

        public void setSendPhotoHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.sendPhotoHolder = viewHolder;
            this.sendPhotoLayout = layoutReference;
        }

        public void setSendVideoLayout(@LayoutRes int layoutReference) {
            this.sendVideoLayout = layoutReference;
        }

        public void setSendVideoHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.sendVideoHolder = viewHolder;
            this.sendVideoLayout = layoutReference;
        }

        public void setReceiveTextLayout(@LayoutRes int layoutReference) {
            this.receiveTextLayout = layoutReference;
        }

        public void setReceiveTextHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.receiveTextHolder = viewHolder;
            this.receiveTextLayout = layoutReference;
        }

        public void setReceiveVoiceLayout(@LayoutRes int layoutReference) {
            this.receiveVoiceLayout = layoutReference;
        }

        public void setReceiveVoiceHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.receiveVoiceHolder = viewHolder;
            this.receiveVoiceLayout = layoutReference;
        }

        public void setReceivePhotoLayout(@LayoutRes int layoutReference) {
            this.receivePhotoLayout = layoutReference;
        }

        public void setReceivePhotoHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.receivePhotoHolder = viewHolder;
            this.receivePhotoLayout = layoutReference;
        }

        public void setReceiveVideoLayout(@LayoutRes int layoutReference) {
            this.receiveVideoLayout = layoutReference;
        }

        public void setReceiveVideoHolder(Class<? extends BaseMessageHolder<? extends ChatRecord>> viewHolder, @LayoutRes int layoutReference) {
            this.receiveVideoHolder = viewHolder;
            this.receiveVideoLayout = layoutReference;
        }


    }


    /**
     * Receives the revoke notice sent from onSendStatusChanged.
     */
    public void setMessageSender(MessageActionCallback messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * Required by scrollToTop. Until it is set, every scroll request is ignored.
     */
    public void setLayoutManager(LinearLayoutManager item) {
        this.layoutManager = item;
    }

    @Override
    public void onViewDetachedFromWindow(DataViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // After the framework's own handling, reports the holder's adapter position to the
        // ViewHolderPool singleton.
        ViewHolderPool.getInstance().onViewDetached(holder.getAdapterPosition());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Tells the ViewHolderPool singleton that this adapter has left its RecyclerView.
        ViewHolderPool.getInstance().onAdapterDetached();
    }


    public void setAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        this.selectionCallback = listener;
    }

    /**
     * Stored in messageLongClickListener and passed to every bound holder as resendClickListener.
     */
    public void setMessageLongClickListener(OnResendClickListener<MESSAGE> clickListener) {
        this.messageLongClickListener = clickListener;
    }


    public void setMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.messageClickListener = listener;
    }

    /**
     * Stored in actionListener and passed to every bound holder as bubbleClickListener.
     */
    public void setActionListener(OnBubbleClickListener<MESSAGE> attachListener) {
        this.actionListener = attachListener;
    }

    /**
     * Stores the context used on every bind and the bubble style given to new StyleApplier
     * holders. Call it before the list first binds a row.
     */
    public void bindContext(Context context, BubbleStyle configState) {
        this.context = context;
        this.attachListener = configState;
    }

    public void updateMessage(MESSAGE item) {
        // Looks the row up by the item's own msgId, so this path cannot change which id a row is
        // stored under.
        updateMessageById(item.getMsgId(), item);
    }

    /**
     * Swaps in a new wrapper for the row with msgId, which clears its selection and redraws it. An
     * unknown id is ignored.
     */
    public void updateMessageById(String msgId, MESSAGE item) {
        final int index = indexOfMessage(msgId);
        if (index >= 0) {
            SelectableItem newItem = new SelectableItem<>(item);
            this.messages.set(index, newItem);
            notifyItemChanged(index);
        }
    }

    @FunctionalInterface
    public interface OnAvatarLongClickListener<MESSAGE extends ChatRecord> {
        void onAvatarLongClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnMessageClickListener<MESSAGE extends ChatRecord> {
        void onMessageClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnBubbleClickListener<MESSAGE extends ChatRecord> {
        void onBubbleClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnBubbleLongClickListener<MESSAGE extends ChatRecord> {
        void onBubbleLongClick(MESSAGE message);
    }

    /**
     * Used as the read listener type: notifyMessageRead calls onMessageLongClick on it.
     */
    @FunctionalInterface
    public interface OnMessageLongClickListener<MESSAGE extends ChatRecord> {
        void onMessageLongClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnImageClickListener<MESSAGE extends ChatRecord> {
        void onImageClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnVoiceListener<MESSAGE extends ChatRecord> {
        void onVoiceClick(MESSAGE message);
    }

    /**
     * Type of the listener kept in messageLongClickListener and handed to holders for resend.
     */
    @FunctionalInterface
    public interface OnResendClickListener<MESSAGE extends ChatRecord> {
        void onResendClick(MESSAGE message);
    }

    @FunctionalInterface
    public interface OnMessageListener {
        void onMessage(ChatRecord message);

    }

    /**
     * Receives the two values from onSelectionRangeChanged exactly as given.
     */
    @FunctionalInterface
    public interface OnItemRangeListener {

        void onItemRangeChanged(int positionStart, int itemCount);
    }


}
