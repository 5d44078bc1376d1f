/*
 * Shows a list of strings one at a time, sliding the visible one out vertically while the next
 * slides in, on a repeating timer. Two full-size TextViews take turns: after each slide the one
 * that left is parked two heights away on the incoming side and given the next string, so it
 * enters on the following step. setData fills the list and shows the first two strings, start and
 * stop post or cancel the timed runnable, and the running and idle flags keep start from posting a
 * second step while a slide is in progress. XML attributes set text style, timing, direction and
 * the initial offset mode.
 */
package com.mm.michat.chat.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.Logger;

public class SpeedMarqueeView extends FrameLayout {
    private List<String> messages;               // 存放文字信息的容器
    private int          interval  = 1500;       // 滚动的时间间隔
    private int          index     = 1;          // 从第二条开始滚动
    private int          duration  = 1000;       // 动画时长
    /**
     * running means scrolling was requested; idle is false from the start of a slide until its end
     * handler has run.
     */
    private boolean      running, idle = true;
    private TextView     currentView, nextView;

    private float            topOffset, bottomOffset; // 滚动时距离顶部和底部的距离
    private FloatEvaluator   floatEvaluator = new FloatEvaluator();
    private int              mode           = 0;       // 滚动模式：小幅度滚动和大幅度滚动
    /**
     * Initial distance of nextView from its slot in flip modes 1 and 2; mode 0 uses the full view
     * height.
     */
    private final int largeOffset, smallOffset;
    private int gravity   = Gravity.CENTER_HORIZONTAL; // 文字对齐方式
    private int textColor = Color.BLACK;               // 文字颜色
    private int reserved  = 1;
    private int textSize;
    /**
     * 1 slides text upward with the next string entering from below, 0 slides downward;
     * onGlobalLayout and the runnable act on no other value.
     */
    private int direction = 1;

    public SpeedMarqueeView(Context context) {
        this(context, null);
    }

    public SpeedMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpeedMarqueeView);
        textColor = ta.getColor(R.styleable.SpeedMarqueeView_smv_itemTextColor, textColor);
        // Default is 16 sp converted to pixels with scaledDensity, so it follows the user's font
        // scale.
        textSize = ta.getDimensionPixelSize(R.styleable.SpeedMarqueeView_smv_textSize, (int) sp(16));
        interval = ta.getInt(R.styleable.SpeedMarqueeView_smv_interval, interval);
        duration = ta.getInt(R.styleable.SpeedMarqueeView_smv_animDuration, duration);
        direction = ta.getInt(R.styleable.SpeedMarqueeView_smv_direction, 1);
        // The default is gravity's own value, Gravity.CENTER_HORIZONTAL, which is 1, so an absent
        // attribute lands in case 1 and yields Gravity.CENTER.
        int textGravity = ta.getInt(R.styleable.SpeedMarqueeView_smv_textGravity, gravity);
        mode = ta.getInt(R.styleable.SpeedMarqueeView_smv_flipMode, mode);
        switch (textGravity) {
            case 0:
                gravity = Gravity.LEFT;
                break;

            case 1:
                gravity = Gravity.CENTER;
                break;

            case 2:
                gravity = Gravity.RIGHT;
                break;

            default:
                break;
        }

        ta.recycle();

        largeOffset = DensityUtil.dp2px(getContext(), 22.0F);
        smallOffset = DensityUtil.dp2px(getContext(), 18.0F);

        initViews();
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Each TextView fills the frame, so a translation of one view height moves it fully out of
        // the visible area.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return textView;
    }

    private void initViews() {
        // Guards against adding a second pair of text views.
        if (getChildCount() == 2) {
            return;
        }
        currentView = createTextView();
        nextView = createTextView();

        addView(currentView);
        addView(nextView);

        // Height is 0 until the first layout, so nextView is positioned after layout runs; the
        // listener removes itself so later layouts do not move it again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int offset;
                switch (mode) {
                    case 1:
                        offset = largeOffset;
                        break;

                    case 2:
                        offset = smallOffset;
                        break;

                    default:
                        // Mode 0 parks nextView a full height away; modes 1 and 2 leave it 22 or
                        // 18 dp away. Mode affects only this first position, since every later
                        // reserve view restarts at twice the height.
                        offset = getHeight();
                        break;
                }
                if (direction == 1) {
                    nextView.setTranslationY(offset);
                } else if (direction == 0) {
                    nextView.setTranslationY(-offset);
                }
            }
        });
    }

    private float sp(float sp) {
        return sp * getContext().getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * Null or empty input is ignored and the current texts stay. index is not reset, so the next
     * refill uses (old index + 1) modulo the new size; with old index 4 and three strings that is
     * string 2.
     */
    public void setData(List<String> msgs, boolean start) {
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        if (messages == null) {
            messages = new ArrayList<>();
        } else {
            messages.clear();
        }
        // 当数据集合只有1条时，为了保证正常切换，需要再加入一条相同数据，这样来滚动
        if (msgs.size() == 1) {
            messages.add(msgs.get(0));
            messages.add(msgs.get(0));
        } else {
            messages.addAll(msgs);
        }

        currentView.setText(messages.get(0));
        nextView.setText(messages.get(1));

        if (start) {
            start();
        } else {
            stop();
        }
    }

    /**
     * 开启循环滚动。
     */
    public void start() {
        // A second start while already running is ignored.
        if (running) {
            return;
        }
        running = true;
        // During a slide nothing is posted here; the end handler sees running and posts the next
        // step itself, so a stop followed by start inside one slide cannot queue two steps.
        if (!idle) {
            return;
        }
        postDelayed(scrollRunnable, interval);
    }

    /**
     * 关闭循环滚动。
     */
    public void stop() {
        // Mid-animation the current step still finishes, but no further scroll is scheduled.
        removeCallbacks(scrollRunnable);
        running = false;
    }

    public void toggle() {
        if (running) {
            stop();
        } else {
            start();
        }
    }

    /**
     * One step: each view animates from where it is, the one at 0 leaving by one height and the
     * other arriving at 0.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            final float fromCurrentY = currentView.getTranslationY();
            final float fromNextY = nextView.getTranslationY();

            if (direction == 1) {
                // Example for direction 1 with height 100: current at 0 and next at 100 give
                // topOffset -100 and bottomOffset 0, so current leaves upward and next rises into
                // place; on the following step current starts at 200 and next at 0, so the roles
                // swap.
                topOffset = fromCurrentY == 0 ? -getHeight() : 0;
                bottomOffset = fromNextY == 0 ? -getHeight() : 0;
            } else if (direction == 0) {
                topOffset = fromCurrentY == 0 ? getHeight() : 0;
                bottomOffset = fromNextY == 0 ? getHeight() : 0;
            }

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // A parked view starts two heights away and covers that in the same duration,
                    // so it becomes visible only in the second half of the slide, when the leaving
                    // view is already halfway out.
                    currentView.setTranslationY(floatEvaluator.evaluate(fraction, fromCurrentY, topOffset));
                    nextView.setTranslationY(floatEvaluator.evaluate(fraction, fromNextY, bottomOffset));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    idle = false; // 标记开始滚动
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // index counts strings already handed out and starts at 1 because setData
                        // put string 1 in nextView; with three strings the refills go 2, 0, 1, 2
                        // and so on.
                        index = (index + 1) % messages.size();              // 获取下一条信息的下标（循环）
                        TextView reserve = null;
                        if (direction == 1) {
                            // The view that just left sits exactly at -height, the animator's end
                            // value, so this picks it while the one now at 0 keeps showing.
                            if (currentView.getTranslationY() == -getHeight()) {
                                reserve = currentView; // 获取要填充信息的TextView
                            } else {
                                reserve = nextView; // 获取要填充信息的TextView
                            }
                            reserve.setTranslationY(getHeight() * 2);            // 移动到尾部
                        } else if (direction == 0) {
                            if (currentView.getTranslationY() == getHeight()) {
                                reserve = currentView; // 获取要填充信息的TextView
                            } else {
                                reserve = nextView; // 获取要填充信息的TextView
                            }
                            reserve.setTranslationY(-getHeight() * 2);
                        }
                        reserve.setText(messages.get(index));               // 为TextView填充数据

                        // 标记滚动结束
                        idle = true;
                        // 继续执行滚动任务，开启Handler的下一个循环
                        if (running) {
                            postDelayed(scrollRunnable, interval);
                        }
                    } catch (Exception e) {
                        // Any exception is only logged; idle then stays false and nothing is
                        // posted, so the cycle ends and later start calls return at the idle
                        // check.
                        Logger.debug(e.getMessage());
                    }
                }
            });
            // The next step is posted interval ms after a slide ends, so one full cycle takes
            // duration plus interval, 2500 ms with the defaults.
            animator.setDuration(duration);
            animator.start();
        }
    };
}
