package com.jallenia.clear.event

/**
 * @description 应用程序在前/后台的状态
 */
data class AppStatusChangedEvent(val isOnBackground:Boolean)
