// Stand-in for JVerification (cn.jiguang.verifysdk): what the auth page shows besides the login button.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    String privacyTextStart = "";
    boolean bookTitleMark;
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    Toast hintToast;
    final List<View> customViews = new ArrayList<>();
    final List<Boolean> customViewFinish = new ArrayList<>();
    final List<JVerifyUIClickCallback> customViewCallbacks = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setPrivacyText(String start, String end) {
            config.privacyTextStart = start;
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            config.bookTitleMark = mark;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            config.privacyBeans = beans;
            return this;
        }

        /**
         * The toast shows when the login button is pressed before the privacy box is checked.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            config.hintToast = enable ? toast : null;
            return this;
        }

        /**
         * With finish true a click on the view also closes the auth page.
         */
        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            config.customViewFinish.add(finish);
            config.customViewCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }

        // Looks of the carrier's page (images, colours, sizes, offsets, animations): the stand-in page keeps its plain look.
        public Builder setNavTransparent(boolean b) { return this; }
        public Builder setStatusBarColorWithNav(boolean b) { return this; }
        public Builder setVirtualButtonTransparent(boolean b) { return this; }
        public Builder setAuthBGImgPath(String s) { return this; }
        public Builder setLogoImgPath(String s) { return this; }
        public Builder setLogoWidth(int i) { return this; }
        public Builder setLogoHeight(int i) { return this; }
        public Builder setLogBtnHeight(int i) { return this; }
        public Builder setNumberSize(int i) { return this; }
        public Builder setLogoOffsetY(int i) { return this; }
        public Builder setNavReturnBtnOffsetX(int i) { return this; }
        public Builder setNavReturnBtnOffsetY(int i) { return this; }
        public Builder setNumberFieldOffsetBottomY(int i) { return this; }
        public Builder setSloganOffsetY(int i) { return this; }
        public Builder setSloganBottomOffsetY(int i) { return this; }
        public Builder setLogBtnOffsetY(int i) { return this; }
        public Builder setLogBtnBottomOffsetY(int i) { return this; }
        public Builder setSloganTextSize(int i) { return this; }
        public Builder setLogBtnTextSize(int i) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNumberTextBold(boolean b) { return this; }
        public Builder setNavReturnImgPath(String s) { return this; }
        public Builder setNumberColor(int i) { return this; }
        public Builder setSloganTextColor(int i) { return this; }
        public Builder setLogBtnTextColor(int i) { return this; }
        public Builder setLogBtnImgPath(String s) { return this; }
        public Builder setCheckedImgPath(String s) { return this; }
        public Builder setUncheckedImgPath(String s) { return this; }
        public Builder setPrivacyTextSize(int i) { return this; }
        public Builder setPrivacyCheckboxSize(int i) { return this; }
        public Builder setPrivacyCheckboxInCenter(boolean b) { return this; }
        public Builder setPrivacyOffsetX(int i) { return this; }
        public Builder setPrivacyUnderlineText(boolean b) { return this; }
        public Builder setNeedStartAnim(boolean b) { return this; }
        public Builder setNeedCloseAnim(boolean b) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyNavTitleTextColor(int i) { return this; }
        public Builder setPrivacyStatusBarColorWithNav(boolean b) { return this; }
        public Builder setPrivacyStatusBarDarkMode(boolean b) { return this; }
        public Builder setPrivacyNavColor(int i) { return this; }
        public Builder setPrivacyNavReturnBtnPath(String s) { return this; }
    }
}
