/*
 * Defers a page's first data load to its first onResume, and reacts through an EventBus event when
 * the app returns to the foreground. isLoaded belongs to the fragment, not the view, so a rebuilt
 * view does not load again.
 */
package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.clear.event.AppStatusChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A [BaseFragment] that loads its data when first shown (first resume), and hears of the app's
 * return from the background while registered (regEvent).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseFragment<VM, DB>() {

    private var isLoaded = false

    abstract fun lazyLoadData()

    abstract fun manualClick()

    abstract fun appFromBackground()

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyLoadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStatusChanged(event: AppStatusChangedEvent) {
        // Only the foreground case calls a hook; events with isOnBackground true are ignored.
        if (!event.isOnBackground) appFromBackground()
    }
}
