/*
 * Forwards a WeChat completion callback to ShareCallbackUtil, always reporting success with the
 * request code fixed at construction, whatever errCode arrives.
 */
package com.dratenia.hljsharelibrary.utils;

import com.dratenia.hljcommonlibrary.models.ShareInfo;

/**
 * 微信的回调
 */

public class WXShareListener implements WXCallbackUtil.WXOnCompleteCallbackListener {
    private ShareInfo shareInfo;
    private int requestCode;

    /**
     * shareInfo stays null here; it is only passed through to onComplete.
     */
    public WXShareListener(int requestCode) {
        this(null, requestCode);
    }

    public WXShareListener(ShareInfo shareInfo, int requestCode) {
        this.shareInfo = shareInfo;
        this.requestCode = requestCode;
    }

    @Override
    public void OnComplete(int errCode) {
        ShareCallbackUtil.INSTANCE.onComplete(shareInfo,requestCode);
    }
}
