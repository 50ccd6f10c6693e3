/*
 * Relays share outcomes to the screen that started a share. A caller first registers a context,
 * share info and Handler through addShareInfo on the single enum instance. Later callbacks post a
 * Message to that Handler: what holds the request code and obj holds a status (2 success, 1
 * failure, 0 cancel). Each relay is dropped once the registered context is gone, is not an
 * Activity, or is finishing.
 */
package com.dratenia.hljsharelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.lang.ref.WeakReference;

public enum ShareCallbackUtil {
    INSTANCE;
    public  WeakReference<Context> contextWeakReference;
    public  ShareInfo shareInfo;
    /**
     * Held weakly so a registration cannot keep the Handler alive; once it is cleared, every relay
     * silently sends nothing.
     */
    private WeakReference<Handler> shareHandlerWeakReference;

    /**
     * Each call overwrites the previous registration, so only the most recent caller receives
     * messages.
     */
    public void addShareInfo(Context context, ShareInfo shareInfo, Handler handler) {
        this.contextWeakReference = new WeakReference<>(context);
        this.shareInfo = shareInfo;
        this.shareHandlerWeakReference = new WeakReference<>(handler);
    }

    /**
     * 发送成功消息到主线程
     */
    public void onComplete(ShareInfo shareInfo, int requestCode) {

        if (isFinish()) {
            return;
        }
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = 2;
        if (null != shareHandlerWeakReference && null != shareHandlerWeakReference.get())
            shareHandlerWeakReference.get().sendMessage(msg);
    }

    /**
     * 发送失败消息到主线程
     */
    public void onError(ShareInfo shareInfo, int requestCode) {
        if (isFinish()) {
            return;
        }
        if (null != shareHandlerWeakReference && null != shareHandlerWeakReference.get()) {
            Message msg = new Message();
            msg.what = requestCode;
            msg.obj = 1;
            shareHandlerWeakReference.get().sendMessage(msg);
        }
    }


    /**
     * 发送取消消息到主线程
     */
    public void onCancel(ShareInfo shareInfo, int requestCode) {
        if (isFinish()) {
            return;
        }
        if (null != shareHandlerWeakReference && null != shareHandlerWeakReference.get()) {
            Message msg = new Message();
            msg.what = requestCode;
            msg.obj = 0;
            shareHandlerWeakReference.get().sendMessage(msg);
        }
    }

    /**
     * 发送分享渠道消息到主线程
     */
    public void onShare(String channel) {
        if (isFinish()) {
            return;
        }
        Message message = new Message();
        // Unlike the result messages, what is fixed at 1000 instead of a request code, and obj
        // carries the channel string rather than a status number.
        message.what = 1000;
        message.obj = channel;
        if (null != shareHandlerWeakReference && null != shareHandlerWeakReference.get())
            shareHandlerWeakReference.get().sendMessage(message);
    }

    /**
     * True when nothing was registered, the context was collected, it is not an Activity (an
     * Application context, for example), or the Activity is finishing.
     */
    private boolean isFinish() {
        if (contextWeakReference == null) {
            return true;
        }
        Context ctx = contextWeakReference.get();
        return !(ctx instanceof Activity) || ((Activity) ctx).isFinishing();
    }

}
