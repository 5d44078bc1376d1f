// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served). There is no media
// server or camera here: enterRoom checks its parameters and enters (onEnterRoom with the time
// taken, then one network-quality report), or fails with onError and a negative onEnterRoom;
// exitRoom answers onExitRoom(0). The local preview and remote views are plain TextureViews in
// their TXCloudVideoView; a snapshot is a black 360x640 frame. The other user of a
// call is on another device: the app's server (its stand-in) tells when she enters a room
// (remoteUserEntered), reported as onRemoteUserEnterRoom once this process is in that room.
// Events run on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<Integer, Set<String>> remoteUsers = new HashMap<>();
    private TRTCCloudDef.TRTCParams entered;
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private TXCloudVideoView localView;
    private TRTCCloudDef.TRTCParams room;
    private boolean frontCamera = true;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && params.sdkAppId != 0 && params.roomId != 0
                && params.userId != null && !params.userId.isEmpty()
                && params.userSig != null && !params.userSig.isEmpty();
        if (valid) {
            room = params;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l == null) {
                    return;
                }
                if (!valid) {
                    l.onError(ERR_ENTER_ROOM_PARAM_NULL, "enterRoom parameters are incomplete", new Bundle());
                    l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
                    return;
                }
                l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                entered = room == params ? params : null;
                for (String userId : new ArrayList<>(usersIn(params.roomId))) {
                    if (!userId.equals(params.userId)) {
                        l.onRemoteUserEnterRoom(userId);
                    }
                }
                TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
                local.userId = params.userId;
                local.quality = 1;
                l.onNetworkQuality(local, new ArrayList<TRTCCloudDef.TRTCQuality>());
            }
        });
    }

    public void exitRoom() {
        final boolean wasIn = room != null;
        if (wasIn) {
            remoteUsers.remove(room.roomId);
        }
        room = null;
        entered = null;
        stopAllRemoteView();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (wasIn && listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    /** Stand-in only, for the app's server: userId, on another device, has entered roomId. */
    public static void remoteUserEntered(final String userId, final int roomId) {
        final TRTCCloud cloud = sharedInstance(null);
        cloud.main.post(new Runnable() {
            @Override
            public void run() {
                cloud.usersIn(roomId).add(userId);
                TRTCCloudDef.TRTCParams in = cloud.entered;
                if (in != null && in.roomId == roomId && !userId.equals(in.userId) && cloud.listener != null) {
                    cloud.listener.onRemoteUserEnterRoom(userId);
                }
            }
        });
    }

    private Set<String> usersIn(int roomId) {
        if (!remoteUsers.containsKey(roomId)) {
            remoteUsers.put(roomId, new HashSet<String>());
        }
        return remoteUsers.get(roomId);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    /**
     * Empty in this stub, so onUserVoiceVolume is never called; TRTC reports the volumes to the
     * listener at every interval.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setAudioRoute(int route) {
    }

    public void setAudioQuality(int quality) {
    }

    public void setGSensorMode(int mode) {
    }

    /**
     * Empty in this stub; TRTC starts capturing the microphone here and sends the audio to the
     * room.
     */
    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    /**
     * Nothing is recorded or sent here; in TRTC the mute stops the local audio from reaching the
     * other users.
     */
    public void muteLocalAudio(boolean mute) {
    }

    /**
     * Nothing is recorded or sent here; in TRTC the mute stops the local video from reaching the
     * other users.
     */
    public void muteLocalVideo(boolean mute) {
    }

    public void stopAllAudioEffects() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        if (view != null) {
            view.getVideoView();
        }
    }

    public void stopLocalPreview() {
        if (localView != null) {
            localView.removeVideoView();
            localView = null;
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (view != null) {
            remoteViews.put(userId, view);
            view.getVideoView();
        }
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.removeVideoView();
        }
    }

    public void stopAllRemoteView() {
        for (String userId : new ArrayList<>(remoteViews.keySet())) {
            stopRemoteView(userId);
        }
    }

    /**
     * The listener is never called in this stub and 0 is always returned; TRTC hands each camera
     * frame to onProcessVideoFrame.
     */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }

    /**
     * Empty in this stub, so no audio frame ever reaches the listener, unlike TRTC.
     */
    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
    }

    /** A snapshot of the user's video (the local one for a null userId). */
    public void snapshotVideo(String userId, int streamType, final TRTCCloudListener.TRTCSnapshotListener listener) {
        final Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSnapshotComplete(bitmap);
            }
        });
    }
}
