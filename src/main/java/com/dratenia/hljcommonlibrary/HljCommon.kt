/*
 * Shared constants: a global flag on the companion object, plus the ID and display-name pairs for
 * three notification channels, where each ChannelId constant has a ChannelName constant with the
 * same member name.
 */
package com.dratenia.hljcommonlibrary

class HljCommon {
    companion object{
        @JvmStatic
        var isIntl: Boolean=false
    }

    class NotificationChannel {

        /**
         * 通知渠道ID
         */
        object ChannelId {

            /**
             * 应用下载
             */
            const val APP_DOWNLOAD = "app_download"

            /**
             * 应用接收消息提醒
             */
            const val APP_RUNNING = "app_running"

            /**
             * 系统通知
             */
            const val System = "system"
        }


        /**
         * 通知渠道名称
         */
        object ChannelName {
            /**
             * 应用下载
             */
            const val APP_DOWNLOAD = "应用下载"

            /**
             * 应用接收消息提醒
             */
            const val APP_RUNNING = "应用接收消息提醒"

            /**
             * 系统通知
             */
            const val System = "系统通知"
        }
    }
}
