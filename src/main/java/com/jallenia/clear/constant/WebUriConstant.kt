/*
 * Builds the policy and service-agreement URLs with AppInfo.channel as aliasCode, read once when
 * this object is first touched.
 */
package com.jallenia.clear.constant

import com.jallenia.base.manager.AppInfo

object WebUriConstant {

    //隐私政策
    val URI_POLICY = "https://dashboard.company.example/policy?appId=97&aliasCode=${AppInfo.channel}"

    //服务协议
    val URI_SERVICE = "https://dashboard.company.example/service?appId=97&aliasCode=${AppInfo.channel}"
}
