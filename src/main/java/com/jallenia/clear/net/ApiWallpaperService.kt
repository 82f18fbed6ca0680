package com.jallenia.clear.net

import com.jallenia.base.data.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiWallpaperService {
    /** 上报设备信息，返回商务标识 */
    @FormUrlEncoded
    @POST("app/report")
    suspend fun reportIp(@FieldMap params: Map<String, String>): BaseResponse<BusinessBean>
}

data class BusinessBean(val businessId: String)
