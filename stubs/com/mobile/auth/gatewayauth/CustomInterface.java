// Stand-in for the one-key login SDK's click handler of a custom view on its login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
