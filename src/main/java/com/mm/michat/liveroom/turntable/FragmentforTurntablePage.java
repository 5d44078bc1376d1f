/*
 * Shows one lucky-wheel page. newInstance puts a page index and a wheel entity into the arguments,
 * initView reads them back, and onDataReady draws the wheel from the entity's gift list. The
 * wheel's rotate listener reports a spin start with code 100 and a spin end with code 101 to the
 * registered OnItemActionListener. Each report passes the lottery data last stored by
 * setLotteryResult or setLotteryData. The spinning flag is static, so every page instance shares
 * one value; the view's rotating state, setSpinning, resetWheel and onDestroyView all read or
 * write it. startSpin and setLotteryResult map a result index to a wheel segment position before
 * handing it to WheelSurfView.
 */
package com.mm.michat.liveroom.turntable;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.DensityUtil;
import unnamed.WheelRotateListener;

public class FragmentforTurntablePage extends BaseFragment2 {

    @BindView(R.id.wheelSurfView)
    public WheelSurfView wheelSurfView;
    /**
     * Page position from the "index" argument. It is passed to the wheel as its type, and a value
     * of 2 selects the super background.
     */
    private int pageIndex;
    /**
     * Number of gifts on the wheel, set by drawWheel. The index mapping in startSpin and
     * setLotteryResult uses it, so it stays 0 until the wheel is drawn.
     */
    private int giftCount;
    private LuckWheelPageWheelEntity wheelEntity;
    private OnItemActionListener listener;

    /**
     * Result of the latest draw, handed to the listener on both spin start and spin end. It is
     * null until setLotteryData or setLotteryResult runs.
     */
    private LuckWheelLotteryEntity.DataEntity lotteryData;


    /**
     * Stores the index and entity in the fragment arguments, which Android keeps across fragment
     * re-creation; initView reads them back.
     */
    public static FragmentforTurntablePage newInstance(int type, LuckWheelPageWheelEntity luckWheelPageWheelEntity) {
        Bundle args = new Bundle();
        args.putInt("index",type);
        args.putParcelable("entity",luckWheelPageWheelEntity);
        FragmentforTurntablePage fragmentforTurntablePage = new FragmentforTurntablePage();
        fragmentforTurntablePage.setArguments(args);
        return fragmentforTurntablePage;
    }

    public Unbinder unbinder;

    /**
     * Static, so one value is shared by all pages. volatile makes a write on one thread visible to
     * reads on another.
     */
    public static volatile boolean spinning;
    public boolean isSpinning() {
        return spinning;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_turntable_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The index falls back to 0 when the argument is absent.
        this.pageIndex = getArguments().getInt("index", 0);
        this.wheelEntity = (LuckWheelPageWheelEntity) getArguments().getParcelable("entity");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view built by the base class. The Unbinder is
        // kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

       @Override
       public void onDestroy() {
           super.onDestroy();
       }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the shared flag is reset so a page whose view is gone does not leave
        // every other page reporting a spin in progress.
        if (unbinder != null)
            unbinder.unbind();
        spinning = false;
    }


    public void drawWheel() {
        // Does nothing until the view is bound and the entity is set, so an early call just
        // returns.
        if(wheelSurfView==null||wheelEntity==null){
            return;
        }
        //设置扇区颜色
        Integer[] colors = new Integer[]{
                Color.parseColor("#7abeee"),
                Color.parseColor("#c06cf9"),
                Color.parseColor("#fc90e3"),
        };
        List<String> imageUrl = new ArrayList<>();
        List<String> textList = new ArrayList<>();

        giftCount = wheelEntity.getGift().size();
        // With no gifts the wheel is hidden instead of being drawn with zero segments.
        if (giftCount == 0) {
            Logger.debug("下发的礼物的个数为空");
            wheelSurfView.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < giftCount; i++) {
            imageUrl.add(wheelEntity.getGift().get(i).getImg());
            // Labels show only the name when the count is "1" and append the count otherwise: name
            // "Rose" with num "3" becomes "Rose *3". The comparison is on strings, so "01" also
            // gets the suffix.
            if ("1".equals(wheelEntity.getGift().get(i).getNum())) {
                textList.add(wheelEntity.getGift().get(i).getName());
            } else {
                textList.add(wheelEntity.getGift().get(i).getName() + " *" + wheelEntity.getGift().get(i).getNum());
            }
        }
        int screenWidth = DensityUtil.getScreenWidth();
        // Screens narrower than 1080 get text size 20 and wider ones get 30; for example, a width
        // of 720 gives 20 and 1440 gives 30.
        int textSize = (screenWidth < 1080) ? 20 : 30;
        wheelSurfView.setPointerDrawable(getActivity(), R.drawable.iv_luckwheel_point);
        WheelSurfView.Builder builder = new WheelSurfView.Builder()
                .setColors(colors)
                .setTexts(textList)
                .setImages(imageUrl)
                .setTextSize(textSize)
                .setTextColor(getActivity().getResources().getColor(R.color.white))
                .setRadius(10)
                .setType(pageIndex)
                .setBackground(pageIndex == 2 ? R.drawable.bg_turntable_super : R.drawable.bg_turntable_normal)
                .setSegmentCount(giftCount);
        // The segment count equals the number of gifts, so each gift gets one segment with the
        // label and image at the same list position.
        WheelSurfView.Builder config = builder.build();
        wheelSurfView.setConfig(config);
        wheelSurfView.setRotateListener(new WheelRotateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }

            @Override
            public void onRotateStart(ImageView from) {
                // Code 100 marks a spin start. The lottery data is read when the callback fires,
                // so it reflects the latest stored result.
                if (listener != null)
                    listener.onclick(100, getLotteryData(FragmentforTurntablePage.this));
            }

            @Override
            public boolean isRotating() {
                // The wheel view reads and sets its rotating state through these two methods,
                // which map onto the static spinning flag.
                return spinning;
            }

            @Override
            public void setRotating(boolean rotating) {
                spinning = rotating;
            }

            @Override
            public void onRotateEnd(int index, String message) {
                // Clears the flag before notifying, so the listener already sees the wheel as
                // stopped when it gets code 101.
                setRotating(false);
                if (listener != null)
                    listener.onclick(101, getLotteryData(FragmentforTurntablePage.this));
            }
        });
    }

    @Override
    public void onDataReady() {
        drawWheel();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors that take the page. The anonymous rotate listener calls getLotteryData with
     * FragmentforTurntablePage.this.
     */
    public static OnItemActionListener getListener(FragmentforTurntablePage fragmentforTurntablePage) {
        return fragmentforTurntablePage.listener;
    }

    public static LuckWheelLotteryEntity.DataEntity getLotteryData(FragmentforTurntablePage fragmentforTurntablePage) {
        return fragmentforTurntablePage.lotteryData;
    }

    public void setLotteryData(LuckWheelLotteryEntity.DataEntity lotteryData) {
        this.lotteryData = lotteryData;
    }

    /**
     * Stores the draw result, then sets the wheel's target from turn and a segment position
     * derived from index.
     */
    public void setLotteryResult(LuckWheelLotteryEntity.DataEntity lotteryData, int turn, int index) {
        // Index 1 maps to 1, index 9 maps to 2, and any other index maps to 2 + giftCount - index.
        // With 8 gifts, index 5 gives 5 and index 3 gives 7.
        int dataIndex = 2;
        if (index == 1)
            dataIndex = 1;
        else if (index == 9)
            dataIndex =2;
        else
            dataIndex = dataIndex + (giftCount - index);
        setLotteryData(lotteryData);
        wheelSurfView.setFloatValues(turn, dataIndex);
    }

    public void setSpinning(boolean spinning) {
        // Writes the static flag through the instance, so every page sees the change.
        this.spinning = spinning;
    }


    /**
     * Uses the same index mapping as setLotteryResult, then spins to that position; isSuper is
     * passed straight to spinTo.
     */
    public void startSpin(int count, int index, boolean isSuper) {
        if (wheelSurfView == null) {
            return;

        }
        int dataIndex = 2;

        if (index == 1)
            dataIndex = 1;
        else if (index == 9)
            dataIndex =2;
        else
            dataIndex = dataIndex + (giftCount - index);

        // A count of zero or less keeps the turn count the view already has.
        if (count > 0) {
            wheelSurfView.setTurnTimes(count);
        }
        wheelSurfView.spinTo(dataIndex, isSuper);
    }

    public void resetWheel() {
        // The flag is cleared before the null check, so it resets even when the view is not bound.
        spinning = false;
        if (wheelSurfView == null) {
            return;
        }
        wheelSurfView.reset();
        // Schedules a redraw on the next animation frame; this call may be made from any thread.
        wheelSurfView.postInvalidateOnAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
