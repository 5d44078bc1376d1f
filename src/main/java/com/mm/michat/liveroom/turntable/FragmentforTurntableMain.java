/*
 * Runs a bottom-sheet lucky-wheel dialog where the user spends coupons on a common or an exalted
 * wheel, earns coupons by sending a configured gift to the anchor, and browses their own draw
 * history and an award list. onViewCreated reads the anchor and room ids, initView wires the
 * listeners, and loadWheelPage then fetches the wheel configuration. Only after that request
 * succeeds are the two wheel page fragments created and the buttons, coupon count, marquee and
 * gift card filled in. A spin starts from a page callback, passes startSpin's coupon checks and
 * reaches startLotteryRequest, which decrypts the server's draw, deducts coupons and hands the
 * result back to the page; a second page callback then opens the result panel. couponCount,
 * wheelMode, turnTimes and spinCount are shared across these paths, one set of paging fields
 * serves both history lists, and EventBus delivers the gift-sent event (to credit coupons) and
 * RefreshEvent (to reload the marquee).
 */
package com.mm.michat.liveroom.turntable;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelListRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryAwardListEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryMyListEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageGiftEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import androidx.annotation.RequiresApi;
import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.LuckWheelAwardViewHolder;
import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.ChoiceDialog;
import unnamed.CryptoUtil2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi;
import unnamed.GiftSendCallback;
import unnamed.GiftSendInfo;
import unnamed.GiftSendResult;
import unnamed.GiftSender;
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ITabEntity;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.MyListViewHolder;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.RefreshEvent;
import unnamed.ResultAdapter;
import unnamed.StringUtils;
import unnamed.OnTabSelectListener;
import unnamed.ToastUtil2;

public class FragmentforTurntableMain extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Views below are injected by ButterKnife in onCreateView and released in onDestroy; before
     * binding or after unbind they can be null, which is why most helpers in this class null-check
     * a view before touching it.
     */
    @BindView(R.id.view_progress)
    public ProgressBar view_progress;
    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;
    @BindView(R.id.layout_cardview)
    public RelativeLayout layout_cardview;
    @BindView(R.id.layout_close)
    public LinearLayout layout_close;
    @BindView(R.id.layout_send_result)
    public RelativeLayout layout_send_result;
    @BindView(R.id.tv_mycoupon)
    public TextView tv_mycoupon;
    @BindView(R.id.tv_mycoupon_left)
    public TextView tv_mycoupon_left;
    @BindView(R.id.tv_goldname)
    public TextView tv_goldname;
    @BindView(R.id.tv_goldnum)
    public TextView tv_goldnum;
    @BindView(R.id.layout_mycoupon)
    public RelativeLayout layout_mycoupon;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.layout_total_bg)
    public RelativeLayout layout_total_bg;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.marqueeview)
    public MarqueeView marqueeview;
    @BindView(R.id.iv_show_info)
    public ImageView iv_show_info;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.layout_main_total)
    public RelativeLayout layout_main_total;
    @BindView(R.id.layout_total_right)
    public RelativeLayout layout_total_right;
    @BindView(R.id.layout_right_mylist)
    public LinearLayout layout_right_mylist;
    @BindView(R.id.layout_right_awardlist)
    public LinearLayout layout_right_awardlist;
    @BindView(R.id.layout_game_info)
    public LinearLayout layout_game_info;
    @BindView(R.id.iv_back_game_info)
    public ImageView iv_back_game_info;
    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;
    @BindView(R.id.web_view)
    public CornersWebView web_view;
    @BindView(R.id.layout_awardlist)
    public LinearLayout layout_awardlist;
    @BindView(R.id.iv_back_awardlist)
    public ImageView iv_back_awardlist;
    @BindView(R.id.recycler_awardlist)
    public EasyRecyclerView recycler_awardlist;
    @BindView(R.id.view_error_luckwheel)
    public View view_error_luckwheel;
    @BindView(R.id.layout_mylist)
    public LinearLayout layout_mylist;
    @BindView(R.id.iv_back_mylist)
    public ImageView iv_back_mylist;
    @BindView(R.id.recycler_mylist)
    public EasyRecyclerView recycler_mylist;
    @BindView(R.id.layout_result_close)
    public LinearLayout layout_result_close;
    @BindView(R.id.recycle_reslut)
    public RecyclerView recycle_reslut;
    @BindView(R.id.tv_send_again)
    public TextView tv_send_again;

    @BindView(R.id.layout_mycoupon_turntimes)
    public LinearLayout layout_mycoupon_turntimes;
    @BindView(R.id.tv_up_zhuan1)
    public TextView tv_up_zhuan1;
    @BindView(R.id.tv_down_quan1)
    public TextView tv_down_quan1;
    @BindView(R.id.tv_up_zhuan10)
    public TextView tv_up_zhuan10;
    @BindView(R.id.tv_down_quan10)
    public TextView tv_down_quan10;
    @BindView(R.id.tv_up_zhuan50)
    public TextView tv_up_zhuan50;
    @BindView(R.id.tv_down_quan50)
    public TextView tv_down_quan50;
    @BindView(R.id.tv_get_coupon)
    public TextView tv_get_coupon;
    @BindView(R.id.layout_turn1)
    public LinearLayout layout_turn1;
    @BindView(R.id.layout_turn10)
    public LinearLayout layout_turn10;
    @BindView(R.id.layout_turn50)
    public LinearLayout layout_turn50;
    @BindView(R.id.tv_num1)
    public TextView tv_num1;
    @BindView(R.id.tv_num10)
    public TextView tv_num10;
    @BindView(R.id.tv_num100)
    public TextView tv_num100;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.edit)
    public EditText edit;

    /**
     * Gift the user sends to earn coupons, copied from wheelData in showGiftInfo; sendSelectedGift
     * refuses to send and shows a failure toast while this is null.
     */
    private LuckWheelPageGiftEntity wheelGift;

    /**
     * 0=普通转盘   1=高级转盘
     */
    private int wheelMode = 0;

    /**
     * Wheel configuration from the show_page request; null until loadWheelPage succeeds, and
     * loadPages, refreshButtons, loadHelpContent and showGiftInfo all return early or do nothing
     * while it is null.
     */
    private LuckWheelEntity.LuckWheelDataEntity wheelData;

    /**
     * Chooses the send type in sendSelectedGift: empty sends in message mode, a value containing
     * "blind" sends in dating mode, anything else in live mode.
     */
    private String roomId = "";
    /**
     * Target of gift sends and a parameter of every wheel request; filled from the "anchor_id"
     * argument in onViewCreated.
     */
    private String anchorId = "";

    /**
     * 转盘页面
     */
    public FragmentforTurntablePage commonPage;
    /**
     * Both wheel pages are created together in loadPages; setWheelSpinEnabled, refreshPages and
     * startLotteryRequest call into whichever page matches wheelMode, so they rely on
     * loadWheelPage having succeeded first.
     */
    public FragmentforTurntablePage exaltedPage;
    /**
     * Backing list handed to pagerAdapter; it stays empty until loadPages appends the common page
     * and then the exalted page, so the pager shows no page before the configuration arrives.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Tab titles for commonTabLayout; their order must match pageFragments because a tab index is
     * used directly as a page index and as wheelMode.
     */
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroy to release the view bindings.
     */
    public Unbinder unbinder;


    /**
     * Supplies the content layout that the base dialog fragment is given for this dialog.
     */
    @Override
    public int getLayoutId() {

        return R.layout.fragment_turntable_main;
    }


    /**
     * Single click dispatcher for every view registered in initView; it routes by view id to the
     * send-gift card, the spin-count and gift-quantity selectors, gift sending, the side menu and
     * the help and history overlays.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_close:
                // Closing the send-gift card also hides the keyboard, since the custom quantity
                // field may still have focus.
                setCardVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(edit);
                break;
            // Opening the card goes through showTurnPanel so the suggested gift quantity is
            // recalculated from the current coupon count before the card appears.
            case R.id.tv_get_coupon:
                showTurnPanel();
                break;
            case R.id.layout_turn1:
                // The tag holds the spin count of that button, stored by refreshButtons from the
                // server's button data; the three turn layouts act as a single-choice group, so
                // exactly one is marked selected.
                turnTimes = (int) tv_up_zhuan1.getTag();
                layout_turn1.setSelected(true);
                layout_turn10.setSelected(false);
                layout_turn50.setSelected(false);
                break;
            case R.id.layout_turn10:
                turnTimes = (int) tv_up_zhuan10.getTag();
                layout_turn1.setSelected(false);
                layout_turn10.setSelected(true);
                layout_turn50.setSelected(false);
                break;
            case R.id.layout_turn50:
                turnTimes = (int) tv_up_zhuan50.getTag();
                layout_turn1.setSelected(false);
                layout_turn10.setSelected(false);
                layout_turn50.setSelected(true);
                break;

            // The first quantity button has no fixed value: its count is the coupon cost or
            // shortfall, so it is recomputed by updateTurnCountSelection rather than assigned
            // here.
            case R.id.tv_num1:
                updateTurnCountSelection();
                break;
            case R.id.tv_num10:
                // Picking a fixed quantity puts the custom field back to its placeholder and makes
                // it unselected and unfocusable, so tv_send uses spinCount instead of the field's
                // text.
                spinCount = 10;
                tv_num1.setSelected(false);
                tv_num10.setSelected(true);
                tv_num100.setSelected(false);

                edit.setCursorVisible(false);//失去光标
                edit.setSelected(false);
                edit.setText("自定义");
                edit.setFocusable(false);
                KeyboardUtil.hideKeyboard(edit);

                break;
            case R.id.tv_num100:
                spinCount = 100;
                tv_num1.setSelected(false);
                tv_num10.setSelected(false);
                tv_num100.setSelected(true);

                edit.setCursorVisible(false);//失去光标
                edit.setSelected(false);
                edit.setText("自定义");
                edit.setFocusable(false);
                KeyboardUtil.hideKeyboard(edit);
                break;
            // Tapping the field switches to custom-quantity mode: it becomes focusable with an
            // empty text and a visible cursor, and its selected flag is what tv_send checks to
            // read the typed value.
            case R.id.edit:

                if (edit != null) {
                    edit.setFocusable(true); //设置输入框可聚集
                    edit.setFocusableInTouchMode(true);//设置触摸聚焦
                    edit.setCursorVisible(true);//设置光标
                    edit.setText("");
                    edit.setSelection(0);//设置光标位置
                    edit.setSelected(true);

                    tv_num1.setSelected(false);
                    tv_num10.setSelected(false);
                    tv_num100.setSelected(false);

                    KeyboardUtil.showKeyboard(edit);

                }
                break;
            case R.id.tv_send://发送礼物
                // Only in custom mode is the typed text used; an empty field stops with a toast,
                // and a parsed count of zero or less is rejected later by sendSelectedGift.
                if (edit != null && edit.isSelected()) {
                    String editStr = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(editStr)) {
                        ToastUtil2.show("赠送个数不能为空");
                        return;
                    }
                    spinCount = StringUtils.toInt(editStr);
                    KeyboardUtil.hideKeyboard(edit);
                }
                sendSelectedGift(spinCount);
                break;
            // "Send again" closes the result panel and calls startSpin with 1, the path that shows
            // the one-time play-again confirmation before spinning.
            case R.id.tv_send_again:
                if (null != layout_send_result) {
                    layout_send_result.setVisibility(View.GONE);
                }
                startSpin(1);
                break;


            // Toggles the side menu that leads to the two history lists.
            case R.id.iv_right:
                if (layout_total_right != null) {
                    if (layout_total_right.getVisibility() == View.VISIBLE) {
                        layout_total_right.setVisibility(View.GONE);
                    } else {
                        layout_total_right.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_total_right:
                if (layout_total_right != null) {
                    layout_total_right.setVisibility(View.GONE);
                }
                break;
            // Opens the user's own draw history and loads it from page 0; type 1 selects the
            // my-list request in reloadListFromStart.
            case R.id.layout_right_mylist:
                if (layout_mylist != null) {
                    layout_mylist.setVisibility(View.VISIBLE);
                }
                if (layout_total_right != null) {
                    layout_total_right.setVisibility(View.GONE);
                }
                reloadListFromStart(1);
                break;

            // Opens the award list; type 2 (any value other than 1) selects the award request in
            // reloadListFromStart.
            case R.id.layout_right_awardlist:
                if (layout_awardlist != null) {
                    layout_awardlist.setVisibility(View.VISIBLE);
                }
                if (layout_total_right != null) {
                    layout_total_right.setVisibility(View.GONE);
                }
                reloadListFromStart(2);
                break;
            case R.id.iv_back_game_info:
                if (layout_game_info != null) {
                    layout_game_info.setVisibility(View.GONE);
                }
                break;
            // Leaving a history overlay calls resetState, which drops both adapters so the next
            // open builds a fresh list from page 0.
            case R.id.iv_back_mylist:
                if (layout_mylist != null) {
                    layout_mylist.setVisibility(View.GONE);
                }
                resetState();
                break;

            // The help page is loaded again each time the info overlay is opened.
            case R.id.iv_show_info:
                if (layout_game_info != null) {
                    layout_game_info.setVisibility(View.VISIBLE);
                }
                loadHelpContent();
                break;
            case R.id.iv_back_awardlist:
                if (layout_awardlist != null) {
                    layout_awardlist.setVisibility(View.GONE);
                }
                resetState();
                break;
            case R.id.layout_result_close:
                if (layout_send_result != null) {
                    layout_send_result.setVisibility(View.GONE);

                }
                break;

            default:
                break;
        }
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so the subscribers below receive
     * events for the whole lifetime of the fragment instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }


    /**
     * Turns the dialog window into a bottom sheet: no title bar, full width, 480 dp tall, anchored
     * to the bottom with a slide animation style and a transparent background; any exception
     * during this setup is caught and reported in a toast, and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is created, because Android
        // only accepts window features before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            Window window = getDialog().getWindow();
            if (window != null) {

                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The height is fixed in dp and converted to pixels for the current screen
                // density.
                params.height = DensityUtil.dp2px(getContext(), 480);
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = R.style.BottomDialog_Animation;
                window.setAttributes(params);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            super.onCreateView(inflater, container, savedInstanceState);
            // View fields become non-null only from this point, so initView and the request
            // callbacks must run after onCreateView.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("==window=e=" + e.getMessage());
        }

        return view;
    }

    /**
     * Releases the view bindings and stops EventBus delivery, matching the registration in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Requires arguments carrying "anchor_id" and "room_id"; initView runs before loadWheelPage
     * because the request callbacks write into views and listeners that initView prepares.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        anchorId = getArguments().getString("anchor_id");
        roomId = getArguments().getString("room_id");
        initView();
        loadWheelPage();
    }

    /**
     * Registers this fragment as the click listener for every interactive view, sets the default
     * selections, and attaches retry handlers to the error views of both history lists, the wheel
     * and the help page.
     */
    private void initView() {

        iv_show_info.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back_game_info.setOnClickListener(this);
        iv_back_awardlist.setOnClickListener(this);
        iv_back_mylist.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        layout_main_total.setOnClickListener(this);
        layout_total_right.setOnClickListener(this);
        layout_right_mylist.setOnClickListener(this);
        layout_right_awardlist.setOnClickListener(this);
        layout_result_close.setOnClickListener(this);
        layout_close.setOnClickListener(this);

        tv_get_coupon.setOnClickListener(this);
        layout_turn1.setOnClickListener(this);
        layout_turn10.setOnClickListener(this);
        layout_turn50.setOnClickListener(this);
        tv_num1.setOnClickListener(this);
        tv_num10.setOnClickListener(this);
        tv_num100.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        edit.setOnClickListener(this);
        tv_send_again.setOnClickListener(this);

        // The first turn button starts selected, so refreshButtons takes turnTimes from the first
        // button's number once the configuration arrives.
        layout_turn1.setSelected(true);

        // Persisted flag in the "common" preferences recording that the play-again confirmation
        // has already been shown; once true, startSpin skips that dialog.
        turnAgainShown = new PrefsStore("common").getBoolean("showedTurnAgain", false);


        // Each list's retry button resets paging and reloads page 0 as a full (non-paging) load,
        // so the progress view replaces the error view.
        View errorView = recycler_awardlist.getErrorView();
        RoundButton rb_reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoading = false;
                pageNo = 0;
                loadAwardList(false);
            }
        });

        View errorView2 = recycler_mylist.getErrorView();
        RoundButton rb_reloading2 = (RoundButton) errorView2.findViewById(R.id.rb_reloading);
        rb_reloading2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoading = false;
                pageNo = 0;
                loadMyList(false);
            }
        });


        // Wheel retry hides the error view and repeats the whole show_page request.
        if (view_error_luckwheel != null) {
            RoundButton rb_reloading4 = (RoundButton) view_error_luckwheel.findViewById(R.id.rb_reloading);
            if (rb_reloading4 != null) {
                rb_reloading4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setErrorLuckWheelVisibility(View.GONE);
                        loadWheelPage();
                    }
                });
            }

        }

        // The help error view gets its own text colour and a retry that reloads the help page.
        if (view_error_webinfo != null) {

            TextView tv_error = (TextView) view_error_webinfo.findViewById(R.id.tv_error);
            tv_error.setTextColor(getContext().getResources().getColor(R.color.c10));
            RoundButton rb_reloading3 = (RoundButton) view_error_webinfo.findViewById(R.id.rb_reloading);
            if (rb_reloading3 != null) {
                rb_reloading3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setErrorWebInfoVisibility(View.GONE);
                        loadHelpContent();
                    }
                });
            }

        }

        initTabsAndPager();
    }

    /**
     * In-memory copy of the persisted play-again flag; startSpin sets it and the preference
     * together.
     */
    private boolean turnAgainShown = false;

    /**
     * 切换转盘
     */
    private void initTabsAndPager() {

        // Index 0 is the common wheel and index 1 the exalted wheel, matching the order loadPages
        // adds the pages and the values onPageSelected stores in wheelMode.
        tabEntities.add(new TabEntity("普通转盘", 0, 0));
        tabEntities.add(new TabEntity("高级转盘", 0, 0));


        commonTabLayout.setTabData(tabEntities);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), pageFragments);

        // An offscreen limit of 2 keeps both wheel pages attached, so switching tabs does not
        // recreate a page and lose its wheel state.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(pagerAdapter);


        // Tab taps move the pager and page changes move the tab, keeping both in step whichever
        // one the user touches.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching page changes the active wheel: the background colour and image follow
                // it, and refreshButtons reloads the button labels and resyncs turnTimes for that
                // wheel.
                wheelMode = position;
                if (commonTabLayout != null) {
                    commonTabLayout.setCurrentTab(position);
                }
                applyWheelBackground(position);
                refreshButtons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Mode 1 applies the exalted wheel's colour and background image; every other value falls back
     * to the common wheel's.
     */
    private void applyWheelBackground(int mode) {

        if (layout_mycoupon != null) {
            if (mode == 1) {
                layout_mycoupon.setBackgroundColor(Color.parseColor("#7B54E3"));
            } else {
                layout_mycoupon.setBackgroundColor(Color.parseColor("#545DE3"));
            }
        }
        if (layout_total_bg != null) {
            if (mode == 1) {
                layout_total_bg.setBackgroundResource(R.drawable.ic_turntable_super_bg);
            } else {
                layout_total_bg.setBackgroundResource(R.drawable.ic_turntable_bg);
            }
        }
    }

    /**
     * Builds the common page with type 1 and the exalted page with type 2, wires both to
     * pageClickListener, and notifies the adapter so the pager shows them; nothing happens while
     * wheelData is null.
     */
    private void loadPages() {
        if (wheelData != null) {
            commonPage = FragmentforTurntablePage.newInstance(1, wheelData.getCommon());
            exaltedPage = FragmentforTurntablePage.newInstance(2, wheelData.getExalted());
            commonPage.setListener(pageClickListener);
            exaltedPage.setListener(pageClickListener);
            pageFragments.add(commonPage);
            pageFragments.add(exaltedPage);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows or hides the send-gift card; this and the visibility helpers below skip the call when
     * their view is not bound.
     */
    private void setCardVisibility(int visibility) {

        if (layout_cardview != null) {
            layout_cardview.setVisibility(visibility);
        }
    }

    private void setErrorLuckWheelVisibility(int visibility) {

        if (view_error_luckwheel != null) {
            view_error_luckwheel.setVisibility(visibility);
        }
    }

    private void setErrorWebInfoVisibility(int visibility) {

        if (view_error_webinfo != null) {
            view_error_webinfo.setVisibility(visibility);
        }
    }

    private void setProgressVisibility(int visibility) {

        if (view_progress != null) {
            view_progress.setVisibility(visibility);
        }
    }

    private void setWebProgressVisibility(int visibility) {

        if (progress_bar_webinfo != null) {
            progress_bar_webinfo.setVisibility(visibility);
        }
    }

    /**
     * Writes the value to couponCount and to the display only while tv_mycoupon is bound; if the
     * view is null, couponCount is left unchanged.
     */
    private void setCouponCount(int count) {
        if (tv_mycoupon != null) {
            couponCount = count;
            tv_mycoupon.setText("" + count);
        }
    }


    /**
     * Restarts a history list from page 0 and clears the loading guard so the request is not
     * blocked; type 1 loads the user's own list, any other value the award list.
     */
    public void reloadListFromStart(int type) {
        isLoading = false;
        pageNo = 0;

        if (type == 1) {
            loadMyList(false);
        } else {
            loadAwardList(false);
        }
    }

    /**
     * The isLoading guard drops scroll-triggered requests while one is in flight; pageNo is
     * advanced before the request, so after page 0 the next call asks for page 1, and the
     * callbacks clear isLoading.
     */
    public void loadMoreList(int type) {
        if (isLoading) return;

        isLoading = true;
        pageNo++;


        if (type == 1) {
            loadMyList(true);
        } else {
            loadAwardList(true);
        }


    }


    /**
     * Clears paging state and drops both adapters; because updateAwardList and updateMyList build
     * a new adapter whenever theirs is null, the next load starts from an empty list.
     */
    private void resetState() {
        pageNo = 0;
        isLoading = false;
        itemCount = 0;

        if (null != awardListAdapter) {
            awardListAdapter.clear();
            awardListAdapter = null;
        }
        if (null != myListAdapter) {
            myListAdapter.clear();
            myListAdapter = null;
        }
    }

    /**
     * Local count of the user's coupons: set from have_num on load, increased by spinCount when a
     * gift-sent event arrives, reduced by the cost of each draw, and replaced by the server's
     * number when a result is shown.
     */
    private int couponCount = 0;


    /**
     * Receives the GiftSendInfo that sendGift posts after a successful send; it is ignored when
     * the fragment is detached, hidden or not visible to the user, or when the event carries no
     * gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo giftSendInfoEvent) {

        // The detached and hidden checks run only on API 18 and above; the visibility-hint check
        // below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) return;
            if (isHidden()) return;
        }
        if (!getUserVisibleHint()) return;


        if (giftSendInfoEvent == null || giftSendInfoEvent.getGift() == null) {
            return;
        }


        if (tv_goldnum != null) {
            if (!TextUtils.isEmpty(giftSendInfoEvent.getGift().money)) {

                tv_goldnum.setText(giftSendInfoEvent.getGift().money);
                // Credits one coupon per gift just sent, using spinCount as the count: with 3
                // coupons and 10 gifts sent the display becomes 13. The credit is only applied
                // when the event carries a non-empty money value.
                couponCount += spinCount;
                setCouponCount(couponCount);

            }
        }

    }

    /**
     * On a refresh event while visible, the marquee is stopped and hidden, and loadRollList then
     * replaces its notices and makes it visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshEvent refreshEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) return;
            if (isHidden()) return;
        }
        if (getUserVisibleHint()) {
            if (marqueeview != null) {
                marqueeview.stopMarquee();
                marqueeview.setVisibility(View.INVISIBLE);
            }
            loadRollList();
        }
    }


    /**
     * Number of gifts sendSelectedGift sends; set by the fixed quantity buttons, the custom field
     * or updateTurnCountSelection, and also used to credit coupons after a send.
     */
    private int spinCount = 1;
    /**
     * Spins per draw taken from the selected turn button's tag; a draw on the exalted wheel costs
     * ten coupons per spin, a common draw one.
     */
    private int turnTimes = 1;
    /**
     * Last decrypted draw result; refreshPages clears it when a draw fails.
     */
    private LuckWheelLotteryEntity.DataEntity lotteryResult;
    /**
     * Currency name from the configuration, set in refreshButtons and used as the price suffix in
     * showGiftInfo, so refreshButtons has to run first.
     */
    private String goldName = "";


    /**
     * Used after every failed draw: clears the last result and, 2000 ms later, resets the wheel on
     * the page chosen by wheelMode at the time the runnable runs; posting on layout_main_total
     * keeps the reset on the UI thread, and nothing is scheduled when that view is null.
     */
    private void refreshPages() {
        lotteryResult = null;
        if (layout_main_total != null) {
            layout_main_total.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wheelMode == 1) {
                        exaltedPage.resetWheel();
                    } else {
                        commonPage.resetWheel();
                    }
                }
            }, 2000);
        }


    }

    /**
     * 按当前转盘刷新底部按钮的次数和文案
     */
    private void refreshButtons() {


        // Each wheel's button list is read at indexes 0, 1 and 2 in the order of the 1, 10 and 50
        // turn buttons; any exception from missing or short data is caught, which stops the update
        // at the failing step.
        try {

            if (wheelData != null) {
                goldName = wheelData.getGoldname();
                if (wheelMode == 1) {
                    // The tag stores the button's spin count as an Integer; onClick and the
                    // selection check below cast it back to int to set turnTimes.
                    tv_up_zhuan1.setTag(wheelData.getExalted().getButton().get(0).getNumber());
                    tv_up_zhuan1.setText(wheelData.getExalted().getButton().get(0).getTitle_1());
                    tv_down_quan1.setText(wheelData.getExalted().getButton().get(0).getTitle_2());
                    tv_up_zhuan10.setTag(wheelData.getExalted().getButton().get(1).getNumber());
                    tv_up_zhuan10.setText(wheelData.getExalted().getButton().get(1).getTitle_1());
                    tv_down_quan10.setText(wheelData.getExalted().getButton().get(1).getTitle_2());
                    tv_up_zhuan50.setTag(wheelData.getExalted().getButton().get(2).getNumber());
                    tv_up_zhuan50.setText(wheelData.getExalted().getButton().get(2).getTitle_1());
                    tv_down_quan50.setText(wheelData.getExalted().getButton().get(2).getTitle_2());
                } else {
                    tv_up_zhuan1.setTag(wheelData.getCommon().getButton().get(0).getNumber());
                    tv_up_zhuan1.setText(wheelData.getCommon().getButton().get(0).getTitle_1());
                    tv_down_quan1.setText(wheelData.getCommon().getButton().get(0).getTitle_2());
                    tv_up_zhuan10.setTag(wheelData.getCommon().getButton().get(1).getNumber());
                    tv_up_zhuan10.setText(wheelData.getCommon().getButton().get(1).getTitle_1());
                    tv_down_quan10.setText(wheelData.getCommon().getButton().get(1).getTitle_2());
                    tv_up_zhuan50.setTag(wheelData.getCommon().getButton().get(2).getNumber());
                    tv_up_zhuan50.setText(wheelData.getCommon().getButton().get(2).getTitle_1());
                    tv_down_quan50.setText(wheelData.getCommon().getButton().get(2).getTitle_2());
                }
                // After relabelling, turnTimes is read again from whichever turn layout is
                // selected, so a switch of wheel with the second button selected picks up the
                // other wheel's second button number.
                layout_mycoupon_turntimes.setVisibility(View.VISIBLE);
                if (layout_turn1 != null && layout_turn1.isSelected()) {
                    turnTimes = (int) tv_up_zhuan1.getTag();
                } else if (layout_turn10 != null && layout_turn10.isSelected()) {
                    turnTimes = (int) tv_up_zhuan10.getTag();
                } else if (layout_turn50 != null && layout_turn50.isSelected()) {
                    turnTimes = (int) tv_up_zhuan50.getTag();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Loads the help content into the web view and shows its progress bar; it returns without any
     * change when there is no configuration or the help content is empty.
     */
    private void loadHelpContent() {
        if (wheelData == null || TextUtils.isEmpty(wheelData.getHelp_content()))
            return;

        setWebProgressVisibility(View.VISIBLE);
        if (web_view != null) {
            // On failure the web view is cleared and hidden and the error view is shown, whose
            // retry calls this method again; on success only the progress bar is hidden.
            web_view.setCallback(new GiftSendCallback() {
                @Override
                public void onFail(int code, String message, Object obj) {

                    web_view.loadUrl("about:black");
                    web_view.setVisibility(View.GONE);
                    setWebProgressVisibility(View.GONE);
                    setErrorWebInfoVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String fileUrl, Object view) {
                    setWebProgressVisibility(View.GONE);
                }
            });
            web_view.setWebViewInfo(getContext(), web_view, wheelData.getHelp_content());
            web_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gatekeeper for spins; from is 0 for a spin requested by a wheel page, 1 for "send again" and
     * 2 for a spin the user has already confirmed. With fewer than 1 coupon it opens the send-gift
     * card, and on the exalted wheel with fewer than 10 coupons it shows the need-more dialog,
     * disabling the wheel in both cases. Only requests that pass reach startLotteryRequest.
     */
    private void startSpin(int from) {

        if (couponCount < 1) {
            showTurnPanel();
            setWheelSpinEnabled(false);
            return;
        }
        if (couponCount < 10 && wheelMode == 1) {
            String message = "高级转盘需要更多的幸运券哦，快去给对方赠送幸运星吧";
            showNeedMoreLuckDialog(message);
            setWheelSpinEnabled(false);
            return;
        }
        // Path 1 shows the confirmation only the first time ever, then re-enters as path 2; path 0
        // goes straight to the cost check below.
        if (from == 1) {
            if (!turnAgainShown) {
                turnAgainShown = true;
                // The flag is saved before the dialog opens, so the confirmation never appears
                // again even if the user cancels it.
                new PrefsStore("common").putBoolean("showedTurnAgain", true);
                showReplayConfirmDialog();
            } else {

                startSpin(2);
            }
        } else {
            // The cost is turnTimes on the common wheel and turnTimes × 10 on the exalted wheel.
            // For example, 5 exalted spins need 50 coupons, so with 30 the dialog names 5 spins
            // and the wheel is disabled; 10 common spins with 12 coupons go ahead.
            int needNumber;
            String format;
            if (wheelMode == 1) {
                needNumber = turnTimes * 10;
                format = "高级转盘%1$d次需要更多的幸运券哦，快去给对方赠送幸运星吧";
            } else {
                needNumber = turnTimes;
                format = "幸运转盘%1$d次需要更多的幸运券哦，快去给对方赠送幸运星吧";
            }
            if (couponCount < needNumber) {
                showNeedMoreLuckDialog(String.format(format, turnTimes));
                setWheelSpinEnabled(false);
            } else {
                // The wheel is enabled before the draw request so the page can animate while the
                // request is pending.
                setWheelSpinEnabled(true);
                startLotteryRequest();
            }
        }


    }

    /**
     * Sends wheelGift to the anchor giftCount times; it stops with a toast when the gift is not
     * loaded yet or the count is zero or less.
     */
    private void sendSelectedGift(int giftCount) {
        if (wheelGift == null) {
            ToastUtil2.show("操作失败");
            return;
        }

        if (giftCount <= 0) {
            ToastUtil2.show("赠送个数必须大于0");
            return;
        }

        // Only the fields the send path reads are copied from the wheel gift into a fresh
        // GiftBean.
        GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
        giftBean.id = wheelGift.getId();
        giftBean.anim_type = wheelGift.getAnim_type();
        giftBean.url = wheelGift.getImage();
        giftBean.name = wheelGift.getName();
        giftBean.price = wheelGift.getPrice();


        if (TextUtils.isEmpty(roomId)) {
            sendGift(giftBean, anchorId, "message", "", giftCount);
        } else {
            // A room id containing "blind" selects dating mode; any other non-empty room id
            // selects live mode.
            if (roomId.contains("blind")) {
                sendGift(giftBean, anchorId, "dating", roomId, giftCount);
            } else {
                sendGift(giftBean, anchorId, "live", roomId, giftCount);
            }
        }


    }

    /**
     * Tells the user how many coupons the next spin will deduct, using the same cost rule as
     * startSpin: one exalted spin shows 10, three common spins show 3.
     */
    private void showReplayConfirmDialog() {

        int needNumber = wheelMode == 1 ? turnTimes * 10 : turnTimes;
        String message = String.format("点击再玩一次将会自动扣除%1$d幸运券", needNumber);


        new ChoiceDialog(getContext(), R.style.CustomDialog, message, new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk) {
                    // Confirming re-enters startSpin with 2, which checks the coupons again before
                    // drawing; cancelling only closes the dialog.
                    startSpin(2);
                }
                dialog.dismiss();
            }
        }).builder()
                .setCancelTextColor("#FF666666")
                .setSubmitTextColor("#FFE255F8")
                .setContentColor("#FF333333")
                .setSubmitText("再玩一次")
                .setCancelText("取消")
                .setCancelable2(Boolean.TRUE)
                .setContentTextSize(16)
                .setSubmitTextSize(16)
                .setCancelTextSize(14)
                .setCanceledOnTouchOutside2(false)
                .show();
    }

    /**
     * Passes the flag to the active page's setSpinning: true just before a draw starts, false
     * whenever startSpin refuses a spin.
     */
    private void setWheelSpinEnabled(boolean isNormal) {
        if (wheelMode == 1) {
            exaltedPage.setSpinning(isNormal);
        } else {
            commonPage.setSpinning(isNormal);
        }
    }

    /**
     * 提示幸运券不足
     */
    private void showNeedMoreLuckDialog(String message) {

        // The submit button opens the send-gift card through showTurnPanel so the user can earn
        // the missing coupons; either button closes the dialog.
        new ChoiceDialog(getContext(), R.style.CustomDialog, message, new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk) {
                    showTurnPanel();
                }
                dialog.dismiss();
            }
        }).builder()
                .setCancelTextColor("#FF666666")
                .setSubmitTextColor("#FFE255F8")
                .setContentColor("#FF333333")
                .setSubmitText("去赠送")
                .setCancelText("取消")
                .setCancelable2(Boolean.TRUE)
                .setContentTextSize(16)
                .setSubmitTextSize(16)
                .setCancelTextSize(14)
                .setCanceledOnTouchOutside2(false)
                .show();
    }

    /**
     * 提示充值
     */
    private void showRechargeDialog() {

        // Shown when a gift send fails with errno 502; confirming opens the payment screen.
        new ChoiceDialog(getContext(), R.style.CustomDialog, "你的余额不足，请充值后再赠送", new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk) {
                    ActivityLauncher.openPayMoney(getContext());
                }
                dialog.dismiss();
            }
        }).builder()
                .setCancelTextColor("#FF666666")
                .setSubmitTextColor("#FFE255F8")
                .setContentColor("#FF333333")
                .setSubmitText("去充值")
                .setCancelText("取消")
                .setCancelable2(Boolean.TRUE)
                .setContentTextSize(16)
                .setSubmitTextSize(16)
                .setCancelTextSize(14)
                .setCanceledOnTouchOutside2(false)
                .show();
    }

    /**
     * 更新页面下面数字
     */
    private void updateTurnCountSelection() {

        // The lower labels of the three turn buttons hold each button's coupon cost; when a label
        // yields 0, a per-wheel default is used (1, 10, 50 for common; 10, 100, 500 for exalted).
        String turn1 = tv_down_quan1.getText().toString();
        String turn10 = tv_down_quan10.getText().toString();
        String turn50 = tv_down_quan50.getText().toString();

        int turnCount;
        if (layout_turn50.isSelected()) {
            turnCount = HomeHelper.getInstance().parseDigits(turn50);
            if (turnCount == 0) {
                if (wheelMode == 1) {
                    turnCount = 500;
                } else {
                    turnCount = 50;
                }
            }
            // With enough coupons the full cost is suggested; otherwise only the shortfall is. On
            // the exalted wheel's second button (cost 100) with 30 coupons, spinCount becomes 70;
            // with 150 coupons it stays 100.
            if (couponCount >= turnCount) {
                spinCount = turnCount;
            } else {
                spinCount = turnCount - couponCount;
            }

        } else if (layout_turn10.isSelected()) {
            turnCount = HomeHelper.getInstance().parseDigits(turn10);
            if (turnCount == 0) {
                if (wheelMode == 1) {
                    turnCount = 100;
                } else {
                    turnCount = 10;
                }
            }
            if (couponCount >= turnCount) {
                spinCount = turnCount;
            } else {
                spinCount = turnCount - couponCount;
            }
        } else {
            turnCount = HomeHelper.getInstance().parseDigits(turn1);
            if (turnCount == 0) {
                if (wheelMode == 1) {
                    turnCount = 10;
                } else {
                    turnCount = 1;
                }
            }
            if (couponCount >= turnCount) {
                spinCount = turnCount;
            } else {
                spinCount = turnCount - couponCount;
            }
        }

        // When the suggestion equals one of the fixed quantity buttons (10 or 100) that button is
        // highlighted; in every other case tv_num1 shows the computed count and becomes the
        // selected quantity.
        if (turnCount == 10) {

            if (spinCount == 10) {
                tv_num1.setText(turn1);
                tv_num1.setVisibility(View.GONE);

                tv_num1.setSelected(false);
                tv_num10.setSelected(true);
                tv_num100.setSelected(false);
            } else {
                tv_num1.setText(spinCount + "个");
                tv_num1.setVisibility(View.VISIBLE);

                tv_num1.setSelected(true);
                tv_num10.setSelected(false);
                tv_num100.setSelected(false);
            }

        } else if (turnCount == 50) {
            tv_num1.setText(spinCount + "个");//在这里赋具体数值
            tv_num1.setVisibility(View.VISIBLE);

            tv_num1.setSelected(true);
            tv_num10.setSelected(false);
            tv_num100.setSelected(false);
        } else if (turnCount == 100) {
            if (spinCount == 100) {
                tv_num1.setText(turn1);

                tv_num1.setSelected(false);
                tv_num10.setSelected(false);
                tv_num100.setSelected(true);
            } else {
                tv_num1.setText(spinCount + "个");
                tv_num1.setVisibility(View.VISIBLE);

                tv_num1.setSelected(true);
                tv_num10.setSelected(false);
                tv_num100.setSelected(false);
            }

        } else if (turnCount == 500) {
            tv_num1.setText(spinCount + "个");//在这里赋具体数值
            tv_num1.setSelected(true);
            tv_num10.setSelected(false);
            tv_num100.setSelected(false);
        } else {
            tv_num1.setText(spinCount + "个");//在这里赋具体数值
            tv_num1.setVisibility(View.VISIBLE);

            tv_num1.setSelected(true);
            tv_num10.setSelected(false);
            tv_num100.setSelected(false);
        }
        // The custom field is reset to its placeholder, unselected and unfocusable, so a following
        // tv_send sends spinCount.
        edit.setSelected(false);
        edit.setText("自定义");
        edit.setFocusable(false);
        edit.setFocusableInTouchMode(false);
        edit.setCursorVisible(false);
        KeyboardUtil.hideKeyboard(edit);
    }


    /**
     * 更新幸运券数量和底部单词的文案
     */
    private void updateCouponViews(String number, String goldName, String goldNum) {

        // An empty number hides the coupon count and leaves couponCount unchanged; otherwise the
        // text is shown and parsed into couponCount.
        if (tv_mycoupon != null) {
            if (TextUtils.isEmpty(number)) {
                tv_mycoupon.setVisibility(View.GONE);
            } else {
                tv_mycoupon.setText(number);
                couponCount = StringUtils.toInt(number);
            }

        }
        // The currency label has the currency name and a colon inserted after its prefix, or shows
        // the prefix alone when no name is given.
        if (tv_goldname != null) {
            if (TextUtils.isEmpty(goldName)) {
                tv_goldname.setText("我的");
            } else {
                tv_goldname.setText("我的" + goldName + ":");
            }

        }
        if (tv_goldnum != null) {
            if (TextUtils.isEmpty(goldNum)) {
                tv_goldnum.setVisibility(View.GONE);
            } else {
                tv_goldnum.setText(goldNum);
            }
        }
    }


    /**
     * Fills the horizontal result strip with the rewards of one draw and opens the result panel.
     */
    private void showResultList(List<LuckWheelLotteryEntity.DataRewordListEntity> reword_list) {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycle_reslut.setLayoutManager(mLayoutManager);

        //设置Adapter
        if (reword_list == null) {
            // A missing reward list is replaced by an empty one so the panel still opens with an
            // empty strip.
            reword_list = new ArrayList<>();
        }
        ResultAdapter vAdapter = new ResultAdapter(getContext(), reword_list);
        recycle_reslut.setAdapter(vAdapter);
        layout_send_result.setVisibility(View.VISIBLE);
    }

    /**
     * Turns each roll entry into a coloured "name type product" notice; type 1 replaces the
     * marquee's notices and any other value appends, so loadWheelPage's initial roll (type 0) is
     * later replaced by loadRollList (type 1).
     */
    private void showMarquee(List<LuckWheelPageRollEntity> rollsList, int type) {
        if (marqueeview == null) {
            return;
        }
        // A null or empty roll list leaves the marquee unchanged.
        if (rollsList == null || rollsList.size() <= 0) {
            return;
        }
        List datas = new ArrayList<>();
        for (int i = 0; i < rollsList.size(); i++) {
            try {
                LuckWheelPageRollEntity item = rollsList.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(item.name + " " + item.type + " " + item.product);
                // Span bounds include the separating space. For name "ab", type "cd" and product
                // "xyz", the first colour covers 0–3, the second 3–6 and the third 6–9; an entry
                // with a null field throws and is skipped by the per-item catch.
                int name_length = item.name.length() + 1;
                int type_length = item.type.length() + 1;
                int content_length = item.product.length();
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan pinkSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                builder.setSpan(pinkSpan, 0, name_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#51CCFF"));
                builder.setSpan(blueSpan, name_length, name_length + type_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FD47AC"));
                builder.setSpan(redSpan, name_length + type_length, name_length + type_length + content_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                datas.add(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Choosing between replacing and appending decides whether older notices stay in the
        // scroll.
        if (type == 1) {
            marqueeview.setNotices(datas);
        } else {
            marqueeview.appendNotices(datas);
        }
        marqueeview.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the gift card: image, name, price with the currency suffix when goldName is set, and
     * the description only when it is non-empty. It also stores the gift in wheelGift for
     * sendSelectedGift.
     */
    private void showGiftInfo() {
        try {

            if (wheelData == null) {
                return;
            }
            wheelGift = wheelData.getGift();
            if (wheelGift == null) {
                return;
            }
            GlideImageLoader.displayImageDefault(getContext(), wheelGift.getImage(), iv_gift);
            tv_name.setText("" + wheelGift.getName());
            if (TextUtils.isEmpty(goldName)) {
                tv_price.setText("" + wheelGift.getPrice());
            } else {
                tv_price.setText(wheelGift.getPrice() + goldName);
            }
            if (!TextUtils.isEmpty(wheelGift.getDescribe())) {
                tv_desc.setText(wheelGift.getDescribe());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Null means the next award page builds a new adapter, a new scroll listener and a new refresh
     * listener.
     */
    private RecyclerAdapter awardListAdapter;

    /**
     * Null means the next my-list page builds a new adapter and its listeners.
     */
    private RecyclerAdapter myListAdapter;

    /**
     * Merges one award page into the list; an empty page shows a "no more" toast and footer when
     * items are already listed, or the empty view when none are.
     */
    private void updateAwardList(List<LuckWheelLotteryAwardListEntity.DataAwardListEntity> awardList) {

        if (awardList == null || awardList.size() == 0) {
            if (itemCount > 0) {
                ToastUtil2.show("没有更多了");

                if (null != awardListAdapter) {
                    awardListAdapter.setNoMore(R.layout.view_nomore2);
                }
            } else {
                if (null != recycler_awardlist) {
                    recycler_awardlist.showEmpty();
                }
            }
            return;

        }
        if (null != recycler_awardlist) {
            recycler_awardlist.showRecycler();
        }


        // A page 0 result replaces the current contents, so pull-to-refresh and reloads do not
        // duplicate items.
        if (pageNo == 0) {
            if (null != awardListAdapter) {
                itemCount = 0;

                awardListAdapter.clear();
            }

        }


        // Positions continue from the items already listed: with 10 shown and 4 new, the new items
        // get positions 10 to 13.
        for (int i = 0; i < awardList.size(); i++) {
            awardList.get(i).position = itemCount + i;
        }

        if (awardListAdapter != null) {
            awardListAdapter.addAll(awardList);
            awardListAdapter.notifyDataSetChanged();
            // itemCount always follows the adapter's size after each merge, and the paging checks
            // depend on it.
            itemCount = awardListAdapter.getCount();
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recycler_awardlist.setLayoutManager(mLayoutManager);
            awardListAdapter = new RecyclerAdapter<LuckWheelLotteryAwardListEntity.DataAwardListEntity>(getActivity()) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new LuckWheelAwardViewHolder(getContext(), parent);
                }
            };
            awardListAdapter.addAll(awardList);
            itemCount = awardListAdapter.getCount();
            // Loads the next page when the last visible row is within four rows of the end while
            // scrolling down; loadMoreList's guard stops repeated triggers during one request.
            recycler_awardlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                        loadMoreList(2);
                    }

                }
            });
            // Pull-to-refresh restarts the award list from page 0.
            recycler_awardlist.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadListFromStart(2);
                }


            });
            recycler_awardlist.setRefreshingColorResources(R.color.colorPrimary);

            recycler_awardlist.setAdapterWithProgress(awardListAdapter);
        }

        // Treats pages as ten items long: after page 1 (the second page) with 17 items listed, 17
        // < 20, so the no-more footer is shown.
        if (itemCount < (pageNo + 1) * 10) {

            if (null != awardListAdapter) {

                awardListAdapter.setNoMore(R.layout.view_nomore2);
            }
        }

    }

    /**
     * Same merge and paging rules as updateAwardList for the user's own history, but with every
     * step inside one try block, so an exception stops the update without reaching the caller.
     */
    private void updateMyList(List<LuckWheelLotteryMyListEntity.DataMyListEntity> myList) {

        try {

            if (myList == null || myList.size() == 0) {
                if (itemCount > 0) {
                    ToastUtil2.show("没有更多了");

                    if (null != myListAdapter) {
                        myListAdapter.setNoMore(R.layout.view_nomore2);
                    }
                } else {
                    if (null != recycler_mylist) {
                        recycler_mylist.showEmpty();
                    }
                }
                return;
            }
            if (null != recycler_mylist) {
                recycler_mylist.showRecycler();
            }

            if (pageNo == 0) {
                if (null != myListAdapter) {
                    itemCount = 0;
                    myListAdapter.clear();
                }

            }


            for (int i = 0; i < myList.size(); i++) {
                myList.get(i).position = itemCount + i;
            }

            if (myListAdapter != null) {
                myListAdapter.addAll(myList);
                myListAdapter.notifyDataSetChanged();
                itemCount = myListAdapter.getCount();
            } else {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                recycler_mylist.setLayoutManager(mLayoutManager);
                myListAdapter = new RecyclerAdapter<LuckWheelLotteryMyListEntity.DataMyListEntity>(getActivity()) {
                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        return new MyListViewHolder(getContext(), parent);
                    }
                };
                myListAdapter.addAll(myList);
                // On first creation itemCount is the size of this page, which equals the adapter's
                // count because the adapter has just been created empty.
                itemCount = myList.size();
                recycler_mylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                            loadMoreList(1);
                        }

                    }
                });
                recycler_mylist.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        reloadListFromStart(1);
                    }


                });
                recycler_mylist.setRefreshingColorResources(R.color.colorPrimary);

                recycler_mylist.setAdapterWithProgress(myListAdapter);
            }

            // The same ten-per-page rule decides when the no-more footer appears.
            if (itemCount < (pageNo + 1) * 10) {

                if (null != myListAdapter) {

                    myListAdapter.setNoMore(R.layout.view_nomore2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The suggested gift quantity is recalculated before the card is shown so it reflects the
     * current coupon count and turn button.
     */
    private void showTurnPanel() {

        updateTurnCountSelection();

        setCardVisibility(View.VISIBLE);

    }

    /**
     * Called when a page reports a finished spin; it shows the rewards and sets couponCount to the
     * server's number, replacing the local deduction made in startLotteryRequest.
     */
    private void showLotteryResult(LuckWheelLotteryEntity.DataEntity dataBean) {

        //页面展示
        if (dataBean != null) {
            List<LuckWheelLotteryEntity.DataRewordListEntity> reword_list = dataBean.reword_list;
            showResultList(reword_list);
            setCouponCount(dataBean.number);

        }

    }


    /**
     * Receives callbacks from both wheel pages: code 100 asks to spin and enters startSpin through
     * path 0, and code 101 delivers the finished draw as the callback object; other codes are
     * ignored.
     */
    private OnItemActionListener pageClickListener = new OnItemActionListener() {


        @Override
        public void onclick(int code, Object obj) {

            if (100 == code) {
                startSpin(0);
            } else if (101 == code) {

                final LuckWheelLotteryEntity.DataEntity dataBean = (LuckWheelLotteryEntity.DataEntity) obj;
                showLotteryResult(dataBean);

            }


        }
    };


    /**
     * One paging state is shared by both history lists: isLoading guards scroll-triggered
     * requests, pageNo is the page requested next, and itemCount is the number of items currently
     * listed.
     */
    private boolean isLoading = false;
    private int pageNo = 0;
    private int itemCount = 0;
    private int pageSize = 0;


    /**
     * Fetches the wheel configuration with the progress view showing; on success it builds the
     * pages, buttons, coupon and currency views, initial marquee and gift card in that order and
     * then requests the roll list, and on failure or null data it shows the error view whose retry
     * calls this method again.
     */
    private void loadWheelPage() {
        setProgressVisibility(View.VISIBLE);
        LiveRoomApi.getInstance().requestLuckWheelDefault(anchorId, roomId, "show_page", "", "", new HttpCallback2<LuckWheelEntity>() {
            @Override
            public void onSuccess(LuckWheelEntity data) {

                setProgressVisibility(View.GONE);
                if (data == null) {
                    setErrorLuckWheelVisibility(View.VISIBLE);
                    Logger.error("请求转盘数据返回3:");

                    return;
                }

                try {
                    // Every step below reads wheelData; an exception at any step is caught and the
                    // remaining steps are skipped.
                    wheelData = data.getData();
                    loadPages();
                    refreshButtons();
                    // Coupon count, currency name and gold balance come from the configuration and
                    // set couponCount before any spin can start.
                    updateCouponViews(wheelData.getHave_num(), wheelData.getGoldname(), wheelData.getGold());
                    showMarquee(wheelData.getRoll(), 0);
                    showGiftInfo();

                    loadRollList();

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {

                setProgressVisibility(View.GONE);
                setErrorLuckWheelVisibility(View.VISIBLE);
                ToastUtil2.show("加载失败，请检查你的网络设置");
                Logger.error("请求转盘数据返回4:" + message);

            }
        });

    }

    /**
     * Requests the roll list and replaces the marquee's notices with it; a null response or
     * non-zero errno is only logged.
     */
    public void loadRollList() {

        LiveRoomApi.getInstance().requestLuckWheelDefault(anchorId, roomId, "get_list", "", "", new HttpCallback2<LuckWheelListRollEntity>() {
            @Override
            public void onSuccess(LuckWheelListRollEntity data) {

                if (data == null) {
                    Logger.error("请求抽奖接口数据返回空");
                    return;
                }

                try {

                    if (data.getErrno() != 0) {

                        Logger.error("请求跑马灯数据异常：" + data.getContent());
                        return;
                    }

                    showMarquee(data.getList(), 1);

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {


                Logger.error("请求转盘数据返回3:" + message);

            }
        });

    }


    /**
     * Sends chooseGift through the gift API; totalPrice carries the count from sendSelectedGift,
     * is passed to the API as a string and appears in the success toast. A send error with errno
     * -1 only shows a network toast and leaves the card open.
     */
    private void sendGift(final GiftsListsInfo.GiftBean chooseGift, final String anchor_id, final String sendType, final String liver_room_id, final int totalPrice) {
        UserSession mUser = UserSession.getInstance();

        // The trade number is the user id followed by the current millisecond clock, so two sends
        // by the same user get different numbers unless they fall in the same millisecond.
        String tradeNo = mUser.getUserid() + System.currentTimeMillis();
        new GiftApi().sendGiftToAnchor(anchor_id, chooseGift, "" + totalPrice, sendType, "", liver_room_id, tradeNo, new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {

                // A successful send updates the user's level from the response and closes the
                // send-gift card.
                UserSession.getInstance().setLevel(data.level);


                setCardVisibility(View.GONE);

                if (chooseGift != null) {


                    String desc = chooseGift.desc;
                    // The gift animation is played only for a positive count.
                    if (totalPrice > 0) {
                        GiftSender.getInstance().playGiftAnimation(chooseGift.url, totalPrice, chooseGift.id, chooseGift.name, anchor_id, chooseGift.anim_type, "0");
                    }


                    if (!TextUtils.isEmpty(desc)) {
                        desc = FileUtil.convertDesc(desc);
                    }
                    GiftSendResult giftSendResult = new GiftSendResult(chooseGift.url, totalPrice, chooseGift.id, chooseGift.name, anchor_id, chooseGift.anim_type, data, chooseGift.mark, desc, chooseGift.svg_url, false);

                    // The result event is posted marked as already animated, after the animation
                    // was started above.
                    giftSendResult.animated = true;
                    EventBus.getDefault().post(giftSendResult);

                    // This GiftSendInfo is received by onEventBus in this fragment, which credits
                    // the coupons earned by the send.
                    EventBus.getDefault().post(new GiftSendInfo(data));

                    //经验值改变时间
                    UserSession.getInstance().setUpdateExpStatus(true);

                    ToastUtil2.show("恭喜你获得" + totalPrice + "幸运券!");


                }
            }

            @Override
            public void onFail(int errno, String message) {
                if (errno == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    setCardVisibility(View.GONE);

                    // Errors other than -1 close the card; a null message shows nothing, 502
                    // offers recharge, 103 shows the server's message, and any other code shows a
                    // generic failure toast.
                    if (message != null) {

                        if (errno == 502) {
                            showRechargeDialog();
                        } else if (errno == 103) {
                            ToastUtil2.show(message);
                        } else {
                            ToastUtil2.show("礼物赠送失败");
                        }
                    }
                }
            }
        });
    }


    private void loadAwardList(final boolean isPaging) {

        // isPaging is true for paging requests. These do not replace the list with a progress
        // view, and on failure they only show a network toast instead of the error view.
        if (!isPaging) {
            if (null != recycler_awardlist) {
                recycler_awardlist.showProgress();
            }
        }


        // Requests page pageNo of the award list; on success the guard is cleared and the data
        // goes to updateAwardList, and a null response shows the empty view only on a non-paging
        // load.
        LiveRoomApi.getInstance().requestLuckWheel(anchorId, roomId, pageNo, "luck_list", "", "", new HttpCallback2<LuckWheelLotteryAwardListEntity>() {
            @Override
            @RequiresApi(api = 21)
            public void onSuccess(LuckWheelLotteryAwardListEntity data) {

                isLoading = false;
                if (data == null) {
                    if (!isPaging && null != recycler_awardlist) {
                        recycler_awardlist.showEmpty();
                    }
                    return;
                }

                try {

                    updateAwardList(data.data);

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {
                isLoading = false;
                if (!isPaging && null != recycler_awardlist) {
                    recycler_awardlist.showError();

                } else {
                    // A paging failure shows a toast only when the message mentions a connection
                    // failure; other paging errors are only logged.
                    if (!TextUtils.isEmpty(message) && message.toLowerCase().contains("failed to connect to")) {
                        ToastUtil2.show("网络异常,请检查网络");
                    }
                }


                Logger.error("请求转盘数据返回1:" + message);

            }
        });

    }

    /**
     * Same request flow as loadAwardList for the user's own draw history, using the my_list
     * request and updateMyList; a non-paging call first shows the progress view.
     */
    private void loadMyList(final boolean isPaging) {

        if (!isPaging) {
            if (null != recycler_mylist) {
                recycler_mylist.showProgress();
            }
        }

        LiveRoomApi.getInstance().requestLuckWheel(anchorId, roomId, pageNo, "my_list", "", "", new HttpCallback2<LuckWheelLotteryMyListEntity>() {
            @Override
            public void onSuccess(LuckWheelLotteryMyListEntity data) {

                isLoading = false;
                if (data == null) {
                    if (!isPaging && null != recycler_mylist) {
                        recycler_mylist.showEmpty();
                    }
                    return;
                }

                try {

                    updateMyList(data.data);

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {
                isLoading = false;
                if (!isPaging && null != recycler_mylist) {
                    recycler_mylist.showError();

                } else {
                    if (!TextUtils.isEmpty(message) && message.toLowerCase().contains("failed to connect to")) {
                        ToastUtil2.show("网络异常,请检查网络");
                    }
                }


                Logger.error("请求转盘数据返回5:" + message);

            }
        });

    }

    /**
     * Warms the image cache for both wheels' prizes, at most once an hour; it asks for the
     * show_page data with the current user's id and an empty room id.
     */
    public static void prefetchWheelImages() {
        long LASTLuckyWheel = new PrefsStore("common").getLong("LASTLuckyWheel", 0L);
        // 60 × 60 × 1000 = 3,600,000 ms; a call within an hour of the last stored timestamp does
        // nothing.
        if (System.currentTimeMillis() - LASTLuckyWheel < 60 * 60 * 1000) {
            return;
        }
        LiveRoomApi.getInstance().requestLuckWheelDefault(UserSession.getInstance().getUserid(), "", "show_page", "", "", new HttpCallback2<LuckWheelEntity>() {
            @Override
            public void onSuccess(LuckWheelEntity data) {

                if (null == data) {
                    return;
                }
                // The timestamp is stored only after a non-null response, so failed or empty
                // requests do not start the one-hour wait.
                new PrefsStore("common").putLong("LASTLuckyWheel", System.currentTimeMillis());

                try {
                    LuckWheelEntity.LuckWheelDataEntity dataDetail = data.getData();
                    if (null != dataDetail) {

                        // Prize image urls from both wheels are collected without duplicates
                        // before loading; any exception while reading the data is caught and
                        // nothing is preloaded.
                        List<String> images = new ArrayList<>();
                        LuckWheelPageWheelEntity commonPage = dataDetail.getCommon();

                        if (null != commonPage) {

                            if (commonPage.getGift().size() > 0) {

                                for (int j = 0; j < commonPage.getGift().size(); j++) {
                                    if (!images.contains(commonPage.getGift().get(j).getImg())) {
                                        images.add(commonPage.getGift().get(j).getImg());
                                    }

                                }
                            }

                        }

                        LuckWheelPageWheelEntity superPage = dataDetail.getExalted();
                        if (null != superPage) {

                            if (superPage.getGift().size() > 0) {

                                for (int j = 0; j < superPage.getGift().size(); j++) {
                                    if (!images.contains(superPage.getGift().get(j).getImg())) {
                                        images.add(superPage.getGift().get(j).getImg());
                                    }

                                }
                            }

                        }
                        if (images.size() > 0) {
                            preloadImages(images);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {


                Logger.error("请求转盘数据返回0:" + message);

            }
        });

    }

    /**
     * Each image is loaded in its own try block, so one failing url is logged and the rest still
     * load.
     */
    private static void preloadImages(final List<String> images) {


        try {

            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    try {

                        GlideImageLoader.loadBitmap(images.get(i));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error("转盘图片下载错误getImages，e:" + e.getMessage());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("转盘图片下载错误getImages，e:" + e.getMessage());
        }


    }

    /**
     * Sets the active wheel spinning before the draw request so it turns while the request is
     * pending, then asks the server for the draw. A failure to start the animation is logged and
     * does not stop the request.
     */
    private void startLotteryRequest() {
        try {

            if (wheelMode == 1) {

                exaltedPage.startSpin(16, 1, true);
            } else {

                commonPage.startSpin(16, 1, true);
            }

        } catch (Exception e) {

            Logger.error("==抽奖接口==先转起来=e=" + e.getMessage());
        }
        // Wheel and spin count are copied into finals at request time, so changing tab or turn
        // button while the request is pending does not change the request, the deduction or the
        // page that receives the result.
        final int drawMode = wheelMode;
        final int drawTimes = turnTimes;
        // The request names the wheel as "exalted" or "common" and sends the spin count as a
        // string; each failure path below shows a toast and calls refreshPages to reset the wheel.
        LiveRoomApi.getInstance().requestLuckWheelDefault(anchorId, roomId, "lottery_draw", drawMode == 1 ? "exalted" : "common", "" + drawTimes, new HttpCallback2<LuckWheelLotteryEntity>() {
            @Override
            public void onSuccess(LuckWheelLotteryEntity data) {

                if (data == null) {
                    Logger.error("请求抽奖接口数据返回空");
                    refreshPages();

                    return;
                }

                // An empty payload fails with code 2.
                String result = data.getData();
                if (TextUtils.isEmpty(result)) {
                    ToastUtil2.show("抽奖失败(2)");
                    refreshPages();

                    return;
                }

                // The draw payload arrives encrypted and is decrypted with the application key and
                // a constant; an empty result fails with code 1.
                String jiemi = CryptoUtil2.decrypt(result, MiChatApplication.appKey, AppConstants.CRYPTO_KEY);
                if (TextUtils.isEmpty(jiemi)) {
                    ToastUtil2.show("抽奖失败(1)");
                    refreshPages();

                    return;
                }

                try {

                    // The decrypted JSON is parsed into a draw result; a null result fails with
                    // code 3, and a parse exception is caught with no toast and no wheel reset.
                    lotteryResult = new Gson().fromJson(jiemi, LuckWheelLotteryEntity.DataEntity.class);
                    if (lotteryResult == null) {
                        ToastUtil2.show("抽奖失败(3)");
                        refreshPages();
                        return;
                    }

                    // The response errno is checked only after a successful decrypt and parse; a
                    // non-zero value shows the server's content and resets the wheel.
                    if (data.getErrno() != 0) {
                        ToastUtil2.show("" + data.getContent());
                        refreshPages();
                        return;
                    }


                    // The deduction mirrors startSpin's cost: 5 exalted spins with 60 coupons
                    // leave 10, and 5 common spins with 60 leave 55.
                    if (drawMode == 1) {
                        couponCount -= drawTimes * 10;
                    } else {
                        couponCount -= drawTimes;

                    }
                    setCouponCount(couponCount);


                    // The result, its turn value and product key go to the page that started the
                    // spin, which later reports back through callback code 101.
                    if (drawMode == 1) {

                        exaltedPage.setLotteryResult(lotteryResult, lotteryResult.turn, lotteryResult.product_key);
                    } else {

                        commonPage.setLotteryResult(lotteryResult, lotteryResult.turn, lotteryResult.product_key);

                    }

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFail(int errno, String message) {
                ToastUtil2.show("抽奖失败，请检查你的网络设置");
                Logger.error("请求转盘数据返回2:" + message);
                refreshPages();


            }
        });
    }

}
