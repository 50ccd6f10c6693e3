/*
 * Callbacks for push events: client id, message data, and channel registration or unregistration.
 */
package com.dratenia.ipush

import android.content.Context

interface IPushListener {
    fun onReceiveClientId(context: Context, clientId: String?)

    fun onReceiveMessageData(context: Context, message: PushMsg)

    fun onRegister()

    fun onUnRegister()
}
