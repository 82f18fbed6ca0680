/*
 * Builds Retrofit services that parse JSON with Gson, and wraps API calls so each response becomes
 * a Result. The wallpaper service is created lazily from the shared factory. execute maps a code
 * of 200 to Success with the data, any other code to Failure with the message, and any thrown
 * error to Error.
 */
package com.jallenia.clear.net

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.lib.net2.API_URL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiWallpaper: ApiWallpaperService by lazy {
    RetrofitFactory.instance.create(API_URL, ApiWallpaperService::class.java)
}


/**
 * 把通用检查和错误映射放到一个函数
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    return try {
        val resp = block()
        if (resp.code == 200) {
            Result.Success(resp.data)
        } else {
            Result.Failure(resp.msg)
        }
    } catch (e: Throwable) {
        // 网络异常、解析异常都会到这里
        Result.Error(e)
    }
}

/**
 * Builds Retrofit services with the Gson converter.
 */
class RetrofitFactory private constructor() {
    companion object {
        val instance by lazy { RetrofitFactory() }
    }

    /**
     * Each call builds a new Retrofit instance. The factory itself holds no state.
     */
    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build().create(service)
}
