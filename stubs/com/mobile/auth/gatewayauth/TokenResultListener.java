// Stand-in for the one-key login SDK's result listener: results arrive as {"code":…,"token":…}.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
