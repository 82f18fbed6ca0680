/*
 * Base class for the ad-bearing screens. It marks each screen as a secondary activity before the
 * base onCreate runs and gives subclasses a lazily created ad bridge. On every resume it starts a
 * shared observer if storage write permission is granted. It shows an interstitial only after a
 * return from background.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.util.ObservableManager

import com.hjq.permissions.XXPermissions

abstract class BaseAdActivity<VM : BaseViewModel<*>,DB:ViewDataBinding>:BaseActivity<VM,DB>() {
    /**
     * An empty hook that subclasses can override; it runs right after the interstitial is started
     * on a return from background.
     */
    open fun fromBack(){

    }

    val adBridge: SQAdBridge by lazy {
        SQAdBridge(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the flag is already set during the base class's
        // setup.
        isSecondActivity(true)
        super.onCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ObservableManager.getInstance().startObservable(this)
        }
    }

    override fun showInsertAd() {
        super.showInsertAd()
        if (SQAdManager.isFromBack) {
            adBridge.startInterstitial(this)
            fromBack()
        }
    }
}
