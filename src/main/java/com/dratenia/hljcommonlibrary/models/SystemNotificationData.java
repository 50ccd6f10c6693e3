/*
 * Holds the data for one system notification: id, text, icons, priority, tap target, grouping and
 * channel. The getters compute display values rather than returning every field raw. The title
 * gains a message-count suffix when grouped, priority becomes channel importance on API 24 and
 * above, and the channel id and name fall back to shared System defaults when blank. The tap
 * intent is wrapped in a PendingIntent whose request code is the notification id.
 */
package com.dratenia.hljcommonlibrary.models;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.HljCommon;

public class SystemNotificationData {

    /**
     * Also used as the PendingIntent request code in getPendingIntent, so two notifications with
     * different ids get separate PendingIntents.
     */
    private int notifyId;//系统通知Id
    private String title;//消息标题
    private String content;//消息内容
    //根据消息重要程度设置通知重要等级
    private int priority;
    private int smallIconRes;//状态栏小图标
    private int largeIconRes;//显示在通知左边的大图标
    private Intent intent;//点击消息跳转的页面
    /**
     * Starts at 1, so getShowTitle adds no count suffix until a caller sets a value above 1.
     */
    private int groupCount = 1;//一组通知的总数
    private boolean autoCancel = true;//是否自动消除通知
    private boolean ongoing;//是否持续显示通知

    private String channelId;
    private String channelName;
    private String ring;

    public SystemNotificationData() {
    }

    public SystemNotificationData(
            int notifyId,
            String title,
            String content,
            int priority,
            int smallIconRes,
            int largeIconRes,
            Intent intent,
            String channelId,
            String channelName
    ) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.priority = priority;
        this.smallIconRes = smallIconRes;
        this.largeIconRes = largeIconRes;
        this.intent = intent;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * Leaves channel id and name null, so getChannelId and getChannelName return the System
     * defaults.
     */
    public SystemNotificationData(
            int notifyId,
            String title,
            String content,
            int priority,
            int smallIconRes,
            int largeIconRes,
            Intent intent
    ) {
        this(
                notifyId,
                title,
                content,
                priority,
                smallIconRes,
                largeIconRes,
                intent,
                null,
                null
        );
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends the count only for groups larger than one; for example, title "Order" with
     * groupCount 3 gives "Order(3新消息)", while groupCount 1 or 0 returns the title unchanged.
     */
    public String getShowTitle() {
        String showTitle = title;
        if (groupCount > 1) {//有多条系统通知时显示提示
            showTitle += String.format("(%s新消息)", groupCount);
        }
        return showTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * From Android N (API 24) the stored value is read as a legacy Notification.PRIORITY_*
     * constant and translated to a NotificationManager.IMPORTANCE_* level. MAX and HIGH both
     * become IMPORTANCE_HIGH, and any unmatched value, including PRIORITY_DEFAULT, becomes
     * IMPORTANCE_DEFAULT. Below N the raw priority is returned unchanged.
     */
    public int getPriority() {
        int thisPriority = priority;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (priority) {
                case Notification.PRIORITY_MAX:
                case Notification.PRIORITY_HIGH: {
                    thisPriority = NotificationManager.IMPORTANCE_HIGH;
                } break;
                case Notification.PRIORITY_LOW: {
                    thisPriority = NotificationManager.IMPORTANCE_LOW;
                } break;
                case Notification.PRIORITY_MIN: {
                    thisPriority = NotificationManager.IMPORTANCE_MIN;
                } break;
                default:
                    thisPriority = NotificationManager.IMPORTANCE_DEFAULT;
            }
        }
        return thisPriority;

    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public void setSmallIconRes(int smallIconRes) {
        this.smallIconRes = smallIconRes;
    }

    public int getLargeIconRes() {
        return largeIconRes;
    }

    public void setLargeIconRes(int largeIconRes) {
        this.largeIconRes = largeIconRes;
    }

    public Intent getIntent() {
        return intent;
    }

    public PendingIntent getPendingIntent(Context context) {
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        // FLAG_IMMUTABLE is added only from API 23, where that flag exists.
        return PendingIntent.getActivity(context, notifyId, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public String getChannelId() {
        // A null or empty id falls back to the shared System channel, so a notification is never
        // posted without a channel id.
        if (TextUtils.isEmpty(channelId)) {
            return HljCommon.NotificationChannel.ChannelId.System;
        }
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        // Falls back the same way as getChannelId, so a blank name pairs with the System channel
        // id.
        if (TextUtils.isEmpty(channelName)) {
            return HljCommon.NotificationChannel.ChannelName.System;
        }
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }
}
