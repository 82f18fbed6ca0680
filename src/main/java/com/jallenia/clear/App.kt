/*
 * Application class that keeps the app's text at a font scale of 1 and publishes itself and its
 * application context through static fields. It also owns one ViewModelStore shared across the
 * app, and on create runs config setup and the one-time sign calendar setup. On memory pressure it
 * clears or trims Glide's memory cache. globalContext, globalApp and the store are lateinit and
 * set only in onCreate, so reading them earlier throws UninitializedPropertyAccessException.
 */
package com.jallenia.clear

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex

import com.bumptech.glide.Glide
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.config.AppConfig
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.SignUtils

class App : Application(), ViewModelStoreOwner{

    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var globalContext: Context

        @SuppressLint("StaticFieldLeak")
        lateinit var globalApp:App
    }
    private lateinit var mAppViewModelStore: ViewModelStore

    /**
     * MultiDex.install has to run here, before onCreate, so that classes in secondary dex files
     * can be loaded by the later setup code.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * A system font scale such as 1.3 is reset to 1 and written back with updateConfiguration, so
     * text sizes ignore the user's font setting; the check skips the update when the scale is
     * already 1.
     */
    override fun getResources(): Resources {
        var resources = super.getResources()
        val configuration = resources.configuration
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * The store lets ViewModels outlive single activities; it is created in onCreate, so a call
     * made before then throws.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }
    override fun onCreate() {
        super.onCreate()
        globalContext = applicationContext
        globalApp = this
        mAppViewModelStore = ViewModelStore()
        AppConfig.INSTANCE.initConfig(this)
        CommonUtil.saveRandomNumbersToLocal()
        // Sign setup runs only while no sign calendar is stored.
        if (SignUtils.getSignDate()==null){
           val signList = SignUtils.createSignLog()
            SignUtils.saveSignDate(signList)
            SignUtils.deleteRewardHistory()
        }
    }

    private var initOk = false
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.d("onLowMemory")
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.d("onTrimMemory")

        // TRIM_MEMORY_UI_HIDDEN empties Glide's memory cache completely; every level, including
        // that one, is then passed to trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }
}
