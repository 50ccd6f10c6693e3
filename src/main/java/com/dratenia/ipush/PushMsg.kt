package com.dratenia.ipush

/**
 * 推送消息
 */
class PushMsg
