/*
 * Keeps an in-memory cache of scanned files, installed apps and images, grouped by category key,
 * and refreshes it when the media store changes. startObservable starts a background HandlerThread
 * whose handler turns message codes 1, 2 and 3 into coroutine scans of all files, apps and images.
 * It also registers content observers that post those codes after 60 ms, dropping any
 * still-pending one, so a burst of changes leads to one rescan. Callers read results through
 * getFileDataList and the lookups built on it, and stopObservable unregisters the observers and
 * quits the thread. One-shot handoff values, cleared on read, are also held here.
 */
package com.jallenia.clear.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.Constant
import com.jallenia.clear.bean.AnimationBean
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.event.ScannerFileFinishedEvent
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ObservableManager {
    companion object {
        /**
         * Lazy singleton; Kotlin's default lazy mode creates it once even when first reached from
         * several threads.
         */
        val instance: ObservableManager by lazy {
            ObservableManager()
        }

        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    private val TAG = ObservableManager::class.java.simpleName

    private var mFileObserver: FileObserver? = null
    private var mImageObserver: ImageObserver? = null
    private var mHandlerThread: HandlerThread? = null
    private var mHandler: Handler? = null
    /**
     * The app and image entries are replaced by new lists after each rescan, so a caller still
     * holding an old list keeps seeing the old contents.
     */
    var updateDataMap: ConcurrentHashMap<String, CopyOnWriteArrayList<FileBean>>? = ConcurrentHashMap()
    /**
     * Busy flags: index 0 guards code 1, index 1 code 2, index 2 code 3. While a flag is 1, a
     * repeat message for that code is dropped rather than queued.
     */
    val isStateLoad = arrayListOf(0, 0, 0)

    fun startObservable(context: Context) {
        // The thread is created only when absent or dead, so repeated calls reuse the same thread
        // and handler.
        if (mHandlerThread == null || !mHandlerThread!!.isAlive) {
            mHandlerThread = HandlerThread(TAG)
            mHandlerThread!!.start()
            mHandler = Handler(mHandlerThread!!.looper, object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    when (msg.what) {
                        1 -> {
                            if (isStateLoad[0] == 0) {
                                isStateLoad[0] = 1
                                CoroutineScope(Dispatchers.IO).launch {
                                    val cacheList = async {
                                        // This scan writes into the shared map itself. The
                                        // finished event is posted only once it returns.
                                        ClearUtils.getSystemQueryFileALL(context, updateDataMap!!)
                                    }
                                    cacheList.await()
                                    isStateLoad[0] = 0
                                    EventBus.getDefault().post(ScannerFileFinishedEvent(true))
                                }
                            }
                        }
                        2 -> {
                            if (isStateLoad[1] == 0) {
                                isStateLoad[1] = 1
                                CoroutineScope(Dispatchers.IO).launch {
                                    val cacheList = async {
                                        val list = CopyOnWriteArrayList<FileBean>()
                                        // An empty entry is put in only when none exists, so first
                                        // readers get a list that fills as the scan runs. An
                                        // existing entry stays visible until it is replaced
                                        // afterwards.
                                        if (updateDataMap?.containsKey(Constant.APP_KEY) != true)
                                            updateDataMap?.put(Constant.APP_KEY, list)
                                        ClearUtils.getSystemAppList(context, context.cacheDir.absolutePath + File.separator, list)
                                        updateDataMap?.put(Constant.APP_KEY, list)
                                        LogUtil.e("获取最新APP数据：${list.size}")
                                    }
                                    cacheList.await()
                                    isStateLoad[1] = 0
                                }
                            }
                        }
                        3 -> {
                            if (isStateLoad[2] == 0) {
                                isStateLoad[2] = 1
                                CoroutineScope(Dispatchers.IO).launch {
                                    val cacheList = async {
                                        val list = CopyOnWriteArrayList<FileBean>()
                                        if (updateDataMap?.containsKey(Constant.IMAGE_KEY) != true)
                                            updateDataMap?.put(Constant.IMAGE_KEY, list)
                                        ClearUtils.getSystemQueryImages(context, list)
                                        LogUtil.e("获取最新图片数据：${list.size}")
                                        updateDataMap?.put(Constant.IMAGE_KEY, list)
                                    }
                                    cacheList.await()
                                    isStateLoad[2] = 0
                                }
                            }
                        }
                    }
                    // Returning false lets Handler's own handleMessage run as well.
                    return false
                }
            })
        }
        // Every call queues a full reload in this order: apps, then images, then all files.
        mHandler?.sendEmptyMessage(2)
        mHandler?.sendEmptyMessage(3)
        mHandler?.sendEmptyMessage(1)
        //注册监听
        if (mFileObserver == null || mImageObserver == null) {
            val mainLooper = context.mainLooper
            val handler = Handler(mainLooper)
            mFileObserver = FileObserver(handler)
            mImageObserver = ImageObserver(handler)
            val resolver = context.contentResolver
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mImageObserver!!)
            // The general file URI and the video URI share one observer, so both trigger code 1.
            resolver.registerContentObserver(Uri.parse("content://media/external/file"), true, mFileObserver!!)
            resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mFileObserver!!)
        }
    }

    private var tempAnimationBean: AnimationBean? = null
    var tempGotoData: DepthDataBean? = null
        /**
         * The getter clears the field, so a stored value is returned once and later reads give
         * null until it is set again.
         */
        @JvmName("tempGotoDataOf") get() = field.also { field = null }
        @JvmName("tempGotoDataTo") set
    /**
     * Reads through getTempGotoAnimationBean, so it is one-shot too.
     */
    val tempGotoAnimationBean @JvmName("tempGotoAnimationBeanOf") get() = getTempGotoAnimationBean()

    fun setTempGotoAnimationBean(data: AnimationBean) {
        tempAnimationBean = data
    }

    fun getTempGotoAnimationBean(): AnimationBean? {
        val temp = tempAnimationBean
        tempAnimationBean = null
        return temp
    }

    fun setTempGotoData(data: DepthDataBean) {
        tempGotoData = data
    }

    fun getTempGotoData(): DepthDataBean? {
        val temp = tempGotoData
        tempGotoData = null
        return temp
    }

    /**
     * The cached map and busy flags are kept. Because mHandler becomes null, observer callbacks
     * that arrive later return early.
     */
    fun stopObservable(context: Context) {
        if (mFileObserver != null) {
            context.contentResolver.unregisterContentObserver(mFileObserver!!)
            mFileObserver = null
        }
        if (mImageObserver != null) {
            context.contentResolver.unregisterContentObserver(mImageObserver!!)
            mImageObserver = null
        }
        mHandlerThread?.also {
            it.quit()
            mHandlerThread = null
            mHandler = null
        }
    }

    /**
     * 应用出现变动时重新加载应用列表
     */
    fun broadcastApp() {
        LogUtil.e("Observer::APP出现变动")
        if (mHandler != null && mHandlerThread != null) {
            if (mHandlerThread!!.isAlive) {
                mHandler?.removeMessages(2)
                // Removing the pending message first debounces: several changes within 60 ms give
                // one reload.
                mHandler?.sendEmptyMessageDelayed(2, 60)
            }
        }
    }


    /**
     * A filtered copy is built and swapped in rather than removing in place. With no app entry,
     * the result is an empty list stored under the app key.
     */
    fun deleteFileBeanByPackageName(name: String) {
        val tempList = CopyOnWriteArrayList<FileBean>()
        updateDataMap!![Constant.APP_KEY]?.forEach {
            if (it.apkPackageName != name)
                tempList.add(it)
        }
        updateDataMap!!.put(Constant.APP_KEY, tempList)
    }

    /**
     * 按key获取缓存的文件列表，没有时返回空列表
     */
    fun getFileDataList(key: String): CopyOnWriteArrayList<FileBean> {
        // The live cached list is returned, not a copy, so changes a caller makes to it show up in
        // the cache.
        if (updateDataMap != null && updateDataMap?.containsKey(key) == true) {
            return updateDataMap!!.get(key)!!
        }
        return CopyOnWriteArrayList<FileBean>()
    }

    /**
     * Linear scan of the cached app list; the first entry with the matching package name wins.
     */
    fun getApplicationInfoByPackageName(packageName: String): FileBean? {
        getFileDataList(Constant.APP_KEY).forEach {
            if (it.apkPackageName == packageName) {
                return it
            }
        }
        return null
    }

    private inner class FileObserver(handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // Ignores changes once stopObservable has cleared the handler.
            if (mHandler == null) return
            LogUtil.e("Observer::真机文件出现变动 + $uri")
            mHandler?.removeMessages(1)
            mHandler?.sendEmptyMessageDelayed(1, 60)
        }
    }


    private inner class ImageObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            if (mHandler == null) return
            LogUtil.e(TAG, "Observer::真机图片文件出现变动 + $uri")
            // Same 60 ms debounce as file changes, but it triggers only the image rescan.
            mHandler?.removeMessages(3)
            mHandler?.sendEmptyMessageDelayed(3, 60)
        }

    }
}
