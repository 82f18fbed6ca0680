package com.jallenia.clear.net

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result

val apiWallpaper: ApiWallpaperService by lazy {
    RetrofitFactory.instance.create("https://wifi-api.example", ApiWallpaperService::class.java)
}


/**
 * 把通用检查和错误映射放到一个函数
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    return try {
        val resp = block()
        // Only code 200 counts as success; any other code becomes Failure with msg, even if data
        // is present.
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
