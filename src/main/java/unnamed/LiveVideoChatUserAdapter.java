/*
 * Keeps a sorted list of room users for a RecyclerView and reports each change with item-level
 * notify calls plus a user-count callback. addUser and removeUser post their list edits to the
 * main thread, while clear edits the list on the caller's thread. Expiry is a polling loop.
 * startRefreshUserList queues message 1 two seconds ahead, MessageHandler turns it into a
 * removeExpiredUsers call, and that method queues the next message itself. The loop therefore runs
 * until stopRefreshUserList removes the pending message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LiveVideoChatUserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    /**
     * Guards the list edits in clear and removeExpiredUsers; in addUser and removeUser it is held
     * only while posting, so their edits run later without it.
     */
    private final Object lock = new Object();
    public Context context;
    public UserViewHolder.MessageClickListener clickListener;
    private LiveVideoChatUserAdapter self;
    /**
     * Re-sorted by the entity's own compareTo after each add or update, so adapter positions
     * follow that order.
     */
    public ArrayList<LiveVideoRoomMsgEntity> users;
    public RecyclerView recyclerView;
    public UserCountListener countListener;
    public interface UserCountListener{
         void onUserCountChanged(int count);
    }

    private final int mode = 1;
    /**
     * Bound to the main looper, so removeExpiredUsers runs on the main thread, like the posted add
     * and remove work.
     */
    private MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);


    public LiveVideoChatUserAdapter(Context context, UserViewHolder.MessageClickListener clickListener) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.users = new ArrayList<>();
        self = this;
    }

    /**
     * 移除一个用户方法 ,用户离开的功能
     */
    public void removeUser(LiveVideoRoomMsgEntity user) {
        if(null != user){
            synchronized (lock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(!users.isEmpty()){
                                Integer Delindex = -1;
                                LiveVideoRoomMsgEntity liveVideoRoomEntity = null;
                                // The loop has no break, so when several entries share the userid,
                                // the last one and its index are taken.
                                for(int i = 0; i < users.size(); i++){
                                    LiveVideoRoomMsgEntity liveVideoRoomMsgEntity = users.get(i);
                                    if(TextUtils.equals(user.userid, liveVideoRoomMsgEntity.userid)){
                                        Logger.error("onUserLeave liveVideoRoomMsgEntity= "+liveVideoRoomMsgEntity.getUserNickname());
                                        Delindex = i;
                                        liveVideoRoomEntity = liveVideoRoomMsgEntity;
                                    }
                                }
                                if(null != liveVideoRoomEntity){
                                    boolean isRemove = users.remove(liveVideoRoomEntity);
                                    if(isRemove && Delindex != -1){
                                        Logger.error("notifyItemRemoved  Delindex= "+Delindex);
                                        notifyItemRemoved(Delindex);
                                        notifyUserCountChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                });
            }
        }

    }


    public void setCountListener(UserCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * The hasMessages check keeps a second start from queuing a parallel poll while one is already
     * pending.
     */
    public void startRefreshUserList(){
        if(!handler.hasMessages(1)){
            Logger.error("  startRefreUserList");
            handler.sendEmptyMessageDelayed(1, 2000);
        }else{
            Logger.error(" 重复 startRefreUserList");
        }
    }

    /**
     * 停止用户列表轮询的方法
     */
    public void stopRefreshUserList(){
        Logger.error("stopRefreUserList");
        // Removing the pending message ends the loop, because the chain continues only through the
        // message each removeExpiredUsers call queues.
        handler.removeMessages(1);
    }


    /**
     * 用户人数变化的回调
     */
    public void notifyUserCountChanged(){
        // Nothing is reported while no listener is set; otherwise the listener gets the current
        // size, or 0 when the list is null.
        if(null != countListener) {
            countListener.onUserCountChanged(users != null ? users.size() : 0);
            Logger.error("  userCountChange= " + (users != null ? users.size() : 0));
        }
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Runs on the caller's thread, unlike addUser and removeUser, and the notify calls happen
     * after the lock is released.
     */
    public void clear(){
        Logger.debug("clear LiveVideoChatUserAdapter");
        synchronized (lock){
            if(null != users ){
                users.clear();
            }

        }
        notifyDataSetChanged();
        notifyUserCountChanged();
    }

    public LiveVideoRoomMsgEntity getUser(int position) {
        // Any position outside 0 to size-1, including every position of an empty list, gives null.
        if(users.isEmpty() || position == getItemCount() || position >= users.size() || position < 0){
            return null;
        }else{
            return  users.get(position);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it are followed by no
     * notify call here.
     */
    public ArrayList<LiveVideoRoomMsgEntity> getUsers() {
        return users;
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // User is null for an out-of-range position and is passed to bind as is.
        LiveVideoRoomMsgEntity User = getUser(position);
        if(holder != null){
            holder.bind(User,position);
        }
    }


    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livevidechatuserhead, parent, false);
        UserViewHolder holder = new UserViewHolder(view, clickListener);
        return holder;
    }

    /**
     * 添加用户
     */
    public void addUser(LiveVideoRoomMsgEntity user) {
        if(null != user){
            synchronized (lock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //先遍历集合,看是否有相同userId的用户
                            Integer index = -1;
                            for (int i = 0; i < users.size(); i++) {
                                LiveVideoRoomMsgEntity usersData = users.get(i);
                                if (TextUtils.equals(usersData.userid, user.userid)) {
                                    // An entry with the same userid is replaced in place by the
                                    // new object rather than added a second time.
                                    users.set(i, user);
                                    Logger.error(" 重复 onNewUserIncomeing= " + usersData.userNickname);
                                    index = i;
                                    break;
                                }
                            }

                            // An update leaves the size unchanged, so only the insertion branch
                            // informs the count listener.
                            if (index > -1) {
                                //更新 数据
                                Collections.sort(users);
                                int rangeFrom = Integer.MAX_VALUE;
                                int rangeTo = Integer.MIN_VALUE;
                                if (index == null) {
                                    return;
                                }
                                // The changed range spans the old slot and the object's slot after
                                // sorting. For example, old index 1 and new index 4 give rangeFrom
                                // 1 and itemCount 4, and an entry staying at 2 gives rangeFrom 2
                                // and itemCount 1.
                                int realCachedIdx = index;
                                int realPendingIdx = users.indexOf(user);
                                if (realPendingIdx != -1) {
                                    rangeFrom = Math.min(rangeFrom, Math.min(realCachedIdx, realPendingIdx));
                                    rangeTo = Math.max(rangeTo, Math.max(realCachedIdx, realPendingIdx));
                                }
                                int itemCount = rangeTo == rangeFrom ? 1 : 1 + (rangeTo - rangeFrom);
                                // If indexOf does not find the object, rangeFrom stays at
                                // MAX_VALUE and rangeTo at MIN_VALUE, so this check skips the
                                // notify.
                                if (itemCount > 0 && rangeTo >= rangeFrom) {
                                    notifyItemRangeChanged(rangeFrom, itemCount);
                                }

                            } else {
                                //添加数据
                                users.add(user);
                                Logger.error(" 新增 onNewUserIncomeing= " + user.userNickname);
                                Collections.sort(users);
                                // The position is looked up after sorting, since the new user can
                                // land anywhere in the list.
                                int nextIdx = users.indexOf(user);
                                if (nextIdx != -1) {
                                    notifyItemInserted(nextIdx);
                                    notifyUserCountChanged();
                                }
                            }

                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                });
            }
        }

    }

    /**
     * Removes at most one user per call, because the scan stops at the first entry whose age
     * exceeds its retention time. The age is server time minus the entry's own time. For example,
     * server time 1000, entry time 900 and retention 60 give 100 > 60, so that entry goes. The map
     * keeps the index found before removal for notifyItemRemoved.
     */
    public void removeExpiredUsers() {
        synchronized (lock) {
            try {
                if(!users.isEmpty()){
                    HashMap<Integer, LiveVideoRoomMsgEntity> hashMap = new HashMap();
                    for(int i = 0; i < users.size(); i++){
                        LiveVideoRoomMsgEntity user = users.get(i);
                        long time = V2TIMManager.getInstance().getServerTime();
                        long timeDifference = time - user.getTime();
                        Logger.error("  timeDifference= "+timeDifference);
                        Logger.error("  currTime= "+time);
                        Logger.error("  getTime= "+user.getTime());
                        Logger.error("  getRetentionTime= "+user.getRetentionTime());
                        if(timeDifference > user.getRetentionTime()){
                            hashMap.put(i,user);
                            break;
                        }
                    }
                    if(!hashMap.isEmpty()){
                        for(Map.Entry<Integer, LiveVideoRoomMsgEntity> entry : hashMap.entrySet()){
                            boolean isRemove = users.remove(entry.getValue());
                            int index = entry.getKey();
                            if(isRemove && index > -1){
                                notifyItemRemoved(index);
                                notifyUserCountChanged();
                                Logger.error("  onUserLeave= "+entry.getValue().userNickname);
                            }
                        }
                    }
                }
                // Queued even when nothing expired, so polling continues every 2000 ms; an
                // exception thrown earlier in the block skips this line and ends the loop.
                handler.sendEmptyMessageDelayed(1, 2000);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }

    }



    /**
     * Static and holding the adapter only weakly. Once the adapter is collected, message 1 is
     * ignored, and the poll stops because nothing queues another.
     */
    public static class MessageHandler extends Handler {

        private WeakReference<LiveVideoChatUserAdapter> adapterRef;

        public MessageHandler(@NonNull Looper looper, LiveVideoChatUserAdapter adapter) {
            super(looper);
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LiveVideoChatUserAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            if (msg.what == 1) {
                // This calls the weakly held adapter, so the handler does not keep it reachable.
                adapter.removeExpiredUsers();
            }

        }
    }



}
