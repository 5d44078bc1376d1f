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

    // The call in progress and its settings, filled from the server's call check (CallLauncher).
    public static int callSeconds = 0; // 通话已进行的秒数
    public static int videoResolution = 0; // 视频分辨率
    public static int videoFps = 0; // 视频帧率
    public static int videoBitrate = 0; // 视频码率
    public static boolean customCameraData = true; // 是否使用自定义美颜采集
    public static boolean beautyEnabled = true; // 是否开启美颜
    public static int nsfwEnabled = 1; // 是否开启画面检测，0 为关闭
    public static int nsfwCheckPeriod = 10; // 画面检测间隔（秒）
    public static int nsfwSexNum = 2; // 连续违规次数上限
    public static int nsfwMinVersionNum = 100; // 画面检测的最低系统版本
    public static int nsfwMinSexScore = 80; // 违规分数线
    public static int newNsfwMinSexScore = 80; // 新模型的违规分数线
    public static int newNsfwSexMaxNum = 2; // 新模型的违规次数上限
    public static boolean floatWindowShown = false; // 通话悬浮窗是否显示
    public static boolean reportCallTime = true; // 是否广播通话时长
    public static boolean skipVisibility = false; // 是否跳过可见性检查
}
