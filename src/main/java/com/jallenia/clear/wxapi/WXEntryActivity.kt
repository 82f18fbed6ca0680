/*
 * Receives callbacks from the WeChat SDK. initView creates and registers the API with the app id
 * chosen for this package, then hands the launching intent to the SDK, which calls onReq or
 * onResp; onNewIntent repeats this for later intents. A share result is posted on EventBus as a
 * WeiXin event and closes the activity, while a login result closes it only when no code came
 * back.
 */
package com.jallenia.clear.wxapi

import android.content.Intent

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityWxBinding
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : BaseActivity<BaseViewModel<*>, ActivityWxBinding>(), IWXAPIEventHandler {
    private var wxAPI: IWXAPI? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_wx
    }

    override fun initView() {
        //第三个参数表示是否校验签名，true表示需要
        wxAPI = WXAPIFactory.createWXAPI(
            this,
            ApplicationEnum.getWechatAppId(packageName), true
        )
        wxAPI!!.registerApp(ApplicationEnum.getWechatAppId(packageName))
        wxAPI!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replacing the stored intent makes getIntent below return the new one; with a null
            // intent the previous one is handled again.
            setIntent(intent)
        }
        wxAPI!!.handleIntent(getIntent(), this)
    }

    override fun onReq(baseReq: BaseReq) {
        StringBuilder().append("WXEntryActivity onReq:").append(baseReq)
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //分享回调处理
            val weiXin = WeiXin(2, baseResp.errCode, "", "")
            // Subscribers receive the SDK error code of the share; this branch fills the last two
            // WeiXin fields with empty strings.
            EventBus.getDefault().post(weiXin)
            finish()
        } else if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            //登录回调处理
            val resp = baseResp as SendAuth.Resp
            // Only a missing or empty code (login denied or cancelled) finishes the activity here.
            if (!resp.code.isNullOrEmpty()) {
                val map = HashMap<String, String>()
                map["code"] = resp.code!!
            } else {
                finish()
            }
        }
    }

    override fun initDataObserver() {

    }
}
