// Stand-in for Xiaomi's MiPushClient, a push service: it records the registration with the
// regId that it assigns and the subscribed topics; no message arrives here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiPushClient {
    private static final List<String> topics = new ArrayList<>();
    private static String regId = "";

    /**
     * appId and appKey are ignored and a random regId is set at once; MiPushClient registers in
     * the background and hands the regId to the app's receiver later.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        regId = UUID.randomUUID().toString();
    }

    public static void unregisterPush(Context context) {
        regId = "";
        topics.clear();
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void subscribe(Context context, String topic, String category) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics);
    }

    public static void turnOnPush(Context context, TurnCallback callback) {
        callback.onResult(new CodeResult(0));
    }

    public static void turnOffPush(Context context, TurnCallback callback) {
        callback.onResult(new CodeResult(0));
    }

    public interface TurnCallback {
        void onResult(CodeResult result);
    }

    public static class CodeResult {
        private final long resultCode;

        public CodeResult(long resultCode) {
            this.resultCode = resultCode;
        }

        public long getResultCode() {
            return resultCode;
        }
    }
}
