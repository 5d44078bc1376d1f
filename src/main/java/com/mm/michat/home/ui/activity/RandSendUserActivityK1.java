/*
 * Shows a three-column grid of recommended users, a greeting text field, and a dropdown of
 * suggested greetings, then sends the field's text to the checked users and closes. The
 * recommendation bean read in getIntentData feeds initView and initHelloMessages, so both rely on
 * it already being set. Selection lives in three places that must change together:
 * selectedUserIds, boundUserIds and SelectedUserStore. The row holder writes to them, and a
 * successful refresh clears them. The dropdown popup shares popupView, spinnerPopup and the two
 * slide animations between showSpinnerPopup and animateHidePopup, and the arrow icon rotates with
 * each open and close.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import razerdp.widget.QuickPopup;

import unnamed.LoadingDialogUtil;
import unnamed.HomeHelper;
import unnamed.ChatContentAdapter;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.CustomPopWindow;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.UserApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.StringUtils;
import unnamed.GreetingSender;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.SelectedUserStore;

public class RandSendUserActivityK1 extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the parcelable RandSendUserBean that getIntentData reads.
     */
    public static String randSendUserListKey = "randsenduserlist";
    @BindView(R.id.iv_bgrandsend)
    public ImageView ivBgrandsend;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.txt_set_switch)
    public TextView txtSetSwitch;
    @BindView(R.id.ll_saydialog)
    public RelativeLayout llSaydialog;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.spinner_layout)
    public RelativeLayout spinner_layout;
    @BindView(R.id.tv_choose_content)
    public TextView tv_choose_content;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    public LayoutInflater inflater;
    private QuickPopup quickPopup;
    private int spacing;
    private List<RandSendUserBean.RandSendUser> userList = new ArrayList<>();
    private RecyclerAdapter<RandSendUserBean.RandSendUser> userAdapter;
    /**
     * Ids now checked in the grid; clicks on a row add or remove entries, and SelectedUserStore is
     * updated alongside.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * Ids bound at least once since the last refresh; membership decides whether a bind
     * auto-selects the user.
     */
    private Set<String> boundUserIds = new HashSet<>();

    /**
     * Filled by initHelloMessages; the send path reads the text field instead.
     */
    public String greeting = "";
    /**
     * Page sent with the next refresh request; raised on each success and reset to 0 when a page
     * comes back empty.
     */
    public int pageIndex = 1;
    private RandSendUserBean recommendBean;
    private View popupView;
    private List<String> helloMessages;
    private CustomPopWindow spinnerPopup;
    private Animation openAnimation;
    private Animation closeAnimation;
    /**
     * Stops a second close animation from starting while one is already running.
     */
    private boolean isClosing = false;
    @Override
    public void getIntentData() {
        // Null when the extra is missing, and initView then skips building the grid.
        recommendBean = getIntent().getParcelableExtra(randSendUserListKey);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_randsenduser_k1;
    }

    @Override
    public void initView() {
        helloMessages = new ArrayList<>(); // Khởi tạo
        spacing = DensityUtil.dp2px(this, 36);
        inflater = LayoutInflater.from(this);
        spinner_layout.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);

        // Without a bean, the grid has no adapter and the text field keeps its layout text.
        if (recommendBean != null) {
            easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
            // The column count of 3 matches the span count of the GridLayoutManager above.
            easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 45, true));
            userAdapter = new RecyclerAdapter<RandSendUserBean.RandSendUser>(RandSendUserActivityK1.this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new RandSendUserViewHolder(parent);
                }
            };
            // Users are marked selected as their rows are bound, not when they are added here.
            userAdapter.addAll(recommendBean.data);
            userAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                }
            });
            easyrectclerview.setAdapter(userAdapter);
            // Pre-fills the field that gets sent with the server's suggested message.
            etSayhellow.setText(recommendBean.willmsg);
        }
        txtChangeRecommand.setOnClickListener(this);
        txtSetSwitch.setOnClickListener(this);

        // Appends to the list created at the top of this method, so that list must exist first.
        initHelloMessages();
        txtSetSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtSetSwitch.getPaint().setAntiAlias(true);

        // Slides from one full parent height below (1f) up to its place (0f); the close animation
        // runs the reverse.
        openAnimation = createSlideAnimation(1f, 0f);
        closeAnimation = createSlideAnimation(0f, 1f);
    }

    /**
     * Plays the slide-down and dismisses the popup only when it finishes. It returns early if the
     * popup was never shown or a close is already in progress.
     */
    private void animateHidePopup() {
    if (popupView == null || spinnerPopup == null || isClosing) {
        return;
    }
    isClosing = true;
    animateRotation(iv_arrow, -180f, 0f);
    // Đóng popup sau khi hiệu ứng trượt xuống kết thúc
    closeAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isClosing = true;
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // Dismissing only after the slide ends keeps the view from vanishing mid-animation;
            // clearing isClosing allows the next close.
            spinnerPopup.dismissNow();
            isClosing = false;
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
    });
    popupView.startAnimation(closeAnimation);
}
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spinner_layout:
                // A plain dismiss skips the slide-down; the dismiss listener still turns the arrow
                // back.
                if (spinnerPopup != null && spinnerPopup.isShowing()) {
                    spinnerPopup.dismiss();
                } else {
                    showSpinnerPopup();
                }
                break;
            case R.id.txt_change_recommand:
                changeRecommendUsers(pageIndex);
                break;
            case R.id.txt_set_switch:
                ActivityLauncher.openGreeting(this);
                break;
            case R.id.iv_close:
                EventReporter.getInstance().onEvent("umeng_canclerecommend", "");
                this.finish();
                break;
            case R.id.rb_sendmessage:
                // Sending needs at least one checked user and non-empty text; either failure shows
                // a toast and keeps the screen open.
                if (selectedUserIds.size() <= 0) {
                    ToastUtil.show2(this, "请至少选择一个打招呼的朋友哦~");
                    return;
                }
                // The text field is checked for content and is the message that gets sent.
                if (StringUtils.isEmpty(etSayhellow.getText().toString())) {
                    ToastUtil.show2(this, "请输入打招呼的内容哦~~");
                    return;
                }
                // Hides the keyboard for this window before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (selectedUserIds.size() > 0) {
                    EventReporter.getInstance().onEvent("umeng_sendrecommend", "");
                    // Sends the field's text unchanged to every checked id.
                    sendGreeting(selectedUserIds, etSayhellow.getText().toString(), 4);
                }
                // Closes right after handing off to GreetingSender without waiting for a result.
                finish();
                break;
        }
    }

    private void changeRecommendUsers(int pageIndex) {
        // Sex "2" picks the "handsome guys coming" loading text; any other value picks the
        // "goddesses coming" text.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            LoadingDialogUtil.showLoadingDialog(this, "一大把帅哥正在走来...");
        } else {
            LoadingDialogUtil.showLoadingDialog(this, "一大波女神正在走来...");
        }
        new UserApi2().getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean bean) {
                // Raised before the data is checked, so an empty page still ends at 0. For
                // example, an empty page 3 goes to 4 and then to 0.
                RandSendUserActivityK1.this.pageIndex++;
                LoadingDialogUtil.dismissLoadingDialog();
                // Danh sách rỗng: quay lại trang đầu
                if (bean != null && bean.data != null && bean.data.size() == 0) {
                    RandSendUserActivityK1.this.pageIndex = 0;
                    return;
                }
                // Pages with only 1 or 2 users leave the grid and the selection untouched, but
                // pageIndex has already moved on.
                if (bean != null && bean.data != null && bean.data.size() >= 3) {
                    if (userAdapter != null) {
                        // Clears all selection state so the new page's users are selected again as
                        // their rows bind.
                        if (selectedUserIds != null) {
                            selectedUserIds.clear();
                            boundUserIds.clear();
                        }
                        SelectedUserStore.clear();
                        userAdapter.clear();
                        userAdapter.addAll(bean.data);
                        userAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only hides the loading dialog; pageIndex is unchanged, so the next tap
                // asks for the same page.
                LoadingDialogUtil.dismissLoadingDialog();
            }
        }, pageIndex);
    }

    /**
     * Y offsets are fractions of the parent's height, and the move lasts 500 ms.
     */
    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        TranslateAnimation animation = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta
        );
        animation.setDuration(500);
        return animation;
    }

    /**
     * Sets the view's rotation on every animation frame, from start to end, easing out over 500
     * ms.
     */
    private void animateRotation(View view, final float start, final float end) {
        ValueAnimator rotation = ValueAnimator.ofFloat(start, end);
        rotation.setDuration(500);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotationValue = (Float) animation.getAnimatedValue();
                view.setRotation(rotationValue);
            }
        });
        rotation.start();
    }

    /**
     * Builds a new view, adapter and popup on each open and replaces popupView and spinnerPopup,
     * which animateHidePopup then acts on.
     */
    private void showSpinnerPopup() {
        popupView = View.inflate(this, R.layout.popup_chat_content, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view_popup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ChatContentAdapter adapter = new ChatContentAdapter(helloMessages, this); // Khởi tạo adapter mỗi lần hiển thị
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChatContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The slide-down starts first, but the text below updates at once, not after the
                // animation ends.
                animateHidePopup();
                // Shows the choice in the label and puts it in the text field that gets sent.
                tv_choose_content.setText(helloMessages.get(position));
                etSayhellow.setText(helloMessages.get(position));
            }
        });

        // The popup is 264 dp wide and placed at the top of the window, 205 dp down. Outside
        // touches do not close it.
        spinnerPopup = new CustomPopWindow.Builder(RandSendUserActivityK1.this)
            .setSize(DensityUtil.dp2px(RandSendUserActivityK1.this, 264f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setView(popupView)
            .setOutsideTouchable(false)
            .setBgDarkAlpha(0.7f)
            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateRotation(iv_arrow, -180f, 0f);
                }
            })
            .create()
            .showAtLocation(spinner_layout, Gravity.TOP, 0, DensityUtil.dp2px(RandSendUserActivityK1.this, 205f));

        // Turns the arrow to -180 degrees while the popup slides in; closing turns it back to 0.
        animateRotation(iv_arrow, 0f, -180f);
        popupView.startAnimation(openAnimation);
    }

    /**
     * Fills the spinner list from the server's suggested greetings, or else from three stored
     * defaults. It also sets greeting to a default message.
     */
    public void initHelloMessages() {
       try {
            // If recommendBean is null, this access throws. The catch then leaves helloMessages
            // empty and greeting at "".
            List<String> ofter_hello_msg = recommendBean.ofter_hello_msg;
            if (ofter_hello_msg != null && ofter_hello_msg.size() > 0) {
                helloMessages.addAll(recommendBean.ofter_hello_msg);
                greeting = "想和你聊聊可以吗？";
            } else {
                // Fallback greetings come from the "defaultmessage" preferences under three keys,
                // each with its own built-in default.
                PrefsStore preferences = new PrefsStore("defaultmessage");
                String one = preferences.getString("defaultone", "你好，心中的女神`");
                String two = preferences.getString("defaulttwo", "你真好看，想和你说说话`");
                String three = preferences.getString("defaultthree", "美女你好，交个朋友可好`");
                helloMessages.add(one);
                helloMessages.add(two);
                helloMessages.add(three);
                greeting = one;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ids and the text are passed on.
     */
    public void sendGreeting(ArrayList<String> userIds, String greeting, int status) {
        GreetingSender.getInstance().sendToUsers(userIds, greeting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the activity's annotated views after super.onCreate has set the content view.
        ButterKnife.bind(RandSendUserActivityK1.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    /**
     * Grid row showing one user's avatar, nickname and checkbox; tapping the row toggles that user
     * in the shared selection.
     */
    public class RandSendUserViewHolder extends BaseViewHolder2<RandSendUserBean.RandSendUser> {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.riv_headpho)
        public RoundImageView rivHeadpho;
        @BindView(R.id.cb_isselected)
        public CheckBox cbIsselected;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;

        /**
         * Looks up each view with findView directly rather than through ButterKnife.
         */
        public RandSendUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_randsenduser);
            rlItem = (RelativeLayout) findView(R.id.rl_item);
            rivHeadpho = (RoundImageView) findView(R.id.riv_headpho);
            cbIsselected = (CheckBox) findView(R.id.cb_isselected);
            tvNickname = (TextView) findView(R.id.tv_nickname);
        }

        @Override
        public void setData(final RandSendUserBean.RandSendUser randSendUser) {
            // Avatars skip the memory cache and keep the source data on disk. A default avatar
            // chosen by sex stands in while loading, on error, or when there is no URL.
            if (!StringUtils.isEmpty(randSendUser.smallheadpho)) {
                Glide.with(getContext())
                        .load(randSendUser.smallheadpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(randSendUser.sex))
                        .error(HomeHelper.getInstance().getDefaultAvatar(randSendUser.sex))
                        .into(rivHeadpho);
            } else {
                rivHeadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(randSendUser.sex));
            }

            // The first bind of a user marks it as selected; later binds keep its current state.
            if (boundUserIds.add(randSendUser.userid)) {
                selectedUserIds.add(randSendUser.userid);
                SelectedUserStore.add(randSendUser);
            }
            // Holders are recycled, so the checkbox is set from the list on every bind and does
            // not keep another user's state.
            cbIsselected.setChecked(selectedUserIds.contains(randSendUser.userid));
            // A new listener is set on each bind so it refers to the user now shown in this row.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle direction comes from the checkbox, which the bind above kept in
                    // step with selectedUserIds.
                    if (cbIsselected.isChecked()) {
                        // Removes every matching id. The
                        // index is not moved back after a removal, so an entry right after a
                        // removed one can be skipped.
                        for (int i = 0; i < selectedUserIds.size(); i++) {
                            if (selectedUserIds.get(i).equals(randSendUser.userid)) {
                                selectedUserIds.remove(i);
                                SelectedUserStore.remove(randSendUser.userid);
                                cbIsselected.setChecked(false);
                            }
                        }
                    } else {
                        selectedUserIds.add(randSendUser.userid);
                        SelectedUserStore.add(randSendUser);
                        cbIsselected.setChecked(true);
                    }
                }
            });

            // The name is set only when non-empty; otherwise the view keeps its current text.
            if (!StringUtils.isEmpty(randSendUser.nickname)) {
                tvNickname.setText(randSendUser.nickname);
            }
        }
    }
}
