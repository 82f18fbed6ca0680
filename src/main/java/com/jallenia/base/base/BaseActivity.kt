/*
 * Subclasses supply the layout and the hooks. They share two pieces of state: mDataBinding, which
 * is set before any hook runs, and isSecond, which must be set before onCreate for onResume to act
 * on it. Both EventBus membership and the coroutine scope end in onDestroy.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Base screen: binds getLayoutId(), then runs initVar, initView, initDataObserver and loadData.
 * Its coroutines run on the main thread and are cancelled in onDestroy.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Set in onCreate before any hook runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: DB

    /** Main-looper handler whose messages go to [handlerMsg]. */
    val mHandler = Handler(Looper.getMainLooper()) { handlerMsg(it) }

    private var isSecond = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun initVar() {}

    open fun loadData() {}

    /** True registers the screen with EventBus while it lives. */
    open fun regEvent() = false

    /**
     * Returning false leaves the message unhandled, so Handler falls back to its own
     * handleMessage.
     */
    open fun handlerMsg(msg: Message) = false

    /** Runs on each resume of a secondary screen; ad screens act on it when back from the background. */
    open fun showInsertAd() {}

    /** Marks a secondary (non-splash) screen; call it before super.onCreate. */
    fun isSecondActivity(flag: Boolean) {
        isSecond = flag
    }

    /** Safe from any thread. */
    fun showToast(msg: String) = runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The isRegistered check avoids the exception EventBus throws when the same object
        // registers twice.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume right after onCreate, not only when the screen comes
        // back.
        if (isSecond) showInsertAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters even when regEvent is false, so a screen that registered itself elsewhere is
        // also released.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Cancels the MainScope job, so any coroutine launched after this is cancelled at once.
        cancel()
    }
}
