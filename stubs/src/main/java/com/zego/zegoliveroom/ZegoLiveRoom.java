// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served). There is no media
// server or camera here; the rooms live in this process. loginRoom joins the room (answering
// with the streams already published in it and telling the other members), startPublishing adds
// a stream (the publisher gets state 0 and its urls, the members onStreamUpdated 2001),
// startPlayingStream plays a stream of a room or one given by urls (state 0 and its size), room
// and big-room messages reach the IM callbacks of the other members, and a join-live request
// goes to the anchor, whose answer goes back. Device and view settings are kept and answered
// true. All callbacks run on the main thread.
package com.zego.zegoliveroom;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;

    /** A room of this process: its members and the streams published in it. */
    private static final class Room {
        final String roomID;
        final List<ZegoLiveRoom> members = new ArrayList<>();
        final List<ZegoStreamInfo> streams = new ArrayList<>();

        Room(String roomID) {
            this.roomID = roomID;
        }
    }

    private static final Map<String, Room> rooms = new HashMap<>();
    private static String userID = "";
    private static String userName = "";
    private static String waterMarkImagePath;
    private static long nextMessageID = 1;
    private static int nextSeq = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> playing = new HashSet<>();
    private final Map<Integer, ZegoLiveRoom> joinRequests = new HashMap<>();
    private Room room;
    private int roomRole;
    private ZegoStreamInfo publishing;
    private ZegoAvConfig avConfig = new ZegoAvConfig(3);
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoDeviceEventCallback deviceEventCallback;
    private IZegoResponseCallback pendingJoinResponse;
    private Object previewView;
    private boolean previewing;
    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private boolean frontCam = true;

    /** The user of this process in every room; set before logging in. */
    public static void setUser(String id, String name) {
        userID = id == null ? "" : id;
        userName = name == null ? "" : name;
    }

    public boolean initSDK(long appID, byte[] appSign) {
        return appID > 0 && appSign != null && appSign.length > 0;
    }

    public static void setWaterMarkImagePath(String path) {
        waterMarkImagePath = path;
    }

    /**
     * Empty in this stub, like setPublishWaterMarkRect; with no video, the watermark set by path
     * is never drawn either.
     */
    public static void setPreviewWaterMarkRect(Rect rect) {
    }

    public static void setPublishWaterMarkRect(Rect rect) {
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    /**
     * Both flags are ignored in this stub: audience members may create a room, and onUserUpdate
     * always reaches the other members. Zego sends user updates only when userStateUpdate is true.
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    /** Joins the room with role 1 (anchor) or 2 (audience), leaving any room joined before. */
    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            return false;
        }
        if (room != null) {
            logoutRoom();
        }
        final List<ZegoLiveRoom> others;
        final ZegoStreamInfo[] existing;
        synchronized (rooms) {
            Room r = rooms.get(roomID);
            if (r == null) {
                r = new Room(roomID);
                rooms.put(roomID, r);
            }
            others = new ArrayList<>(r.members);
            existing = r.streams.toArray(new ZegoStreamInfo[0]);
            r.members.add(this);
            room = r;
            roomRole = role;
        }
        final ZegoUserState joined = userState(1, role);
        final int count = others.size() + 1;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, existing);
                }
                for (ZegoLiveRoom other : others) {
                    if (other.imCallback != null) {
                        other.imCallback.onUserUpdate(new ZegoUserState[]{joined}, 2);
                        other.imCallback.onUpdateOnlineCount(roomID, count);
                    }
                }
                if (imCallback != null) {
                    imCallback.onUpdateOnlineCount(roomID, count);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        stopPublishing();
        for (String streamID : new ArrayList<>(playing)) {
            stopPlayingStream(streamID);
        }
        final List<ZegoLiveRoom> others;
        final String roomID;
        synchronized (rooms) {
            if (room == null) {
                return true;
            }
            room.members.remove(this);
            others = new ArrayList<>(room.members);
            roomID = room.roomID;
            if (room.members.isEmpty()) {
                rooms.remove(roomID);
            }
            room = null;
        }
        final ZegoUserState left = userState(2, roomRole);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom other : others) {
                    if (other.imCallback != null) {
                        other.imCallback.onUserUpdate(new ZegoUserState[]{left}, 2);
                        other.imCallback.onUpdateOnlineCount(roomID, others.size());
                    }
                }
            }
        });
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        if (config == null) {
            return false;
        }
        avConfig = config;
        return true;
    }

    public void setPublishConfig(Map<String, Object> config) {
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    /**
     * Only recorded; no camera is opened or closed, and publishing goes on as before.
     */
    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public boolean setAppOrientation(int rotation) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setViewRotation(int rotation, String streamID) {
        return true;
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }

    /** 0 when the state was set, as the callers test it. */
    public int muteAudioPublish(boolean mute) {
        return 0;
    }

    /**
     * Nothing changes in this stub; in Zego the mute stops the published video from reaching the
     * players.
     */
    public boolean muteVideoPublish(boolean mute) {
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return publish(streamID);
    }

    public boolean startPublishing2(String streamID, String title, int flag, int channelIndex) {
        return publish(streamID);
    }

    private boolean publish(final String streamID) {
        if (room == null || streamID == null || streamID.isEmpty() || publishing != null) {
            return false;
        }
        final ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        info.userName = userName;
        info.extraInfo = "";
        final List<ZegoLiveRoom> others;
        final String roomID = room.roomID;
        synchronized (rooms) {
            room.streams.add(info);
            others = new ArrayList<>(room.members);
            others.remove(this);
        }
        publishing = info;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    HashMap<String, Object> urls = new HashMap<>();
                    urls.put("rtmpList", new String[]{"rtmp://127.0.0.1/live/" + streamID});
                    urls.put("flvList", new String[]{"http://127.0.0.1/live/" + streamID + ".flv"});
                    urls.put("hlsList", new String[]{"http://127.0.0.1/live/" + streamID + ".m3u8"});
                    publisherCallback.onPublishStateUpdate(0, streamID, urls);
                }
                for (ZegoLiveRoom other : others) {
                    if (other.roomCallback != null) {
                        other.roomCallback.onStreamUpdated(STREAM_ADDED, new ZegoStreamInfo[]{info}, roomID);
                    }
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        final ZegoStreamInfo info = publishing;
        if (info == null || room == null) {
            publishing = null;
            return true;
        }
        final List<ZegoLiveRoom> others;
        final String roomID = room.roomID;
        synchronized (rooms) {
            room.streams.remove(info);
            others = new ArrayList<>(room.members);
            others.remove(this);
        }
        publishing = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom other : others) {
                    if (other.roomCallback != null) {
                        other.roomCallback.onStreamUpdated(STREAM_DELETED, new ZegoStreamInfo[]{info}, roomID);
                    }
                }
            }
        });
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        final ZegoStreamInfo info = publishing;
        if (info == null || room == null) {
            return false;
        }
        info.extraInfo = extraInfo;
        final List<ZegoLiveRoom> others;
        final String roomID = room.roomID;
        synchronized (rooms) {
            others = new ArrayList<>(room.members);
            others.remove(this);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom other : others) {
                    if (other.roomCallback != null) {
                        other.roomCallback.onStreamExtraInfoUpdated(new ZegoStreamInfo[]{info}, roomID);
                    }
                }
            }
        });
        return true;
    }

    /**
     * The view is ignored in this stub and nothing is drawn in it; only the play state and the
     * video size are answered.
     */
    public boolean startPlayingStream(String streamID, Object view) {
        return play(streamID, false);
    }

    public boolean startPlayingStream(String streamID, Object view, ZegoStreamExtraPlayInfo info) {
        return play(streamID, info != null && info.rtmpUrls != null && info.rtmpUrls.length > 0);
    }

    /** Plays a stream published in a room of this process, or one given by urls. */
    private boolean play(final String streamID, boolean byUrl) {
        if (streamID == null || streamID.isEmpty()) {
            return false;
        }
        ZegoLiveRoom publisher = null;
        synchronized (rooms) {
            for (Room r : rooms.values()) {
                for (ZegoLiveRoom m : r.members) {
                    if (m.publishing != null && streamID.equals(m.publishing.streamID)) {
                        publisher = m;
                    }
                }
            }
        }
        final boolean found = publisher != null || byUrl;
        final int width = publisher != null ? publisher.avConfig.getVideoEncodeResolutionWidth() : avConfig.getVideoEncodeResolutionWidth();
        final int height = publisher != null ? publisher.avConfig.getVideoEncodeResolutionHeight() : avConfig.getVideoEncodeResolutionHeight();
        playing.add(streamID);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback == null || !playing.contains(streamID)) {
                    return;
                }
                if (found) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                    playerCallback.onVideoSizeChangedTo(streamID, width, height);
                } else {
                    playing.remove(streamID);
                    playerCallback.onPlayStateUpdate(10000105, streamID);
                }
            }
        });
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        return playing.contains(streamID);
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID);
    }

    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback callback) {
        if (room == null) {
            return false;
        }
        final ZegoRoomMessage message = new ZegoRoomMessage();
        final List<ZegoLiveRoom> others;
        final String roomID = room.roomID;
        synchronized (rooms) {
            message.messageID = nextMessageID++;
            others = new ArrayList<>(room.members);
            others.remove(this);
        }
        message.fromUserID = userID;
        message.fromUserName = userName;
        message.messageType = type;
        message.messageCategory = category;
        message.content = content;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendRoomMessage(0, roomID, message.messageID);
                }
                for (ZegoLiveRoom other : others) {
                    if (other.imCallback != null) {
                        other.imCallback.onRecvRoomMessage(roomID, new ZegoRoomMessage[]{message});
                    }
                }
            }
        });
        return true;
    }

    public boolean sendBigRoomMessage(int type, int category, String content, final IZegoBigRoomMessageCallback callback) {
        if (room == null) {
            return false;
        }
        final ZegoBigRoomMessage message = new ZegoBigRoomMessage();
        final List<ZegoLiveRoom> others;
        final String roomID = room.roomID;
        synchronized (rooms) {
            message.messageID = String.valueOf(nextMessageID++);
            others = new ArrayList<>(room.members);
            others.remove(this);
        }
        message.fromUserID = userID;
        message.fromUserName = userName;
        message.messageType = type;
        message.messageCategory = category;
        message.content = content;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendBigRoomMessage(0, roomID, message.messageID);
                }
                for (ZegoLiveRoom other : others) {
                    if (other.imCallback != null) {
                        other.imCallback.onRecvBigRoomMessage(roomID, new ZegoBigRoomMessage[]{message});
                    }
                }
            }
        });
        return true;
    }

    /** Asks the room's anchor to let this user join the live; the answer comes to callback. */
    public boolean requestJoinLive(IZegoResponseCallback callback) {
        ZegoLiveRoom anchor = null;
        synchronized (rooms) {
            if (room == null) {
                return false;
            }
            for (ZegoLiveRoom m : room.members) {
                if (m != this && m.roomRole == 1) {
                    anchor = m;
                }
            }
            if (anchor == null) {
                return false;
            }
        }
        final int seq;
        synchronized (rooms) {
            seq = nextSeq++;
        }
        pendingJoinResponse = callback;
        anchor.joinRequests.put(seq, this);
        final ZegoLiveRoom target = anchor;
        final String roomID = room.roomID;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (target.publisherCallback != null) {
                    target.publisherCallback.onJoinLiveRequest(seq, userID, userName, roomID);
                }
            }
        });
        return true;
    }

    /** Answers join-live request seq: 0 accepts, anything else refuses. */
    public boolean respondJoinLiveReq(int seq, int result) {
        final ZegoLiveRoom requester = joinRequests.remove(seq);
        if (requester == null) {
            return false;
        }
        final int answer = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoResponseCallback cb = requester.pendingJoinResponse;
                requester.pendingJoinResponse = null;
                if (cb != null) {
                    cb.onResponse(answer, userID, userName);
                }
            }
        });
        return true;
    }

    /** Ends the join-live of the member userID of this room. */
    public boolean endJoinLive(String targetUserID, final IZegoEndJoinLiveCallback callback) {
        if (room == null) {
            return false;
        }
        final String roomID = room.roomID;
        final List<ZegoLiveRoom> members;
        synchronized (rooms) {
            members = new ArrayList<>(room.members);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom m : members) {
                    if (m != ZegoLiveRoom.this && m.playerCallback != null) {
                        m.playerCallback.onRecvEndJoinLiveCommand(userID, userName, roomID);
                    }
                }
                if (callback != null) {
                    callback.onEndJoinLive(0, roomID);
                }
            }
        });
        return true;
    }

    private static ZegoUserState userState(int flag, int role) {
        ZegoUserState state = new ZegoUserState();
        state.userID = userID;
        state.userName = userName;
        state.updateFlag = flag;
        state.roomRole = role;
        return state;
    }
}
