/*
 * Builds a bottom menu bar for a live blind-date room from a list of menu beans, split between an
 * always-visible row and a "more" panel that slides and fades in and out. setMenuData supplies the
 * beans once and triggers initView, which creates one item per bean and keeps references to the
 * gift, letter-badge and switch views found along the way. Clicks open the more panel or the
 * public/private switch dialog, and each click is also passed to the registered
 * OnMenuClickListener. The animating flag, set by both animation listeners, stops a new show or
 * hide from starting while one is running. isPrivate holds the room mode that the switch button
 * label and the dialog text depend on.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlindDateApi;
import unnamed.LiveRoomUtils;
import unnamed.GlideImageLoader;
import unnamed.LiveMessageSender;
import unnamed.LiveChatManager;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.AnimationUtil;
import unnamed.ToastUtil2;
import unnamed.FileLogger;

public class BlindBottomMenuView extends RelativeLayout {

    /**
     * Menu marks compared against BlindBottomMenuBean.getMenu_mark(); only gift, letter, switch
     * and menu get special handling in this class, and every mark is still passed on to the click
     * listener.
     */
    public static final String TYPE_SHARE = "share";    //分享
    public static final String TYPE_LETTER = "letter";  //信封
    public static final String TYPE_LUCK = "luck";      //转运袋
    public static final String TYPE_GIFT = "gift";      //发送礼物
    public static final String TYPE_MENU = "menu";      //更多
    public static final String TYPE_BEAUTY = "beauty";  //美颜
    public static final String TYPE_MOUNTS = "mounts";  //座驾
    public static final String TYPE_CAMERA = "camera";  //镜头切换
    public static final String TYPE_SWITCH = "switch";  //公开/专属切换
    public static final String TYPE_FOUNT = "fount";    //喷泉红包
    public static final String TYPE_RED = "red";        //红包

    private LinearLayout moreMenuLayout;                //更多菜单

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * True from the start to the end of either animation; setMoreMenuVisible ignores requests
     * while it is set.
     */
    private boolean animating = false;  //动画是否执行中
    /**
     * Filled once by setMenuData; initView builds one menu item per entry, in list order.
     */
    private List<BlindBottomMenuBean> menuBeans = new ArrayList<>();
    private RoundButton switchButton;
    private RoundButton giftButton;
    private LinearLayout baseLayout;
    private FrameLayout.LayoutParams menuLayoutParams;
    private OnMenuClickListener menuListener;
    private TextView redCountView;
    private int letterIndex;

    private boolean isPrivate = false;

    public BlindBottomMenuView(Context context) {
        this(context, null);
    }

    public BlindBottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Converts the margin from dp to pixels and applies it only when the layout already has
     * LinearLayout params; any other params type leaves the margin unchanged.
     */
    private void setLayoutLeftMargin(LinearLayout layout, int margin) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = DensityUtil.dp2px(getContext(), margin);
            layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Show fades in over 400 ms while sliding up over 200 ms; hide fades out over 300 ms while
     * sliding down. The hide listener sets the panel GONE only when the animation ends, so the
     * panel stays visible while it animates out, and then it reports onMoreMenuClosed.
     */
    private void initAnimations() {
        showAnimation = new AnimationSet(true);
        showAnimation.addAnimation(AnimationUtil.createFadeAnimation(400L, 0f, 1f));
        showAnimation.addAnimation(AnimationUtil.createVerticalSlide(200L, 1f, 0f));
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = new AnimationSet(true);
        hideAnimation.addAnimation(AnimationUtil.createFadeAnimation(300L, 1f, 0f));
        hideAnimation.addAnimation(AnimationUtil.createVerticalSlide(200L, 0f, 1f));
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moreMenuLayout.setVisibility(View.GONE);
                animating = false;

                if (menuListener != null) {
                    menuListener.onMoreMenuClosed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs from the constructor with no beans, which inflates the layout and adds nothing, and
     * again from setMenuData. On that second run baseLayout is already set, so the existing
     * children are looked up instead of inflating the layout twice.
     */
    private void initView(Context context) {
        menuLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        menuLayoutParams.gravity = 14;

        View view = baseLayout != null ? this : LayoutInflater.from(context).inflate(R.layout.layout_bottom_menu_shanlian, this);
        baseLayout = view.findViewById(R.id.ll_base);
        moreMenuLayout = view.findViewById(R.id.ll_more_menu);
        LinearLayout linearLayout = view.findViewById(R.id.ll_more_menu_item);

        initAnimations();

        // Clears both containers so a rebuild does not add the items a second time.
        baseLayout.removeAllViews();
        linearLayout.removeAllViews();

        for (int i = 0; i < menuBeans.size(); i++) {
            View menuItem = inflate(getContext(), R.layout.item_bottom_menu_normal, null);
            LinearLayout menu = menuItem.findViewById(R.id.ll_menu);
            ImageView menuIcon = menuItem.findViewById(R.id.iv_menu);
            final TextView menuText = menuItem.findViewById(R.id.tv_menu_text);

            BlindBottomMenuBean blindMenuBean = menuBeans.get(i);
            final String menuMark = blindMenuBean.getMenu_mark();
            // Keeps a reference to the gift button, the red-count badge or the switch button for
            // the later setters; if a mark appears more than once, the last item wins.
            switch (menuMark) {
                case TYPE_GIFT:
                    giftButton = menuItem.findViewById(R.id.rb_first);
                    break;
                case TYPE_LETTER:
                    redCountView = menuItem.findViewById(R.id.tv_red);
                    letterIndex = i;
                    break;
                case TYPE_SWITCH:
                    switchButton = menuItem.findViewById(R.id.rb_left_top);
                    if (switchButton.getVisibility() == GONE) {
                        switchButton.setVisibility(VISIBLE);
                    }
                    break;
            }
            GlideImageLoader.displayImagePlaceholder(context, blindMenuBean.getMenu_img(), R.drawable.bg_business, menuIcon);

            menuItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the more panel or the switch dialog happens before the listener is
                    // told, and the listener still gets the mark for these two items.
                    if (TYPE_MENU.equals(menuMark)) {
                        setMoreMenuVisible(true);
                    } else if (TYPE_SWITCH.endsWith(menuMark)) {
                        showSwitchDialog();
                    }

                    if (menuListener != null) {
                        menuListener.onMenuClick(menuMark);
                    }
                }
            });


            // Sub-menu items go into the more panel with a visible text label and a 20 dp margin;
            // the rest go into the base row with a 5 dp margin and no label.
            if (blindMenuBean.getSub_menu()) {
                //second menu, add them to "more_menu layout"
                setLayoutLeftMargin(menu, 20);
                menuText.setText(blindMenuBean.getMenu_name());
                menuText.setVisibility(VISIBLE);
                linearLayout.addView(menuItem);
            } else {
                setLayoutLeftMargin(menu, 5);
                baseLayout.addView(menuItem);
            }
        }
    }

    private void showSwitchDialog() {
        // Does nothing unless the view is hosted in ZegoLiveActivityK1, which supplies both the
        // fragment manager and the room id used below.
        if (!(getContext() instanceof ZegoLiveActivityK1)) return;

        String title;
        String content;
        if (isPrivate) {
            title = "切换为公开房间，房间内可进入其他观众";
            content = "注意：切换为公开房间，其他进入观众可以申请上麦";
        } else {
            title = "切换为专属房间，房间内只有红娘与上麦的男用户、女用户三人";
            content = "注意：切换为专属房间，现在房间内的围观用户将会被请出房间";
        }
        LiveRoomUtils.showBlindDateTips(
                ((ZegoLiveActivityK1) getContext()).getSupportFragmentManager(),
                title, content,
                "切换", "取消",
                new BlindDateTipsDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // The type asks for the opposite of the current mode: 1 when the room is
                        // now private, 2 when it is public.
                        int type = isPrivate ? 1 : 2;
                        String roomId = ((ZegoLiveActivityK1) getContext()).roomId;
                        BlindDateApi.getInstance().changeRoomType(roomId, type + "", new HttpCallback2<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                // Only a result of 0 flips the local mode, closes the more panel,
                                // sends the new flag to the room and adds a tip; any other result
                                // changes nothing here.
                                if (data == 0) {
                                    ToastUtil2.show("切换成功");

                                    setPrivate(!isPrivate());
                                    setMoreMenuVisible(false);

                                    LiveMessageSender.getInstance().sendPrivateFlagMessage(UserSession.getInstance().getUserid(),
                                            UserSession.getInstance().getRealName(),
                                            UserSession.getInstance().getLevel(),
                                            isPrivate());
                                    LiveChatManager.getInstance().addTipMessage("房间成功转为" + (isPrivate() ? "专属房间" : "公开房间"));
                                }
                            }

                            @Override
                            public void onFail(int errno, String message) {
                                // A failure is only written to the log; the mode stays as it was.
                                FileLogger.writeLogToFile("BlindDateEnd", "reportExitRoom onFail error = " + errno + "|mesage|" + message);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * @return more_menu_layout
     */
    public ViewGroup getMoreMenuView() {
        return moreMenuLayout;
    }

    /**
     * Show runs only from GONE and hide only from VISIBLE, and neither runs mid-animation, so
     * repeated calls do not restart an animation. Visibility is set before the show animation
     * starts so the panel is drawn while it animates.
     */
    public void setMoreMenuVisible(boolean visible) {
        if (moreMenuLayout == null) {
            return;
        }

        if (visible) {
            if (moreMenuLayout.getVisibility() == GONE && !animating) {
                moreMenuLayout.setVisibility(VISIBLE);
                moreMenuLayout.startAnimation(showAnimation);
            }
        } else {
            if (moreMenuLayout.getVisibility() == VISIBLE && !animating) {
                moreMenuLayout.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * Has no effect until setMenuData has built a gift item.
     */
    public void setGiftVisible(boolean visible) {
        if (giftButton == null) return;

        if (visible) {
            giftButton.setVisibility(View.VISIBLE);
        } else {
            giftButton.setVisibility(View.GONE);
        }
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Still returns true while the hide animation runs, because the panel becomes GONE only when
     * that animation ends.
     */
    public boolean isMoreMenuVisible() {
        return moreMenuLayout.getVisibility() == VISIBLE;
    }

    /**
     * Accepts data only while no beans are stored, so after the first non-empty list later calls
     * are ignored. An empty list leaves the menu empty and the next call is still accepted.
     */
    public void setMenuData(List<BlindBottomMenuBean> list) {
        if (menuBeans == null || menuBeans.size() != 0) {
            return;
        }

        menuBeans.addAll(list);
        initView(getContext());
    }

    public void setOnClickMenuListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    /**
     * An unchanged value returns early. The button shows the mode the room would switch to: "公开"
     * while private and "专属" while public.
     */
    public void setPrivate(boolean isPrivate) {
        if (this.isPrivate == isPrivate) return;

        if (switchButton != null) {
            if (isPrivate) {
                switchButton.setText("公开");
            } else {
                switchButton.setText("专属");

            }
        }
        invalidate();

        this.isPrivate = isPrivate;
    }

    /**
     * The string "0" hides the badge; any other value, an empty one included, shows it. Has no
     * effect without a letter item.
     */
    public void setRedCount(String count) {
        if (redCountView != null) {
            redCountView.setText(count);
            if ("0".equals(count)) {
                redCountView.setVisibility(GONE);
            } else {
                redCountView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * onMoreMenuClosed fires at the end of the hide animation, not when setMoreMenuVisible(false)
     * is called.
     */
    public interface OnMenuClickListener {
        public void onMenuClick(String menuMark);

        public void onMoreMenuClosed();
    }
}
