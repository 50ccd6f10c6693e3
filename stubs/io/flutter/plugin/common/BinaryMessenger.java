// Stand-in for Flutter's BinaryMessenger. There is no Dart VM: method calls pass as objects
// between each channel's native handler and whatever plays the Dart side (the README example or
// a test). Calls to a Dart side that does not listen yet wait until it does, as Flutter's
// channel buffers keep them.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };
    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Map<String, List<Runnable>> waiting = new HashMap<>();

    void setNativeHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            nativeHandlers.remove(channel);
        } else {
            nativeHandlers.put(channel, handler);
        }
    }

    /** The Dart side calls a native method; a channel without a handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** The Dart side listens on a channel and gets the calls that waited for it. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
        List<Runnable> calls = waiting.remove(channel);
        if (calls != null) {
            for (Runnable call : calls) {
                call.run();
            }
        }
    }

    void deliverToDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            waiting.computeIfAbsent(channel, k -> new ArrayList<>())
                    .add(() -> deliverToDart(channel, call, result));
        } else {
            handler.onMethodCall(call, result == null ? NO_REPLY : result);
        }
    }
}
