package unnamed;

import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable state shared by every screen that touches calls; nothing here synchronizes
 * access.
 */
public class LiveVideoConstants {
    public static int currentPageIndex = 0; // 当前页索引
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public static long maxCallDurationMillis = 60 * 60 * 1000; // 最大通话时长，单位为毫秒

    public static TRTCAudioLayoutManager audioLayoutManager = null;
    public static TRTCVideoLayoutManager videoLayoutManager = null;
    public static boolean isCalling=false;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes; the only constant that cannot be reassigned.
     */
    public static final int reconnectTimeoutMillis = 30 * 60 * 1000; // 重连超时时间，单位为毫秒
    public static boolean isVideoEnabled = true; // 是否开启视频
    public static int itemWidthDp = 108; // 每个成员项目的宽度（dp）
    public static int itemMarginDp = 15; // 成员项目间距（dp）
    public static int animationDurationMillis = 550; // 动画持续时间（毫秒）
    /**
     * A single list for the whole process, so anything added stays until it is removed explicitly.
     */
    public static List<CallModel> callMembers = new ArrayList<>(); // 所有成员列表

    public static int maxVisibleItems = 3; // 每页显示最多几个

    public static int itemHeightDp     = 100;   // 每个条目的高度（dp）
    public static int minItemHeightDp  = 80;     // 最小高度 (dp)
    public static int itemSpacingDp    = 10;     // 条目之间的间隔（dp）
    public static int currentPage      = 0;      // 当前索引
    public static int maxMembers       = 6;      // 最大成员数

    public static int smallItemSize = 80; // 小项尺寸
    public static int itemPadding = 10; // item 间距

    // Whether recording is in progress.
    public static boolean isRecording = false;
}
