/*
 * Feeds a RecyclerView with a list of ConversionBean chats read from ConversationDao and keeps
 * that list current as conversation events arrive. A full reload (refresh, refreshLocal or
 * refreshWithUser) builds a new list, sorts it and diffs it against a copy of the shown list on a
 * background task. It then swaps the list in and dispatches the diff on the UI thread. Single
 * events (added, updated, deleted, clear all) are posted to the main looper, where they edit the
 * shared items list, re-sort it with the stored comparator or ConversationDao.ORDER, and send
 * matching notify calls. In the message-tab mode, the speed-dating chats are folded into one
 * synthetic row with user id speedDatingId, rebuilt from the table whenever one of them changes.
 */
package unnamed;

import bolts.Continuation;

import bolts.Task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Implements ConversationDataListener so the data layer can push changes straight into it. The
 * event callbacks change the list only inside runnables posted to the main looper, which is where
 * RecyclerView expects adapter changes.
 */
public class ConversationAdapter<CONVERSATION extends ConversionBean>  extends RecyclerView.Adapter<ConversationViewHolder2> implements ConversationDataListener {


    /**
     * View types returned by getItemViewType. TYPE_ANCHOR marks the row whose user id equals
     * anchorUserId in the live-room list; the message-tab list uses only TYPE_NORMAL and
     * TYPE_SPEED_DATING.
     */
    public static final int TYPE_NORMAL  = 0x01;
    public static final int TYPE_ANCHOR  = 0x02;
    /** The folded speed-dating row of the message tab's list. */
    public static final int TYPE_SPEED_DATING = 0x03;
    /**
     * User id given to the folded speed-dating row. It is used to find that row in items and to
     * keep onConversationUpdated from refolding when it is handed the folded row itself.
     */
    private final String speedDatingId = "speeddating";

    /**
     * Shown rows, indexed the same as adapter positions, since getItemCount and getConversation
     * use no header offset. Incremental edits run on the main thread; onAllConversationRefresh
     * replaces the whole reference with the caller's list.
     */
    private List<ConversionBean> items;

    /**
     * Null until refreshWithUser sets it. The sorts use it only when sortByTop is false, otherwise
     * ConversationDao.ORDER.
     */
    private Comparator<ConversionBean> comparator;
    private OnItemClickListener<ConversionBean> clickListener;
    private OnItemLongClickListener<ConversionBean> longClickListener;

    public ArrayList<ItemView> headerItems = new ArrayList<>();
    public ArrayList<ItemView> footerItems = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Held only while posting runnables to the main looper and while copying items for a diff; the
     * edits themselves run later, outside it.
     */
    private final Object lock = new Object();
    private boolean enabled = true;
    private Context context;
    /**
     * When true, sorting always uses ConversationDao.ORDER and refreshWithUser skips the
     * current-user-first ordering.
     */
    private boolean sortByTop = false;

    /**
     * Rows with this user id get TYPE_ANCHOR outside the message-tab mode; it is empty for the
     * one-argument constructor.
     */
    private String anchorUserId = "";
    /**
     * Alias of this, used inside anonymous runnables and the diff continuation to send notify
     * calls.
     */
    private ConversationAdapter selfAdapter ;
    private ConversationListener listener;
    private RefreshStateListener refreshStateListener;
    /**
     * True for the message tab's list (made with the one-argument constructor): item_session_info
     * rows, and the speed-dating chats folded into one item_circle_image row. False for the live
     * room's private-message list, whose rows are item_live_private_msg_info.
     */
    private boolean sessionStyle;

    /**
     * Kept by refreshWithUser so that refresh() repeats the same per-user reload. While
     * currentUserId is empty, refresh() falls back to refreshLocal.
     */
    public String currentUserId = "";
    public String currentNickname = "";
    public String currentHeadPath = "";

    public interface ConversationListener {
        void onLoadingChanged(boolean loading);
        void onUnreadCountChanged(long totalUnread);
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    /** Told when a reload starts (true) and when its list has been handed over (false). */
    public interface RefreshStateListener {
        void onRefreshStateChanged(boolean refreshing);
    }

    public void setRefreshStateListener(RefreshStateListener refreshStateListener) {
        this.refreshStateListener = refreshStateListener;
    }

    /**
     * Sends the same flag to both listeners; either may be null.
     */
    private void notifyLoading(boolean loading) {
        if (listener != null) {
            listener.onLoadingChanged(loading);
        }
        if (refreshStateListener != null) {
            refreshStateListener.onRefreshStateChanged(loading);
        }
    }

    /**
     * The message tab's list: ordinary chats newest first (pinned on top), with all speed-dating
     * chats shown as one row.
     */
    public ConversationAdapter(Context context) {
        // init leaves sessionStyle false, so the flag is switched on after it.
        init(context, new ArrayList<ConversionBean>(), false, "");
        this.sessionStyle = true;
    }


    /**
     * Live-room list: sessionStyle stays false. Passing sortByTop as true makes the sorts use
     * ConversationDao.ORDER and makes refreshWithUser skip the pinned current chat.
     */
    public ConversationAdapter(Context context, boolean sortByTop, String anchorUserId) {
        init(context, new ArrayList<ConversionBean>(), sortByTop , anchorUserId);
    }

    /**
     * 构造函数
     */
    public ConversationAdapter(Context context, ConversionBean[] items) {
        // init copies the array's fixed-size list into an ArrayList, so later add and remove calls
        // work.
        init(context, Arrays.asList(items),false , "");
    }

    /**
     * 构造函数
     */
    public ConversationAdapter(Context context, List<ConversionBean> items) {
        init(context, items , false , "");
    }



    /**
     * Folds the given speed-dating chats into one synthetic row. Unread counts are summed, while
     * the timestamp and change key come from the first element, so list order decides which chat
     * the row's time reflects. The four parallel lists stay aligned index by index and get an
     * entry only for chats with a non-empty summary. Example: three chats with unread 2, 0 and 5,
     * where the second has an empty summary, give unread 7 and two-entry lists.
     */
    private ConversionBean buildSpeedDatingBean(List<ConversionBean> conversionBeans) {
        long unReadNum = 0 ;
        ConversionBean speedDatingBean = new ConversionBean();
        List<String> msg_summarys = new ArrayList<>();
        List<String> msg_times = new ArrayList<>();
        List<String> msg_userids = new ArrayList<>();
        List<String> msg_heads = new ArrayList<>();
        for (int i = 0 ; i < conversionBeans.size() ; i++){
            ConversionBean bean = conversionBeans.get(i);

            Logger.debug("ConversationAdapter", "unread=" + bean.getUn_read_num());
            unReadNum+=bean.getUn_read_num();
            if (i == 0){
                speedDatingBean.setMsg_timestamp(bean.getMsg_timestamp());
                speedDatingBean.setConversationChangeKey(bean.getConversationChangeKey());
            }
            if (!TextUtils.isEmpty(bean.getMsg_summary())) {
                msg_userids.add(bean.getUser_id());
                msg_summarys.add(bean.getMsg_summary());
                // Timestamps are stored in seconds; multiplying by 1000L in long arithmetic gives
                // the milliseconds passed to formatTime.
                msg_times.add(TimeUtils.formatTime(bean.getMsg_timestamp() * 1000L));
                msg_heads.add(bean.getheadPath() == null ? "" : bean.getheadPath());
            }
        }
        Logger.debug("ConversationAdapter", "unReadNum=" + unReadNum);
        speedDatingBean.setmSpeedUserid(msg_userids);
        speedDatingBean.setmSpeedTexts(msg_summarys);
        speedDatingBean.setmSpeedTimes(msg_times);
        speedDatingBean.mSpeedUserHead = msg_heads;

        // These fixed fields make the row recognisable: speedDatingId for lookups, and item type
        // 1, the value onConversationDeleted queries by.
        speedDatingBean.setUser_id(speedDatingId);
        speedDatingBean.setConversationLink("in://speed_conversation_list");
        speedDatingBean.setUn_read_num(unReadNum);
        speedDatingBean.setItem_type(1);
        speedDatingBean.setMsg_summary(CustomMessage.SUMMARY_SPEED_DATING);
        // The nickname comes from the quick_message system parameter's title, falling back to a
        // fixed label when the parameter or its title is missing. The head image is set only from
        // a non-empty icon_head.
        SysParamBean.QuickSpeedMessage quickSpeedMessage = HomeHelper.getInstance().getSysParam().quick_message;
        if (quickSpeedMessage !=null){
            if (!TextUtils.isEmpty(quickSpeedMessage.title)){
                speedDatingBean.setUser_nickname(quickSpeedMessage.title);
            }else{
                speedDatingBean.setUser_nickname("同城速配");
            }
            if (!TextUtils.isEmpty(quickSpeedMessage.icon_head)){
                speedDatingBean.setheadPath(quickSpeedMessage.icon_head);
            }
        }else{
            speedDatingBean.setUser_nickname("同城速配");
        }
        return speedDatingBean;
    }
    /**
     * Shared by the constructors. It copies the given list, so later edits don't touch the
     * caller's list or array.
     */
    private void init(Context context, List<ConversionBean> items, boolean sortByTop, String anchorUserId) {
        this.context = context;
        this.sortByTop = sortByTop;
        this.anchorUserId = anchorUserId;
        this.items = new ArrayList<>(items);
        selfAdapter = this;
    }
    /**
     * Notifies position headerItems.size() - 1, that is, it counts header rows from position 0.
     */
    public void addHeaderView(ItemView itemView) {
        Objects.requireNonNull(itemView, "ItemView can't be null");
        headerItems.add(itemView);
        notifyItemInserted(headerItems.size() - 1);
    }


    /**
     * Empties the list on the caller's thread without any notify call.
     */
    public void clearItems(){
        items.clear();
    }


    /**
     * Does nothing for null. The removal runs on the main thread, and the index is read before
     * removing so that notifyItemRemoved gets the row's old position. Nothing is notified when the
     * bean was not in the list, because remove then returns false.
     */
    public void removeConversation(final ConversionBean bean) {
        Logger.error( "delConversation delConversionBean"+ bean);
        if (bean != null) {

            synchronized (lock) {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = items.indexOf(bean);
                        Logger.error("delConversation  mItems.size"+items.size());
                        if (items.remove(bean)) {
                            if (index != -1){
                                Logger.error("delConversation  Delindex= "+index);
                                selfAdapter.notifyItemRemoved(index);
                            }

                        }
                    }
                });


            }
        }
    }




    /**
     * Same value as getItemCount.
     */
    public int getConversationCount() {
        return items.size();
    }

    /**
     * 获取尾部视图
     *
     * @param index 索引值
     */
    public ItemView getFooterView(int index) {
        return footerItems.get(index);
    }

    /**
     * 数量
     */
    public int getFooterCount() {
        return footerItems.size();
    }

    /**
     * 获取头部视图
     *
     * @param index 索引值
     */
    public ItemView getHeaderView(int index) {
        return headerItems.get(index);
    }

    /**
     * 数量
     */
    public int getHeaderCount() {
        return headerItems.size();
    }

    public ConversationListener getListener() {
        return listener;
    }

    /**
     * 获取内容
     *
     * @param index 索引值
     */
    public ConversionBean getConversation(int index) {

        // Returns null for an empty list or any index outside 0..size-1 instead of throwing;
        // onBindViewHolder and getItemViewType both accept that null.
        if (items.isEmpty() || index == getItemCount()||index>=items.size()||index<0) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Reloads from ConversationDao.queryTopRecords and, in message-tab mode, appends one folded
     * row when any speed-dating chat exists. The list goes into applyList unsorted, because the
     * diff step sorts it.
     */
    public synchronized void refreshLocal() {
        notifyLoading(true);
        List<ConversionBean> newConversionBeans = ConversationDao.queryTopRecords();
        if (sessionStyle) {
            List<ConversionBean> speedDating = ConversationDao.queryByItemType(ConversationDao.ITEM_TYPE_SPEED_DATING);
            if (!speedDating.isEmpty()) {
                newConversionBeans.add(buildSpeedDatingBean(speedDating));
            }
        }
        applyList(newConversionBeans);
    }


    /**
     * Reload for a list centred on one user. When sortByTop is false and userId is set, the user's
     * chat is made sure to be in the list: if the DAO has none, a placeholder bean that is not
     * written to the DAO is put first, with a single-space summary, zero unread and the current
     * time in seconds. The stored comparator is then replaced so this user sorts first. Otherwise
     * this is a plain queryTopRecords reload.
     */
    public synchronized void refreshWithUser(final @NonNull String userId , final String nickname , final String headPath) {
        currentUserId = userId;
        currentNickname = nickname;
        currentHeadPath = headPath;

        notifyLoading(true);
        List<ConversionBean> newConversionBeans = new ArrayList<>();
        if (!sortByTop && !TextUtils.isEmpty(userId)) {

            ConversionBean chatConversion = ConversationDao.queryByUserId(userId);

            // A stored chat for this user means the top records are used as they are.
            if (chatConversion != null) {
                newConversionBeans = ConversationDao.queryTopRecords();
            } else {
                chatConversion = new ConversionBean();
                chatConversion.setMsg_summary(" ");
                chatConversion.setMsg_timestamp(System.currentTimeMillis() / 1000);
                chatConversion.setUser_id(userId);
                chatConversion.setUser_nickname(nickname);
                chatConversion.setheadPath(headPath);
                chatConversion.setUn_read_num(0);
                chatConversion.setMsg_type(MessageType.DEFAULT);
                newConversionBeans = ConversationDao.queryTopRecords();
                newConversionBeans.add(0, chatConversion);
            }
            // 当前会话对象排在最前, 其次按置顶和时间倒序
            comparator = (lhs, rhs) -> {
                // The lambda captures userId and stays in the comparator field. Later updates,
                // additions and refreshes keep pinning this user until another refreshWithUser
                // call replaces it.
                if (lhs.getUser_id().equals(userId)) {
                    return -1;
                } else if (rhs.getUser_id().equals(userId)) {
                    return 1;
                }
                if (lhs.getIstop() > rhs.getIstop()) {
                    return -1;
                } else if (lhs.getIstop() < rhs.getIstop()) {
                    return 1;
                }
                if (lhs.getMsg_timestamp() > rhs.getMsg_timestamp()) {
                    return -1;
                } else if (lhs.getMsg_timestamp() < rhs.getMsg_timestamp()) {
                    return 1;
                }
                return 0;
            };
        } else {
            newConversionBeans = ConversationDao.queryTopRecords();
        }
        applyList(newConversionBeans);
    }


    /**
     * Entry point for the data layer: repeats the last refreshWithUser arguments, or runs
     * refreshLocal when no user has been set.
     */
    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(currentUserId)) {
            refreshWithUser(currentUserId , currentNickname , currentHeadPath);
        } else {
            refreshLocal();
        }
    }

    /**
     * notifyLoading(false) and onRefreshFinished run right after the diff task is scheduled,
     * before the new list is swapped in on the UI thread.
     */
    private void applyList(List<ConversionBean> newItems) {
        onAllConversationRefresh(newItems);
        notifyLoading(false);
        ConversationManager.getInstance().onRefreshFinished();
    }

    /**
     * item may be null for an out-of-range position and is passed to bind as is. The click
     * listeners are set again on each bind, so a holder reused for another row gets the current
     * ones.
     */
    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder2 holder, int position) {
        ConversionBean item = getConversation(position);
        Logger.debug("ConversationAdapter", "onBindViewHolder");
        if (holder!=null){
            holder.bind(item , position);
            holder.clickListener = clickListener;
            holder.longClickListener = longClickListener;
        }
    }

    /**
     * Message-tab mode picks between the speed-dating and session layouts. Otherwise the anchor
     * layout is used for TYPE_ANCHOR and the private-message layout for everything else.
     */
    @NonNull
    @Override
    public ConversationViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        if (sessionStyle) {
            if (viewType == TYPE_SPEED_DATING) {
                return new ConversationViewHolder(inflater.inflate(R.layout.item_session_speed_dating, parent, false));
            }
            return new SessionListViewHolder(inflater.inflate(R.layout.item_session_info, parent, false));
        }
        View view = inflater.inflate(R.layout.item_live_private_msg_info, parent, false);
        if (viewType == TYPE_ANCHOR) {
            View anchorView = inflater.inflate(R.layout.item_live_private_msg_info_anchor, parent, false);
            return new AnchorViewHolder(anchorView);
        } else {
            return new ConversationItemViewHolder(view);
        }
    }


    /**
     * Cancels pending Glide loads on the avatar image of the two holder types that have one, so a
     * recycled row doesn't receive an image meant for its previous item.
     */
    @Override
    public void onViewRecycled(@NonNull ConversationViewHolder2 holder) {
        if (holder instanceof ConversationItemViewHolder) {
            ConversationItemViewHolder conversationItemViewHolder = (ConversationItemViewHolder) holder;
            Glide.with(context).clear(conversationItemViewHolder.avatar);
        } else if (holder instanceof SessionListViewHolder) {
            Glide.with(context).clear(((SessionListViewHolder) holder).headerImage);
        }
    }

    /**
     * 添加尾部视图
     *
     * @param headerView 尾部视图
     */
    public void addFooterView(ItemView headerView) {
        // The notified position counts headers, then conversations, then footers. With 2 headers,
        // 10 conversations and this as the first footer, it is 2 + 10 + 1 - 1 = 12.
        Objects.requireNonNull(headerView, "ItemView can't be null");
        footerItems.add(headerView);
        notifyItemInserted(headerItems.size() + getConversationCount() + footerItems.size() - 1);
    }


    /**
     * The range starts right after the headers and conversations and covers every footer that was
     * there.
     */
    public void removeFooterViews() {
        int oldCount = footerItems.size();
        footerItems.clear();
        notifyItemRangeRemoved(headerItems.size() + getConversationCount(), oldCount);
    }

    public void removeHeaderViews() {
        int oldCount = headerItems.size();
        headerItems.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * The position is computed before removing, since indexOf would no longer find the view
     * afterwards.
     */
    public void removeFooterView(ItemView itemView) {
        int position = headerItems.size() + getConversationCount() + footerItems.indexOf(itemView);
        footerItems.remove(itemView);
        notifyItemRemoved(position);
    }

    public void removeHeaderView(ItemView itemView) {
        int position = headerItems.indexOf(itemView);
        headerItems.remove(itemView);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener<ConversionBean> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<ConversionBean> longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Replaces the row whose user id matches, re-sorts, and notifies the whole span between its
     * old and new positions. foldSpeedDating and onConversationDeleted call it with a freshly
     * built folded row, which matches the shown one by speedDatingId.
     */
    public void updateConversation(final ConversionBean conversionBean) {

        if (conversionBean != null) {
            Logger.error("updataConversationInfo  oldsize= " + items.size());
            synchronized (lock) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Integer oldIndex = null;
                        for (int i =0;i< items.size(); i++ ){
                            if (items.get(i).getUser_id().equals(conversionBean.getUser_id())){
                                oldIndex = i;
                                Logger.error("updataConversationInfo  old position= " + oldIndex);

                                items.set(oldIndex, conversionBean);
                                break;
                            }
                        }

                        // The list is re-sorted even when no row matched, because the sort runs
                        // before the oldIndex check.
                        if (!sortByTop && comparator != null) {
                            Collections.sort(items, comparator);
                        } else {
                            Collections.sort(items, ConversationDao.ORDER);
                        }

                        // No row with this user id: the bean is not added and nothing is notified.
                        if (oldIndex == null) {
                            return;
                        }

                        // The MIN_VALUE and MAX_VALUE seeds leave Math.max and Math.min to decide
                        // from the old and new indexes alone.
                        int maxConversionRefreshIndex = Integer.MIN_VALUE;
                        final int oldIndexValue = oldIndex;
                        final int minConversionRefreshIndex = Integer.MAX_VALUE;
                        int newIndex = -1;
                        Logger.error("updataConversationInfo  oldIndex= " + oldIndexValue);
                        Logger.error("updataConversationInfo  conversionBean= " + conversionBean.toString());
                        newIndex = items.indexOf(conversionBean);
                        Logger.error("updataConversationInfo  newindex= " + newIndex);

                        int minRefreshIndex = Integer.MAX_VALUE;
                        int maxRefreshIndex = Integer.MIN_VALUE;

                        // Example: a row moving from 5 to 0 gives min 0 and max 5, so positions 0
                        // to 5 are redrawn with count 6; a row staying at 3 gives count 1.
                        if (newIndex != -1) {
                            minRefreshIndex = Math.min(minConversionRefreshIndex, Math.min(oldIndexValue, newIndex));
                            maxRefreshIndex = Math.max(maxConversionRefreshIndex, Math.max(oldIndexValue, newIndex));
                        }


                        int count = 0;
                        if (minRefreshIndex == maxRefreshIndex)
                            count = 1;
                        else
                            count = 1 + (maxRefreshIndex - minRefreshIndex);

                        Logger.error("updataConversationInfo  count= " + count);
                        Logger.error("updataConversationInfo  maxRefreshIndex= " + maxRefreshIndex);
                        Logger.error("updataConversationInfo  minRefreshIndex= " + minRefreshIndex);
                        // If newIndex was -1, the bounds stay at MAX_VALUE and MIN_VALUE. The
                        // count then wraps around, but max >= min fails, so no notify is sent.
                        if (count > 0 && maxRefreshIndex >= minRefreshIndex) {
                            Logger.error("updataConversationInfo  notifyItemRangeChanged  minRefreshIndex= " + minRefreshIndex + "--count= " + count);
                            selfAdapter.notifyItemRangeChanged(minRefreshIndex, count);
                        }
                    }
                });


            }

        }
    }

    @Override
    public void onConversationDeleted(String targetUserId) {
        if (!TextUtils.isEmpty(targetUserId)) {
            synchronized (lock) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        int index = -1;
                        ConversionBean deleted = null;
                        for (int i = 0; i < items.size(); i++) {
                            final ConversionBean conversionBean = items.get(i);
                            if (conversionBean.getUser_id().equals(targetUserId)) {
                                index = i;
                                deleted = conversionBean;
                                Logger.error("onConversationDel  Delindex= "+index);
                                break;
                            } else if (conversionBean.getUser_id().equals(speedDatingId)) {//速配会话中包含被删除的用户时单独处理
                                //若已无速配会话, 将会话直接删除 ; 否则重建速配会话并更新
                                List<String> mSpeedUserid = conversionBean.getmSpeedUserid();
                                if (mSpeedUserid != null && !mSpeedUserid.isEmpty() && mSpeedUserid.contains(targetUserId)) {

                                    // Re-reads the chats of item type 1 from the table to rebuild
                                    // the folded row.
                                    List<ConversionBean> newConversionBeans = ConversationDao.queryByItemType(1);

                                    if (newConversionBeans.isEmpty()) {
                                        removeConversation(conversionBean);
                                    } else {
                                        ConversionBean speedDatingBean = buildSpeedDatingBean(newConversionBeans);

                                        updateConversation(speedDatingBean);
                                    }
                                }

                            }
                        }
                        // The plain row is removed after the loop, at the index found for it.
                        if (deleted != null) {
                            Logger.error("notifyItemRemoved  mItems.size"+items.size());
                            if (items.remove(deleted)) {
                                if (index != -1){
                                    Logger.error("notifyItemRemoved  Delindex= "+index);
                                    selfAdapter.notifyItemRemoved(index);
                                }

                            }
                        }
                    }
                });

            }

        }


    }

    /**
     * Clears the list and redraws everything on the main thread.
     */
    @Override
    public void onClearAll() {

        synchronized (lock) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    items.clear();
                    selfAdapter.notifyDataSetChanged();
                }
            });


        }

    }

    /**
     * Counts conversations only; the header and footer lists are not included.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * items is set by init and replaced only with a non-null list, so the super call below is not
     * reached.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            ConversionBean item = getConversation(position);
            if (sessionStyle) {
                return item != null && item.getItem_type() == ConversationDao.ITEM_TYPE_SPEED_DATING ? TYPE_SPEED_DATING : TYPE_NORMAL;
            }
            // Live-room mode: an out-of-range position yields null and therefore TYPE_NORMAL.
            if (item != null && TextUtils.equals(item.getUser_id(), anchorUserId)) {
                return TYPE_ANCHOR;
            } else {
                return TYPE_NORMAL;
            }

        }
        return super.getItemViewType(position);
    }

    /**
     * Message-tab speed-dating chats go to foldSpeedDating. Other beans are handled only when
     * their item type is 0, and any other type is ignored here.
     */
    @Override
    public void onConversationAdded(final ConversionBean newConversionBean) {
        if (newConversionBean != null) {
            Logger.error( "onNewConversationAdd "+ newConversionBean.toString());
            if (sessionStyle && newConversionBean.getItem_type() == ConversationDao.ITEM_TYPE_SPEED_DATING) {
                foldSpeedDating();
            } else if (newConversionBean.getItem_type() == 0) {
                synchronized (lock) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An existing row with this user id is replaced in place.
                            // onConversationUpdated posts its own runnable, so its re-sort runs
                            // after the notifyItemChanged here, which uses the pre-sort index.
                            for (int i =0;i < items.size();i++ ){
                                if (TextUtils.equals(items.get(i).getUser_id() , newConversionBean.getUser_id())){

                                    items.set(i , newConversionBean);
                                    onConversationUpdated(newConversionBean);
                                    int newIndex = items.indexOf(newConversionBean);
                                    if (newIndex != -1) {
                                        Logger.error("onAllConversationRefresh  notifyItemChanged= "+newIndex);
                                        selfAdapter.notifyItemChanged(newIndex);
                                    }
                                    return;
                                }
                            }

                            // A new row is appended, sorted into place, and announced with
                            // notifyItemInserted at its sorted index.
                            items.add(newConversionBean);
                            if (!sortByTop) {
                                if (comparator != null){

                                    Collections.sort(items , comparator);
                                }else {

                                    Collections.sort(items, ConversationDao.ORDER);
                                }
                            } else {
                                Collections.sort(items, ConversationDao.ORDER);
                            }
                            Logger.error("onNewConversationAdd--2 "+items.size());

                            int index = items.indexOf(newConversionBean);
                            Logger.error("onNewConversationAdd---index = "+index);
                            if (index != -1) {
                                // The inserted position is the row's index in the conversation list.
                                selfAdapter.notifyItemInserted(index);

                                // When the new row lands on top and the list is idle, this scrolls
                                // to it so it is visible. recyclerView must already have been set
                                // by onAttachedToRecyclerView.
                                if (index == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    recyclerView.scrollToPosition(index);
                                }
                                Logger.error("add notifyItemInserted " + (headerItems.size() + index));
                            }

                        }
                    });


                }
            }
        }else{
            Logger.error("onNewConversationAdd---newConversionBean = null");
        }

    }

    /**
     * Passes the total on to the ConversationListener only.
     */
    @Override
    public void onUnreadNumChanged(long totalUnread) {
        if (listener != null) {
            listener.onUnreadCountChanged(totalUnread);
        }

    }

    /**
     * Full replace via diff. The old side is copied under the lock at call time. The new list is
     * sorted in place on a background thread, so the caller's list is reordered and then becomes
     * items itself. A null list is logged and ignored.
     */
    @Override
    public void onAllConversationRefresh(final List<ConversionBean> newConversionBeans) {


        if (newConversionBeans != null) {
            Logger.error("onAllConversationRefresh  oldsize= " + items.size());
            Logger.error("onAllConversationRefresh  newsize= " + newConversionBeans.size());

            synchronized (lock) {
                final List<ConversionBean> oldItems = new ArrayList<>(items);
                Task.callInBackground(new Callable<DiffHelper.Result>() {
                    @Override
                    public DiffHelper.Result call() throws Exception {
                        // The new list is sorted before diffing. The old side is a copy of the
                        // shown list in its shown order, so the diff starts from what is displayed.
                        if (!sortByTop && comparator != null) {
                            Collections.sort(newConversionBeans, comparator);
                        } else {
                            Collections.sort(newConversionBeans, ConversationDao.ORDER);
                        }


                        // The second argument to DiffHelper.calculate is passed as true. The
                        // current items list itself is not touched on the background thread.
                        return DiffHelper.calculate(new ConversationDiffData(oldItems, newConversionBeans), true);
                    }
                })
                        .continueWith(new Continuation<DiffHelper.Result, Object>() {
                            @Override
                            public Object then(Task<DiffHelper.Result> task) throws Exception {

                                // Swapping items before dispatching makes getItemCount and
                                // getConversation return the new contents while the diff's notify
                                // calls are applied.
                                items = newConversionBeans;
                                // 会在 UI 线程中被调用.
                                // 将差异结果分发给 Adapter, 触发对应的局部刷新
                                task.getResult().dispatchTo(selfAdapter);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }

        } else {
            Logger.error("onAllConversationRefresh  newConversionBeanList=null");
        }
    }

    /**
     * Same replace, sort and notify path as updateConversation, but routed by item type like
     * onConversationAdded.
     */
    @Override
    public void onConversationUpdated(final ConversionBean conversionBean) {
        if (conversionBean != null) {

            Logger.error("updataConversationInfo  oldsize= " + items.size());

            // A speed-dating chat triggers a refold; the folded row itself, with user id
            // speedDatingId, is excluded from refolding.
            if (sessionStyle && conversionBean.getItem_type() == ConversationDao.ITEM_TYPE_SPEED_DATING
                    && !speedDatingId.equals(conversionBean.getUser_id())) {
                foldSpeedDating();
            } else if (conversionBean.getItem_type() == 0) {
                synchronized (lock) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            Integer oldIndex = null;


                            for (int i =0;i< items.size();i++) {
                                final ConversionBean bean = items.get(i);
                                if (bean.getUser_id().equals(conversionBean.getUser_id())) {
                                    oldIndex = i;
                                    Logger.error("updataConversationInfo  old position= " + oldIndex);
                                    items.set(oldIndex, conversionBean);

                                    break;
                                }
                            }


                            // As in updateConversation, the sort happens before the not-found
                            // check.
                            if (!sortByTop && comparator != null) {
                                Collections.sort(items, comparator);
                            } else {
                                Collections.sort(items, ConversationDao.ORDER);
                            }
                            if (oldIndex == null) {
                                return;
                            }
                            int maxConversionRefreshIndex = Integer.MIN_VALUE;
                            final int oldIndexValue = oldIndex;
                            final int minConversionRefreshIndex = Integer.MAX_VALUE;
                            int newIndex = -1;
                            Logger.error("updataConversationInfo  oldIndex= " + oldIndexValue);
                            Logger.error("updataConversationInfo  conversionBean= " + conversionBean.toString());
                            newIndex = items.indexOf(conversionBean);
                            Logger.error("updataConversationInfo  newindex= " + newIndex);

                            int minRefreshIndex = Integer.MAX_VALUE;
                            int maxRefreshIndex = Integer.MIN_VALUE;

                            // Redraws positions min(old,new) through max(old,new). For example,
                            // old 2 and new 7 give notifyItemRangeChanged(2, 6).
                            if (newIndex != -1) {
                                minRefreshIndex = Math.min(minConversionRefreshIndex, Math.min(oldIndexValue, newIndex));
                                maxRefreshIndex = Math.max(maxConversionRefreshIndex, Math.max(oldIndexValue, newIndex));
                            }


                            int count = 0;
                            if (minRefreshIndex == maxRefreshIndex)
                                count = 1;
                            else
                                count = 1 + (maxRefreshIndex - minRefreshIndex);

                            Logger.error("updataConversationInfo  count= " + count);
                            Logger.error("updataConversationInfo  maxRefreshIndex= " + maxRefreshIndex);
                            Logger.error("updataConversationInfo  minRefreshIndex= " + minRefreshIndex);
                            if (count > 0 && maxRefreshIndex >= minRefreshIndex){
                                Logger.error("updataConversationInfo  notifyItemRangeChanged  minRefreshIndex= " + minRefreshIndex + "--count= " + count);
                                selfAdapter.notifyItemRangeChanged(minRefreshIndex, count);
                            }

                        }
                    });


                }
            }


        }


    }


    /**
     * Rebuilds the folded speed-dating row from the table: updates it when shown, otherwise adds
     * it in order; removes it when no speed-dating chat is left.
     */
    private void foldSpeedDating() {
        // The table is queried on the calling thread; the lookup and the list changes run on the
        // main thread.
        final List<ConversionBean> speedDating = ConversationDao.queryByItemType(ConversationDao.ITEM_TYPE_SPEED_DATING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConversionBean shown = null;
                for (ConversionBean bean : items) {
                    if (speedDatingId.equals(bean.getUser_id())) {
                        shown = bean;
                        break;
                    }
                }
                // No speed-dating chat left: drop the shown folded row, if there is one.
                if (speedDating.isEmpty()) {
                    if (shown != null) {
                        removeConversation(shown);
                    }
                    return;
                }
                ConversionBean folded = buildSpeedDatingBean(speedDating);
                // Already shown: replaced through updateConversation, which posts again and
                // re-sorts.
                if (shown != null) {
                    updateConversation(folded);
                    return;
                }
                // Not shown yet: inserted and sorted with the same comparator choice as the other
                // paths.
                items.add(folded);
                Collections.sort(items, comparator != null && !sortByTop ? comparator : ConversationDao.ORDER);
                int index = items.indexOf(folded);
                if (index != -1) {
                    selfAdapter.notifyItemInserted(index);
                }
            }
        });
    }

    /**
     * Stores the RecyclerView for scroll calls and registers a ScrollDataObserver on each attach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        registerAdapterDataObserver(new ScrollDataObserver(recyclerView));
    }

    /**
     * Callbacks for extra header and footer rows: one creates the view, the other binds it.
     */
    public interface ItemView {
        void onBindView(View view);

        View onCreateView(ViewGroup parent);
    }
}
