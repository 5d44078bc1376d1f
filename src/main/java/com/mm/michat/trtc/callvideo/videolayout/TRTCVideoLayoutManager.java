/*
 * Arranges the video views of a call inside one RelativeLayout, either as a float arrangement or
 * as a grid. Callers add and remove participants with allocateLayout and recycleLayout. Each call
 * appends or drops an entry in layoutEntities, adjusts userCount, and lets refreshLayoutByCount
 * pick the arrangement from the new count. In float mode the list order decides which view gets
 * position 0: makeFloatLayout walks the list from its end, and tapping a small view moves that
 * user to the end. setMySelfUserId feeds both grid slot 0 and the view shown when the position-0
 * user leaves.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.VideoLayoutUtil;

public class TRTCVideoLayoutManager extends RelativeLayout {
    private static final String TAG = TRTCVideoLayoutManager.class.getSimpleName();

    /**
     * 浮层模式：最后一个画面全屏，其余画面为小浮窗.
     */
    public static final int MODE_FLOAT = 1;
    /**
     * 宫格模式：屏幕被切分为多个矩形的格子.
     */
    public static final int MODE_GRID = 2;
    /**
     * 显示画面数目的上限.
     */
    public final static int MAX_USER_COUNT = 9;

    /**
     * Tracks the number of entries in layoutEntities. It goes up in allocateLayout and goes down
     * only when recycleLayout actually removes an entry.
     */
    private int userCount = 0;
    private int layoutMode = MODE_FLOAT;
    /**
     * Grid positions are computed from the current width and height and then reused.
     * fewUserLayoutParams serves four or fewer users, and manyUserLayoutParams serves more.
     */
    private ArrayList<LayoutParams> fewUserLayoutParams;
    private ArrayList<LayoutParams> manyUserLayoutParams;
    /**
     * Order matters here: in float mode the last entry is given position 0, and earlier entries
     * get higher positions.
     */
    private LinkedList<LayoutEntity> layoutEntities;
    private Context context;

    private String selfUserId;

    public TRTCVideoLayoutManager(Context context) {
        this(context, null);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Pairs a participant id with the view that shows that participant. The constructor is
     * private, so only this class creates entries.
     */
    public static class LayoutEntity {
        /*自定义view*/
        public TRTCVideoLayout layout;
        /*用户id*/
        public String userId = "";

        private LayoutEntity() {
        }
    }

    private void initView(Context context) {
        Logger.error("initView");
        layoutEntities = new LinkedList<>();
        layoutMode = MODE_FLOAT;
        // getWidth and getHeight return 0 until the view has been laid out, so the first float
        // pass is posted to the UI message queue instead of running inside the constructor. It
        // lays out whatever entries exist when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                makeFloatLayout();
            }
        });
    }

    private void makeFloatLayout() {
        Logger.error("makeFloatLayout=  ");
        Logger.error("mLayoutEntityList.size=  " + layoutEntities.size());
        // Walks the list from the end. With entries [A, B, C], C gets position 0 and is pinned; B
        // gets 1 and A gets 2, and both of those can be dragged and tapped.
        int count = layoutEntities.size();
        for (int i = 0; i < count; i++) {
            LayoutEntity entity = layoutEntities.get(count - i - 1);
            if (entity != null && entity.layout != null) {
                Logger.error("makeFloatLayout i = " + i);
                Logger.error("makeFloatLayout= " + entity.userId);
                if (i == 0) {
                    entity.layout.setMoveable(false);
                    LayoutParams layoutParams = VideoLayoutUtil.getFloatLayoutParams(i, getContext(), getWidth(), getHeight());
                    entity.layout.setLayoutParams(layoutParams);
                } else {
                    entity.layout.setMoveable(true);
                    LayoutParams layoutParams = VideoLayoutUtil.getFloatLayoutParams(i, getContext(), getWidth(), getHeight());
                    entity.layout.setLayoutParams(layoutParams);
                    // Raising each small view keeps it above the position-0 view in drawing order.
                    bringChildToFront(entity.layout);
                    bindClickListener(entity);
                }
            }
        }
    }

    private void bindClickListener(LayoutEntity entity) {
        // The id is captured now, so the listener keeps targeting this user even after the list is
        // reordered.
        final String userId = entity.userId;
        entity.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(userId)){
                    makeFullVideoView(userId);
                }
            }
        });
    }

    /**
     * Matches by reference, not by equals.
     */
    private LayoutEntity findEntityByLayout(TRTCVideoLayout layout) {
        for (LayoutEntity entity : layoutEntities) {
            if (entity.layout == layout) {
                return entity;
            }
        }
        return null;
    }

    private LayoutEntity findEntityByUserId(String userId) {
        for (LayoutEntity entity : layoutEntities) {
            // Returns the first match. allocateLayout rejects null ids, so entries it creates hold
            // a non-null userId here.
            if (entity.userId.equals(userId)) {
                return entity;
            }
        }
        return null;
    }

    private void makeFullVideoView(String from) {
        Log.i(TAG, "makeFullVideoView: from = " + from);
        LayoutEntity targetEntity = findEntityByUserId(from);
        // Moving the entry to the end of the list is what promotes it, because makeFloatLayout
        // gives the last entry position 0.
        layoutEntities.remove(targetEntity);
        layoutEntities.addLast(targetEntity);
        makeFloatLayout();
    }

    private void applyGridLayout(boolean recalculate) {
        // Both lists are recomputed when either one is missing or empty. Once filled, they are
        // reused as they are, even if the container size changes.
        if (null == fewUserLayoutParams || fewUserLayoutParams.size() == 0
                || null == manyUserLayoutParams || manyUserLayoutParams.size() == 0) {
            fewUserLayoutParams = VideoLayoutUtil.getGridParamsForFewUsers(getContext(), getWidth(), getHeight());
            manyUserLayoutParams = VideoLayoutUtil.getGridParamsForManyUsers(getContext(), getWidth(), getHeight());
        }
        if (recalculate) {
            // Example: with userCount 3 and entries [A, self, B], self takes slot 0 of
            // fewUserLayoutParams, A takes slot 1 and B takes slot 2. Entries beyond the list's
            // size keep their previous params.
            ArrayList<LayoutParams> layoutParamsList = (userCount <= 4) ? fewUserLayoutParams : manyUserLayoutParams;
            int index = 1;
            for (int i = 0; i < layoutEntities.size(); i++) {
                LayoutEntity entity = layoutEntities.get(i);
                // Grid views are fixed in place and not tappable, which undoes what
                // makeFloatLayout set on the small views.
                entity.layout.setMoveable(false);
                entity.layout.setOnClickListener(null);
                if (entity.userId.equals(selfUserId)) {
                    entity.layout.setLayoutParams(layoutParamsList.get(0));
                } else if (index < layoutParamsList.size()) {
                    entity.layout.setLayoutParams(layoutParamsList.get(index++));
                }
            }
        }
    }

    private void refreshLayoutByCount() {
        Logger.error("mCount=" + userCount);
        // Counts of 0 and 1 match no branch and leave the arrangement unchanged. From 4 upward the
        // grid is refreshed only if it is already active, so a float layout chosen with
        // toggleLayoutMode stays.
        if (userCount == 2) {
            layoutMode = MODE_FLOAT; // 当层次只有2个的时候，无论如何都切换到浮层视图
            makeFloatLayout();
        } else if (userCount == 3) {
            layoutMode = MODE_GRID;  // 当层次变为3个时，切换到宫格布局
            applyGridLayout(true);
        } else if (userCount >= 4) {
            if (layoutMode == MODE_GRID) {
                applyGridLayout(true);
            }
        }
    }

    public TRTCVideoLayout allocateLayout(final String userId) {
        if (userId == null) {
            return null;
        }
        // Compares the count from before this view is added.
        if (userCount > MAX_USER_COUNT) {
            return null;
        }
        Logger.error("userId=" + userId);
        LayoutEntity entity = new LayoutEntity();
        entity.userId = userId;
        entity.layout = new TRTCVideoLayout(context);
        entity.layout.setVisibility(VISIBLE);
        // Every view gets the gesture handler, but dragging only takes effect while isMoveable is
        // true, which the layout passes set.
        setupDragListener(entity.layout);
        // Appended last, so in float mode the newest participant takes position 0 whenever
        // makeFloatLayout runs next.
        layoutEntities.add(entity);
        addView(entity.layout);
        userCount++;
        refreshLayoutByCount();
        return entity.layout;
    }

    /**
     * Returns the view of the first entry with this id, or null when there is none.
     */
    public TRTCVideoLayout findLayout(String userId) {
        if (userId == null) {
            return null;
        }
        for (LayoutEntity entity : layoutEntities) {
            if (entity.userId.equals(userId)) {
                return entity.layout;
            }
        }
        return null;
    }

    public void hideAudioVolumeProgress() {
        for (LayoutEntity entity : layoutEntities) {
            entity.layout.setAudioVolumeProgressBarVisibility(View.GONE);
        }
    }

    public void recycleLayout(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        if (layoutEntities.size() == 0) {
            return;
        }

        // Runs before the removal. Promoting selfUserId while the leaving entry is still in the
        // list means another view holds position 0 once it is gone.
        if (layoutMode == MODE_FLOAT) {
            // 当离开画面是全屏的时，直接切换回显示自己的画面
            LayoutEntity currentFullScreen = layoutEntities.get(layoutEntities.size() - 1);
            if (null != currentFullScreen && userId.equals(currentFullScreen.userId)) {
                makeFullVideoView(selfUserId);
            }
        }

        Iterator<LayoutEntity> iterator = layoutEntities.iterator();
        while (iterator.hasNext()) {
            LayoutEntity entity = iterator.next();
            // Only the first matching entry is removed, and a single refresh follows.
            if (entity == null || !entity.userId.equals(userId)) {
                continue;
            }
            Logger.error("removeView---" + userId);
            removeView(entity.layout);
            iterator.remove();
            userCount--;
            break;
        }

        refreshLayoutByCount();
    }

    public void showAudioVolumeProgress() {
        for (LayoutEntity entity : layoutEntities) {
            entity.layout.setAudioVolumeProgressBarVisibility(View.VISIBLE);
        }
    }

    public void adjustLayoutMargins(TRTCVideoLayout layout) {
        // The cast assumes the view carries RelativeLayout params. Margins are in pixels.
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        params.rightMargin = 300; // 设置 rightMargin
        params.topMargin = -100; // 设置 topMargin
        layout.setLayoutParams(params);
    }

    /**
     * Returns the mode now in effect, either MODE_GRID or MODE_FLOAT.
     */
    public int toggleLayoutMode() {
        if (layoutMode == MODE_FLOAT) {
            layoutMode = MODE_GRID;
            applyGridLayout(true);
        } else {
            layoutMode = MODE_FLOAT;
            makeFloatLayout();
        }
        return layoutMode;
    }

    private void setupDragListener(final TRTCVideoLayout layout) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                /*可以移动在移动*/
                if (!layout.isMoveable())
                    return false;
                if (layout.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams params = (LayoutParams) layout.getLayoutParams();
                    // Adds the offset between the down event and the current event, both in the
                    // view's own coordinates, to the margins. For example, leftMargin 100 and a 20
                    // px move right gives 120.
                    int left = (int) (params.leftMargin + (e2.getX() - e1.getX()));
                    int top = (int) (params.topMargin + (e2.getY() - e1.getY()));
                    /*取值范围控制*/
                    if (left >= 0 && left <= getWidth() - layout.getWidth() && top >= 0 && top <= getHeight() - layout.getHeight()) {
                        params.leftMargin = left;
                        params.topMargin = top;
                        layout.setLayoutParams(params);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The touch listener consumes the events, so a tap is forwarded through
                // performClick to reach the click listener set in float mode.
                layout.performClick();
                return false;
            }
        });

        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return detector.onTouchEvent(motionEvent);
            }
        });
    }

    public void setUserAudioVolume(String userId, int volume) {
        if (userId == null) {
            return;
        }
        for (LayoutEntity entity : layoutEntities) {
            // Hidden views are skipped, and every visible entry with this id is updated.
            if (entity.layout.getVisibility() == View.VISIBLE && userId.equals(entity.userId)) {
                entity.layout.setAudioVolumeProgress(volume);
            }
        }
    }

    public void setMySelfUserId(String userId) {
        // Grid slot 0 and the fallback when the position-0 user leaves both look up entries by
        // this id.
        selfUserId = userId;
    }
}
