/*
 * Binds speed-dating tip cards in a RecyclerView and keeps each card's auto-reject countdown text
 * current. convert fills the profile views, and onBindViewHolder stores the position and bean on
 * the holder and paints the countdown at once. Each holder is registered as an Observer of one
 * shared VisibleItemTicker, which attachToRecyclerView creates and createBaseViewHolder starts. On
 * each tick, a holder whose stored position falls inside the reported visible range calls
 * showCountdown again. showCountdown alone writes the countdown text and calls the TimeoutListener
 * once a bean has no time left; cancelCountdown releases the ticker.
 */
package com.mm.michat.chat.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.chat.bean.SpeedDatingTipBean;
import com.mm.michat.collect.widget.RadarView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AvatarUtils;
import unnamed.VisibleItemTicker;
import unnamed.KeyboardHelper;
import unnamed.StringUtils;
import androidx.annotation.Nullable;

/**
 * Recycler adapter for speed-dating tip cards. Each card shows the sender's profile and a
 * per-second countdown, and every view holder observes one shared VisibleItemTicker.
 */
public class SpeedDatingTipsAdapter extends BaseQuickAdapter<SpeedDatingTipBean, SpeedDatingTipsAdapter.MyBaseViewHolder> {

    /**
     * Optional; when null, an expired countdown only clears its text. The same expired item can be
     * reported more than once, because showCountdown runs on every bind and on every tick while
     * the item is visible.
     */
    private TimeoutListener timeoutListener;

    /**
     * 计数器
     */
    private VisibleItemTicker countdownTimer;

    /**
     * The close button's clicks go to the item child click listener. attachToRecyclerView must run before any
     * holder is created or bound, because countdownTimer is only assigned there.
     */
    public SpeedDatingTipsAdapter(int layoutResId, @Nullable List<SpeedDatingTipBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_close);
    }

    @Override
    public void convert(MyBaseViewHolder helper, SpeedDatingTipBean item) {
        RadarView radarView = helper.getView(R.id.radar_view);
        radarView.startScan();
        ImageView headIcon = helper.getView(R.id.head_icon);
        TextView nickNametv = helper.getView(R.id.tv_nickname);
        LinearLayout linearLayout=helper.getView(R.id.ll_age);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        TextView ageTv = helper.getView(R.id.tv_age);
        TextView messageTv = helper.getView(R.id.tv_recvmsg);
        nickNametv.setText(item.getNick_name());
        // Only the string "2" selects the female styling; any other value, null included, falls
        // through to the male background and icon.
        if("2".equals(item.getUser_sex())){
            linearLayout.setBackgroundResource(R.drawable.bg_searchsex_lady);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        }else{
            linearLayout.setBackgroundResource(R.drawable.bg_searchsex_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        // A null or empty age is written as an empty string, so a recycled view never keeps a
        // previous card's age.
        ageTv.setText(!TextUtils.isEmpty(item.getAge()) ? item.getAge() : "");
        String content = item.getMsg_content();
        // Content that holds an anchor tag is rendered as HTML so the link shows; everything else
        // goes through the emoticon renderer.
        if (content.contains("<a href=")) {
            messageTv.setText(Html.fromHtml(content));
        } else {
            KeyboardHelper.setEmoticonText(messageTv, content);
        }

        String headUrl = item.getHeadUrl();
        if (!StringUtils.isEmpty(headUrl)) {
            // The view's tag holds the user id whose avatar was last requested into it, so
            // rebinding a card for the same user skips the load.
            Object imageViewUserId = headIcon.getTag();
            if (!item.getUser_id().equals(imageViewUserId)) {
                // With skipMemoryCache(true) and DiskCacheStrategy.RESOURCE, a repeat load of the
                // same URL comes from the decoded disk cache, not memory; the sex-based default
                // serves as both placeholder and error image.
                Glide.with(getContext()).
                        load(headUrl).priority(Priority.HIGH).dontAnimate().
                        skipMemoryCache(true).
                        placeholder(AvatarUtils.getDefaultAvatarRes(item.getUser_sex())).
                        error(AvatarUtils.getDefaultAvatarRes(item.getUser_sex())).
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        into(headIcon);
                headIcon.setTag(item.getUser_id());
            }
        } else {
            headIcon.setImageResource(R.drawable.head_default);
        }
    }

    /**
     * 计算从开始到结束要更新多少次(不重叠)
     *
     * @param visibleRange 可见范围
     * @return 次数
     */
    public int calcSlotTotal(int[] visibleRange, int slideLast) {
        // Each start position adds slideLast slots unless its window [start, start + slideLast -
        // 1] reaches the next start; then only the gap to the next start is added, and equal
        // starts add nothing. Example: {0, 2, 2, 10} with slideLast 5 gives 2 + 0 + 5 + 5 = 12. An
        // empty array gives 0.
        int total = 0;
        for (int i = 0; i < visibleRange.length; i++) {
            // The last-index test comes first, so visibleRange[i + 1] is never read past the end.
            if (i == visibleRange.length - 1 || visibleRange[i] + slideLast - 1 < visibleRange[i + 1]) {
                // 正常增长, 或者是最后一行
                total += slideLast;
            } else {
                // 与下一行重叠, 只能增量增加
                if (visibleRange[i] == visibleRange[i + 1]) {
                    // item全满
                    continue;
                } else {
                    total += visibleRange[i + 1] - visibleRange[i];
                }
            }
        }
        return total;
    }

    /**
     * 依附到RecyclerView,开始工作
     *
     * @param recyclerView RecyclerView
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        countdownTimer = new VisibleItemTicker(1000, false);
        // 观察Recycler
        countdownTimer.attach(recyclerView);
    }


    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        // position and tipBean are cached on the holder because update() runs outside binding and
        // needs both: one to test visibility, one to render.
        holder.position = position;
        holder.tipBean = getData().get(position);
        // Painting here shows the right value at once instead of waiting for the next tick.
        showCountdown(holder.timeText, holder.tipBean);
        // A holder is registered on creation in createBaseViewHolder, so this check prevents a duplicate
        // registration on rebind.
        if (!countdownTimer.isRegistered(holder)) {
            countdownTimer.register(holder);
        }
    }

    @Override
    public MyBaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        MyBaseViewHolder holder = super.createBaseViewHolder(parent, layoutResId);
        // start() runs for each new holder, so the ticker is running as soon as the first card
        // exists.
        countdownTimer.register(holder);
        countdownTimer.start();
        return holder;
    }

    /**
     * 更新时间并触发超时监听器
     *
     * @param time     显示时间的view
     * @param tipBean item对应的数据源
     */
    private void showCountdown(TextView time, SpeedDatingTipBean tipBean) {
        // A holder that was created but not yet bound has a null tipBean and position 0, so a tick
        // that reaches it stops here.
        if (tipBean == null) {
            return;
        }
        // A value of 0 or below counts as expired. For example, 3 shows "3s后自动拒绝", while 0 clears
        // the text and fires the listener.
        if (tipBean.getElapsedRealtime() <= 0) {
            // 已超时
            if (timeoutListener != null) {
                timeoutListener.onTimeout();
            }
            time.setText("");
        } else {
            time.setText(tipBean.getElapsedRealtime() + "s后自动拒绝");
        }
    }

    /**
     * 刷新item时间
     *
     * @param time     item的时间view
     * @param tipBean 数据源
     */
    public static void refreshTipTime(SpeedDatingTipsAdapter adapter, TextView time, SpeedDatingTipBean tipBean) {
        // Static entry point through which a holder's Observer callback reaches the private
        // showCountdown of the adapter that owns it.
        adapter.showCountdown(time, tipBean);
    }

    /**
     * 停止计时器,提供给外面调用
     */
    public void cancelCountdown() {
        // Guards against a call before attachToRecyclerView, when no ticker exists yet.
        if (countdownTimer != null) {
            countdownTimer.release();
        }
    }

    /**
     * Inner rather than static, so update() can reach its adapter through
     * SpeedDatingTipsAdapter.this.
     */
    public class MyBaseViewHolder extends BaseViewHolder implements Observer {

        public TextView timeText;
        public SpeedDatingTipBean tipBean;
        public int position;

        public MyBaseViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_speed_time);
        }

        @Override
        public void update(Observable o, Object arg) {
            // Only VisibleRange notifications are acted on; any other argument is ignored.
            if (arg instanceof VisibleItemTicker.VisibleRange) {
                VisibleItemTicker.VisibleRange msg = (VisibleItemTicker.VisibleRange) arg;
                // Both bounds are inclusive: with first 2 and last 5, holders at positions 2 to 5
                // refresh and the rest keep their text.
                if (position >= msg.first && position <= msg.last) {
                    refreshTipTime(SpeedDatingTipsAdapter.this, timeText, tipBean);
                }
            }
        }
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    /**
     * onTimeout receives no argument, so it does not say which tip expired.
     */
    public interface TimeoutListener {
        void onTimeout();
    }
}
