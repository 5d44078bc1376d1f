package com.mm.michat.liveroom.fragment;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.HomeHelper;
import unnamed.Logger3;
import unnamed.AppUtils;
import unnamed.BaseFragment2;
import unnamed.JsonUtils;
import unnamed.LiveTakeTwoApi;
import unnamed.NonNull;
import unnamed.NonNull2;
import unnamed.PagerAdapter;
import unnamed.PlayerWrapper;
import unnamed.RecyclerAdapter;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements
        RecyclerAdapter.LoadMoreListener,
        RecyclerAdapter.AdapterEventListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TITLE_KEY = "title";
    public static SysParamBean sysParam;

    private int focusIndex;
    public int currentPage;
    public String rightRoomId;
    private long lastRequestTime;
    private Long[] lastPlayTimes;
    private int currentIndex;
    private int matchCount;
    private String freeText;
    private int lastPosition;
    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;
    private boolean canRequest;
    private int chatType;
    private int layoutMode;
    public PlayerWrapper[] playerItems;
    public int playLeft;
    public int playRight;
    public String leftRoomId;
    private String[] chatTypeLabels;
    private String currentUserId;
    private String callStatus;
    private boolean dataLoading;
    private boolean isRefreshing;
    private int retryCount;
    private PagerAdapter adapter;
    private int retryCount2;
    public boolean hasChanged;

    public TXCloudVideoView[] videoViews;
    public TXLivePlayer[] players;
    private List<LiveTakeTwoEntity> entityList;
    public RelativeLayout[] loadingLayouts;
    public ImageView[] coverImages;
    public LinearLayout[] bottomLayouts;
    public ConstraintLayout[] itemLayouts;
    public ImageView[] hangupIcons;
    private Map<String, Integer> intByUserId;
    private Map<String, LiveTakeTwoEntity> cachedEntities2;
    private Map<String, Long> pendingTimes;
    private Map<Integer, String> positionNames;
    private Map<Integer, LiveTakeTwoEntity> cachedEntities;
    private Map<String, Integer> indexByUserId;
    public TextView[] distanceViews;
    public RelativeLayout[] closeLayouts;
    public TextView[] cameraTexts;
    public RelativeLayout[] callLayouts;
    public RelativeLayout[] hangUpLayouts;
    public TextView[] nameViews;
    public TextView[] ageViews;
    public AVLoadingIndicatorView[] loadingViews;
    public CircleImageView[] avatarViews;

    private void countAndRecycle(int value) {
        if((++retryCount2) > value) {
            retryCount2 = 0;
            recycleMemory();
        }
    }

    private void updatePlayWindow(int firstVisible, int lastVisible, int index) {
        updatePlayPositions(firstVisible, lastVisible, index, -1, -1);
    }

    public static Map getPositionEntities(LiveTakeTwoAudiceFragment2 o) {
        return o.cachedEntities;
    }

    private void recycleMemory() {
        try {
            ImageCacheCleaner.clear(getContext());
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Logger3.error("视频聊回收内存出错,e:" + e.getMessage());
        }
    }

    /**
     * Chooses the pair of list positions (playLeft/playRight) to stream. A nextLeft of -1 or less
     * means "derive from the visible range"; any other value is taken as given and only nextRight
     * is checked against the data size. If the chosen pair plays the same rooms as before, it
     * returns early, so players are not restarted.
     */
    private void updatePlayPositions(int firstVisible, int lastVisible, int currentIndex, int nextLeft, int nextRight) {
        int dataCount = 0;
        boolean scrolling;

        if (entityAdapter != null && entityAdapter.getData() != null) {
            // 获取数据总个数
            dataCount = entityAdapter.getData().size();
        }

        if (nextLeft <= -1) {
            // A span of 5 between first and last visible means both ends of the list window are in
            // view. It then plays the middle pair, e.g. lastVisible 7 gives positions 4 and 5.
            if (lastVisible - firstVisible == 5) {
                Logger3.error("见头见尾index : " + currentIndex + " playLeft:" + playLeft +
                        "  playRight:" + playRight + "   firstVisibleItem:" + firstVisible + "   lastPosition:" + lastPosition + "   lastVisibleItem:" + lastVisible);
                nextLeft = (lastVisible - 3);
                nextRight = (lastVisible - 2);
                scrolling = false;
            } else if (lastPosition <= lastVisible) {
                // 则表示是向上滚动的
                if (lastVisible % 2 == 0) {
                    // 如果尾部是双数，则从尾部开始播放
                    nextLeft = lastVisible;
                    // An even last position plays alone on the left side. Right is -1, so only one
                    // stream starts.
                    nextRight = (-1);
                    scrolling = false;
                } else if (currentIndex == 12 || firstVisible == 0) {
                    if (dataCount > 0) {
                        nextLeft = (0);
                    } else {
                        nextLeft = (-1);
                    }
                    if (dataCount > 1) {
                        nextRight = (1);
                    } else {
                        nextRight = (-1);
                    }
                    // Only the index 12 case counts as scrolling. That skips the same-room check
                    // below, so playback is always restarted.
                    scrolling = currentIndex == 12;
                } else {
                    // Otherwise the last two visible positions are played, e.g. lastVisible 9
                    // gives 8 and 9.
                    nextLeft = (lastVisible - 1);
                    nextRight = (lastVisible);
                    scrolling = false;
                }
            } else {
                // 如果是第一页
                if (firstVisible == 0) {
                    // At the top, 0 and 1 are used without checking dataCount. A list of one item
                    // still gets right = 1 here.
                    nextLeft = (0);
                    nextRight = (1);
                } else {
                    nextLeft = (lastVisible - 1);
                    nextRight = (lastVisible);
                }
                scrolling = false;
            }
        } else if (nextRight <= dataCount - 1) {
            scrolling = false;
        } else {
            // A right index past the end falls back to the slot after left, or to -1 when that
            // slot would come before left.
            if ((nextLeft + 1) <= nextRight) {
                nextRight = (nextLeft + 1);
            } else {
                nextRight = (-1);
            }
            scrolling = false;
        }
        // 左右有一边没变时，判断房间是否一致
        if (!scrolling && (nextLeft == playLeft || nextRight == playRight)) {
            // Only the right room is compared when a right side was playing. The left room decides
            // only when right is -1. Index errors are caught and count as "not the same", which
            // forces a restart.
            boolean same = false;
            try {
                if (playRight > -1) {
                    // 如果右边有数据，则比较右边
                    same = TextUtils.equals(entityAdapter.getData().get(playRight).room_id, rightRoomId);
                } else {
                    if (playLeft > -1 && TextUtils.equals(entityAdapter.getData().get(playLeft).room_id, leftRoomId)) {
                        same = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (same) {
                return;
            }
        }
        // The old pair is stopped before playLeft/playRight are overwritten, because the stop step
        // reads the old values. lastPosition is stored afterward so that the next call can tell
        // scroll direction.
        stopPreviousPlayback(dataCount, currentIndex);
        stopPendingPlayers();
        playLeft = nextLeft;
        playRight = nextRight;
        lastPosition = lastVisible;
        playTwoSides(currentIndex);
        showNetworkTip();
    }

    public static void delegateSingleReplace(LiveTakeTwoAudiceFragment2 o, int index, int currentSingle, LiveTakeTwoEntity newEntity, int identifier) {
        o.replaceSingleEntity(index, currentSingle, newEntity, identifier);
    }

    private void reportPlayDuration(String roomId, long startMillis, String anchorId) {
        if (!TextUtils.isEmpty(roomId) && startMillis > 0L) {
            // Stay time is in whole seconds from an elapsedRealtime start. For example, 125400 ms
            // elapsed reports 125. A non-positive start or an empty room id reports nothing.
            long stayTime = (SystemClock.elapsedRealtime() - startMillis) / 1000l;
            if (chatType == 1) {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "single");
            } else if (chatType == 3) {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "list");
            } else {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "double");
            }
            sendLeaveMessage(roomId, anchorId);
            // The room's pending timestamp is dropped once its duration has been reported.
            if (pendingTimes != null && pendingTimes.containsKey(roomId)) {
                pendingTimes.remove(roomId);
            }
        }
    }

    public static Map getRoomIndexes(LiveTakeTwoAudiceFragment2 o) {
        return o.indexByUserId;
    }

    /**
     * Removes only the first entry whose userid matches. The break also keeps the loop from
     * indexing past the shrunken list.
     */
    private void removeCachedEntity(String anchorId) {
        try {
            if (entityList != null && entityList.size() > 0) {
                int size = entityList.size();
                for (int j = 0; j < size; j++) {
                    LiveTakeTwoEntity e = entityList.get(j);
                    if (e != null && TextUtils.equals(anchorId, e.userid)) {
                        entityList.remove(j);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger3.error("删除缓存数据报错：" + e.getMessage());
        }
    }

    public static Long[] getTimestamps(LiveTakeTwoAudiceFragment2 o) {
        return o.lastPlayTimes;
    }

    /**
     * The stale name entry for this position is cleared first. In layout mode 1, a position
     * currently being played is marked playstate 1 and restarted on its side: odd positions play
     * on the right, even on the left. Any other position is only updated, with playstate 0.
     */
    private void replaceItemAt(int index, LiveTakeTwoEntity oldItem, LiveTakeTwoEntity newItem) {
        try {
            if (positionNames != null && positionNames.containsKey(index)) {
                positionNames.remove(index);
            }
            if (layoutMode == 1 && (index == playLeft || index == playRight)) {
                newItem.playstate = 1;
                entityAdapter.updateItem(newItem, index);
                // 开始播放新的item
                playListItem(index, index % 2 != 0, 2);
            } else {
                newItem.playstate = 0;
                entityAdapter.updateItem(newItem, index);
            }
        } catch (Exception e) {
            Logger3.error("替换完成（22222），报错：" + e.getMessage());
        }
    }

    public static String getCurrentUserId(LiveTakeTwoAudiceFragment2 o) {
        return o.currentUserId;
    }

    private void replaceSingleEntity(int type, int mCurrentSingle, LiveTakeTwoEntity newItem, int item) {
        try {
            Logger3.error("单人模式  替换完成(111)， position=" + mCurrentSingle + "  是否包含该房间：" + positionNames.containsKey(mCurrentSingle) + ", mCurrentSingle：" + currentPage
                    + " 需要被替换的对象：旧昵称：" + newItem.nickname + "   room_id:" + newItem.room_id + "  push_url:" + newItem.push_url);
            // The pager is refreshed only for positions after the current page, so the visible
            // page is not swapped under the user.
            if (mCurrentSingle > this.currentPage) {
                adapter.notifyRangeChanged(type, mCurrentSingle, item, this.currentPage);
                hasChanged = true;
            }
        } catch (Exception e) {
            Logger3.error("单人模式 替换完成（333），报错：" + e.getMessage());
        }
        // When fewer than two items remain after this position, another page is requested with
        // index 13. Index 13 may pass the dataLoading guard in requestPageData.
        if (adapter.getItemCount() - mCurrentSingle < 2) {
            requestPageData(0, "", 13);
        }
    }

    public static void delegateSetState(LiveTakeTwoAudiceFragment2 o, int pageState, int index) {
        o.sendDelayedMessage(pageState, index);
    }

    /**
     * Placeholder variant of the avatar loader. The URL is stored as the view's tag when the image
     * arrives, so callers can tell which avatar a view holds. Memory cache is skipped, and disk
     * caching keeps repeat loads cheap.
     */
    private void loadAvatarWithPlaceholder(ImageView imageView, final String avatarUrl) {
        if (imageView != null) {
            try {
                Glide.with(mActivity).load(avatarUrl)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.shanlian_default_woman)
                        .dontAnimate()
                        .thumbnail(0.4f)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @NonNull2 Transition<? super Drawable> transition) {
                                if (drawable != null && imageView != null) {
                                    imageView.setTag(avatarUrl);
                                    imageView.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadCleared(@NonNull2 Drawable placeholder) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getStreamUrl(LiveTakeTwoAudiceFragment2 o) {
        return o.freeText;
    }

    /**
     * Same as loadAvatarWithPlaceholder but with no placeholder and a smaller thumbnail, so the
     * previous image stays until the new one is ready.
     */
    private void loadAvatarNoPlaceholder(ImageView imageView, final String avatarUrl) {
        if (imageView != null) {
            try {
                Glide.with(mActivity).load(avatarUrl)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .thumbnail(0.3f)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @NonNull2 Transition<? super Drawable> transition) {
                                if (drawable != null && imageView != null) {
                                    imageView.setTag(avatarUrl);
                                    imageView.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadCleared(@NonNull2 Drawable placeholder) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String[] getUserIds(LiveTakeTwoAudiceFragment2 o) {
        return o.chatTypeLabels;
    }

    /**
     * Expects a non-empty array. An empty one throws at values[0].
     */
    private int maxOfArray(int[] values) {
        int currentMax = values[0];
        for (int element : values) {
            if (element > currentMax) {
                currentMax = element;
            }
        }
        return currentMax;
    }

    /**
     * Takes one pending room at a time. Each visited entry is removed from the map, and when
     * requests are allowed the first one starts playing and the loop stops. When requests are not
     * allowed, every entry is removed without playing.
     */
    private void clearPendingEntries() {
        int pendingCount = intByUserId != null ? intByUserId.size() : 0;
        if (pendingCount > 0) {
            for (Iterator<Map.Entry<String, Integer>> it = intByUserId.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Integer> entry = it.next();
                intByUserId.remove(entry.getKey());
                if (canRequest) {
                    // 开始播放这个房间
                    startPlay(entry.getValue(), 5);
                    break;
                }
            }
        }
    }

    public static void delegateSetRoom(LiveTakeTwoAudiceFragment2 o, int index1, String lastStreamUrl) {
        o.showLookingTip(index1, lastStreamUrl);
    }

    public float getScreenBrightness() {
        // 0.7 is returned when the activity is going away or the setting is missing.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return 0.7f;
        }
        int value = 0;
        try {
            value = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0.7f;
        }
        // The system brightness runs 0..255 and is scaled to 0..1, e.g. 128 gives about 0.5.
        return value / 255.0f;
    }

    public void requestNextPage(final int page) {
        // Only one load at a time. It is blocked while refreshing and after more than two counted
        // failures; the failures counted are codes -3 and -101. A success resets the retry count
        // and clears both flags.
        if (canRequest && !dataLoading && !isRefreshing && retryCount <= 2) {
            dataLoading = true;
            String contentType;
            int type;
            if (chatType == 1) {
                contentType = "2";
                type = 2;
            } else if (chatType == 3) {
                type = 3;
                int dataCount = entityAdapter != null ? entityAdapter.getItemTotal() : 0;
                // In list mode, a left position within 4 of the end of the data asks for content
                // type "5" instead of "4".
                contentType = (playLeft + 4 > dataCount) ? "5" : "4";
            } else {
                contentType = "2";
                type = 0;
            }
            lastRequestTime = SystemClock.elapsedRealtime();
            // The call status is sent once and cleared in both callbacks, so later requests send
            // an empty value.
            LiveTakeTwoApi.getInstance().fetchList(callStatus == null ? "" : callStatus, contentType, type, matchCount, page, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    LiveTakeTwoAudiceFragment2.setCallStatus(LiveTakeTwoAudiceFragment2.this, "");
                    LiveTakeTwoUserListJson resultJson = JsonUtils.fromJson(result, LiveTakeTwoUserListJson.class);
                    LiveTakeTwoAudiceFragment2.setShowTipsNum(LiveTakeTwoAudiceFragment2.this, resultJson.getShowTipsNum());
                    LiveTakeTwoAudiceFragment2.setAutoTime(LiveTakeTwoAudiceFragment2.this, resultJson.getAutotime());
                    LiveTakeTwoAudiceFragment2.handleUserListResult(LiveTakeTwoAudiceFragment2.this, resultJson, page);
                    LiveTakeTwoAudiceFragment2.incrementMatchCount(LiveTakeTwoAudiceFragment2.this);
                    LiveTakeTwoAudiceFragment2.setRetryCount(LiveTakeTwoAudiceFragment2.this, 0);
                    LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                    LiveTakeTwoAudiceFragment2.setRefreshing(LiveTakeTwoAudiceFragment2.this, false);
                }

                @Override
                public void onFail(int code, String msg) {
                    LiveTakeTwoAudiceFragment2.setCallStatus(LiveTakeTwoAudiceFragment2.this, "");
                    LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                    if (code == -3 || code == -101) {
                        LiveTakeTwoAudiceFragment2.incrementRetryCount(LiveTakeTwoAudiceFragment2.this);
                    } else if (code == -98) {
                        // Code -98 sets the refreshing flag. That blocks every further request
                        // until it is cleared.
                        LiveTakeTwoAudiceFragment2.setRefreshing(LiveTakeTwoAudiceFragment2.this, true);
                    }
                }
            });
        }
    }

    public void requestPageData(int type, String directToRoomId, int index) {
        // Operator precedence matters here. dataLoading blocks only when index is above 4 and not
        // 13 or 14, while index 0..4 and 13/14 go through even during a load. Not being allowed to
        // request, refreshing, or more than two retries always block.
        if (!canRequest || dataLoading && index > 4 && (index != 13 && index != 14) || isRefreshing || retryCount > 2) {
            Logger3.error("拉取网络数据返回了，type:" + type + " index:" + index);
            return;
        }
        dataLoading = true;
        lastRequestTime = SystemClock.elapsedRealtime();

        focusIndex = index;
        String contentType = "6";
        currentIndex = type;
        if (chatType == 1) {
            currentIndex = 2;
            contentType = "2";
        } else if (chatType == 3) {
            currentIndex = 3;
            // Index 12 restarts matching from zero in list mode.
            if (index == 12) {
                matchCount = 0;
            } else if (index > 4) {
                int dataCount = entityAdapter != null ? entityAdapter.getItemTotal() : 0;
                // An odd item count asks for content type "3" and an even count asks for "2", e.g.
                // 7 items gives "3".
                if ((dataCount % 2) > 0) {
                    contentType = "3";
                } else {
                    contentType = "2";
                }
            }
        } else {
            if (index > 4) {
                contentType = "2";
            } else {
                contentType = "4";
            }
        }
        LiveTakeTwoApi.getInstance().fetchList(callStatus == null ? "" : callStatus, contentType, currentIndex, matchCount, index, new LiveUserListCallback(this, index, type));
    }

    public void loadPrivateHeadIcon(String imageUrl, ImageView imageView) {
        try {
            Glide.with(getContext())
                    .load(imageUrl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
            Logger3.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    /**
     * An index outside 0..1 or an unset view array is caught and ignored.
     */
    public void showPlayView(int index) {
        try {
            videoViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the body is not JSON or has no userid field.
     */
    public String parseUserId(String msgBody) {
        String result = "";
        try {
            JSONObject json = new JSONObject(msgBody);
            if (json.has("userid")) {
                result = json.getString("userid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void loadHeadIcon(String headUrl, ImageView headView) {
        try {
            Glide.with(getContext()).load(headUrl).priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .placeholder(R.color.live_black_or_white).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(headView);
        } catch (Exception e) {
            Logger3.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    public void hidePlayView(int index) {
        try {
            videoViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.warn("hidePlayView index = " + e.toString());
        }
    }

    public void loadHeadIconWithDefault(String headUrl, ImageView headView) {
        try {
            Glide.with(getContext()).load(headUrl).priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .placeholder(HomeHelper.getInstance().getWomanAvatarRes()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(headView);
        } catch (Exception e) {
            Logger3.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    public void hideItemViews(int index) {
        try {
            coverImages[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            // The item layout is made INVISIBLE, not GONE, so it keeps its space in the layout.
            itemLayouts[index].setVisibility(View.INVISIBLE);
            loadingLayouts[index].setVisibility(View.GONE);
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showItemViews(int index) {
        try {
            coverImages[index].setVisibility(View.VISIBLE);
            callLayouts[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            itemLayouts[index].setVisibility(View.INVISIBLE);
            loadingLayouts[index].setVisibility(View.VISIBLE);
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the side to its idle state: the hang-up layout is shown and all stream, info and
     * call views are hidden. Failures are swallowed silently.
     */
    public void resetItemViews(int index) {
        try {
            hangUpLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.GONE);
            nameViews[index].setVisibility(View.GONE);
            distanceViews[index].setVisibility(View.GONE);
            bottomLayouts[index].setVisibility(View.GONE);
            videoViews[index].setVisibility(View.GONE);
            closeLayouts[index].setVisibility(View.GONE);
            cameraTexts[index].setVisibility(View.GONE);
            coverImages[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            itemLayouts[index].setVisibility(View.INVISIBLE);
            avatarViews[index].setVisibility(View.INVISIBLE);
            callLayouts[index].setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Exactly two players are created, one per side, each bound to the video view with the same
     * index. The arrays must already be allocated with length of at least 2.
     */
    public void initPlayers() {
        for (int index = 0; index < 2; index++) {
            players[index] = new TXLivePlayer(getActivity());
            playerItems[index] = new PlayerWrapper(players[index],
                    videoViews[index]);
        }
    }
}
