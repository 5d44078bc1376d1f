/*
 * Runs a swipeable set of live rooms in a ViewPager on top of BaseLiveActivity; subclasses supply
 * the join-live hooks. The pager sizes itself from LiveConstants.liveList, and its page
 * transformer moves the single shared roomContainerView into whichever page settles at offset 0,
 * then calls attachRoomView. Join-live requests go out through liveRoom and come back through
 * callbacks that reset the camera and call the subclass hooks in a fixed order. Stream-list and
 * login callbacks start playback, drop stale quick-start streams and read share URLs from each
 * stream's JSON extra info. The microphone flow runs checkAudioPermission, then PermissionChecker,
 * then a settings dialog, and activity result 16061 checks again.
 */
package com.mm.michat.zego.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.widgets.ViewLive;
import com.wang.avi.AVLoadingIndicatorView;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileLogger;
import unnamed.LinkReqDialog;
import unnamed.LiveRoomUtils;
import unnamed.RecyclerAdapter;
import unnamed.Logger;
import unnamed.PermissionChecker;
import unnamed.PermissionSettingsDialog;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public abstract class BaseSubLiveActivity extends BaseLiveActivity implements PermissionChecker.PermissionCallback {

    public BaseSubLiveActivity.RoomPagerAdapter pagerAdapter;
    public ArrayList<String> shareUrls = new ArrayList<String>();
    /**
     * Stream ids passed in the starting intent under "LIST_STREAM"; null if absent, and cleared
     * after the first non-empty stream list update.
     */
    public ArrayList<String> oldStreamIds = null;
    public AVLoadingIndicatorView loadingView;
    public ViewGroup roomContainer;
    /**
     * False until the first attach, so only later page switches reset PK scores and signal a
     * switch.
     */
    private boolean firstAttach = false;
    public RecyclerAdapter.LoadMoreListener liveListener;
    public RelativeLayout playBgView = null;

    /**
     * Request index and user id saved by showMixRequestDialog, later used by acceptJoinLiveRequest
     * and rejectJoinLiveRequest.
     */
    public int joinReqIndex = 0;
    public String mixRequestId = "";
    public View roomView;

    public ImageView linkedAnchorImg;

    /**
     * Page tag to drop on the next adapter refresh, or -1 for none; getItemPosition and
     * destroyItem read it, and destroyItem resets it.
     */
    public int pendingRemovePos = -1;

    public abstract void onJoinLiveFailed();
    public abstract void onJoinLiveSuccess();
    public abstract void startJoinPlayback();
    public abstract void releasePreviousLive();
    public void onPageChanged(int position){ }

    /**
     * The fragment transaction runs only while pkStarted is false; setting it here makes later
     * attaches skip it. selectedIndex is updated so the page transformer stops re-attaching to the
     * same page.
     */
    private void attachRoomView(ViewGroup container, int pos) {

        if (!pkStarted) {

            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(this.fragmentContainer.getId(), this.liveRoomState);
            transaction.commitAllowingStateLoss();
            pkStarted = true;
        }
        container.addView(roomContainerView);

        selectedIndex = pos;

        if (firstAttach) {

            pkLeftScore = 0;
            pkRightScore = 0;
            setSwitching(true);
            onPkStateChanged(pos);
        }

        firstAttach = true;

    }

    public static void attachRoomViewTo(BaseSubLiveActivity context, ViewGroup container, int position) {
        context.attachRoomView(container, position);

    }

    /**
     * On result 0, an already-existing publish stream only shows a toast that the link is already
     * on; otherwise the previous live is released and the camera is turned off before
     * onJoinLiveSuccess and then startJoinPlayback run. Any other result calls onJoinLiveFailed.
     */
    public void requestJoinLiveAndConnect() {
        this.liveRoom.requestJoinLive(new IZegoResponseCallback() {
            @Override
            public void onResponse(int result, String fromUserId, String fromUserName) {
                if (result == 0) {
                    String streamId = publishStreamId;
                    if (streamId != null && isStreamExists(streamId)) {
                        ToastUtil2.show("当前已经是连麦状态");
                    } else {
                        releasePreviousLive();
                        cameraEnabled = false;
                        publishStreamId = LiveConstants.roomTitle;
                        updateAppOrientation();
                        setCameraPreview(false);
                        onJoinLiveSuccess();
                        startJoinPlayback();
                    }
                } else {
                    onJoinLiveFailed();
                }
            }
        });
    }



    public void refreshPageAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void rejectJoinLiveRequest() {
        // Any result other than 0 refuses the join request.
        this.liveRoom.respondJoinLiveReq(joinReqIndex, 1);
    }

    public void showMicDialog() {
        LinkReqDialog linkReqDialog = new LinkReqDialog(this, R.style.BottomDialogEx, 1, LiveConstants.liveListInfo);
        linkReqDialog.show();
    }

    @Override
    public void initData(Bundle bundle) {

        // Intent extras are read only on a fresh start (null bundle), and they are assigned before
        // delegating to super.initData.
        if (bundle == null) {
            Intent intent = getIntent();
            currentStreamId = intent.getStringExtra("ROOM_ID");
            oldStreamIds = intent.getStringArrayListExtra("LIST_STREAM");
        }
        super.initData(bundle);
    }

    /**
     * The cover comes from liveList at this page's position. It falls back to the stock drawable
     * when the list is empty, the cover is empty, or recording is on. An out-of-range position
     * throws inside the try and is only printed.
     */
    public void loadAnchorCover(View rootView, int position) {
        try {
            ImageView mImageView = (ImageView) rootView.findViewById(R.id.anchor_img);
            if (!LiveConstants.isRecording) {
                String resId = "";
                if (LiveConstants.liveList != null && LiveConstants.liveList.size() != 0) {
                    resId = LiveConstants.liveList.get(position).cover_img;
                }
                if (!StringUtils.isEmpty(resId)) {
                    LiveRoomUtils.loadImageResourceCache(resId, mImageView);
                }else{
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_room_change_pk));
                }
            }else{
                mImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_room_change_pk));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showLinkedAnchor(boolean show) {

        try {
            if (!LiveConstants.isRecording) {
                // Page views use their pager position as their id (set in instantiateItem), so the
                // current item index finds the visible page.
                View currentPage = roomContainer.findViewById(viewPager.getCurrentItem());
                linkedAnchorImg = (ImageView) currentPage.findViewById(R.id.anchor_img_linked);
                ImageView mImageView = (ImageView) currentPage.findViewById(R.id.anchor_img);
                if (show) {
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_room_change_pk));
                    linkedAnchorImg.setVisibility(View.VISIBLE);
                } else {
                    linkedAnchorImg.setVisibility(View.GONE);
                    mImageView.setImageDrawable(null);
                }
                // Re-applies the page's own layout params so the container lays it out again after
                // the image changes.
                roomContainer.updateViewLayout(currentPage, currentPage.getLayoutParams());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setLiveListener(RecyclerAdapter.LoadMoreListener liveListener) {
        this.liveListener = liveListener;
    }

    @Override
    public void initEvents(Bundle bundle) {

        // roomEntered is set before super.initEvents, and only when not recording.
        if (!LiveConstants.isRecording) {
            roomEntered = true;
        }

        super.initEvents(bundle);
        // The play background overlay copies the first ViewLive's layout params and is added to
        // that view's RelativeLayout parent, so it covers the same area.
        playBgView = (RelativeLayout) getLayoutInflater().inflate(R.layout.live_view_play_bg, null);
        playBgView.setLayoutParams(viewLiveList.get(0).getLayoutParams());

        loadingView = (AVLoadingIndicatorView) findViewById(R.id.av_loading);

        ((RelativeLayout) viewLiveList.get(0).getParent()).addView(playBgView);
        // In recording mode the camera preview and PK state start right away.
        if (LiveConstants.isRecording) {
            startPreview();
            refreshPkState();
        }
    }

    public void acceptJoinLiveRequest() {
        // Result 0 accepts the join request; the link state then records the requesting user.
        this.liveRoom.respondJoinLiveReq(joinReqIndex, 0);
        this.liveRoomState.updateLinkState(true, mixRequestId);
    }

    @Override
    public  void initLiveViews() {
        initViewPager();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PermissionChecker.somePermissionPermanentlyDenied(this, perms)) {
            new PermissionSettingsDialog.Builder(this, "检查麦克风权限是否开启").build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request 16061 runs the microphone permission check again, which either
        // opens the dialog or asks again.
        if (requestCode == 16061) {
            checkAudioPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.handleResult(requestCode, permissions, grantResults, this);
    }


    /**
     * pendingCount picks the orientation: 0 gives portrait, 2 gives sensor portrait, 1 gives
     * landscape, and any other value gives sensor landscape. Nothing happens if no free ViewLive
     * is left.
     */
    public void startPreview() {


        ViewLive freeViewLive = getFreeViewLive();
        if (freeViewLive != null) {
            if (pendingCount == 0 || pendingCount == 2) {
                setRequestedOrientation(pendingCount == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(pendingCount == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            this.liveRoom.setPreviewView(freeViewLive);

            this.liveRoom.startPreview();
        }
    }

    public void checkAudioPermission() {

        try {
            if (PermissionChecker.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                showMicDialog();
            } else {
                // A refusal reaches onRequestPermissionsResult, which hands it to
                // PermissionChecker and from there to onPermissionsDenied.
                PermissionChecker.requestPermissions(this, "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Streams listed in oldStreamIds were already quick-started. Non-audio ones are only taken off
     * that list, while audio-link streams are played without a view. New streams are played,
     * audio-link ones without a view. Example: old [a, b] and new [a, c] removes a, plays c, then
     * deletes b.
     */
    public void onStreamListUpdated(ZegoStreamInfo[] zegoStreamInfos) {

        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {

            for (int i = 0; i < zegoStreamInfos.length; i++) {

                String streamID = zegoStreamInfos[i].streamID;

                if (oldStreamIds != null && oldStreamIds.contains(streamID)) {
                    Logger.debug("BasePlayAct", "Has quick start, ignore");

                    if (streamID.contains(AUDIO_LINK_KEY)) {

                        startPlayStreamNoView(streamID);

                    } else {
                        oldStreamIds.remove(streamID);

                        FileLogger.writeLogToFile("BaseLiveActivity", "mOldSavedStreamList.removes treamId = " + streamID);

                    }
                } else {

                    if (streamID.contains(AUDIO_LINK_KEY)) {
                        startPlayStreamNoView(streamID);
                    }else{
                        startPlay2(streamID);
                    }

                }
            }

            // Ids still in the list were not matched above, so each is deleted and the list is
            // emptied; later updates then treat every stream as new. An empty or null array skips
            // this block and keeps the list.
            if (oldStreamIds != null && oldStreamIds.size() > 0) {

                for (String streamId : oldStreamIds) {

                    Logger.debug("BasePlayAct", "Remove timeout stream id: " + streamId);

                    FileLogger.writeLogToFile("BaseLiveActivity", "Remove timeout stream id: " + streamId);

                    onStreamDeleted(streamId);
                }

                oldStreamIds.clear();
            }
        }

        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
            for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {

                ViewLive vl = findViewLiveByStreamId(zegoStreamInfo.streamID);

                // Extra info is parsed as a string map; Boolean.valueOf gives false for a missing
                // "first" key. Only the first stream with a view and first=true gets its [Hls,
                // rtmp] share URLs, and then the loop stops.
                HashMap<String, String> hashmap = new Gson().fromJson(zegoStreamInfo.extraInfo, new TypeToken<HashMap<String, String>>() {}.getType());

                if (vl != null && hashmap != null && Boolean.valueOf(hashmap.get("first"))) {
                    List<String> shareList = new ArrayList<String>();
                    shareList.add(hashmap.get("Hls"));
                    shareList.add(hashmap.get("rtmp"));
                    vl.setListShareUrls(shareList);
                    break;
                }
            }
        }
    }

    public void onLoginRoomSuccess(ZegoStreamInfo[] streamList) {

        // Every stream is recorded before the scan, which then stops at the first stream whose
        // extra info has first=true and a non-empty mixStreamID.
        if (streamList != null && streamList.length > 0) {

            for (ZegoStreamInfo aStreamList : streamList) {
                streamInfos.add(aStreamList);
            }

            for (ZegoStreamInfo aStreamList : streamList) {

                HashMap<String, String> hashmap = new Gson().fromJson(aStreamList.extraInfo, new TypeToken<HashMap<String, String>>() {}.getType());

                if (hashmap != null && hashmap.size() > 0) {

                    boolean b = Boolean.valueOf(hashmap.get("first"));
                    // A missing key gives null, which the isEmpty check filters out.
                    String mixStreamId = hashmap.get("mixStreamID");

                    if (b && !TextUtils.isEmpty(mixStreamId)) {

                        // The mixed stream becomes the pending stream and is played; its ViewLive
                        // then gets the Hls and rtmp URLs in that order.
                        pendingStreamId = mixStreamId;

                        startPlay2(mixStreamId);

                        ViewLive vl = findViewLiveByStreamId(mixStreamId);
                        List<String> shareList = new ArrayList<String>();
                        shareList.add(hashmap.get("Hls"));
                        shareList.add(hashmap.get("rtmp"));
                        vl.setListShareUrls(shareList);
                        break;
                    }
                }
            }
        }

        // A null list is logged as a count of 0.
        logInfo("MySelf: onLoginRoom success(" + currentStreamId + "), streamCounts:" + (streamList == null ? 0 : streamList.length));
    }

    public void onLoginRoomFailed(int errorCode) {
        FileLogger.writeLogToFile("BaseLiveActivity", "loginRoom failed errorCode = " + errorCode);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    public void onRoomEvent(String userId, String userName, String extra) {
        // Publishing stops on any room event, whatever its arguments.
        stopPublishStream();
    }

    public void showMixRequestDialog(int reqID, String fromUserId, String fromUserName, String roomId) {
        joinReqIndex = reqID;
        mixRequestId = fromUserId;
        LinkReqDialog linkReqDialog = new LinkReqDialog(this, R.style.BottomDialogEx, 4, mixRequestId);
        linkReqDialog.show();
    }



    /**
     * extractPlayUrls must give at least two URLs: index 0 is stored as Hls and index 1 as rtmp.
     * They go on the view and are also written as stream extra info with first=false, so
     * onStreamListUpdated skips them. super.onPublishStarted runs in every case.
     */
    public void onStreamUpdated2(String streamID, HashMap<String, Object> param) {


        ViewLive vl = findViewLiveByStreamId(streamID);

        List<String> shareList = extractPlayUrls(param);

        if (vl != null && shareList.size() >= 2) {

            vl.setListShareUrls(shareList);

            Map<String,String> hashmap = new HashMap<String,String>();
            hashmap.put("first", String.valueOf(false));
            hashmap.put("Hls",shareList.get(0));
            hashmap.put("rtmp",shareList.get(1));
            String flvPlayUrl = new Gson().toJson(hashmap);

            liveRoom.updateStreamExtraInfo(flvPlayUrl);
        }

        super.onPublishStarted(streamID);
    }



    public void onPublishStreamUpdated(String streamID, HashMap<String, Object> param) {
        super.onPublishStarted(streamID);
    }

    public void initViewPager() {

        this.fragmentManager = getSupportFragmentManager();
        pagerAdapter = new BaseSubLiveActivity.RoomPagerAdapter();

        this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // During a swipe the position is the leftmost visible page, so roomMode only
                // becomes the new index once that page settles.
                roomMode = position;
            }
        });

        this.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                ViewGroup root = (ViewGroup) page;
                // A page to the left of the current one that is not the roomMode page loses its
                // room_container child.
                if (position < 0.0f && root.getId() != roomMode) {
                    View containView = root.findViewById(R.id.room_container);
                    if (containView != null
                            && containView.getParent() != null
                            && containView.getParent() instanceof ViewGroup) {
                        ViewGroup parentView = (ViewGroup) containView.getParent();
                        parentView.removeView(containView);
                    }
                }

                // The shared room view moves only when the roomMode page sits exactly at offset 0
                // and differs from selectedIndex. Example: swiping from page 3 to 4 sets roomMode
                // to 4 and detaches the view from page 3 before attaching it to page 4.
                if (root.getId() == roomMode && position == 0
                        && roomMode != selectedIndex) {

                    if (roomContainerView.getParent() != null
                            && roomContainerView.getParent() instanceof ViewGroup) {
                        ViewGroup parentView = (ViewGroup) roomContainerView
                                .getParent();
                        parentView.removeView(roomContainerView);
                    }
                    attachRoomViewTo(BaseSubLiveActivity.this, root, roomMode);

                    // Reaching the last entry of liveList asks the listener to load more rooms.
                    if (liveListener != null && roomMode == LiveConstants.liveList.size() - 1) {
                        liveListener.onLoadMore();
                    }
                }

            }
        });

        this.viewPager.setAdapter(pagerAdapter);
    }

    public class RoomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Recording mode or an empty liveList shows a single page; otherwise there is one page
            // per room.
            if (LiveConstants.isRecording){
                return 1;
            }
            if (LiveConstants.liveList.size() > 0) {
                return LiveConstants.liveList.size();
            } else {
                return 1;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            View viewitem = (View) object;
            // With PagerAdapter's -1 (unchanged) and -2 (none), a refresh keeps only the page
            // tagged roomMode, unless that page is pendingRemovePos. Every other page is rebuilt.
            if (roomMode == (Integer) viewitem.getTag() && (pendingRemovePos == -1 || (Integer) viewitem.getTag() != pendingRemovePos)) {
                return -1;
            } else {
                return -2;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_item, null);
            // Tag and id both hold the position, which getItemPosition, destroyItem and
            // showLinkedAnchor rely on. roomView, roomContainer and pcBgView hold whichever page
            // was inflated last.
            contentView.setTag(position);
            roomView = contentView;
            roomContainer = container;
            pcBgView = contentView.findViewById(R.id.view_pc_bg);
            loadAnchorCover(contentView, position);
            contentView.setId(position);
            container.addView(contentView);

            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
            try {
                View viewitem = (View)object;
                // The page pending removal is removed as the given object and clears
                // pendingRemovePos; other pages are found by their position id. Exceptions are
                // ignored.
                if(pendingRemovePos != -1 && (int)viewitem.getTag() == pendingRemovePos){
                    pendingRemovePos = -1;
                    container.removeView((View) object);
                }
                else {
                    container.removeView(container.findViewById(pos));
                }
            } catch (Exception e) {
            }
        }
    }
}
