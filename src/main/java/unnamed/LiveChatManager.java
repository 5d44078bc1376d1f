/*
 * Keeps one shared chat list and online-member list for a live room, and makes the room's link and
 * invite server calls. bindViews supplies the list view, its adapter and the "scroll to bottom"
 * hint, and must run before any add method. Until then, and again after release, the adapter is
 * null and every add call throws inside its own catch, so nothing is shown. Each add method builds
 * a ChatEntity, appends it to the adapter and calls scrollToBottom. Online members live in
 * LiveRoomState.onlineMembers, keyed by user id. The link methods only forward to LiveRoomApi and
 * report results by toast, file log or EventBus.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChatManager {
    private static LiveChatManager instance;

    private TextView tipView;

    /**
     * 日志tag
     */
    private String logTag = getClass().getSimpleName();
    /**
     * 最大消息条数
     */
    public int maxMessageCount = 500;
    /**
     * 清理时删除的最旧消息条数
     */
    public int keepMessageCount = 100;

    public List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();//在线用户
    public LiveOnlineMemberEntityReqParam onlineMemberParams = new LiveOnlineMemberEntityReqParam();

    // 消息列表
    private LinearLayout scrollHintLayout = null;//划到底部
    private PowerfulRecyclerView recyclerView = null;



    private ChatMessageAdapter chatAdapter = null;


    /**
     * Lazily creates the single instance. The outer check skips the lock once the instance exists.
     * The inner check stops two threads that both passed the first test from each building their
     * own manager.
     */
    public static LiveChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveChatManager.class) {
                if (instance == null) {
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finds the first listed message whose msg id matches, and replaces only its text, so all
     * other fields of that row stay as they were. It then refreshes the whole adapter and jumps to
     * the last row. If no id matches, the list is still refreshed and scrolled.
     */
    public void updateMessage(ChatEntity chatEntity) {
        if (null == chatEntity) {
            return;
        }
        try {

            List<ChatEntity> mChatEntityList = chatAdapter.getData();
            for (ChatEntity chatentity : mChatEntityList) {
                if (chatentity.getMsg_id() == chatEntity.getMsg_id()) {
                    chatentity.setMsgContent(chatEntity.getMsgContent());
                    break;
                }
            }
            chatAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }




    /**
     * Appends a row that carries only text, with type 11 and no user fields, and then applies the
     * usual bottom-scroll rule.
     */
    public void addTipMessage(String tip) {
        try {
            //添加提示信息
            ChatEntity tipEntity = new ChatEntity();
            tipEntity.setMsgContent(tip);
            tipEntity.setType(11);
            chatAdapter.addData(tipEntity);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息关注，礼物等消息
     *
     * @param chatEntity 消息内容
     */
    public void addChatMessage(ChatEntity chatEntity) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView chatEntity");
            chatAdapter.addData(chatEntity);
            scrollToBottom();
            FileLogger.printDebug(logTag, "user_id:" + chatEntity.getUserid() + "\ncontent:" + chatEntity.getMsgContent() + "size:" + chatAdapter.getData().size());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }
    }

    /**
     * Copies user, level, guard and medal fields from the arguments, and badge, honor and
     * pretty-number fields from bean. bean must be non-null, or the catch drops the whole message.
     * The mount name is taken from bean only when it is non-empty.
     */
    public void addDetailedMessage(ChatEntity bean, String user_id, String nickName, String userName, String userLevel, String isGuard, String firstPayMedal, String msgContent, String fansMedalName, String fansMedalLevel, int type) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();
            if (!TextUtils.isEmpty(bean.getMounts_name())) {
                chatEntity.setMounts_name(bean.getMounts_name());
            }
            chatEntity.setUserid(user_id);
            chatEntity.setNickname(nickName);
            chatEntity.setUsernum(userName);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(type);
            chatEntity.setUser_level(userLevel);
            chatEntity.setGuard_id(isGuard);
            chatEntity.setFirst_punch(firstPayMedal);
            chatEntity.setFans_medal_name(fansMedalName);
            chatEntity.setFans_medal_level(fansMedalLevel);
            chatEntity.setIs_nice_num(bean.getIs_nice_num());

            chatEntity.setHonor_list(bean.getHonor_list());
            chatEntity.setHonor_list_Url(bean.getHonor_list_Url());
            chatEntity.setPretty_url_default(bean.getPretty_url_default());
            chatEntity.setPretty_url_png_default(bean.getPretty_url_png_default());

            chatAdapter.addData(chatEntity);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }

    }



    /**
     * Converts an SvgBean into a chat row and uses its mark as the row type. Age is kept only when
     * it is present and not "0", so an age of "0" leaves the age field unset, and an empty area or
     * mount name is also left unset. The row's mount name comes from the bean's mount name, while
     * the row's text comes from its msgContent.
     */
    public void addMessageFromSvg(SvgBean chatEntity) {
        try {
            String age = chatEntity.getAge();
            String area = chatEntity.getArea();
            String msgContent = chatEntity.getMount_name();
            AppLogger.debug(logTag, "addChatMsgToListView");

            ChatEntity bean = new ChatEntity();
            //age 大于0
            if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
                bean.setAge(age);
            }

            if (!TextUtils.isEmpty(area)) {
                bean.setArea(area);
            }
            if (!TextUtils.isEmpty(msgContent)) {
                bean.setMounts_name(msgContent);
            }

            bean.setSex(chatEntity.getSex());
            bean.setHeadurl(chatEntity.getUser_head());
            bean.setUserid(chatEntity.getUser_id());
            bean.setNickname(chatEntity.getNick_name());
            bean.setUsernum(chatEntity.getUser_num());
            bean.setMsgContent(chatEntity.getMsgContent());
            bean.setType(chatEntity.getMark());
            bean.setUser_level(chatEntity.getUser_level());
            bean.setGuard_id(chatEntity.getGuard_id());
            bean.setFirst_punch(chatEntity.getFirst_pay_medal());

            bean.setFans_medal_name(chatEntity.getFans_medal_name());
            bean.setFans_medal_level(chatEntity.getFans_medal_level());

            chatAdapter.addData(bean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }

    }

    /**
     * Builds a minimal row with only id, nickname, text and type.
     */
    public void addUserMessage(String user_id, String nickName, String msgContent, int type) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView");

            ChatEntity bean = new ChatEntity();
            bean.setUserid(user_id);
            bean.setNickname(nickName);
            bean.setMsgContent(msgContent);

            bean.setType(type);
            // The user level is the decimal text of whatever SimulatedLiveManager.randomDelay()
            // returns, not a value passed in by the caller.
            String lv = SimulatedLiveManager.getInstance().randomDelay() + "";
            bean.setUser_level(lv);

            chatAdapter.addData(bean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }


    }

    /**
     * Builds a row from arguments only, with no source entity, so honor, badge and pretty-number
     * fields stay unset.
     */
    public void addGuardMessage(String user_id, String nickName, String msgContent, String isGuard, String firstPayMedal, String fansMedalName, String fansMedalLevel, String userLevel, int type) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView");
            ChatEntity bean = new ChatEntity();

            bean.setUserid(user_id);
            bean.setNickname(nickName);

            bean.setMsgContent(msgContent);

            bean.setGuard_id(isGuard);
            bean.setFirst_punch(firstPayMedal);

            bean.setFans_medal_name(fansMedalName);
            bean.setFans_medal_level(fansMedalLevel);

            bean.setType(type);
            bean.setUser_level(userLevel);


            chatAdapter.addData(bean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }

    }

    /**
     * The same as addDetailedMessage, except the mount name comes from the mountsName argument
     * rather than from bean. bean is still needed for the badge, honor and pretty-number fields.
     */
    public void addMountMessage(String mountsName, String user_id, String nickName, String userName, String userLevel, String isGuard, String firstPayMedal, String msgContent, String fansMedalName, String fansMedalLevel, ChatEntity bean, int type) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();
            if (!TextUtils.isEmpty(mountsName)) {
                chatEntity.setMounts_name(mountsName);
            }
            chatEntity.setUserid(user_id);
            chatEntity.setNickname(nickName);
            chatEntity.setUsernum(userName);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(type);
            chatEntity.setUser_level(userLevel);
            chatEntity.setGuard_id(isGuard);
            chatEntity.setFirst_punch(firstPayMedal);
            chatEntity.setFans_medal_name(fansMedalName);
            chatEntity.setFans_medal_level(fansMedalLevel);
            chatEntity.setIs_nice_num(bean.getIs_nice_num());

            chatEntity.setHonor_list(bean.getHonor_list());
            chatEntity.setHonor_list_Url(bean.getHonor_list_Url());
            chatEntity.setPretty_url_default(bean.getPretty_url_default());
            chatEntity.setPretty_url_png_default(bean.getPretty_url_png_default());

            chatAdapter.addData(chatEntity);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }

    }

    /**
     * The widest builder. It sets sex, head url, age, area and mount name as well. Age is stored
     * only when non-empty and not "0", and area and mount name only when non-empty. The remaining
     * fields come from the arguments, or from bean for badge, honor and pretty-number data.
     */
    public void addFullMessage(String sex, String age, String area, String headUrl, String mountsName, String user_id, String nickName, String userName, String userLevel, String isGuard, String firstPayMedal, String msgContent, String fansMedalName, String fansMedalLevel, ChatEntity bean, int type) {
        try {
            AppLogger.debug(logTag, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();
            //age 大于0
            if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
                chatEntity.setAge(age);
            }

            if (!TextUtils.isEmpty(area)) {
                chatEntity.setArea(area);
            }
            if (!TextUtils.isEmpty(mountsName)) {
                chatEntity.setMounts_name(mountsName);
            }

            chatEntity.setSex(sex);
            chatEntity.setHeadurl(headUrl);
            chatEntity.setUserid(user_id);
            chatEntity.setNickname(nickName);
            chatEntity.setUsernum(userName);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(type);
            chatEntity.setUser_level(userLevel);
            chatEntity.setGuard_id(isGuard);
            chatEntity.setFirst_punch(firstPayMedal);
            chatEntity.setFans_medal_name(fansMedalName);
            chatEntity.setFans_medal_level(fansMedalLevel);
            chatEntity.setIs_nice_num(bean.getIs_nice_num());

            chatEntity.setHonor_list(bean.getHonor_list());
            chatEntity.setHonor_list_Url(bean.getHonor_list_Url());
            chatEntity.setPretty_url_default(bean.getPretty_url_default());
            chatEntity.setPretty_url_png_default(bean.getPretty_url_png_default());

            chatAdapter.addData(chatEntity);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug(logTag, "addChatMsgToListView exception = " + e.toString());
        }

    }

    /**
     * Follows new messages only when the user is already at the bottom. If the list can still
     * scroll down, the user has scrolled up to read older rows, so their position is kept and the
     * hint is shown instead. The hint is only switched on from GONE, so a hint set to INVISIBLE
     * elsewhere stays hidden.
     */
    private void scrollToBottom() {
        if (null == recyclerView || null == chatAdapter)
            return;
        // 1 表示向下方向，不能再下滑说明已在底部
        if (!recyclerView.canScrollVertically(1)) {
            recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            if (scrollHintLayout != null && scrollHintLayout.getVisibility() == View.GONE) {
                scrollHintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns each history entry into a type 4096 row. A null or empty list returns at once without
     * scrolling.
     */
    public void addHistoryMessages(List<LiveMemberJoin.HistoryMessageBean> beans) {
        if (null == beans || beans.size() == 0) {
            return;
        }
        try {
            for (LiveMemberJoin.HistoryMessageBean bean : beans) {
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setUserid(bean.getUserid());
                chatEntity.setHeadurl(bean.getHeadurl());
                chatEntity.setNickname(bean.getNickname());
                chatEntity.setUsernum(bean.getUsername());
                chatEntity.setMsgContent(bean.getMessage());
                chatEntity.setType(4096);
                chatEntity.setUser_level(bean.getLevel());
                chatEntity.setGuard_id(bean.getIs_guard());
                // An exception on any entry stops the loop. Rows added before it stay in the list,
                // and the final scroll is skipped.
                chatAdapter.addData(chatEntity);
            }
            // Jumps to the last row without checking whether the user has scrolled up, unlike
            // scrollToBottom.
            if (null != recyclerView && null != chatAdapter) {
                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes only gift data and user id from bean; nickname, level and other user fields are left
     * unset.
     */
    public void addGiftMessage(String msgContent, ChatEntity bean, int type) {
        try {
            ChatEntity chatMessage = new ChatEntity();
            chatMessage.setMsgContent(msgContent);

            chatMessage.setGiftdata(bean.getGiftdata());
            chatMessage.setUserid(bean.getUserid());

            chatMessage.setType(type);

            chatAdapter.addData(chatMessage);
            scrollToBottom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mount_buy_text is used as a String.format pattern, with the mount name as its only argument.
     * For example, a text of "want %s" with the mount name "Horse" gives "want Horse". If the text
     * is empty, a fixed Chinese sentence is built around the name. A pattern that String.format
     * rejects throws, and the catch drops the message.
     */
    public void addMountBuyMessage(ChatEntity.MountDataBean mountData) {

        try {
            ChatEntity mountBuyMsg = new ChatEntity();
            String mount_buy_text = mountData.getMount_buy_text();
            if (TextUtils.isEmpty(mount_buy_text)) {
                mountBuyMsg.setMsgContent("我也想要 " + mountData.getMountname() + "坐骑");
            } else {
                mountBuyMsg.setMsgContent(String.format(mount_buy_text, mountData.getMountname()));
            }
            mountBuyMsg.setMountdata(mountData);
            mountBuyMsg.setType(301);

            chatAdapter.addData(mountBuyMsg);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a text-only row of type 300.
     */
    public void addSystemMessage(String msgContent){
        try {
            ChatEntity sysMsg = new ChatEntity();
            sysMsg.setMsgContent(msgContent);
            sysMsg.setType(300);
            chatAdapter.addData(sysMsg);
            scrollToBottom();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the member only when no existing entry has the same user id, so a repeated join event
     * leaves one entry. If the incoming user id is null, equals throws and the catch skips the
     * add.
     */
    public void addOnlineMember(LiveOnlineMemberEntity onlineMemberinfo) {

        try {
            boolean hasEntity = false;
            for (int i = 0; i < LiveRoomState.onlineMembers.size(); i++) {
                if (onlineMemberinfo.getUserId().equals(LiveRoomState.onlineMembers.get(i).getUserId())) {
                    hasEntity = true;
                    break;
                }
            }
            if (!hasEntity) {
                LiveRoomState.onlineMembers.add(onlineMemberinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the method name, this calls requestCancelInvite with the message's room and stream
     * ids.
     */
    public void startAnchorLink(AnchorLinkMsgEntity msg) {
        AppLogger.info(logTag, "调用开始接口：" + UserSession.getInstance().getUserid() + "--------" + msg.getBeInvite());
        LiveRoomApi.getInstance().requestCancelInvite(msg.getRoom_id(), msg.getStream_id(), msg.getTo_room_id(), msg.getTo_stream_id(), msg.getBeInvite()
                , new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        FileLogger.writeLogToFile("anchor_pk_start", "服务器返回数据onSuccess：" + data);
                        EventBus.getDefault().post(new LinkStateEvent(true));
                        msg.setType(10);
                        EventBus.getDefault().post(new LinkDataEvent(new Gson().toJson(msg)));
                    }

                    @Override
                    public void onFail(int errno, String error) {
                        FileLogger.writeLogToFile("anchor_pk_start", "服务器返回数据onFail：" + errno + "____" + error);
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtil2.show(error);
                        }
                    }
                });

    }

    /**
     * Clears and nulls LiveRoomState.chatMessages and the adapter. The list view and hint layout
     * stay bound, so scrollToBottom stops at its adapter null check, and later add calls fail
     * inside their catches until bindViews runs again.
     */
    public void release() {
        if (null != LiveRoomState.chatMessages) {
            LiveRoomState.chatMessages.clear();
            LiveRoomState.chatMessages = null;
        }
        if (chatAdapter != null) {
            chatAdapter.clearItems();
            chatAdapter = null;
        }
    }

    /**
     * Removes every entry with the given id, not just the first. Removing through the iterator
     * rather than the list keeps the loop from throwing ConcurrentModificationException. A stored
     * entry with a null id makes equals throw, and the catch leaves the rest of the list
     * unchecked.
     */
    public void removeOnlineMember(String userId) {
        try {
            for (Iterator<LiveOnlineMemberEntity> iterator = LiveRoomState.onlineMembers.iterator(); iterator.hasNext(); ) {
                LiveOnlineMemberEntity onlineMemberEntity = iterator.next();
                if (onlineMemberEntity.getUserId().equals(userId)) {
                    iterator.remove();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the list holds more than maxMessageCount rows. It then skips the first
     * keepMessageCount rows, which are the oldest, and rebuilds the adapter from the rest. For
     * example, with 500 and 100, a list of 501 rows keeps rows 101 to 501, so 401 rows remain. Any
     * exception is swallowed without a log.
     */
    public void trimOldMessages() {
        List<ChatEntity> list = null;
        try {
            if (null != chatAdapter && chatAdapter.getData().size() > maxMessageCount) {
                list = new ArrayList<>();
                int index = 0;
                for (ChatEntity item : chatAdapter.getData()) {
                    index++;
                    if (index > keepMessageCount) {
                        list.add(item);
                    }
                }
                chatAdapter.clearItems();
                chatAdapter.setNewData(list);
                scrollToBottom();
                FileLogger.writeLogToFile("BusinessHelp", "start delete oldest chatMessage");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the position of the first member with this id, or -1 if there is none. There is no
     * catch here, so a stored member with a null id throws to the caller.
     */
    public int indexOfOnlineMember(String userId) {
        for (int i = 0; i < LiveRoomState.onlineMembers.size(); i++) {
            if (LiveRoomState.onlineMembers.get(i).getUserId().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first matching member's nickname, or the id itself when no member matches, so
     * the caller always has something to show.
     */
    public String nicknameOf(String userid) {
        int index = -1;
        for (int i = 0; i < LiveRoomState.onlineMembers.size(); i++) {
            if (LiveRoomState.onlineMembers.get(i).getUserId().equals(userid)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return LiveRoomState.onlineMembers.get(index).getNickName();
        } else {
            return userid;
        }
    }

    /**
     * Reads room id, title and anchor from LiveConstants.liveListInfo. If that info is null, the
     * resulting exception is caught and shown as a generic data-error toast. The success result is
     * only logged, while a failure shows the server's error text even when it is empty.
     */
    public void startAudienceLink() {
        try {
            LiveRoomApi.getInstance().requestCloseChannel(LiveConstants.liveListInfo.room_id, LiveConstants.roomTitle, LiveConstants.liveListInfo.anchor, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    AppLogger.debug(logTag, "audience_link_start onSuccess data =  " + data);
                }

                @Override
                public void onFail(int errno, String error) {
                    AppLogger.debug(logTag, "audience_link_start onFail error =  " + errno + " message = " + error);
                    ToastUtil2.show(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("数据异常");
        }
    }

    /**
     * Passes the arguments and callback straight to requestChangeMemberStatus. Results go only to
     * the caller's callback.
     */
    public void sendLinkRequest(String room_id, String stream_id, String link_user_id, final HttpCallback2<ApiResponse> callback) {
        LiveRoomApi.getInstance().requestChangeMemberStatus(room_id, stream_id, link_user_id, callback);
    }

    /**
     * Passes the arguments and callback straight to requestRemoveUser, with no local handling.
     */
    public void sendLinkRequestDetailed(String room_id, String stream_id, String link_room_id, String link_stream_id, String link_user_id, final HttpCallback2<ApiResponse> callback) {
        LiveRoomApi.getInstance().requestRemoveUser(room_id, stream_id, link_room_id, link_stream_id, link_user_id, callback);
    }



    /**
     * 绑定消息列表控件、适配器和底部提示布局（messages 未使用）
     */
    public void bindViews(PowerfulRecyclerView recyclerView, ChatMessageAdapter adapter, ArrayList<ChatEntity> messages, LinearLayout hintLayout) {
        // Each WeakReference is read back with get() at once, so the fields hold the given objects
        // directly until release or the next call to bindViews.
        this.recyclerView = new WeakReference<>(recyclerView).get();
        this.chatAdapter = new WeakReference<>(adapter).get();
        this.scrollHintLayout = new WeakReference<>(hintLayout).get();
    }
}
