package com.dratenia.hljcommonlibrary.event

/**
 * 用户同意隐私协议
 */
class AgreePrivacyProtocolEvent
