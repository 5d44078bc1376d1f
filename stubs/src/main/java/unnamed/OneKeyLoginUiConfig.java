// Stand-in for the carrier one-key login SDK's page configuration (ShanYan ShanYanUIConfig),
// under the name the app's code uses for it. It only records how the SDK's own login page should
// look; with no carrier available (see OneKeyLoginSdk) that page is never shown.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneKeyLoginUiConfig {
    private int navColor;
    private String navText;
    private int navTextColor;
    private boolean fullScreen;
    private Drawable authBackground;
    private int statusBarColor = -1;
    private boolean statusBarDarkText;
    private Drawable logoImage;
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetX;
    private int logoOffsetY;
    private boolean logoHidden;
    private int numberColor;
    private int numberOffsetY;
    private int numberWidth;
    private int numberSize;
    private boolean numberBold;
    private String loginButtonText;
    private int loginButtonTextColor;
    private Drawable loginButtonBackground;
    private int loginButtonOffsetY;
    private int loginButtonTextSize;
    private int loginButtonHeight;
    private int loginButtonWidth;
    private boolean loginButtonBold;
    private int privacyOffsetBottomY;
    private int privacyOffsetY;
    private Drawable uncheckedImage;
    private Drawable checkedImage;
    private boolean privacyCentered;
    private boolean checkBoxHidden;
    private boolean privacyChecked;
    private String privacyToastText;
    private boolean privacyUnderline;
    private int privacyTextSize;
    private int sloganTextColor;
    private int sloganTextSize;
    private int sloganOffsetY;
    private String firstAgreementName;
    private String firstAgreementUrl;
    private String secondAgreementName;
    private String secondAgreementUrl;
    private int agreementBaseColor;
    private int agreementLinkColor;
    private int[] checkBoxMargins = new int[4];
    private String[] privacyTextParts = new String[0];
    private final List<CustomView> customViews = new ArrayList<>();

    private OneKeyLoginUiConfig() {
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberOffsetY() {
        return numberOffsetY;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }

    public int getLoginButtonTextColor() {
        return loginButtonTextColor;
    }

    public Drawable getLoginButtonBackground() {
        return loginButtonBackground;
    }

    public int getLoginButtonOffsetY() {
        return loginButtonOffsetY;
    }

    public int getLoginButtonHeight() {
        return loginButtonHeight;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public String getPrivacyToastText() {
        return privacyToastText;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public String getFirstAgreementName() {
        return firstAgreementName;
    }

    public String getSecondAgreementName() {
        return secondAgreementName;
    }

    public String[] getPrivacyTextParts() {
        return privacyTextParts.clone();
    }

    public List<CustomView> getCustomViews() {
        return Collections.unmodifiableList(customViews);
    }

    /** A view the app adds to the SDK's login page, with its click handling. */
    public static final class CustomView {
        public final View view;
        /** Whether the SDK closes its page after the view is clicked. */
        public final boolean finishOnClick;
        /** Whether the view goes into the page's title bar rather than its body. */
        public final boolean inTitleBar;
        public final CustomViewClickListener listener;

        CustomView(View view, boolean finishOnClick, boolean inTitleBar, CustomViewClickListener listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inTitleBar = inTitleBar;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final OneKeyLoginUiConfig config = new OneKeyLoginUiConfig();

        public Builder setNavColor(int navColor) {
            config.navColor = navColor;
            return this;
        }

        public Builder setNavText(String navText) {
            config.navText = navText;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            config.navTextColor = navTextColor;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Builder setAuthBackground(Drawable authBackground) {
            config.authBackground = authBackground;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setStatusBarDarkText(boolean statusBarDarkText) {
            config.statusBarDarkText = statusBarDarkText;
            return this;
        }

        public Builder setLogoImage(Drawable logoImage) {
            config.logoImage = logoImage;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            config.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            config.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoOffsetX(int logoOffsetX) {
            config.logoOffsetX = logoOffsetX;
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            config.logoOffsetY = logoOffsetY;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            config.logoHidden = logoHidden;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            config.numberColor = numberColor;
            return this;
        }

        public Builder setNumberOffsetY(int numberOffsetY) {
            config.numberOffsetY = numberOffsetY;
            return this;
        }

        public Builder setNumberWidth(int numberWidth) {
            config.numberWidth = numberWidth;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            config.numberSize = numberSize;
            return this;
        }

        public Builder setNumberBold(boolean numberBold) {
            config.numberBold = numberBold;
            return this;
        }

        public Builder setLoginButtonText(String loginButtonText) {
            config.loginButtonText = loginButtonText;
            return this;
        }

        public Builder setLoginButtonTextColor(int loginButtonTextColor) {
            config.loginButtonTextColor = loginButtonTextColor;
            return this;
        }

        public Builder setLoginButtonBackground(Drawable loginButtonBackground) {
            config.loginButtonBackground = loginButtonBackground;
            return this;
        }

        public Builder setLoginButtonOffsetY(int loginButtonOffsetY) {
            config.loginButtonOffsetY = loginButtonOffsetY;
            return this;
        }

        public Builder setLoginButtonTextSize(int loginButtonTextSize) {
            config.loginButtonTextSize = loginButtonTextSize;
            return this;
        }

        public Builder setLoginButtonHeight(int loginButtonHeight) {
            config.loginButtonHeight = loginButtonHeight;
            return this;
        }

        public Builder setLoginButtonWidth(int loginButtonWidth) {
            config.loginButtonWidth = loginButtonWidth;
            return this;
        }

        public Builder setLoginButtonBold(boolean loginButtonBold) {
            config.loginButtonBold = loginButtonBold;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int privacyOffsetBottomY) {
            config.privacyOffsetBottomY = privacyOffsetBottomY;
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            config.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public Builder setUncheckedImage(Drawable uncheckedImage) {
            config.uncheckedImage = uncheckedImage;
            return this;
        }

        public Builder setCheckedImage(Drawable checkedImage) {
            config.checkedImage = checkedImage;
            return this;
        }

        public Builder setPrivacyCentered(boolean privacyCentered) {
            config.privacyCentered = privacyCentered;
            return this;
        }

        public Builder setCheckBoxHidden(boolean checkBoxHidden) {
            config.checkBoxHidden = checkBoxHidden;
            return this;
        }

        public Builder setPrivacyChecked(boolean privacyChecked) {
            config.privacyChecked = privacyChecked;
            return this;
        }

        public Builder setPrivacyToastText(String privacyToastText) {
            config.privacyToastText = privacyToastText;
            return this;
        }

        public Builder setPrivacyUnderline(boolean privacyUnderline) {
            config.privacyUnderline = privacyUnderline;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            config.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            config.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            config.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setFirstAgreement(String name, String url) {
            config.firstAgreementName = name;
            config.firstAgreementUrl = url;
            return this;
        }

        public Builder setSecondAgreement(String name, String url) {
            config.secondAgreementName = name;
            config.secondAgreementUrl = url;
            return this;
        }

        public Builder setAgreementColors(int baseColor, int linkColor) {
            config.agreementBaseColor = baseColor;
            config.agreementLinkColor = linkColor;
            return this;
        }

        public Builder setCheckBoxMargins(int left, int top, int right, int bottom) {
            config.checkBoxMargins = new int[]{left, top, right, bottom};
            return this;
        }

        /** The privacy line's text pieces around the agreement names. */
        public Builder setPrivacyTextParts(String... parts) {
            config.privacyTextParts = parts == null ? new String[0] : parts.clone();
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean inTitleBar, CustomViewClickListener listener) {
            config.customViews.add(new CustomView(view, finishOnClick, inTitleBar, listener));
            return this;
        }

        public OneKeyLoginUiConfig build() {
            return config;
        }
    }
}
