/*
 * Shows a live-room member's profile card as a dialog and routes its action buttons to a
 * caller-supplied listener. The constructor only stores the tokens, member and listener, and the
 * fluent setters only store labels, colours and hide flags. onCreate inflates the layout, then
 * bindViews wires the views and applies those stored settings plus the member's own fields once,
 * so setters must be called before the dialog is first created. loadUserInfo then fetches fresh
 * profile data and rewrites the follow state, profile details, manager mode and action visibility.
 * onClick maps each tapped view to an ENUM_CLICK_TYPE, or to a report-reason callback in manager
 * mode.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import unnamed.BusEvent;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.StringUtils;

/**
 * 用户信息弹框
 */
public class CustomDialogSytle5 extends Dialog implements View.OnClickListener {
    /**
     * Kept for the image loaders in bindViews, which need a Context.
     */
    private Context context;
    public TextView mainPageView;//主页
    public TextView privateMsgView;//私信
    public TextView followView;//关注
    public RelativeLayout guardLayout;//守护布局
    /**
     * Custom text and colour overrides; bindViews applies each one only when it is non-empty,
     * otherwise the layout's default stays.
     */
    private String followLabel;
    private String privateMsgLabel;
    private String mainPageLabel;
    private String followColor;
    /**
     * If both private-message colours are set, privateMsgColor wins because bindViews applies it
     * after privateMsgColorKey.
     */
    private String privateMsgColor, privateMsgColorKey;
    public ImageView headMaskImage, blueCarImage, goldCarImage,purpleCarImage;
    private String extraText;
    public RoundButton menAgeSexButton, womenAgeSexButton;//性别
    //当前直播间信息控件相关
    public TextView nicknameView; //用户昵称
    public TextView locationView; //用户地址
    public TextView reportOrManagerView; //举报/管理文字
    public TextView liveIdText; //直播ID
    public TextView signatureText;//个人签名
    public ImageView reportImage; //举报/管理图标
    public LinearLayout reportLayout; //举报/管理布局
    /**
     * managerMode starts false and is only recomputed in the server success callback, so a report
     * tap before the response arrives always takes the plain REPORT path.
     */
    private boolean managerMode, isAnchor;//管理模式, 是否主播
    /**
     * Holds the server's is_housekeeper value; in manager mode it is sent as a string to
     * onReportReason, and a value of 1 turns manager mode off for an anchor.
     */
    private int selectedIndex;
    public LinearLayout locationLayout; //位置LinearLayout
    public CircleImageView headImage; //用户头像
    public FrameLayout headLayout; //用户头像Layout
    public LinearLayout bottomLayout; //底部布局
    public View bottomView; //底部更多操作
    public RelativeLayout extraRelativeLayout;
    public ImageView closeImage; //关闭
    /**
     * Hide flags set by the hide* setters; each one hides its view and firstDivider, so setting
     * any single flag removes the divider.
     */
    private boolean hideMainPage = false;
    private boolean hidePrivateMsg = false;
    private boolean hideFollow = false;
    private boolean hideGuard = false;
    /**
     * May be null; every branch of onClick checks it, so a null listener makes all taps do
     * nothing.
     */
    private DialogClickListener clickListener;
    private TextView aiteView;
    //头像框
    public CircleImageView otherHeadImage;
    //靓号
    public ImageView prettyImage;
    public HorizontalRecyclerView prettyList;
    //svga动画
    public SVGAImageView colorImage;
    //线
    public View firstDivider;
    public View secondDivider;


    /**
     * Both tokens must be non-empty, together with member.userId, or loadUserInfo sends no
     * request.
     */
    private String authToken;
    private String sessionId;
    /**
     * Required for display; when null, onCreate stops right after setting the layout.
     */
    private LiveOnlineMemberEntity member;


    /**
     * 底部点击事件样式
     */
    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, MANAGER, FOLLOW, GUARD, AITE
    }

    public interface DialogClickListener {
        void onReportReason(Dialog dialog, String reason);

        void onActionClick(Dialog dialog, ENUM_CLICK_TYPE type);
    }

    /**
     * Static accessors that take the dialog explicitly; the anonymous HTTP callback reaches the
     * dialog's state through them via CustomDialogSytle5.this.
     */
    public static LiveOnlineMemberEntity getMember(CustomDialogSytle5 dialog) {
        return dialog.member;
    }

    public static int getSelectedIndex(CustomDialogSytle5 dialog) {
        return dialog.selectedIndex;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static int setSelectedIndex(CustomDialogSytle5 dialog, int selectedIndex) {
        dialog.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static boolean isManagerMode(CustomDialogSytle5 dialog) {
        return dialog.managerMode;
    }

    /**
     * Like setSelectedIndex, returns the value just stored.
     */
    public static boolean setManagerMode(CustomDialogSytle5 dialog, boolean managerMode) {
        dialog.managerMode = managerMode;
        return managerMode;
    }
    public static boolean isAnchor(CustomDialogSytle5 dialog) {
        return dialog.isAnchor;
    }


    /**
     * Touches no views; all UI work waits until onCreate, because the views don't exist before
     * setContentView.
     */
    public CustomDialogSytle5(Context context, int style, String authToken, String sessionId,boolean isAnchor,LiveOnlineMemberEntity member, DialogClickListener clickListener) {
        super(context, style);
        this.context = context;
        this.authToken = authToken;
        this.sessionId = sessionId;
        this.member = member;
        this.clickListener = clickListener;
        this.isAnchor=isAnchor;
    }
    private void postClickUserEvent() {
        EventBus.getDefault().post(new BusEvent("click_user_dialog_item"));
    }

    //绑定view
    private void bindViews() {
        // One try covers the whole binding, so any exception stops every later step and is only
        // printed. For example, a malformed colour string makes Color.parseColor throw, and the
        // follow state, avatar and nickname below are then never applied.
        try {


            bottomView = findViewById(R.id.view_bottom);
            bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
            reportLayout = (LinearLayout) findViewById(R.id.layout_report);
            closeImage = (ImageView) findViewById(R.id.img_close);
            mainPageView = (TextView) findViewById(R.id.txt_main_page);
            privateMsgView = (TextView) findViewById(R.id.txt_private_msg);
            followView = (TextView) findViewById(R.id.txt_follow);
            guardLayout = (RelativeLayout) findViewById(R.id.layout_guard);
            otherHeadImage = (CircleImageView) findViewById(R.id.img_other_head);
            prettyImage = (ImageView) findViewById(R.id.img_pretty);
            prettyList = (HorizontalRecyclerView) findViewById(R.id.horizontal_list);
            colorImage = (SVGAImageView) findViewById(R.id.iv_color_img);
            headMaskImage = (ImageView) findViewById(R.id.cir_headmask);
            firstDivider = (View) findViewById(R.id.view_spit_line1);
            secondDivider = (View) findViewById(R.id.view_spit_line2);



            reportOrManagerView = (TextView) findViewById(R.id.txt_report_or_manager);
            nicknameView = (TextView) findViewById(R.id.txt_nickname);
            locationView = (TextView) findViewById(R.id.txt_location_city);
            headLayout = (FrameLayout) findViewById(R.id.layout_head);
            headImage = (CircleImageView) findViewById(R.id.img_head);
            reportImage = (ImageView) findViewById(R.id.img_report);
            womenAgeSexButton = (RoundButton) findViewById(R.id.txt_age_sex_women);
            menAgeSexButton = (RoundButton) findViewById(R.id.txt_age_sex_men);
            blueCarImage = (ImageView) findViewById(R.id.img_bluecarmen);
            goldCarImage = (ImageView) findViewById(R.id.img_goldcarmen);
            purpleCarImage = (ImageView) findViewById(R.id.img_purplecarmen);

            liveIdText = (TextView) findViewById(R.id.txt_live_id);
            locationLayout = (LinearLayout) findViewById(R.id.layout_location);
            signatureText = (TextView) findViewById(R.id.txt_signature);
            aiteView = (TextView) findViewById(R.id.txt_ai_te);

            // While recording, the @Ta view is hidden, but it still gets the click listener below.
            if (!LiveConstants.isRecording) {
                aiteView.setText("@Ta");
            } else {
                aiteView.setVisibility(View.GONE);
            }
            reportLayout.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            headLayout.setOnClickListener(this);
            mainPageView.setOnClickListener(this);
            privateMsgView.setOnClickListener(this);
            followView.setOnClickListener(this);
            guardLayout.setOnClickListener(this);
            aiteView.setOnClickListener(this);
            // This runs after onCreate's setCanceledOnTouchOutside(false), so the dialog ends up
            // closing on outside taps, provided nothing above threw first.
            setCanceledOnTouchOutside(true);



            if (!TextUtils.isEmpty(followLabel)) {
                followView.setText(followLabel);
            }

            if (!TextUtils.isEmpty(privateMsgLabel)) {
                privateMsgView.setText(privateMsgLabel);
            }

            if (!TextUtils.isEmpty(mainPageLabel)) {
                mainPageView.setText(mainPageLabel);
            }

            if (!TextUtils.isEmpty(followColor)) {
                followView.setTextColor(Color.parseColor(followColor));
            }


            // The key colour is applied first and the plain private-message colour second, so the
            // second overrides the first when both are present.
            if (!TextUtils.isEmpty(privateMsgColorKey)) {
                privateMsgView.setTextColor(Color.parseColor(privateMsgColorKey));
            }


            if (!TextUtils.isEmpty(privateMsgColor)) {
                privateMsgView.setTextColor(Color.parseColor(privateMsgColor));
            }

            // The four hide checks are independent; hiding any one of them hides firstDivider, and
            // a later step can show it again.
            if (hideMainPage) {
                mainPageView.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }

            if (hidePrivateMsg) {
                privateMsgView.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }

            if (hideGuard) {
                guardLayout.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }

            if (hideFollow) {
                followView.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }

            // Either "1" or "Y" counts as followed. Because this runs after the custom label and
            // colour, it overrides them: with setFollowText("X") and is_follow "Y", the view still
            // reads 已关注 in grey.
            if (("1".equals(member.is_follow) || "Y".equals(member.is_follow))) {
                followView.setText("已关注");
                followView.setTextColor(Color.parseColor("#D9D9D9"));
            }

            //靓号
            if (!TextUtils.isEmpty(member.pretty_url)){
                GlideImageLoader.displayImage(context, member.pretty_url, prettyImage);
                prettyImage.setVisibility(View.VISIBLE);
            }else {
                prettyImage.setVisibility(View.GONE);
            }
            //靓号标签
            if (member.getPretty_list()!=null){
                PrettyListHelper.showPrettyList(context,prettyList,member.getPretty_list());
            }
            //svga动画
            HomeHelper.getInstance().loadImageOrSvga(context, member.getPretty_color_img_url(), colorImage);


            //用户头像
            if (!TextUtils.isEmpty(member.getHeadUrl())) {
                LiveRoomUtils.loadHeadImage(member.getHeadUrl(), headImage);
            }
            //设置昵称
            if (!TextUtils.isEmpty(member.getNickName())) {
                nicknameView.setText(member.getNickName());
            } else if (!TextUtils.isEmpty(member.getUsernum())) {
                nicknameView.setText(member.getUsernum());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 请求用户信息
     */
    private void loadUserInfo() {

        // Fetches the member's profile from the server. It sends nothing unless the token, session
        // and user id are all non-empty, and a failed request changes nothing, so the card then
        // shows only what bindViews set.
        String userId = member.userId;
        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(userId)) {
            LiveRoomApi.getInstance().requestLiveUserInfo(authToken, sessionId, userId, new HttpCallback2<LiveCheckUserInfoEntity>() {
                @Override
                public void onSuccess(LiveCheckUserInfoEntity liveCheckUserInfoEntity) {
                    // Any exception here is swallowed silently, so a failing step leaves all later
                    // updates unapplied, including manager mode and button visibility.
                    try {
                        // Only a response with errno 0 updates the card; any other result is
                        // ignored.
                        if (liveCheckUserInfoEntity != null && liveCheckUserInfoEntity.getErrno() == 0) {
                            LiveCheckUserInfoEntity.DataBean dataBean = liveCheckUserInfoEntity.getData();
                            //1 已关注, 0 未关注, 2 不显示关注
                            int userInfoFollow = dataBean.getIs_follow();
                            // Server follow state: 1 shows the followed style, 0 shows the view,
                            // and 2 hides it. Values 0 and 1 make the follow view visible even if
                            // hideFollowView was called. Any other value leaves it unchanged.
                            if (userInfoFollow == 1) {
                                followView.setText("已关注");
                                followView.setTextColor(Color.parseColor("#D9D9D9"));
                                followView.setVisibility(View.VISIBLE);
                                firstDivider.setVisibility(View.VISIBLE);
                            } else if (userInfoFollow == 0) {
                                followView.setVisibility(View.VISIBLE);
                                firstDivider.setVisibility(View.VISIBLE);
                            } else if (userInfoFollow == 2) {
                                followView.setVisibility(View.GONE);
                                firstDivider.setVisibility(View.GONE);
                            }


                            //设置头像
                            if (TextUtils.isEmpty(getMember(CustomDialogSytle5.this).getHeadUrl()) && !TextUtils.isEmpty(dataBean.getHeadpho())) {
                                LiveRoomUtils.loadHeadImage(dataBean.getHeadpho(), headImage);
                            }
                            //设置昵称
                            if (!TextUtils.isEmpty(dataBean.getNickname())) {
                                nicknameView.setText(dataBean.getNickname());
                                getMember(CustomDialogSytle5.this).setNickName(dataBean.getNickname());
                            }

                            //设置性别
                            if (!StringUtils.isEmpty(dataBean.getSex())) {
                                //男
                                if (dataBean.getSex().equals("1")) {
                                    menAgeSexButton.setVisibility(View.VISIBLE);
                                    womenAgeSexButton.setVisibility(View.GONE);
                                }
                                //女
                                if (dataBean.getSex().equals("2")) {
                                    womenAgeSexButton.setVisibility(View.VISIBLE);
                                    menAgeSexButton.setVisibility(View.GONE);
                                }
                            }

                            //设置个性签名
                            if (!StringUtils.isEmpty(dataBean.getMemotext())) {
                                signatureText.setText(dataBean.getMemotext());
                            }else {
                                signatureText.setText("这个人很懒，什么都没留下");
                            }
                            //设置VIP标识
                            LiveCheckUserInfoEntity.DataBean.VipInfoBean vip_info_bean = dataBean.getVip_info();
                            if (!StringUtils.isEmpty(vip_info_bean.getBlue())) {
                                if (vip_info_bean.getBlue().equals("Y")) {
                                    blueCarImage.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!StringUtils.isEmpty(vip_info_bean.getYellow())) {
                                if (vip_info_bean.getYellow().equals("Y")) {
                                    goldCarImage.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!StringUtils.isEmpty(vip_info_bean.getPurple())) {
                                if (vip_info_bean.getPurple().equals("Y")) {
                                    purpleCarImage.setVisibility(View.VISIBLE);
                                }
                            }
                            //设置位置

                            if (!StringUtils.isEmpty(dataBean.getLocation_area())) {
                                locationLayout.setVisibility(View.VISIBLE);
                                locationView.setText(dataBean.getLocation_area());
                            }
                            //是否被取消管理员
                            boolean is_cancel_manager = getMember(CustomDialogSytle5.this).getCancel_manager();
                            //设置管理员
                            setSelectedIndex(CustomDialogSytle5.this, dataBean.getIs_housekeeper());
                            // Manager mode rule: always on while recording; otherwise on only for
                            // an anchor viewing someone other than the room's anchor whose
                            // is_housekeeper is not 1. For example, an anchor opening a viewer
                            // with is_housekeeper 0 gets manager mode, and with 1 does not. A
                            // cancelled manager then forces it off.
                            if (LiveConstants.isRecording) {
                                setManagerMode(CustomDialogSytle5.this, true);
                            } else {
                                if (isAnchor(CustomDialogSytle5.this) && !(getMember(CustomDialogSytle5.this).getUserId().equals(LiveConstants.liveListInfo.anchor))) {
                                    setManagerMode(CustomDialogSytle5.this, getSelectedIndex(CustomDialogSytle5.this) != 1 ? true : false);
                                } else {
                                    setManagerMode(CustomDialogSytle5.this, false);
                                }

                            }
                            // 已取消管理员则不进入管理模式
                            if (is_cancel_manager) {
                                setManagerMode(CustomDialogSytle5.this, false);
                            }

                            // whatUser codes: 1 for the same sex as the logged-in user, 2 for the
                            // opposite sex, and 3 for the user's own card, which overrides the sex
                            // result.
                            int whatUser;
                            if (dataBean.getSex().equals(UserSession.getInstance().getUserSex())) {
                                whatUser = 1;//同性
                            } else {
                                whatUser = 2;//异性
                            }
                            //自己
                            if (UserSession.getInstance().getUserid().equals(getMember(CustomDialogSytle5.this).getUserId())) {
                                whatUser = 3;
                            }
                            // Private messaging is shown for the opposite sex and for self; for
                            // the same sex it keeps whatever visibility bindViews left.
                            if (whatUser != 1) {
                                privateMsgView.setVisibility(View.VISIBLE);
                                secondDivider.setVisibility(View.VISIBLE);
                            }
                            //自己，隐藏底部操作
                            if (whatUser == 3) {
                                reportLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                bottomView.setVisibility(View.GONE);
                            }
                            //设置举报/管理按钮

                            if (isManagerMode(CustomDialogSytle5.this)) {
                                reportOrManagerView.setText("管理");
                                reportImage.setBackgroundResource(R.drawable.live_win_management_icon);
                                guardLayout.setVisibility(View.GONE);
                                firstDivider.setVisibility(View.VISIBLE);
                            } else {
                                reportOrManagerView.setText("举报");
                                reportImage.setBackgroundResource(R.drawable.live_win_report_icon);

                            }
                        }
                    } catch (Exception e) {
                    }

                }

                // Failures are ignored, so the card keeps the data bindViews set.
                @Override
                public void onFail(int code, String msg) {
                }
            });


        }
    }


    /**
     * 私信信息文本
     *
     * @param privateMsgLabel
     * @return
     */
    public CustomDialogSytle5 setPrivateMsgText(String privateMsgLabel) {
        // Like the other setters, this only stores the value and returns the dialog for chaining;
        // it has effect only if called before onCreate runs.
        this.privateMsgLabel = privateMsgLabel;
        return this;
    }

    /**
     * Ignored in favour of setPrivateMsgColor when both are set.
     */
    public CustomDialogSytle5 setPrivateMsgColorKey(String privateMsgColorKey) {
        this.privateMsgColorKey = privateMsgColorKey;
        return this;
    }

    /**
     * 设置隐藏关注view
     *
     * @return
     */
    public CustomDialogSytle5 hideFollowView() {
        // Can be undone by the server response, which shows the follow view again for follow state
        // 0 or 1.
        this.hideFollow = true;
        return this;
    }

    /**
     * 设置隐藏守护view
     *
     * @return
     */
    public CustomDialogSytle5 hideGuardView() {
        // Manager mode also hides the guard entry, whether or not this was called.
        this.hideGuard = true;
        return this;
    }

    /**
     * 主页文本
     *
     * @param mainPageLabel
     * @return
     */
    public CustomDialogSytle5 setMainPageText(String mainPageLabel) {
        this.mainPageLabel = mainPageLabel;
        return this;
    }


    /**
     * 关注文本颜色
     *
     * @param followColor
     * @return
     */

    public CustomDialogSytle5 setFollowColor(String followColor) {
        // Must be a string that Color.parseColor accepts, or the rest of bindViews is skipped.
        this.followColor = followColor;
        return this;
    }

    public CustomDialogSytle5 setFollowText(String followLabel) {
        this.followLabel = followLabel;
        return this;
    }

    /**
     * 私信文本颜色
     *
     * @param privateMsgColor
     * @return
     */
    public CustomDialogSytle5 setPrivateMsgColor(String privateMsgColor) {
        this.privateMsgColor = privateMsgColor;
        return this;
    }

    /**
     * 隐藏主页
     *
     * @return
     */
    public CustomDialogSytle5 hideMainPageView() {
        hideMainPage = true;
        return this;
    }

    /**
     * 隐藏私信
     *
     * @return
     */
    public CustomDialogSytle5 hidePrivateMsgView() {
        hidePrivateMsg = true;
        return this;
    }


    /**
     * Every branch calls the listener only when it is non-null. Tapping the avatar and tapping the
     * main-page text both report MAIN_PAGE.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.txt_main_page://主页
            case R.id.layout_head://头像
                if (clickListener != null) {
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.txt_private_msg://私信
                if (clickListener != null) {
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.txt_follow://关注
                if (clickListener != null) {
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
            case R.id.layout_guard://守护
                if (clickListener != null) {
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.GUARD);
                }
                break;

            //点击@TA
            case R.id.txt_ai_te:
                // The EventBus post happens only when a listener is set, and always before the
                // AITE callback.
                if (clickListener != null) {
                    postClickUserEvent();
                    clickListener.onActionClick(this, ENUM_CLICK_TYPE.AITE);
                }
                break;
            //点击举报
            case R.id.layout_report:
                // In manager mode the report entry sends selectedIndex as text through
                // onReportReason instead of an action; for example, a selectedIndex of 0 arrives
                // as "0".
                if (clickListener != null) {
                    if (managerMode) {
                        clickListener.onReportReason(this, selectedIndex + "");
                    } else {
                        clickListener.onActionClick(this, ENUM_CLICK_TYPE.REPORT);
                    }

                }
                break;

        }

    }

    /**
     * The layout must be set before bindViews, because findViewById only resolves once the content
     * view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style5);
        // bindViews later sets this back to true; it stays false only when the member is null or
        // binding throws before that step.
        setCanceledOnTouchOutside(false);

        // A null member leaves the layout unbound: no data, no click listeners and no server
        // request.
        if (member == null)
            return;
        bindViews();
        // Runs after bindViews, so the server response overwrites the values bound from the
        // member, such as the follow state and nickname.
        loadUserInfo();
    }
}
