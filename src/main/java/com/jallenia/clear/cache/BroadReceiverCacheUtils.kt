package com.jallenia.clear.cache

import com.jallenia.clear.model.BatteryInfoModel

import org.greenrobot.eventbus.EventBus

/**
 * 广播相关的缓存工具类
 */
class BroadReceiverCacheUtils private constructor(){
    companion object{
        //声明一个变量接受返回值
        val instance: BroadReceiverCacheUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BroadReceiverCacheUtils() }
    }
    //缓存电池变化
    private var batteryInfoCache : BatteryInfoModel? = null
    /**
     * Returns null until setBatteryInfoCache has been called once.
     */
    fun getBatteryInfoCache(): BatteryInfoModel? {
        return batteryInfoCache
    }

    /**
     * Stores the value first, then posts the same object as a sticky event.
     */
    fun setBatteryInfoCache(batteryInfoCache: BatteryInfoModel) {
        this.batteryInfoCache = batteryInfoCache
        EventBus.getDefault().postSticky(batteryInfoCache)
    }



}
