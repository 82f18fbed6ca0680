/*
 * Shows a static rules page from its layout; its only behaviour is the back icon, which finishes
 * the activity.
 */
package com.jallenia.clear.ui.activity

import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityRedPacketRuleBinding

/**
 *   收益规则页面
 */
class RedPacketRuleActivity : BaseAdActivity<BaseViewModel<*>, ActivityRedPacketRuleBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_rule
    }

    override fun initView() {

        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }


    override fun initDataObserver() {

    }

}
