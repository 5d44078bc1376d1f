/*
 * Holds mutable static state shared across the live-room code, along with fixed codes. The state
 * covers timing intervals, the current room and cached list, timestamps, status flags, role
 * strings and shared model objects. Fields with final are constants, and the rest can be read and
 * reassigned from anywhere in the process. Only isPlaying is volatile, so the other fields carry
 * no cross-thread visibility guarantee.
 */
package com.mm.michat.liveroom.constants;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveCoverData;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;

import java.util.ArrayList;

public class LiveConstants {

    /**
     * 5 * 60 * 1000 is 300000 ms (five minutes), 3 * 1000 is 3000 ms and 5 * 1000 is 5000 ms. None
     * of the three is final, so any code can change them at runtime.
     */
    public static int heartbeatTimeoutMs = 5 * 60 * 1000;
    public static int pollIntervalMs = 3 * 1000;
    public static int retryIntervalMs = 5 * 1000;

    public static LiveCoverData coverData = new LiveCoverData();
    /**
     * currentRoomId starts at -1, not 0, and roomCount starts at 0.
     */
    public static int currentRoomId = -1;
    public static int roomCount = 0;
    /**
     * One shared list instance. Writers change its contents, and readers see the change through
     * the same reference.
     */
    public static ArrayList<LiveListInfo> liveList = new ArrayList<LiveListInfo>();
    public static long lastRefreshTime = 0;
    public static long lastPingTime = 0;
    public static long lastSyncTime = 0;
    public static String roomTitle = "";
    /**
     * These message codes are plain ints. MSG_CODE_K through MSG_CODE_AE run as consecutive values
     * from 4096 to 4116.
     */
    public static final int MSG_CODE_A = 10000;
    public static final int MSG_CODE_B = 10001;
    public static final int MSG_CODE_C = 10002;
    public static final int MSG_CODE_D = 4114;
    public static final int MSG_CODE_E = 10003;
    public static final int MSG_CODE_F = 10004;
    public static final int MSG_CODE_G = 20001;
    public static final int MSG_CODE_H = 13;
    public static final int MSG_CODE_I = 14;
    public static final int MSG_CODE_J = 15;
    public static final int MSG_CODE_K = 4096;
    public static final int MSG_CODE_L = 4097;
    public static final int MSG_CODE_M = 4098;
    public static final int MSG_CODE_N = 4099;
    public static final int MSG_CODE_O = 4100;
    public static final int MSG_CODE_P = 4101;
    public static final int MSG_CODE_Q = 4102;
    public static final int MSG_CODE_R = 4103;
    public static final int MSG_CODE_S = 4104;
    public static final int MSG_CODE_T = 4105;
    public static final int MSG_CODE_U = 4106;
    public static final int MSG_CODE_V = 4107;
    public static final int MSG_CODE_W = 4108;
    public static final int MSG_CODE_X = 4109;
    public static final int MSG_CODE_Y = 4110;
    public static final int MSG_CODE_Z = 4111;
    public static final int MSG_CODE_AA = 4112;
    public static final int MSG_CODE_AB = 4113;
    /**
     * MSG_CODE_AC has the same value as MSG_CODE_D (4114), so the two cannot both be case labels
     * in one switch, and a code of 4114 matches either name.
     */
    public static final int MSG_CODE_AC = 4114;
    public static final int MSG_CODE_AD = 4115;
    public static final int MSG_CODE_AE = 4116;
    public static final int MSG_CODE_AF = 4200;
    public static final int MSG_CODE_AG = 4201;
    /**
     * Each LEVEL_ constant equals the number in its name, from 1 to 12.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final int LEVEL_EIGHT = 8;
    public static final int LEVEL_NINE = 9;
    public static final int LEVEL_TEN = 10;
    public static final int LEVEL_ELEVEN = 11;
    public static final int LEVEL_TWELVE = 12;
    /**
     * The two command strings hold the same digits as their names.
     */
    public static final String LIVE_CMD_2242 = "2242";
    public static final String LIVE_CMD_2243 = "2243";
    public static ShareInfo shareInfo;
    public static AnchorCreateRoomInfo anchorCreateRoomInfo;
    public static LiveListInfo liveListInfo;
    public static LiveMemberJoin liveMemberJoin;
    /**
     * volatile makes a write to isPlaying visible to other threads at once. The plain flags below
     * have no such guarantee.
     */
    public static volatile boolean isPlaying = false;
    public static boolean isConnecting = false;
    public static boolean isRecording = false;
    public static boolean isMuted = false;
    /**
     * The role strings are not final, so they can be reassigned even though they read like
     * constants.
     */
    public static  String MASTER_ROLE = "liveMaster";
    public static  String GUEST_ROLE = "liveGuest";
    public static String streamUrl;
    public static String lastMessage = "";
    public static int pageSizeOne = 1;
    public static int pageIndexStart = 1;
    public static int zeroCounter = 0;
    public static int zeroFlag = 0;

    /**
     * Close reasons carried by LiveCloseEvent. LiveTakeTwoReceiver sends FORCE, and the constant
     * names are kept exactly as spelled.
     */
    public static enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
        NORMAL, FORCE, FROCE_OFFLINE, BACKGROUND, MAKECALL, REPORDROOMIDFAILED;
    }
    public static long liveStartTime = 0;
    public static long liveEndTime = 0;
    public static long lastEnterTime = 0;
    public static long lastActiveTime = 0;

    /**
     * With no initializer, this static int starts at 0.
     */
    public static int currentStatus;
}
