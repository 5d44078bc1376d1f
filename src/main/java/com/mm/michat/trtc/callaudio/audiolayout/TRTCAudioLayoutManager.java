/*
 * Lays out up to MAX_USERS audio-call tiles in a square area and picks a preset arrangement from
 * how many users are present. addUser and removeUser change layoutEntries and userCount, then post
 * updateLayoutParams so positions are applied after the view has a size. The five sets of layout
 * params are computed once, from the size at the first update, and reused. The local user, set
 * through setMySelfUserId, takes the first slot of the chosen set.
 */
package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.LayoutParamsUtil;

/*
 * 腾讯云trtc音频通话 布局管理器
 */

public class TRTCAudioLayoutManager extends RelativeLayout {

    private static final String TAG = TRTCAudioLayoutManager.class.getSimpleName();

    /**
     * Checked only in addUser; the nine-grid params serve five or more users.
     */
    public static final int MAX_USERS = 9;

    /**
     * Pairs a user id with its tile; list order decides which slots the other users get.
     */
    public static class LayoutEntry {
        public String userId;
        public TRTCAudioLayout layout;

        private LayoutEntry() {
            userId = "";
        }
    }

    private Context context;
    private ArrayList<LayoutEntry> layoutEntries;
    private String mySelfUserId;
    /**
     * Set by the first updateLayoutParams; the param sets are never recomputed, so later size
     * changes keep the first arrangement.
     */
    private boolean layoutComputed = false;
    /**
     * Kept in step with layoutEntries by addUser and removeUser, and used to pick the param set.
     */
    private int userCount = 0;

    private ArrayList<RelativeLayout.LayoutParams> singleUserParams;
    private ArrayList<RelativeLayout.LayoutParams> twoUserParams;
    private ArrayList<RelativeLayout.LayoutParams> threeUserParams;
    private ArrayList<RelativeLayout.LayoutParams> fourUserParams;
    private ArrayList<RelativeLayout.LayoutParams> moreUsersParams;

    public TRTCAudioLayoutManager(Context context) {
        super(context);
        initView(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Matches by identity and returns null when the tile is not managed here.
     */
    private LayoutEntry findEntryByLayout(TRTCAudioLayout layout) {
        for (LayoutEntry layoutEntry : layoutEntries) {
            if (layoutEntry.layout == layout) {
                return layoutEntry;
            }
        }
        return null;
    }

    /**
     * Returns the first entry with this id, or null if there is none.
     */
    private LayoutEntry findEntryByUserId(String userId) {
        for (LayoutEntry layoutEntry : layoutEntries) {
            if (layoutEntry.userId.equals(userId)) {
                return layoutEntry;
            }
        }

        return null;
    }


    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        this.context = context;
        layoutEntries = new ArrayList<>();
        post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void updateLayoutParams(boolean changed) {
        // 首次布局时按当前尺寸计算各人数对应的布局参数
        if (!layoutComputed) {
            // Reads getWidth and getHeight at this moment, which is why every call to this method
            // is posted rather than made directly.
            singleUserParams = LayoutParamsUtil.createCenteredParams(getContext(), getWidth(), getHeight());
            twoUserParams = LayoutParamsUtil.createSideParams(getContext(), getWidth(), getHeight());
            threeUserParams = LayoutParamsUtil.createCornerParams(getContext(), getWidth(), getHeight());
            fourUserParams = LayoutParamsUtil.createFourCornerParams(getContext(), getWidth(), getHeight());
            moreUsersParams = LayoutParamsUtil.createNineGridParams(getContext(), getWidth(), getHeight());
            layoutComputed = true;
        }

        if (changed) {
            // With no users there is nothing to place.
            if (userCount == 0) {
                return;
            }
            // With one user, the only entry gets the centered slot whether or not it is the local
            // user.
            if (userCount <= 1) {
                ArrayList<RelativeLayout.LayoutParams> paramsRelativeLayouts = singleUserParams;
                layoutEntries.get(0).layout.setLayoutParams(paramsRelativeLayouts.get(0));
            } else {
                ArrayList<RelativeLayout.LayoutParams> paramsRelativeLayouts;
                if (userCount == 2) {
                    paramsRelativeLayouts = twoUserParams;
                } else if (userCount == 3) {
                    paramsRelativeLayouts = threeUserParams;
                } else if (userCount == 4) {
                    paramsRelativeLayouts = fourUserParams;
                } else {
                    paramsRelativeLayouts = moreUsersParams;
                }

                // 自己固定使用第一个位置，其他人依次排列
                int paramsIndex = 1;
                // Example with 3 users listed as [A, self, B]: A gets slot 1, self gets slot 0 and
                // B gets slot 2. If mySelfUserId matches no entry, slot 0 stays empty, and entries
                // beyond the set's size keep their current params.
                for (int i = 0; i < layoutEntries.size(); i++) {
                    LayoutEntry layoutEntry = layoutEntries.get(i);
                    if (layoutEntry.userId.equals(mySelfUserId)) {
                        layoutEntry.layout.setLayoutParams(paramsRelativeLayouts.get(0));
                    } else {
                        if (paramsIndex < paramsRelativeLayouts.size()) {
                            layoutEntry.layout.setLayoutParams(paramsRelativeLayouts.get(paramsIndex));
                            paramsIndex++;
                        }
                    }
                }
            }
        }
    }

    public TRTCAudioLayout addUser(String user) {
        if (user == null) {
            return null;
        }

        // Adding is refused once userCount has reached MAX_USERS.
        if (userCount >= MAX_USERS) {
            return null;
        }

        // Duplicate ids are not checked, so adding the same user twice gives two tiles; lookups
        // and removeUser act on the first.
        LayoutEntry layoutEntry = new LayoutEntry();
        layoutEntry.userId = user;
        layoutEntry.layout = new TRTCAudioLayout(context);
        layoutEntry.layout.setVisibility(VISIBLE);

        layoutEntries.add(layoutEntry);
        addView(layoutEntry.layout);
        userCount++;

        // Posted so the new tile is placed after this view has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                updateLayoutParams(true);
            }
        });

        return layoutEntry.layout;
    }

    public TRTCAudioLayout getLayoutByUserId(String userId) {
        if (userId == null) {
            return null;
        }

        for (LayoutEntry entry : layoutEntries) {
            if (entry.userId.equals(userId)) {
                return entry.layout;
            }
        }

        return null;
    }


    public void removeUser(String user) {
        if (user == null) {
            return;
        }

        Iterator<LayoutEntry> iterator = layoutEntries.iterator();
        while (iterator.hasNext()) {
            LayoutEntry entry = iterator.next();
            // Only the first matching entry is removed; an unknown id changes nothing but still
            // reruns the layout.
            if (entry.userId.equals(user)) {
                removeView(entry.layout);
                iterator.remove();
                userCount--;
                break;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateLayoutParams(true);
            }
        });
    }


    public void setUserVolume(String userId, int volume) {
        if (userId == null) {
            return;
        }

        for (LayoutEntry entry : layoutEntries) {
            // Hidden tiles are skipped, and every visible tile with this id gets the volume.
            if (entry.layout.getVisibility() == View.VISIBLE && userId.equals(entry.userId)) {
                entry.layout.setAudioVolume(volume);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // When both sizes are zero, the parent's normal measurement runs first and the result is
        // squared to its shorter side.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int squareDimension = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(squareDimension, squareDimension);
            return;
        }
        int squareDimension;
        // Example: 1080 wide by 1920 high gives 1080; 1080 wide with height 0 also gives 1080,
        // because a zero side is ignored.
        if (width == 0 || height == 0) {
            squareDimension = Math.max(width, height);
        } else {
            squareDimension = Math.min(width, height);
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(squareDimension, MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions, which makes the view an exact square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Each posted layout update reads this, so it must be set before those updates run for the
     * local user to get slot 0.
     */
    public void setMySelfUserId(String userId) {
        this.mySelfUserId = userId;
    }
}
