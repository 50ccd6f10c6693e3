/*
 * Bridges a Flutter method channel to WeChat sharing on Android. A "share" call is answered at
 * once with 1. A main-thread coroutine then reads contentType and thirdType from the argument map.
 * It either decodes a local image file and sends it to a chat or the timeline, or maps a shareInfo
 * map onto ShareInfo and sends a mini program card with a shrunken thumbnail. Each send path
 * builds a WeChat API object, checks wxAppSupportAPI, sends a SendMessageToWX.Req and registers a
 * WXShareListener, while the activity field kept by the ActivityAware callbacks supplies the
 * context.
 */
package com.dratenia.hljpluginlibrary.plugins

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dratenia.hljcommonlibrary.ext.toJson
import com.dratenia.hljcommonlibrary.models.ShareInfo
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.ImagePath
import com.dratenia.hljsharelibrary.R
import com.dratenia.hljsharelibrary.utils.WXCallbackUtil
import com.dratenia.hljsharelibrary.utils.WXShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HljSharePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private var methodChannel: MethodChannel? = null
    /**
     * Null before attach and after onDetachedFromActivity; shareMinProgramWeiXin stops when it is
     * null, while the other two share methods pass it on as it is.
     */
    private var activity: Activity? = null


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side uses, or calls never arrive here.
        val channel = MethodChannel(
            binding.binaryMessenger,
            "com.dratenia.ai4u.share"
        )
        channel.setMethodCallHandler(this)
        methodChannel = channel
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops the engine routing further calls to this instance.
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "share") {
            // Success is reported before any work starts, so the Dart caller only learns the
            // request was accepted; later failures show up as Toasts, not through result.
            result.success(1)
            // Any exception in the block lands in this handler. For example, if decodeFile returns
            // null for an unreadable path, the null check on the Bitmap parameter throws, and the
            // failure Toast appears if an activity is attached.
            MainScope().launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
                activity?.let {
                    Toast.makeText(it, "分享失败", Toast.LENGTH_SHORT)
                        .show()
                }
            }) {
                // Arguments that are not a map end the coroutine silently.
                val arguments = call.arguments as? Map<*, *> ?: return@launch
                val contentType = arguments["contentType"] as? String
                val thirdType = arguments["thirdType"] as? String
                // A missing or unknown contentType does nothing.
                when (contentType) {
                    "image" -> {
                        val localImgPath = arguments["localImgPath"] as? String
                        // Decoding runs on IO so the main thread is not blocked by file reads.
                        val bitmap = withContext(Dispatchers.IO) {
                            BitmapFactory.decodeFile(localImgPath)
                        }

                        // Only "wechatFriend" goes to sharePengYou, which posts with
                        // WXSceneTimeline; any other value, null included, goes to shareWeiXin and
                        // WXSceneSession.
                        if (thirdType == "wechatFriend") {
                            sharePengYou(bitmap)
                        } else {
                            shareWeiXin(bitmap)
                        }
                    }

                    "minProgram" -> {
                        // The map is turned back into JSON so Gson can bind it onto ShareInfo.
                        val jsonData = (arguments["shareInfo"] as? Map<*, *>).toJson()
                        // A parse failure is logged and becomes null, so no share happens and no
                        // Toast is shown.
                        val shareInfo = try {
                            GsonUtil.getGsonInstance().fromJson(jsonData, ShareInfo::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        shareInfo?.let {
                            shareMinProgramWeiXin(it)
                        }
                    }

                }

            }
        } else {
            result.notImplemented()
        }
    }


    /**
     * Compresses at quality 100, then while the integer kilobyte size exceeds size it recompresses
     * at 95, 90 and so on. If even quality 0 is too large, the next compress gets a negative
     * quality and throws, and the catch returns null.
     */
    private suspend fun getBitmapData(bitmap: Bitmap, size: Int): ByteArray? = withContext(Dispatchers.IO) {
        var imageBytes: ByteArray? = null
        try {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var quality = 95
            // Integer division lets a size limit of 500 pass 512,999 bytes, since 512999 / 1024 is
            // 500.
            while (baos.toByteArray().size / 1024 > size) {
                baos.reset()
                //每次都减少5
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                // The decrement comes after the compress, so the first retry uses 95, not 90.
                quality -= 5
            }
            imageBytes = baos.toByteArray()
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        imageBytes
    }

    private suspend fun shareWeiXin(bitmap: Bitmap) {
        // Toasts and the SDK calls run on Main; getBitmapData hops to IO on its own for the
        // compression.
        withContext(Dispatchers.Main) {
            val api =
                WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Either a missing app or a support level of 0 or less shows a Toast and stops before
            // any compression.
            if (!api.isWXAppInstalled) {
                Toast.makeText(activity, R.string.unfind_weixin___share, Toast.LENGTH_SHORT)
                    .show()
                return@withContext
            }
            if (api.wxAppSupportAPI <= 0) {
                Toast.makeText(activity, R.string.unfind_weixin___share, Toast.LENGTH_SHORT)
                    .show()
                return@withContext
            }

            //初始化 WXImageObject 和 WXMediaMessage 对象
            val msg = WXMediaMessage();
            // The image payload is capped near 500 KB and may be null if compression threw.
            val bitmapData = getBitmapData(bitmap, 500)
            msg.mediaObject = WXImageObject(bitmapData)

            //构造一个Req
            val req = SendMessageToWX.Req()

            //transaction字段用于唯一标识一个请求
            req.transaction = System.currentTimeMillis().toString();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

            // Registered after sendReq; this path uses code 1006, sharePengYou uses 1005.
            WXCallbackUtil.getInstance()
                .registerShareCallback(WXShareListener(1006));
        }
    }

    private suspend fun sharePengYou(bitmap: Bitmap) {
        withContext(Dispatchers.Main) {
            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
            api.registerApp("YOUR_WECHAT_APP_ID")
            if (!api.isWXAppInstalled) {
                Toast.makeText(activity, R.string.unfind_weixin___share, Toast.LENGTH_SHORT)
                    .show()
                return@withContext
            }
            if (api.wxAppSupportAPI <= 0) {
                // Unlike shareWeiXin, an unsupported API level here shows unfind_pengyou___share.
                Toast.makeText(activity, R.string.unfind_pengyou___share, Toast.LENGTH_SHORT)
                    .show()
                return@withContext
            }
            val msg = WXMediaMessage()
            val bitmapData = getBitmapData(bitmap, 500)
            msg.mediaObject = WXImageObject(bitmapData)
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            api.sendReq(req)

            WXCallbackUtil.getInstance()
                .registerShareCallback(WXShareListener(1005))
        }
    }

    private suspend fun shareMinProgramWeiXin(shareInfo: ShareInfo) {
        withContext(Dispatchers.Main) {
            // The local copy shadows the field, so the rest of the block keeps one non-null
            // activity even if the field is cleared during a suspension.
            val activity = activity ?: return@withContext

            val api = WXAPIFactory.createWXAPI(
                activity,
                "YOUR_WECHAT_APP_ID",
                true
            )
            api.registerApp("YOUR_WECHAT_APP_ID")
            // Only the support level is checked here; there is no separate isWXAppInstalled test.
            if (api.getWXAppSupportAPI() <= 0) {
                Toast.makeText(
                    activity,
                    R.string.unfind_enter_wx_app,
                    Toast.LENGTH_SHORT
                ).show()
                return@withContext
            }

            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = shareInfo.url
            miniProgramObj.userName = shareInfo.programUserName
            miniProgramObj.path = shareInfo.programPath
            miniProgramObj.miniprogramType = shareInfo.programType
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = shareInfo.title
            msg.description = shareInfo.desc

            // Glide's blocking get() must not run on the main thread, hence IO. Any failure in
            // building the crop path or loading yields null, and the card is sent without a
            // thumbnail.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    ImagePath.buildPath(shareInfo.hdImagePath)
                        .width(540)
                        .height(432)
                        .ignoreFormat(true)
                        .cropPath()
                        .let {
                            Glide.with(activity)
                                .asBitmap()
                                .load(it)
                                .submit(
                                    540,
                                    432
                                )
                                .get()
                        }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }

            // The thumbnail is held to 31 KB by integer division, so up to 32,767 bytes.
            if (bitmap != null && !bitmap.isRecycled) {
                //发送缩略图给好友
                msg.thumbData = getBitmapData(bitmap, 31)
            }
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
            // This listener also receives the shareInfo, unlike the image paths.
            WXCallbackUtil.getInstance()
                .registerShareCallback(WXShareListener(shareInfo, 1006))
        }
    }


    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * The activity is kept through a configuration change; onReattachedToActivityForConfigChanges
     * then replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
