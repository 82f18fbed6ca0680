/*
 * Turns lifecycle events into a two-callback listener: ON_START reports foreground and ON_STOP
 * reports background, while resume and pause are only logged. The listener is optional and can be
 * replaced at any time. While it is null, start and stop are logged and otherwise dropped.
 * AppConfig registers it on the process lifecycle, so start and stop there track the app as a
 * whole rather than a single activity.
 */
package com.jallenia.clear.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jallenia.base.util.LogUtil

class ProcessLifecycleObserver:LifecycleObserver {

    interface OnAppStatusChangedListener{
        fun onForeground()
        fun onBackground()
    }

    private var listener: OnAppStatusChangedListener?=null

    fun getListener(): OnAppStatusChangedListener? {
        return listener
    }

    fun setListener(listener: OnAppStatusChangedListener?){
        this.listener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onStart")
        listener?.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onStop")
        listener?.onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onPause")
    }

    companion object {
        private const val TAG = "ProcessLifecycleObserver"
    }
}
