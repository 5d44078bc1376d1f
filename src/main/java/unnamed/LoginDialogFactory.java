/*
 * Builds three configurations for a one-tap phone-number login page: an account-recovery screen, a
 * login/register screen, and that same login/register screen with a QQ/WX row added at the bottom.
 * Each method reads the user-agreement and privacy-policy URLs from the "common" preferences,
 * which are empty when unset. It then loads drawables and creates extra views in code, sized with
 * RelativeLayout parameters in pixels converted from dp. It passes these views, with click
 * callbacks, to OneKeyLoginUiConfig.Builder. The callbacks open other screens through
 * IntentNavigator or close the page through PhoneBindManager. Nothing is cached: every call
 * creates new views and a new config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

/**
 * 登录弹窗工厂类
 */
public class LoginDialogFactory {

    /**
     * 构建一键登录弹窗
     */
    public static OneKeyLoginUiConfig buildOneKeyLoginDialog(final Context context) {
        // 用户协议 URL
        final String protocolUrlTop = new PrefsStore("common").getString("protocol_url", "");
        // 隐私政策 URL
        final String privacyPolicyUrlTop = new PrefsStore("common").getString("privacy_policy_url", "");

        // 加载样式资源
        Drawable background_local = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable mPrivacyImgt = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable mPrivacyImgNormal = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        // The unchecked and checked images come from the cn.smssdk resource package rather than
        // the app's own R, and become the agreement checkbox's two states.
        Drawable mPrivacyImgUnSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable mPrivacyImgSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        // 关闭Acitivity的按钮
        Button closeButton = new Button(context);
        // The close icon is looked up by name at run time; getIdentifier returns 0 when no
        // drawable called close_black exists, and the button then has no background.
        closeButton.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the button 15 dp from the top and right edges as a 20 dp square; the width and
        // height assigned next replace the WRAP_CONTENT given to the constructor.
        buttonParams.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        buttonParams.width = DensityUtil.dp2px(context, 20);
        buttonParams.height = DensityUtil.dp2px(context, 20);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(buttonParams);

        // 使用其他手机号码找回
        TextView mUseOtherPhonenumberText = new TextView(context);
        mUseOtherPhonenumberText.setText("其他手机号码找回");
        mUseOtherPhonenumberText.setTextColor(0xFF999999);
        mUseOtherPhonenumberText.setSingleLine();
        mUseOtherPhonenumberText.setGravity(Gravity.CENTER);
        mUseOtherPhonenumberText.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        mUseOtherPhonenumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Positioned by top margin alone, 366 dp down, and centred horizontally by the rule added
        // below.
        buttonParams2.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        // The width is the screen width minus 60 dp of side space. The screen width comes from
        // DensityUtil and the 60 dp from DensityUtil.dpToPx, while every other size here uses
        // DesignWidthDensity.
        buttonParams2.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 60);
        // Uses 48, the same number passed to setLoginButtonHeight, so the recovery row matches the
        // one-tap button in height.
        buttonParams2.height = DensityUtil.dp2px(context, 48);
        // The login button width below is px2dp(screen width) - 60, in dp. On a 1080 px screen at
        // 3 px per dp, this row and the button both come to 300 dp (900 px).
        buttonParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mUseOtherPhonenumberText.setLayoutParams(buttonParams2);

        // 构建登录弹窗（自定义布局）
        return new OneKeyLoginUiConfig.Builder().setNavColor(Color.parseColor("#ffffff")).setNavText("").setNavTextColor(0xFF080808)
                .setFullScreen(true)
                .setAuthBackground(background_local)
                .setLogoImage(mPrivacyImgt)
                .setLogoWidth(140).setLogoHeight(70).setLogoOffsetY(230)
                .setLogoHidden(true)
                .setLogoOffsetX(20).setNumberColor(0xFF333333).setNumberOffsetY(190)
                .setNumberWidth(240).setNumberSize(36)
                .setLoginButtonText("本机号码一键找回").setLoginButtonTextColor(0xFFFFFFFF)
                .setLoginButtonBackground(mPrivacyImgNormal)
                .setLoginButtonOffsetY(300).setLoginButtonTextSize(15).setLoginButtonHeight(48)
                .setLoginButtonWidth(DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context)) - 60)
                .setFirstAgreement("用户协议", protocolUrlTop).setSecondAgreement("隐私政策", privacyPolicyUrlTop)
                .setAgreementColors(0xFF999999, 0xFF0066FF)
                .setPrivacyOffsetBottomY(30).setUncheckedImage(mPrivacyImgUnSelected).setCheckedImage(mPrivacyImgSelected)
                .setSloganTextColor(0xFF999999).setSloganTextSize(12).setSloganOffsetY(240)
                .addCustomView(mUseOtherPhonenumberText, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Tapping the recovery row leaves the one-tap flow for the screen that
                        // finds an account by another phone number.
                        IntentNavigator.openPhoneFindAccount(context);
                    }
                })
                .addCustomView(closeButton, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The close button finishes nothing itself; it asks PhoneBindManager to
                        // close the login page.
                        PhoneBindManager.getInstance().closeLoginPage();
                    }
                }).build();
    }

    /**
     * 一键登录/注册弹窗
     */
    public static OneKeyLoginUiConfig buildPasswordLoginDialog(final Context context) {
        // Each lookup opens a new PrefsStore over the "common" file; missing keys give empty URLs
        // that are passed unchanged to the agreement setters.
        String protocolUrlTop = new PrefsStore("common").getString("protocol_url", "");
        String privacyPolicyUrlTop = new PrefsStore("common").getString("privacy_policy_url", "");
        // The one-tap button's text colour comes from a colour resource, unlike the literal ARGB
        // values used elsewhere in this config.
        int colorSelected = context.getResources().getColor(R.color.ButtonTextColorPrimary);
        // 加载样式资源
        context.getResources().getDrawable(R.drawable.bg_register_dialog4);
        context.getResources().getDrawable(R.drawable.app_logo);
        // Used below as the one-tap button's background.
        Drawable loginNormal = context.getResources().getDrawable(R.drawable.commit_round_s24_ff2c55);
        Drawable mPrivacyImgUnSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable mPrivacyImgSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);
        // 账号密码登录
        TextView mAccountPwdLoginText = new TextView(context);
        mAccountPwdLoginText.setText("账号密码登录");
        mAccountPwdLoginText.setTextColor(Color.parseColor("#333333"));
        mAccountPwdLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams buttonParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the top-right corner, 16 dp down and 13 dp in from the right edge.
        buttonParams3.setMargins(0, DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 13), 0);
        buttonParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mAccountPwdLoginText.setLayoutParams(buttonParams3);
        // 关闭
        ImageView closeBtn = new ImageView(context);
        // Set as the image rather than the background, so the padding below shrinks the drawn icon
        // inside the touch area.
        closeBtn.setImageResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams buttonParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams4.setMargins(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 10), 0, 0);
        buttonParams4.width = DensityUtil.dp2px(context, 34);
        buttonParams4.height = DensityUtil.dp2px(context, 34);
        buttonParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With 10 dp of padding on each side of a 34 dp square, the icon draws in 14 dp (34 - 2 ×
        // 10) while the whole 34 dp stays tappable.
        int padding = DensityUtil.dp2px(context, 10);
        closeBtn.setPadding(padding, padding, padding, padding);
        closeBtn.setLayoutParams(buttonParams4);
        // 其他方式登录
        TextView otherPhoneLoginText = new TextView(context);
        otherPhoneLoginText.setText("其它方式登录/注册");
        otherPhoneLoginText.setTextColor(0xFFFF2C55);
        otherPhoneLoginText.setBackgroundResource(R.drawable.shanyan_other_phone);
        otherPhoneLoginText.setSingleLine();
        otherPhoneLoginText.setGravity(Gravity.CENTER);
        otherPhoneLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        otherPhoneLoginText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // MATCH_PARENT width minus the 24 dp side margins. On a 360 dp wide screen the row is 312
        // dp, the same as the button's px2dp(screen width) - 48 below.
        RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 48));
        // The row is 48 dp high and starts 328 dp from the top; centre gravity and a single line
        // keep the bold label centred on one line.
        buttonParams2.setMargins(DensityUtil.dp2px(context, 24), DensityUtil.dp2px(context, 328), DensityUtil.dp2px(context, 24), 0);
        buttonParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherPhoneLoginText.setLayoutParams(buttonParams2);

        // Unlike buildOneKeyLoginDialog, this sets no page background, nav colour or logo image.
        // The status-bar colour -1 is the ARGB int 0xFFFFFFFF, opaque white, paired with dark
        // status-bar text. The agreement box starts unchecked, with a toast text set for it.
        return new OneKeyLoginUiConfig.Builder()
                .setFullScreen(true)
                .addCustomView(mAccountPwdLoginText, true, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The account-password entry opens the login screen with the saved sex and
                        // mode "2"; the other-login row below passes "1".
                        IntentNavigator.openLogin(context, UserSession.getInstance().getUserSex(), "2");
                    }
                })
                .setLogoHidden(true).setNumberColor(0xFF333333).setNumberOffsetY(138)
                .setNumberSize(36).setNumberBold(true)
                .setSloganTextColor(0xFF999999).setSloganTextSize(10).setSloganOffsetY(200)
                .setLoginButtonText("本机号码一键登录/注册").setLoginButtonTextColor(colorSelected)
                .setLoginButtonBackground(loginNormal).setLoginButtonOffsetY(256)
                .setLoginButtonTextSize(15).setLoginButtonHeight(48)
                .setLoginButtonBold(true).setLoginButtonWidth(DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context)) - 48)
                .setFirstAgreement("注册使用协议", protocolUrlTop).setSecondAgreement("隐私政策", privacyPolicyUrlTop)
                .setAgreementColors(0xFF999999, 0xFF0066FF)
                .setPrivacyOffsetY(410)
                .setUncheckedImage(mPrivacyImgUnSelected).setCheckedImage(mPrivacyImgSelected)
                .setPrivacyCentered(false).setCheckBoxHidden(false)
                .setCheckBoxMargins(0, 0, 10, 0)
                .setPrivacyChecked(false).setPrivacyToastText("请先同意勾选协议")
                .setPrivacyUnderline(false).setPrivacyTextSize(12).setPrivacyTextParts("登录并同意", "和", "", "", "")
                .addCustomView(closeBtn, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        PhoneBindManager.getInstance().closeLoginPage();
                    }
                })
                .setStatusBarColor(-1).setStatusBarDarkText(true)

                .addCustomView(otherPhoneLoginText, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // getUserSex() is read when the row is tapped, not when the config is
                        // built, so the value saved at tap time is the one passed.
                        IntentNavigator.openLogin(context, UserSession.getInstance().getUserSex(), "1");
                    }
                }).build();
    }

    /**
     * 分享登录弹窗（QQ/微信）
     */
    public static OneKeyLoginUiConfig buildShareLoginDialog(final Context context,
                                             View.OnClickListener qqListener,
                                             View.OnClickListener wxListener) {
        // Builds the same page as buildPasswordLoginDialog plus one more custom view, the inflated
        // share_login layout. The slogan size is 12 here instead of 10. The privacy text parts
        // pass "、" and "和" where the password dialog passes "和" and "".
        final String protocolUrlTop = new PrefsStore("common").getString("protocol_url", "");
        final String privacyPolicyUrlTop = new PrefsStore("common").getString("privacy_policy_url", "");
        int color = context.getResources().getColor(R.color.ButtonTextColorPrimary);
        // 加载样式资源
        context.getResources().getDrawable(R.drawable.login_bg4);
        context.getResources().getDrawable(R.drawable.bg_register_dialog4);
        // Used below as the one-tap button's background.
        Drawable mPrivacyImgt = context.getResources().getDrawable(R.drawable.commit_round_s24_ff2c55);
        Drawable mPrivacyImgUnSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable mPrivacyImgSelected = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);
        // 账号密码登录
        TextView mAccountPwdLoginText = new TextView(context);
        // This text view, the close button and the other-login row are built with the same values
        // as in buildPasswordLoginDialog.
        mAccountPwdLoginText.setText("账号密码登录");
        mAccountPwdLoginText.setTextColor(Color.parseColor("#333333"));
        mAccountPwdLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams buttonParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams3.setMargins(0, DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 13), 0);
        buttonParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mAccountPwdLoginText.setLayoutParams(buttonParams3);
        // 关闭
        ImageView closeBtn = new ImageView(context);
        closeBtn.setImageResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams buttonParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams4.setMargins(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 10), 0, 0);
        buttonParams4.width = DensityUtil.dp2px(context, 34);
        buttonParams4.height = DensityUtil.dp2px(context, 34);
        buttonParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int padding = DensityUtil.dp2px(context, 10);
        closeBtn.setPadding(padding, padding, padding, padding);
        closeBtn.setLayoutParams(buttonParams4);
        // 其他方式登录
        TextView otherPhoneLoginText = new TextView(context);
        otherPhoneLoginText.setText("其它方式登录/注册");
        otherPhoneLoginText.setTextColor(0xFFFF2C55);
        otherPhoneLoginText.setBackgroundResource(R.drawable.shanyan_other_phone);
        otherPhoneLoginText.setSingleLine();
        otherPhoneLoginText.setGravity(Gravity.CENTER);
        otherPhoneLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        otherPhoneLoginText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 48));
        buttonParams2.setMargins(DensityUtil.dp2px(context, 24), DensityUtil.dp2px(context, 328), DensityUtil.dp2px(context, 24), 0);
        buttonParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherPhoneLoginText.setLayoutParams(buttonParams2);
        // 布局
        RelativeLayout shareLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.share_login, null);
        // Inflating with a null root drops the layout's own root layout parameters, so they are
        // set here: wrap-content, no margins, pinned to the parent's bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shareLayout.setLayoutParams(params);
        // These casts throw ClassCastException if share_login's views with these ids have other
        // types; prl_tlogin must be a PercentRelativeLayout, which is a RelativeLayout.
        RelativeLayout prl_tlogin = (PercentRelativeLayout) shareLayout.findViewById(R.id.prl_tlogin);
        LinearLayout llqqregister = (LinearLayout) shareLayout.findViewById(R.id.ll_qqregister);
        LinearLayout llwxregister = (LinearLayout) shareLayout.findViewById(R.id.ll_wxregister);
        Space weixinQqSpace = (Space) shareLayout.findViewById(R.id.spacer_qqandwx);
        // need_phonenumber selects the third-party row, and an unset key reads as "1". Matching is
        // exact and case-sensitive, so "qq" or "wx" fall to the last branch and show both buttons.
        String strThirdBtns = new PrefsStore("common").getString("need_phonenumber", "1");
        boolean showThirdLogin = true;
        // Only this branch clears showThirdLogin. It leaves the individual buttons' visibilities
        // as the layout defines them, because the whole row is hidden further down.
        if ("1".equals(strThirdBtns)) {
            // 需要手机号码时隐藏第三方登录
            showThirdLogin = false;
        } else if ("QQ".equals(strThirdBtns)) {
            // 只有QQ
            llqqregister.setVisibility(View.VISIBLE);
            // The spacer between the two buttons is hidden whenever only one of them shows.
            weixinQqSpace.setVisibility(View.GONE);
            llwxregister.setVisibility(View.GONE);
        } else if ("WX".equals(strThirdBtns)) {
            // 只有微信
            llwxregister.setVisibility(View.VISIBLE);
            weixinQqSpace.setVisibility(View.GONE);
            llqqregister.setVisibility(View.GONE);
        } else {
            // Any other value, such as "" or "0", shows QQ, the spacer and WX.
            llwxregister.setVisibility(View.VISIBLE);
            weixinQqSpace.setVisibility(View.VISIBLE);
            llqqregister.setVisibility(View.VISIBLE);
        }
        // Listeners are attached whatever the visibility; a GONE view receives no taps, so they
        // fire only for buttons that are shown.
        llqqregister.setOnClickListener(qqListener);
        llwxregister.setOnClickListener(wxListener);
        // Trace: with need_phonenumber = "WX", showThirdLogin stays true, the row is shown, and
        // only the WX button inside it is visible.
        if (showThirdLogin) {
            prl_tlogin.setVisibility(View.VISIBLE);
        } else {
            prl_tlogin.setVisibility(View.GONE);
        }
        // 登录布局
        OneKeyLoginUiConfig dialog = new OneKeyLoginUiConfig.Builder()
                .setFullScreen(true)
                .addCustomView(mAccountPwdLoginText, true, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        IntentNavigator.openLogin(context, UserSession.getInstance().getUserSex(), "2");
                    }
                })
                .setLogoHidden(true).setNumberColor(0xFF333333).setNumberOffsetY(138)
                .setNumberSize(36).setNumberBold(true)
                .setSloganTextColor(0xFF999999).setSloganTextSize(12).setSloganOffsetY(200)
                .setLoginButtonText("本机号码一键登录/注册").setLoginButtonTextColor(color)
                .setLoginButtonBackground(mPrivacyImgt).setLoginButtonOffsetY(256)
                .setLoginButtonTextSize(15).setLoginButtonHeight(48)
                .setLoginButtonBold(true).setLoginButtonWidth(DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context)) - 48)
                .setFirstAgreement("注册使用协议", protocolUrlTop).setSecondAgreement("隐私政策", privacyPolicyUrlTop)
                .setAgreementColors(0xFF999999, 0xFF0066FF)
                .setPrivacyOffsetY(410)
                .setUncheckedImage(mPrivacyImgUnSelected).setCheckedImage(mPrivacyImgSelected)
                .setPrivacyCentered(false)
                .setCheckBoxMargins(0, 0, 10, 0)
                .setCheckBoxHidden(false)
                .setPrivacyChecked(false).setPrivacyToastText("请先同意勾选协议")
                .setPrivacyUnderline(false).setPrivacyTextSize(12).setPrivacyTextParts("登录并同意", "、", "和", "", "")
                .addCustomView(closeBtn, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        PhoneBindManager.getInstance().closeLoginPage();
                    }
                })
                .setStatusBarColor(-1).setStatusBarDarkText(true)
                .addCustomView(otherPhoneLoginText, false, false, new CustomViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        IntentNavigator.openLogin(context, UserSession.getInstance().getUserSex(), "1");
                    }
                })
                .addCustomView(shareLayout, false, false, null)
                .build();

        // The share layout is added last with a null click listener; its QQ and WX buttons use the
        // View listeners set above instead.
        return dialog;
    }
}
