/*
 * Sits between BaseLiveActivityK1 and the concrete blind-date screens, which supply onLinkAccepted
 * and onLinkRejected. Setup runs through initData, initListener and initViews. initViews builds a
 * ViewPager of room pages, and a single room container with the room fragment moves to whichever
 * page settles; a move to a page other than selectedIndex calls switchRoom. Zego events are routed
 * here: streams in the room are filtered against oldStreamIds before handleStreamAdded, join-live
 * requests are answered at once, and a published stream's play urls go into its extra info. Chat
 * lines and EventBus gift results go to the room through LiveMessageSender.
 */
package com.mm.michat.collect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.SpeedMarqueeView;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.ViewLive;
import com.wang.avi.AVLoadingIndicatorView;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatMessageAdapter;
import unnamed.FileLogger;
import unnamed.GiftSendResult;
import unnamed.LiveMessageSender;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;

/**
 * Blind-date room screen between the room base and the Zego screen: the vertical pager of rooms
 * the user can swipe through (the room layer is moved to the page in view), the streams already
 * in a room when it is entered, the Zego join-live request of a guest, the stream info of the
 * own published stream and the gifts sent from the room.
 */
public abstract class BaseSubLiveActivityK1 extends BaseLiveActivityK1 {

    /**
     * Created in initViewPager, which initViews calls.
     */
    public RoomPagerAdapter pagerAdapter;
    /** Streams started before this screen opened ("LIST_STREAM"); they are not started again. */
    public ArrayList<String> oldStreamIds = null;
    /**
     * Found inside the room container in initListener; onLoginRoomFailed hides it.
     */
    public AVLoadingIndicatorView loadingView;
    /**
     * The page view the adapter inflated last, which need not be the page on screen, since the
     * pager also builds the neighbouring pages.
     */
    public View roomView;
    /** Position of the page the room layer is attached to. */
    public int selectedIndex = 0;
    /** Left-most page position while the pager scrolls. */
    public int scrollPosition = 0;
    /**
     * Set after the room fragment is added, so the fragment transaction runs only on the first
     * attach.
     */
    private boolean fragmentAdded = false;
    /**
     * False until the first attach; it tells the opening room apart from a later switch.
     */
    private boolean firstAttach = false;
    /** Zego join-live request being answered: its sequence number and user. */
    public int joinReqIndex = 0;
    public String joinReqUserId = "";
    /** Id of the stream that mixes the anchor and the guests. */
    public String mixStreamId = "";
    /** The camera icons of a guest on the mic. */
    public ImageView videoIcon;
    public ImageView videoIconSecondary;
    /** Room notice running over the video; the room layer fills it. */
    public SpeedMarqueeView liveInfoLayout;

    /**
     * Zego accepted this user's request to join the live (go on the mic).
     */
    public abstract void onLinkAccepted();

    /**
     * Zego refused this user's request to join the live.
     */
    public abstract void onLinkRejected();

    @Override
    public void initData(Bundle bundle) {
        // The extras are read only on a fresh start; a saved state keeps the earlier values.
        if (bundle == null) {
            // Ids are removed from this list as handleRoomStreams matches them, so each stream is
            // skipped only once.
            oldStreamIds = getIntent().getStringArrayListExtra("LIST_STREAM");
        }
        // oldStreamIds is filled before the base setup runs.
        super.initData(bundle);
    }

    @Override
    public void initListener(Bundle bundle) {
        // Only the anchor sees the start page; an audience member is in the room at once.
        if (!LiveConstants.isRecording) {
            // Set before super.initListener so the base setup already sees the audience member as
            // entered.
            isBlindRoomEntered = true;
        }
        super.initListener(bundle);
        // These lookups come after the base setup, so roomContainer must exist by this point.
        loadingView = roomContainer.findViewById(R.id.av_loading);
        videoIcon = roomContainer.findViewById(R.id.iv_video);
        videoIconSecondary = roomContainer.findViewById(R.id.iv_video_secondary);
        // The keyboard's send: the typed line goes to the room as a chat message.
        sendMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = sendEdit.getText().toString();
                // A line of only spaces is refused with a toast, while an accepted line is sent as
                // typed, spaces included.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtil2.show("发送内容不能为空");
                    return;
                }
                sendTextMessage(content);
                // The field is cleared and the keyboard hidden only after a message is sent.
                sendEdit.setText("");
                userChatKeyboard.hideKeyboard();
            }
        });
    }

    @Override
    public void initViews() {
        initViewPager();
    }

    /**
     * Once the permissions are there the anchor sees the camera on the start page.
     */
    @Override
    public void onPermissionsReady(Bundle bundle) {
        // Preview starts only when the anchor flag, the Zego room and the start page's view are
        // all present; otherwise nothing starts.
        if (LiveConstants.isRecording && zegoLiveRoom != null && matchmakerView != null) {
            zegoLiveRoom.setPreviewView(matchmakerView.getTextureView());
            zegoLiveRoom.startPreview();
        }
    }

    /**
     * Stops the own published stream, as when the room is switched or left.
     */
    @Override
    public void resetPublishState() {
        if (isPublishing) {
            stopPublish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseRoom runs after the base onDestroy has finished.
        releaseRoom();
    }

    /**
     * Asks Zego to join the live of the room as a guest.
     */
    public void requestMicLink() {
        // Without a Zego room no request is sent, and neither abstract callback fires.
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.requestJoinLive(new IZegoResponseCallback() {
            @Override
            public void onResponse(int result, String fromUserId, String fromUserName) {
                // A result of 0 counts as accepted; any other value counts as refused.
                if (result == 0) {
                    onLinkAccepted();
                } else {
                    onLinkRejected();
                }
            }
        });
    }

    /**
     * A guest whose mic request the anchor already took asks Zego to join the live; the request
     * is accepted.
     */
    public void handleJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
        joinReqIndex = seq;
        joinReqUserId = fromUserId;
        FileLogger.writeLogToFile("相亲接口", "连麦请求 seq=" + seq + " userId=" + fromUserId + " roomId=" + roomId);
        // Every request gets the same reply, 0, whoever sent it; the fields keep the last request
        // answered.
        zegoLiveRoom.respondJoinLiveReq(seq, 0);
    }

    /**
     * Plays the streams already in the room when it is entered, except those started before the
     * screen opened.
     */
    public void handleRoomStreams(ZegoStreamInfo[] streamList) {
        // A null or empty list returns before anything is recorded in streamInfos.
        if (streamList == null || streamList.length == 0) {
            return;
        }
        List<ZegoStreamInfo> toPlay = new ArrayList<>();
        for (ZegoStreamInfo info : streamList) {
            // Every stream goes into streamInfos, including the skipped ones; only playback is
            // limited.
            streamInfos.add(info);
            // With oldStreamIds ["a"] and incoming streams a and b, "a" is removed from the list
            // and only b is passed on; if a arrives again later, it is played.
            if (oldStreamIds != null && oldStreamIds.contains(info.streamID)) {
                Logger.debug("BasePlayAct", "Has quick start, ignore");
                oldStreamIds.remove(info.streamID);
            } else {
                toPlay.add(info);
            }
        }
        // The array may be empty when every stream had been started before the screen opened.
        handleStreamAdded(toPlay.toArray(new ZegoStreamInfo[0]), roomId);
    }

    public void onLoginRoomFailed(int errorCode) {
        FileLogger.writeLogToFile("相亲接口", "登录Zego房间失败 errorCode=" + errorCode);
        // On failure only the loader is hidden; the error code goes to the file log.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    /**
     * The own stream is published: its play urls go into the stream's extra info and the share
     * urls of its view.
     */
    public void onPublishSuccess(String streamId, HashMap<String, Object> info) {
        ViewLive viewLive = findLiveViewByStreamId(streamId);
        List<String> shareList = extractPlayUrls(info);
        // Index 0 is published as "Hls" and index 1 as "rtmp".
        if (viewLive != null && shareList.size() >= 2) {
            viewLive.setListShareUrls(shareList);
            Map<String, String> extraInfo = new HashMap<>();
            // "first" is always written as the string "false".
            extraInfo.put("first", String.valueOf(false));
            extraInfo.put("Hls", shareList.get(0));
            extraInfo.put("rtmp", shareList.get(1));
            // The map is sent as a JSON object of string values; HashMap fixes no order for its
            // keys.
            zegoLiveRoom.updateStreamExtraInfo(new Gson().toJson(extraInfo));
        }
        // Runs whether or not the urls were stored, including when no view matches the stream or
        // fewer than two urls came back.
        onPublishReady(streamId);
    }

    /**
     * Sends a chat message of the user to the room.
     */
    public void sendTextMessage(String message) {
        // An empty message is dropped; the send button's handler already refuses blank lines.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only the text, the own avatar and the chat item type are filled in; the other arguments
        // are empty, 0 or null.
        LiveMessageSender.getInstance().sendTextMessage(message, UserSession.getInstance().getSelfHeadpho(), "", "", "", "",
                0, "", null, null, ChatMessageAdapter.ITEM_TYPE_CHAT);
    }

    /** A gift sent from this room goes to its chat list and to the other members, as in a live room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendResult result) {
        // Gifts from draws are skipped, as is any result that arrives while no room id is set.
        if (result.fromDraw || TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatEntity.GiftdataBean gift = new ChatEntity.GiftdataBean();
        gift.setGiftid(result.giftId);
        gift.setName(result.giftName);
        gift.setGifturl(result.giftImg);
        gift.setCount(result.count);
        gift.setUserid(result.targetUserId);
        gift.setSvg_url(result.svgUrl);
        gift.setAnimaltype(result.animType);
        String target = "";
        // The recipient's name comes from the seat whose user id matches; if several match, the
        // last wins, and with none the name stays empty.
        for (BlindSendGiftBean seat : getCurrentGiftInfo()) {
            if (TextUtils.equals(seat.getUser_id(), result.targetUserId)) {
                target = seat.getName();
            }
        }
        LiveMessageSender.getInstance().sendGiftMessage(UserSession.getInstance().getSelfHeadpho(), result.targetUserId, target,
                gift, "", "", "", "", 0, 0, "", null, null);
    }

    /**
     * Adds the room layer (once) and moves the room container to the page at position.
     */
    private void attachRoomView(ViewGroup container, int position) {
        // The fragment goes into fragmentContainer once; commitAllowingStateLoss lets this run
        // even after the state is saved.
        if (!fragmentAdded) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragmentContainer.getId(), roomFragment);
            transaction.commitAllowingStateLoss();
            fragmentAdded = true;
        }
        // The container must have no parent here, since addView rejects a view that already has
        // one; both callers ensure this.
        container.addView(roomContainer);
        // The first attach is the room the screen opened with; a later attach to another page is
        // a switch of room.
        boolean switched = firstAttach && position != selectedIndex;
        // Opening on page 0 leaves firstAttach false, so there is no switch; later settling on
        // page 2 gives switched true and calls switchRoom(2).
        selectedIndex = position;
        firstAttach = true;
        if (switched) {
            switchRoom(position);
        }
    }

    public void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new RoomPagerAdapter();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Left-most page while dragging; once the pager is at rest this is the current
                // page.
                scrollPosition = position;
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                ViewGroup root = (ViewGroup) page;
                // The room container moves only once the page has settled and is another page
                // than the one it is on.
                if (root.getId() == scrollPosition && position == 0 && scrollPosition != selectedIndex) {
                    // The container leaves its current page before attachRoomView adds it to the
                    // new one.
                    if (roomContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) roomContainer.getParent()).removeView(roomContainer);
                    }
                    attachRoomView(root, scrollPosition);
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    public class RoomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The anchor has one page; an empty list still keeps one page.
            if (LiveConstants.isRecording || LiveConstants.liveList.size() == 0) {
                return 1;
            }
            return LiveConstants.liveList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_item, null);
            contentView.setTag(position);
            // The page id is its position; the transformer compares it with the scroll position.
            contentView.setId(position);
            roomView = contentView;
            container.addView(contentView);
            // Only the selected page takes the container here, and only while it has no parent;
            // the other pages get it when they settle through the transformer.
            if (position == selectedIndex && roomContainer.getParent() == null) {
                attachRoomView((ViewGroup) contentView, position);
            }
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // The container is taken off a page before the page is dropped, so it can be added to
            // another page later.
            if (view == roomContainer.getParent()) {
                ((ViewGroup) view).removeView(roomContainer);
            }
            container.removeView(view);
        }
    }
}
