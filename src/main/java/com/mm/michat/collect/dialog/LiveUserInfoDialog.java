/*
 * Shows a live-room member's profile card as a full-width dialog pinned to the bottom of the
 * screen. onCreate binds the views, fills them from the local member entity, then asks the server
 * for fuller data and overwrites the card in the response callback. Chained setters and hide
 * methods store label, color and visibility overrides that initViews applies once, so they must be
 * called before the dialog is first shown. Clicks are forwarded to a ClickListener, and the report
 * row takes a manager path or a report path depending on the manager flag that the server response
 * decides.
 */
package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.PrettyListHelper;
import unnamed.LiveRoomUtils;
import unnamed.HomeHelper;
import unnamed.BusEvent;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.StringUtils;

public class LiveUserInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;


    public RelativeLayout headLayout;
    public ImageView reportImage;
    public SVGAImageView headMaskImage;
    public TextView reportView;
    public TextView locationView;
    public LinearLayout locationLayout;
    public TextView signatureText;
    public View splitLine1, splitLine2;
    public CircleImageView otherHeadImage;
    public TextView followView;
    public RoundButton idButton;
    private TextView aiteView;
    public RelativeLayout guardLayout;
    public SVGAImageView colorImage;
    public TextView mainPageView;
    public SVGAImageView prettyImage;
    public SVGAImageView prettyBgImage;
    public TextView privateMsgView;
    public HorizontalRecyclerView prettyList;
    public RelativeLayout prettyLayout;
    public LinearLayout reportLayout;
    public LinearLayout bottomLayout;
    public View bottomView;
    public TextView nicknameView;
    public CircleImageView headImage;
    public RoundButton womenButton, menButton;
    public ImageView blueCarImage, goldCarImage, purpleCarImage;
    public TextView liveIdText;
    /**
     * Required: onCreate stops before binding anything when it is null, and the response callback
     * writes the server nickname back into it so callers reading getMember see the newer name.
     */
    private LiveOnlineMemberEntity member;
    /**
     * roomId, roomKey and the member's userId are all needed for the profile request; if any is
     * empty, loadUserInfo sends nothing and the card keeps only the local member data.
     */
    private String roomId;
    private String roomKey;
    /**
     * Input from the caller; manager is derived from it and other values only after the server
     * responds.
     */
    private boolean canManage;
    /**
     * Stays false until the response callback sets it, so a tap on the report row before then
     * takes the plain report path.
     */
    private boolean manager;
    private ClickListener listener;
    /**
     * These overrides are read only once in initViews, so values set after onCreate has run never
     * reach the views.
     */
    private String followText;
    private String privateMsgText;
    private String mainPageText;
    private String followColor;
    private String privateMsgTint;
    private String privateMsgColor;
    /**
     * Filled from the response's is_housekeeper, 0 until then; it feeds the manager rule and is
     * passed to onReport as text.
     */
    private int housekeeper;


    /**
     * Each flag is set by a chained hide method and applied in initViews; hideFollow is checked
     * again when the server reports the follow state.
     */
    private boolean hideMainPage = false;
    private boolean hidePrivateMsg = false;
    private boolean hideFollow = false;
    private boolean hideGuard = false;

    public LiveUserInfoDialog(Context context, int themeResId,
                              String roomId,
                              String roomKey,
                              boolean canManage,
                              LiveOnlineMemberEntity member,
                              ClickListener listener
    ) {
        super(context, themeResId);
        this.context = context;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.canManage = canManage;
        this.member = member;
        this.listener = listener;

    }

    /**
     * These static accessors let the anonymous response callback read and write the dialog's
     * private state through the instance it is given.
     */
    public static LiveOnlineMemberEntity getMember(LiveUserInfoDialog dialog) {
        return dialog.member;
    }

    public static void updatePrettyInfo(LiveUserInfoDialog dialog, String usernum, String color, String prettyImgUrl, String prettyBgImg) {
        dialog.showPrettyInfo(usernum, color, prettyImgUrl, prettyBgImg);
    }

    public static Context getHostContext(LiveUserInfoDialog dialog) {
        return dialog.context;
    }

    public static int getHousekeeper(LiveUserInfoDialog dialog) {
        return dialog.housekeeper;
    }

    /**
     * Returns the value passed in, so setHousekeeper(d, 1) stores 1 and yields 1; setManager
     * follows the same pattern.
     */
    public static int setHousekeeper(LiveUserInfoDialog dialog, int housekeeper) {
        dialog.housekeeper = housekeeper;
        return housekeeper;
    }

    public static boolean isManager(LiveUserInfoDialog dialog) {
        return dialog.manager;
    }

    public static boolean setManager(LiveUserInfoDialog dialog, boolean manager) {
        dialog.manager = manager;
        return manager;
    }

    public static boolean canManageDialog(LiveUserInfoDialog dialog) {
        return dialog.canManage;
    }

    /**
     * Posted just before the AITE listener call, and only when a listener is set.
     */
    private void postAiteClickEvent() {
        EventBus.getDefault().post(new BusEvent("click_user_dialog_item"));
    }

    /**
     * The whole body sits in one try block, so any exception is printed and stops the remaining
     * steps, leaving the later views unset or unwired.
     */
    private void initViews() {
        try {
            bottomView = findViewById(R.id.view_bottom);
            bottomLayout = findViewById(R.id.ll_bottom);
            reportLayout = findViewById(R.id.layout_report);
            mainPageView = findViewById(R.id.txt_main_page);
            privateMsgView = findViewById(R.id.txt_private_msg);
            followView = findViewById(R.id.txt_follow);
            guardLayout = findViewById(R.id.layout_guard);
            otherHeadImage = findViewById(R.id.img_other_head);
            prettyLayout = findViewById(R.id.layout_pretty);
            prettyBgImage = findViewById(R.id.iv_pretty_bg_img);
            idButton = findViewById(R.id.rb_ID);
            prettyImage = findViewById(R.id.iv_pretty_img);
            prettyList = findViewById(R.id.horizontal_list);
            colorImage = findViewById(R.id.iv_color_img);
            headMaskImage = findViewById(R.id.cir_headmask);
            splitLine1 = findViewById(R.id.view_spit_line1);
            splitLine2 = findViewById(R.id.view_spit_line2);
            reportView = findViewById(R.id.txt_report_or_manager);
            nicknameView = findViewById(R.id.txt_nickname);
            locationView = findViewById(R.id.txt_location_city);
            headLayout = findViewById(R.id.layout_head);
            headImage = findViewById(R.id.img_head);
            reportImage = findViewById(R.id.img_report);
            womenButton = findViewById(R.id.txt_age_sex_women);
            menButton = findViewById(R.id.txt_age_sex_men);
            blueCarImage = findViewById(R.id.img_bluecarmen);
            goldCarImage = findViewById(R.id.img_goldcarmen);
            purpleCarImage = findViewById(R.id.img_purplecarmen);
            liveIdText = findViewById(R.id.txt_live_id);
            locationLayout = findViewById(R.id.layout_location);
            signatureText = findViewById(R.id.txt_signature);
            aiteView = findViewById(R.id.txt_ai_te);
            // While the recording flag is on, the @ button is removed rather than labelled.
            if (!LiveConstants.isRecording) {
                aiteView.setText("@Ta");
            } else {
                aiteView.setVisibility(View.GONE);
            }

            reportLayout.setOnClickListener(this);
            headLayout.setOnClickListener(this);
            mainPageView.setOnClickListener(this);
            privateMsgView.setOnClickListener(this);
            followView.setOnClickListener(this);
            guardLayout.setOnClickListener(this);
            aiteView.setOnClickListener(this);


            // An override applies only when non-empty; otherwise the layout's own text and color
            // stay.
            if (!TextUtils.isEmpty(followText)) {
                followView.setText(followText);
            }
            if (!TextUtils.isEmpty(privateMsgText)) {
                privateMsgView.setText(privateMsgText);
            }
            if (!TextUtils.isEmpty(mainPageText)) {
                mainPageView.setText(mainPageText);
            }
            if (!TextUtils.isEmpty(followColor)) {
                followView.setTextColor(Color.parseColor(followColor));
            }
            // Both the tint and the color set the same text color, so when both are given
            // privateMsgColor wins because it runs last; a string Color.parseColor cannot read
            // throws and ends initViews early.
            if (!TextUtils.isEmpty(privateMsgTint)) {
                privateMsgView.setTextColor(Color.parseColor(privateMsgTint));
            }
            if (!TextUtils.isEmpty(privateMsgColor)) {
                privateMsgView.setTextColor(Color.parseColor(privateMsgColor));
            }

            // Each hide flag also hides splitLine1, so hiding any single button removes that
            // shared divider.
            if (hideMainPage) {
                mainPageView.setVisibility(View.GONE);
                splitLine1.setVisibility(View.GONE);
            }

            if (hidePrivateMsg) {
                privateMsgView.setVisibility(View.GONE);
                splitLine1.setVisibility(View.GONE);
            }

            if (hideGuard) {
                guardLayout.setVisibility(View.GONE);
                splitLine1.setVisibility(View.GONE);
            }

            if (hideFollow) {
                followView.setVisibility(View.GONE);
                splitLine1.setVisibility(View.GONE);
            }


            // On the viewer's own card, the report row and the bottom action bar are hidden;
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(UserSession.getInstance().getUserid(), member.userId)) {
                reportLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }


            // Either "1" or "Y" counts as followed; this local state can be replaced by the server
            // response.
            if ("1".equals(member.is_follow) || "Y".equals(member.is_follow)) {
                followView.setText("已关注");
                followView.setTextColor(Color.parseColor("#D9D9D9"));
            }

            if (!TextUtils.isEmpty(member.getHeadUrl())) {
                LiveRoomUtils.loadHeadImage(member.getHeadUrl(), headImage);
            }

            // The nickname falls back to the user number, and if both are empty the layout text
            // stays.
            if (!TextUtils.isEmpty(member.getNickName())) {
                nicknameView.setText(member.getNickName());
            } else if (!TextUtils.isEmpty(member.getUsernum())){
                nicknameView.setText(member.getUsernum());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Must run after initViews, because the callback writes straight into the bound view fields.
     */
    private void loadUserInfo() {

        String targetId = member.userId;
        // For example, an empty roomKey returns here, so no request is made and no later field
        // such as manager is ever set.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(roomKey) || TextUtils.isEmpty(targetId)) return;

        LiveRoomApi.getInstance().requestLiveUserInfo(roomId, roomKey, targetId, new HttpCallback2<LiveCheckUserInfoEntity>() {
            @Override
            public void onSuccess(LiveCheckUserInfoEntity bean) {
                try {
                    // A null bean or a non-zero errno leaves every view as initViews left it.
                    if (bean == null || bean.getErrno() != 0) return;
                    LiveCheckUserInfoEntity.DataBean data = bean.getData();


                    // 是否已关注
                    if (data.getIs_follow() == 1) {
                        // Follow state 1 shows the fixed followed label and color; 1 and 0 show
                        // the button unless hideFollow is set; 2 hides it regardless; any other
                        // value leaves the earlier state.
                        followView.setText("已关注");
                        followView.setTextColor(Color.parseColor("#D9D9D9"));
                        followView.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
                        splitLine1.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
                    } else if (data.getIs_follow() == 0) {
                        followView.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
                        splitLine1.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
                    } else if (data.getIs_follow() == 2) {
                        followView.setVisibility(View.GONE);
                        splitLine1.setVisibility(View.GONE);
                    }

                    //头像
                    if (TextUtils.isEmpty(getMember(LiveUserInfoDialog.this).getHeadUrl())) {
                        // The server photo is used only when the member had no head URL, so a
                        // local image is never replaced.
                        if (!TextUtils.isEmpty(data.getHeadpho())) {
                            LiveRoomUtils.loadHeadImage(data.getHeadpho(), headImage);
                        }
                    }

                    if (!TextUtils.isEmpty(data.getNickname())) {
                        nicknameView.setText(data.getNickname());
                        // Written back so the caller's member entity carries the server nickname
                        // after the dialog closes.
                        getMember(LiveUserInfoDialog.this).setNickName(data.getNickname());
                    }
                    //性别
                    if (!StringUtils.isEmpty(data.getSex())) {
                        // Sex "1" shows the men badge and "2" the women badge; any other value
                        // leaves both as the layout defines them.
                        if (data.getSex().equals("1")) {
                            menButton.setVisibility(View.VISIBLE);
                            womenButton.setVisibility(View.GONE);
                        }
                        if (data.getSex().equals("2")) {
                            womenButton.setVisibility(View.VISIBLE);
                            menButton.setVisibility(View.GONE);
                        }
                    }
                    if (!StringUtils.isEmpty(data.getMemotext())) {
                        signatureText.setText(data.getMemotext());
                    } else {
                        // An empty signature shows this fixed placeholder text instead of a blank
                        // line.
                        signatureText.setText("这个人很懒，什么都没留下");
                    }
                    // Each VIP flag equal to "Y" shows its car image; nothing here hides an image
                    // that is already shown.
                    LiveCheckUserInfoEntity.DataBean.VipInfoBean vip_info = data.getVip_info();
                    if (!StringUtils.isEmpty(vip_info.getBlue())) {
                        if (vip_info.getBlue().equals("Y")) {
                            blueCarImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!StringUtils.isEmpty(vip_info.getYellow())) {
                        if (vip_info.getYellow().equals("Y")) {
                            goldCarImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!StringUtils.isEmpty(vip_info.getPurple())) {
                        if (vip_info.getPurple().equals("Y")) {
                            purpleCarImage.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!StringUtils.isEmpty(data.getLocation_area())) {
                        locationLayout.setVisibility(View.VISIBLE);
                        locationView.setText(data.getLocation_area());
                    }

                    // The username is used as the pretty ID, so an empty username hides the whole
                    // pretty row.
                    updatePrettyInfo(LiveUserInfoDialog.this, data.getUsername(), data.getPretty_text_color(),
                            data.getPretty_url(), data.getPretty_bg_url());

                    // The pretty list is drawn only when the server sends one; otherwise the list
                    // view keeps its layout state.
                    if (data.getPretty_list() != null) {
                        PrettyListHelper.showPrettyList(getHostContext(LiveUserInfoDialog.this), prettyList, data.getPretty_list());
                    }

                    //动态头像
                    HomeHelper.getInstance().loadImageOrSvga(getContext(), data.getPretty_mask_url(), headMaskImage);

                    // When a color image is present, the report label gets a fixed darker text
                    // color as well.
                    if (!TextUtils.isEmpty(data.getPretty_color_img_url())) {
                        reportView.setTextColor(Color.parseColor("#4B4B4B"));
                        HomeHelper.getInstance().loadImageOrSvga(getContext(), data.getPretty_color_img_url(), colorImage);
                    }




                    // Read before the manager rule is applied, but applied after it, so a member
                    // flagged for cancel_manager is never a manager in any branch.
                    boolean cancelManager = getMember(LiveUserInfoDialog.this).getCancel_manager();
                    setHousekeeper(LiveUserInfoDialog.this, data.getIs_housekeeper());

                    // Recording always grants manager; otherwise, with canManage set and a member
                    // who is not the anchor, is_housekeeper 1 gives false and 0 gives true; every
                    // other case gives false.
                    if (LiveConstants.isRecording) {
                        setManager(LiveUserInfoDialog.this, true);
                    } else if (canManageDialog(LiveUserInfoDialog.this) &&
                            !getMember(LiveUserInfoDialog.this).getUserId().equals(LiveConstants.liveListInfo.anchor)) {
                        setManager(LiveUserInfoDialog.this, getHousekeeper(LiveUserInfoDialog.this) != 1);
                    } else {
                        setManager(LiveUserInfoDialog.this, false);
                    }
                    if (cancelManager) {
                        setManager(LiveUserInfoDialog.this, false);
                    }

                    int relation;

                    // Relation is 1 when the member's sex matches the viewer's and 2 when it
                    // differs; the self check below overrides both with 3.
                    if (data.getSex().equals(UserSession.getInstance().getUserSex())) { //同性
                        relation = 1;
                    } else { //异性
                        relation = 2;
                    }

                    //本人
                    if (UserSession.getInstance().getUserid().equals(getMember(LiveUserInfoDialog.this).getUserId())) {
                        relation = 3;
                    }


                    // Relations 2 and 3 show the private message button and its divider here,
                    // regardless of hidePrivateMsg.
                    if (relation != 1) {
                        privateMsgView.setVisibility(View.VISIBLE);
                        splitLine2.setVisibility(View.VISIBLE);
                    }
                    if (relation == 3) {
                        reportLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                    }

                    // As manager, the report row becomes the manage entry, the guard button is
                    // hidden, and splitLine1 is shown again.
                    if (isManager(LiveUserInfoDialog.this)) {
                        reportView.setText("管理");
                        reportImage.setBackgroundResource(R.drawable.live_win_management_icon);
                        guardLayout.setVisibility(View.GONE);
                        splitLine1.setVisibility(View.VISIBLE);
                    } else {
                        reportView.setText("举报");
                        reportImage.setBackgroundResource(R.drawable.live_win_report_icon);
                    }


                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Zero decor padding together with MATCH_PARENT width lets the card span the screen edge to
     * edge; gravity BOTTOM and the animation style anchor it to the bottom.
     */
    private void setupWindow() {
        Window window = getWindow();

        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);
        }


    }

    /**
     * An empty prettyId hides the whole pretty row; otherwise the row is shown and styled by the
     * branches below.
     */
    private void showPrettyInfo(String prettyId, String prettyColor, String prettyImgUrl, String prettyBgUrl) {

        if (!StringUtils.isEmpty(prettyId)) {
            prettyLayout.setVisibility(View.VISIBLE);
            // Only a color string that starts with "#" is parsed; anything else falls back to the
            // TextColorFinal resource.
            if (!TextUtils.isEmpty(prettyColor) && prettyColor.startsWith("#")) {
                idButton.setTextColor(Color.parseColor(prettyColor));
            } else {
                idButton.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));

            }

            if (!TextUtils.isEmpty(prettyImgUrl)) {

                if (!StringUtils.isEmpty(prettyId)) {
                    idButton.setText(prettyId);
                }

                HomeHelper.getInstance().loadImageOrSvga(getContext(), prettyImgUrl, prettyImage);

                // An image URL ending in "svga" gets its view resized to a square matching the row
                // height once the layout has been measured.
                if (prettyImgUrl.endsWith("svga")) {

                    prettyLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so the resize runs on a single
                            // pre-draw pass rather than on every frame.
                            prettyLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            int height = prettyLayout.getMeasuredHeight();
                            LinearLayout.LayoutParams surfaceParams = new LinearLayout.LayoutParams(height, height);
                            prettyImage.setLayoutParams(surfaceParams);
                            return true;
                        }
                    });

                }

            } else {
                // Without a pretty image the ID is shown with a prefix at size 12, so "12345"
                // becomes "ID:12345"; with an image it is shown bare.
                if (!StringUtils.isEmpty(prettyId)) {
                    idButton.setText("ID:" + prettyId);
                    idButton.setTextSize(12);
                }
            }

            if (!TextUtils.isEmpty(prettyBgUrl)) {
                HomeHelper.getInstance().loadImageOrSvga(getContext(), prettyBgUrl, prettyBgImage);
            }


        } else {
            prettyLayout.setVisibility(View.GONE);
        }
    }

    public LiveUserInfoDialog setPrivateMsgText(String text) {
        this.privateMsgText = text;
        return this;
    }

    public LiveUserInfoDialog setPrivateMsgTint(String tint) {
        this.privateMsgTint = tint;
        return this;
    }

    /**
     * Also hides splitLine1 in initViews, and keeps the follow button hidden when the server
     * reports follow state 0 or 1.
     */
    public LiveUserInfoDialog hideFollowButton() {
        hideFollow = true;
        return this;
    }

    /**
     * Every branch does nothing when no listener is set; the head area and the main page button
     * both send MAIN_PAGE.
     */
    @Override
    public void onClick(View v) {
        ClickListener listener;
        switch (v.getId()) {
            case R.id.txt_follow:
                listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
            case R.id.txt_private_msg:
                listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.txt_ai_te:
                listener = this.listener;
                if (listener != null) {
                    postAiteClickEvent();
                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.AITE);
                }
                break;
            case R.id.layout_report:
                listener = this.listener;
                if (listener != null) {
                    // As manager, onReport receives housekeeper as text, so 0 becomes "0";
                    // otherwise a REPORT click is sent.
                    if (manager) {
                        listener.onReport(LiveUserInfoDialog.this, housekeeper + "");
                    } else {
                        listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.REPORT);
                    }

                }
                break;
            case R.id.txt_main_page:
                listener = this.listener;
                if (listener != null) {

                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.layout_head:
                listener = this.listener;
                if (listener != null) {

                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.layout_guard:
                listener = this.listener;
                if (listener != null) {

                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.GUARD);
                }
                break;
            case R.id.img_close:
                listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(LiveUserInfoDialog.this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
        }
    }

    /**
     * Content, window settings and outside-touch cancel are applied before the member check, so a
     * null member still gives an empty dialog that can be dismissed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_live_user_info);
        setupWindow();
        setCanceledOnTouchOutside(true);

        // Without a member, no view is filled or wired and no request is sent.
        if (member == null) return;
        initViews();
        loadUserInfo();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public LiveUserInfoDialog hideGuardButton() {
        hideGuard = true;
        return this;
    }

    public LiveUserInfoDialog setMainPageText(String text) {
        this.mainPageText = text;
        return this;
    }

    public LiveUserInfoDialog setFollowColor(String followColor) {
        this.followColor = followColor;
        return this;
    }

    public LiveUserInfoDialog hideMainPage() {
        hideMainPage = true;
        return this;
    }

    public LiveUserInfoDialog hidePrivateMsgView() {
        hidePrivateMsg = true;
        return this;
    }

    public LiveUserInfoDialog setFollowText(String text) {
        this.followText = text;
        return this;
    }

    public LiveUserInfoDialog setPrivateMsgColor(String privateMsgColor) {
        this.privateMsgColor = privateMsgColor;
        return this;
    }


    /**
     * Passed to onItemClick to tell the caller which part of the card was tapped.
     */
    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, MANAGER, FOLLOW, GUARD, AITE
    }

    /**
     * onReport handles only the manager path of the report row; every other tap goes through
     * onItemClick.
     */
    public interface ClickListener {
        void onReport(Dialog dialog, String type);

        void onItemClick(Dialog dialog, ENUM_CLICK_TYPE type);
    }


}
