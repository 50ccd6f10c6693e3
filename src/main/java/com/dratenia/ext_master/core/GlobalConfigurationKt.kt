/*
 * Holds the Application; reading it before assignment throws IllegalStateException.
 */
@file:JvmName("GlobalConfigurationKt")

package com.dratenia.ext_master.core

import android.app.Application
import kotlin.properties.Delegates

var app: Application by Delegates.notNull()
