/*
 * Shows a bottom dialog of live-room labels with two tabs, recently used and all labels, each a
 * LiveLabelFragment given the same label bean. The window height is computed from which image
 * lists the bean holds. When the view is created, the pager and tab bar are wired to follow each
 * other and the dialog opens on the all-labels tab. The root then slides up while its visible
 * children are revealed one after another through LabelHandler. Cancelling slides the root back
 * down and posts show_notice_live_label on the event bus.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.fragment.LiveLabelFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import unnamed.TensionEvaluator;

public class LiveLabelDialog extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Built over the fragments list in onViewCreated, so page order equals tab order.
     */
    public FragmentListPagerAdapter pagerAdapter;
    private boolean isAnchor;
    /**
     * Created in onViewCreated before animateItems, which posts the delayed reveals through it.
     */
    private LabelHandler handler;
    /**
     * Times each child's reveal in milliseconds; slideDuration times the root's slide.
     */
    private int animDuration = 450;
    private int slideDuration = 350;
    /**
     * The overshoot tension (in hundredths) of every item reveal.
     */
    private int startValue = 150;
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private LiveLabelBean label;
    public List<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_label;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // label may be absent, in which case onCreateView skips the extra height and both
        // fragments receive null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            isAnchor = bundle.getBoolean("isAnchor");
            label = (LiveLabelBean) bundle.getSerializable("label");
        }
        LiveRoomUtils.resetLastClickTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root:
            default:

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉系统window背景
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 40.5dp plus 76dp for each non-empty img or img_text list: with both
            // non-empty it is 40.5 + 76 + 76 = 192.5dp. When label is set, getData() must be
            // non-null.
            int height = DensityUtil.dp2px(getContext(), 40.5f);
            if (label != null) {
                if (label.getData().getImg() != null && label.getData().getImg().size() > 0) {
                    height += DensityUtil.dp2px(getContext(), 76f);
                }
                if (label.getData().getImg_text() != null && label.getData().getImg_text().size() > 0) {
                    height += DensityUtil.dp2px(getContext(), 76f);
                }
            }

            lp.height = height;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Slides the root from its resting place down one parent height, the reverse of the
        // opening slide.
        slideRoot(0f, 1f);
        EventBus.getDefault().post(new BusEvent("show_notice_live_label"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Handler made with no looper argument binds to the current thread's looper;
        // onViewCreated runs on the main thread, so the delayed reveals run there too.
        handler = new LabelHandler(new WeakReference<>(this));
        // Tabs and fragments are added in the same order, so a tab index always equals its page
        // index.
        tabEntities.add(new TabEntity("最近使用", 0, 0));
        tabEntities.add(new TabEntity("全部标签", 0, 0));
        fragments.add(LiveLabelFragment.newInstance("recent", label));
        fragments.add(LiveLabelFragment.newInstance("all", label));
        commonTabLayout.setTabData(tabEntities);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps both pages alive when switching between them.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        // Tab selection moves the pager, and page selection below moves the tab bar, so the two
        // stay in step whichever one is touched.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
        // Opens on the all-labels page at index 1.
        viewPager.setCurrentItem(1);
        animateItems();
    }

    private void slideRoot(float fromY, float toY) {
        // Offsets are fractions of the parent's height: 1f is one full height below and 0f is the
        // resting place.
        Animation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
        slideUp.setDuration(slideDuration);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_root.startAnimation(slideUp);
    }

    private void animateItems() {
        if (null == ll_root) {
            return;
        }
        slideRoot(1f, 0f);
        // Each non-GONE child is hidden, then shown after index × 90 ms and slid from 600 px to 0
        // over animDuration. The delay uses the raw child index, so children 0, 1 and 2 start at
        // 0, 90 and 180 ms even when a child between them is GONE.
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final View child = ll_root.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // translationY is in pixels, so the 600 start offset does not scale with
                        // screen density.
                        ObjectAnimator reveal = ObjectAnimator.ofFloat(child, "translationY", (float) 600, 0f);
                        reveal.setDuration(animDuration);
                        TensionEvaluator evaluator = new TensionEvaluator();
                        evaluator.setTension(startValue);
                        reveal.setEvaluator(evaluator);
                        reveal.start();
                    }
                }, i * 90);
            }
        }
    }


    /**
     * Static, so it holds the dialog only through a weak reference; handleMessage adds nothing to
     * the default, and the handler serves postDelayed in animateItems.
     */
    public static class LabelHandler extends Handler {
        private WeakReference<LiveLabelDialog> dialogRef;

        public LabelHandler(WeakReference<LiveLabelDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
