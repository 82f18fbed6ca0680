/*
 * Only inflates its layout through the base class; it observes no data and sets up nothing in
 * code.
 */
package com.jallenia.lib.fragment

import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.databinding.FragmentTrafficRestrictionBinding

/**
 * 限行页：显示其布局
 */
class TrafficRestrictionFragment : BaseFragment<BaseViewModel<*>, FragmentTrafficRestrictionBinding>() {

    override fun getLayoutId() = R.layout.fragment_traffic_restriction

    override fun initDataObserver() {
    }

    override fun initView() {
    }
}
