/*
 * Declares three tool endpoints as suspend calls on one Retrofit service, which is created lazily
 * and reached through getApiWallpaper. API_URL reads the api.url system property once, when this
 * file's top-level values are first initialised, so the property must be set before then to take
 * effect.
 */
package com.jallenia.lib.net2

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.clear.net.RetrofitFactory
import com.jallenia.lib.model.FestivalList
import com.jallenia.lib.model.HistoryEvent
import com.jallenia.lib.model.MobileInfo
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** 接口地址，运行或测试可用系统属性 api.url 指向别处 */
val API_URL: String = System.getProperty("api.url", "https://wifi-api.example")

/**
 * Once built, this instance keeps the base URL it was created with.
 */
private val apiService: ApiService by lazy { RetrofitFactory.instance.create(API_URL, ApiService::class.java) }

fun getApiWallpaper() = apiService

interface ApiService {
    /** 手机号归属地，参数 mobile */
    @GET("tool/mobile")
    suspend fun getMobileInfo(@QueryMap map: HashMap<String, String>): BaseResponse<MobileInfo>

    /** 即将到来的节日 */
    @GET("tool/festival")
    suspend fun latelyFestival(@QueryMap map: HashMap<String, String>): BaseResponse<FestivalList>

    /** 历史上的今天，参数 month、day */
    @GET("tool/history")
    suspend fun todayInHistory(@QueryMap map: HashMap<String, String>): BaseResponse<List<HistoryEvent>>
}
