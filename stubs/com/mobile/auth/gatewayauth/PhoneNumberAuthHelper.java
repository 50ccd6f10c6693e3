// Stand-in for the one-key phone login SDK, a sign-in service. There is no carrier here, so it
// never hands out a login token: the environment check passes (600024) once a non-empty SDK
// secret was set and fails otherwise, and getLoginToken only reports its page opened (600001).
// It keeps the UI config, the custom views and the click listener that it is given.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String secret;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void checkEnvAvailable(int serviceType) {
        if (listener == null) {
            return;
        }
        if (secret != null && !secret.isEmpty()) {
            listener.onTokenSuccess(result("600024"));
        } else {
            listener.onTokenFailed(result("600025"));
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        preLoginListener.onTokenFailed("", "600008");
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenSuccess(result("600001"));
        }
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        viewConfigs.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    private static String result(String code) {
        return "{\"code\":\"" + code + "\"}";
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
