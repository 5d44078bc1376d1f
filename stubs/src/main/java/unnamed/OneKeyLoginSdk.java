// Stand-in for the entry point of the carrier one-key login SDK (ShanYan OneKeyLoginManager),
// under the name the app's code uses for it. The real SDK asks the phone's carrier for the SIM's
// number; this stand-in has no carrier: init succeeds (code 1022) and the SIM's number is
// STANDIN_NUMBER. openLoginAuth shows the SDK's page (ShanYanOneKeyActivity) as the app's
// OneKeyLoginUiConfig describes it: the masked number, the login button, the privacy box and the
// app's own views. The login button (privacy box ticked) answers code 1000 with {"token": ...},
// the carrier's one-time token for the number, which the app's server turns into the number;
// leaving the page answers 1011.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.util.UUID;

public class OneKeyLoginSdk {
    /** Init succeeded: the SDK may be used. */
    public static final int CODE_INIT_SUCCESS = 1022;
    /** Init failed. */
    public static final int CODE_INIT_FAILED = 1023;
    /** The page opened / the one-key login gave a token. */
    public static final int CODE_SUCCESS = 1000;
    /** The user left the page. */
    public static final int CODE_CANCEL = 1011;
    /** The SIM's number as the carrier knows it (made up). */
    public static final String STANDIN_NUMBER = "13912345678";

    private static final OneKeyLoginSdk INSTANCE = new OneKeyLoginSdk();

    private Context context;
    private OneKeyLoginUiConfig config;
    private InitCallback openListener;
    private InitCallback loginListener;
    private Activity page;
    private CheckBox privacyBox;

    public static OneKeyLoginSdk getInstance() {
        return INSTANCE;
    }

    /** How the SDK picks the carrier channel; without a carrier there is none to pick. */
    public void setMode(int mode) {
    }

    public void init(Context context, String appId, final InitCallback callback) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_SUCCESS, "{\"innerDesc\":\"init success\"}");
            }
        });
    }

    public void setAuthThemeConfig(OneKeyLoginUiConfig config) {
        this.config = config;
    }

    /** Opens the page; openListener hears whether it opened, loginListener the login's result. */
    public void openLoginAuth(InitCallback openListener, InitCallback loginListener) {
        this.openListener = openListener;
        this.loginListener = loginListener;
        if (context == null || config == null) {
            openListener.onResult(CODE_INIT_FAILED, "{\"innerDesc\":\"not initialised\"}");
            return;
        }
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The privacy box of the open page (null before one opens). */
    public CheckBox getPrivacyCheckBox() {
        return privacyBox;
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    public void removeAllListener() {
        openListener = null;
        loginListener = null;
    }

    /** The page's content (ShanYanOneKeyActivity.onCreate). */
    public void showPage(final Activity activity) {
        page = activity;
        final OneKeyLoginUiConfig c = config;
        RelativeLayout root = new RelativeLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        TextView number = new TextView(activity);
        number.setText(STANDIN_NUMBER.substring(0, 3) + "****" + STANDIN_NUMBER.substring(7));
        number.setTextColor(c.getNumberColor());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, c.getNumberSize() > 0 ? c.getNumberSize() : 24);
        root.addView(number, below(activity, c.getNumberOffsetY(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView slogan = new TextView(activity);
        // This stub always shows China Mobile's slogan, whatever the config says. ShanYan shows
        // the slogan of the SIM's own carrier.
        slogan.setText("中国移动提供认证服务");
        slogan.setTextColor(c.getSloganTextColor());
        root.addView(slogan, below(activity, c.getSloganOffsetY(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button login = new Button(activity);
        login.setText(c.getLoginButtonText());
        login.setTextColor(c.getLoginButtonTextColor());
        if (c.getLoginButtonBackground() != null) {
            login.setBackground(c.getLoginButtonBackground());
        }
        root.addView(login, below(activity, c.getLoginButtonOffsetY(), ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, c.getLoginButtonHeight())));

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(activity);
        privacyBox.setChecked(c.isPrivacyChecked());
        privacy.addView(privacyBox);
        String[] parts = c.getPrivacyTextParts();
        TextView terms = new TextView(activity);
        terms.setText(part(parts, 0, "同意") + "《" + c.getFirstAgreementName() + "》" + part(parts, 1, "和")
                + "《" + c.getSecondAgreementName() + "》");
        privacy.addView(terms);
        root.addView(privacy, below(activity, c.getPrivacyOffsetY() > 0 ? c.getPrivacyOffsetY() : 440,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (final OneKeyLoginUiConfig.CustomView custom : c.getCustomViews()) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            root.addView(custom.view);
            if (custom.listener != null) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom.listener.onClick(activity, v);
                        if (custom.finishOnClick) {
                            finishAuthActivity();
                        }
                    }
                });
            }
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacyBox.isChecked()) {
                    Toast.makeText(activity, c.getPrivacyToastText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String token = Base64.encodeToString(("onekey:" + STANDIN_NUMBER + ":" + UUID.randomUUID()).getBytes(),
                        Base64.NO_WRAP);
                if (loginListener != null) {
                    loginListener.onResult(CODE_SUCCESS, "{\"token\":\"" + token + "\"}");
                }
            }
        });
        activity.setContentView(root);
        if (openListener != null) {
            openListener.onResult(CODE_SUCCESS, "{\"innerDesc\":\"拉起授权页成功\"}");
        }
    }

    /** The page was left without a login (back). */
    public void pageLeft() {
        page = null;
        if (loginListener != null) {
            loginListener.onResult(CODE_CANCEL, "{\"innerDesc\":\"用户取消登录\"}");
        }
    }

    private static String part(String[] parts, int i, String fallback) {
        return parts.length > i ? parts[i] : fallback;
    }

    private static RelativeLayout.LayoutParams below(Context context, int offsetDp, int width, int height) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.topMargin = dp(context, offsetDp);
        p.leftMargin = p.rightMargin = dp(context, 24);
        return p;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
