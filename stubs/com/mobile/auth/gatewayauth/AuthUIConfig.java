// Stand-in for the one-key login SDK's login page settings: the builder keeps each setting by name.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object... values) {
            settings.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder setDialogAlpha(float value) {
            return set("dialogAlpha", value);
        }

        public Builder setDialogBottom(boolean value) {
            return set("dialogBottom", value);
        }

        public Builder setNavReturnHidden(boolean value) {
            return set("navReturnHidden", value);
        }

        public Builder setNavHidden(boolean value) {
            return set("navHidden", value);
        }

        public Builder setDialogHeight(int value) {
            return set("dialogHeight", value);
        }

        public Builder setDialogWidth(int value) {
            return set("dialogWidth", value);
        }

        public Builder setPageBackgroundDrawable(Drawable value) {
            return set("pageBackgroundDrawable", value);
        }

        public Builder setNumberSizeDp(int value) {
            return set("numberSizeDp", value);
        }

        public Builder setNumberColor(int value) {
            return set("numberColor", value);
        }

        public Builder setNumberLayoutGravity(int value) {
            return set("numberLayoutGravity", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return set("numFieldOffsetY", value);
        }

        public Builder setNumberTypeface(Typeface value) {
            return set("numberTypeface", value);
        }

        public Builder setSloganOffsetY(int value) {
            return set("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return set("sloganTextColor", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return set("sloganTextSizeDp", value);
        }

        public Builder setPrivacyMargin(int value) {
            return set("privacyMargin", value);
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            return set("logBtnBackgroundDrawable", value);
        }

        public Builder setLogBtnHeight(int value) {
            return set("logBtnHeight", value);
        }

        public Builder setLogBtnWidth(int value) {
            return set("logBtnWidth", value);
        }

        public Builder setLogBtnText(String value) {
            return set("logBtnText", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return set("logBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return set("logBtnTextSizeDp", value);
        }

        public Builder setLogBtnLayoutGravity(int value) {
            return set("logBtnLayoutGravity", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return set("logBtnOffsetY", value);
        }

        public Builder setPrivacyBefore(String value) {
            return set("privacyBefore", value);
        }

        public Builder setWebNavColor(int value) {
            return set("webNavColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return set("webNavTextSizeDp", value);
        }

        public Builder setNavReturnImgDrawable(Drawable value) {
            return set("navReturnImgDrawable", value);
        }

        public Builder setWebNavTextColor(int value) {
            return set("webNavTextColor", value);
        }

        public Builder setPrivacyEnd(String value) {
            return set("privacyEnd", value);
        }

        public Builder setProtocolGravity(int value) {
            return set("protocolGravity", value);
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return set("privacyTextSizeDp", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return set("privacyOffsetY", value);
        }

        public Builder setPrivacyConectTexts(String[] value) {
            return set("privacyConectTexts", (Object) value);
        }

        public Builder setAppPrivacyOne(String value1, String value2) {
            return set("appPrivacyOne", value1, value2);
        }

        public Builder setAppPrivacyTwo(String value1, String value2) {
            return set("appPrivacyTwo", value1, value2);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return set("vendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return set("vendorPrivacySuffix", value);
        }

        public Builder setAppPrivacyColor(int value1, int value2) {
            return set("appPrivacyColor", value1, value2);
        }

        public Builder setCheckBoxHeight(int value) {
            return set("checkBoxHeight", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return set("checkBoxWidth", value);
        }

        public Builder setUncheckedImgDrawable(Drawable value) {
            return set("uncheckedImgDrawable", value);
        }

        public Builder setCheckedImgDrawable(Drawable value) {
            return set("checkedImgDrawable", value);
        }

        public Builder setWebViewStatusBarColor(int value) {
            return set("webViewStatusBarColor", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return set("switchAccHidden", value);
        }

        public Builder setPrivacyState(boolean value) {
            return set("privacyState", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return set("checkboxHidden", value);
        }

        public Builder setLogoHidden(boolean value) {
            return set("logoHidden", value);
        }

        public Builder setStatusBarColor(int value) {
            return set("statusBarColor", value);
        }

        public Builder setLightColor(boolean value) {
            return set("lightColor", value);
        }

        public Builder setScreenOrientation(int value) {
            return set("screenOrientation", value);
        }

        public Builder setNavText(String value) {
            return set("navText", value);
        }

        public Builder setAuthPageActIn(String value1, String value2) {
            return set("authPageActIn", value1, value2);
        }

        public Builder setAuthPageActOut(String value1, String value2) {
            return set("authPageActOut", value1, value2);
        }

        /**
         * The settings only sit in this map, which nothing here reads, so none of them changes any
         * page, unlike the SDK, which lays out its login page from them.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
