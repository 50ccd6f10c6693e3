/*
 * Keeps one login, one share and one pay listener in a single shared instance. Each register call
 * replaces the earlier listener of its kind. Each completion method hands its result to the
 * current listener, or drops it when none is set.
 */
package com.dratenia.hljsharelibrary.utils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信回调分发：WXEntryActivity收到的结果交给最近注册的回调
 */
public class WXCallbackUtil {
    private static final WXCallbackUtil INSTANCE = new WXCallbackUtil();
    private WXLoginCallbackListener loginCallback;
    private WXOnCompleteCallbackListener shareCallback;
    private WXOnCompleteCallbackListener payCallback;

    public static WXCallbackUtil getInstance() {
        return INSTANCE;
    }

    public void registerLoginCallback(WXLoginCallbackListener callback) {
        loginCallback = callback;
    }

    public void registerShareCallback(WXOnCompleteCallbackListener callback) {
        shareCallback = callback;
    }

    public void registerPayCallback(WXOnCompleteCallbackListener callback) {
        payCallback = callback;
    }

    /**
     * Listeners are not cleared after use, so later results reach the same listener until another
     * register call replaces it.
     */
    public void LoginOnComplete(SendAuth.Resp resp) {
        if (loginCallback != null) {
            loginCallback.OnComplete(resp);
        }
    }

    public void ShareOnComplete(int errCode) {
        if (shareCallback != null) {
            shareCallback.OnComplete(errCode);
        }
    }

    public void PayOnComplete(int errCode) {
        if (payCallback != null) {
            payCallback.OnComplete(errCode);
        }
    }

    public interface WXLoginCallbackListener {
        void OnComplete(SendAuth.Resp resp);
    }

    public interface WXOnCompleteCallbackListener {
        void OnComplete(int errCode);
    }
}
