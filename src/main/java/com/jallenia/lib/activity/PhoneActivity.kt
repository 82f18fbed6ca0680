/*
 * Runs a phone-number location lookup screen. initView sets the title bar, fixed labels and
 * placeholder values, and wires two buttons. The query button checks the typed number, calls the
 * mobile-info API on the IO dispatcher, and writes the province, city and carrier back on the main
 * thread. The back button closes the screen. onResume shows an interstitial ad once per activity
 * instance, guarded by a flag.
 */
package com.jallenia.lib.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityPhoneBinding
import com.jallenia.clear.ui.activity.BaseAdActivity
import com.jallenia.lib.net2.getApiWallpaper
import com.blankj.utilcode.util.RegexUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 手机归属地查询页面
 */
class PhoneActivity : BaseAdActivity<BaseViewModel<*>, ActivityPhoneBinding>() {



    companion object{
        /**
         * 启动手机归属地查询页面
         */
        fun NewInstance(context: Context){
            val intent = Intent(context,PhoneActivity::class.java)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId() = R.layout.activity_phone

    override fun initDataObserver() {

    }

    override fun initView() {
        // The title and back icon live in the included top bar, so they are looked up by id rather
        // than through the binding.
        mDataBinding.top.run {
            findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "手机归属地查询"
            findViewById<TextView>(com.jallenia.ad.R.id.tv_title).setTextColor(Color.WHITE)
            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_left_in_white)
        }
        mDataBinding.tvType.text = "当前归属地"
        mDataBinding.tvOther.text = "其他手机号"
        mDataBinding.etOther.hint = "请输入手机号"
        mDataBinding.tvIp.text = "__"
        mDataBinding.tvCity.text = "----"
        // The 5000L argument to clickDelay throttles repeated queries from this button.
        mDataBinding.tvClick.clickDelay(5000L) {
            // isMobileExact must accept the field text before any request is made; otherwise only a toast
            // is shown.
            if (!RegexUtils.isMobileExact(mDataBinding.etOther.text)) {
                showToast("请确认是否输入正确手机号")
                return@clickDelay
            }
            // launch is called on the activity itself, which serves as the coroutine scope, so the
            // network call runs off the main thread.
            launch(Dispatchers.IO) {
                // The number is read again inside the coroutine and sent under the key "mobile".
                var map = hashMapOf("mobile" to mDataBinding.etOther.text.toString())
                runCatching {
                    getApiWallpaper().getMobileInfo(map)
                }.onSuccess {
                    // Only code 200 updates the views. Any other code does nothing and shows no
                    // message. Exceptions from the call go to onFailure instead.
                    if(it.code == 200){
                        withContext(Dispatchers.Main){
                            mDataBinding.tvIp.text = mDataBinding.etOther.text.toString()
                            // The text has the form "province-city : company". For example,
                            // province A, city B and company C give "A-B : C".
                            mDataBinding.tvCity.text = "${it.data.province}-${it.data.city} : ${it.data.company}"
                        }
                    }
                }.onFailure {
                    showToast("手机号归属地查询失败")
                }
            }
        }
        mDataBinding.top.findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }
    }

    override fun loadData() {

    }

    private var isAdResume = false

    override fun onResume() {
        super.onResume()
        // The ad only shows on the first resume. Returning from the background skips it, but a
        // recreated activity starts with false again.
        if(!isAdResume){
            isAdResume = true
            adBridge.startInterstitial(this@PhoneActivity)
        }
    }
}
