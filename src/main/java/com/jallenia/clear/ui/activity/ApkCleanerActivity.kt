/*
 * Hosts two swipeable pages of installer-package lists, installed and not installed, under a title
 * bar and a tab strip. initView builds the fragment list, sets the ViewPager2 adapter and links
 * the pages and tabs both ways. Swiping to a page selects the tab at the same index, and selecting
 * a tab moves the pager by matching the tab's text. When the activity is opened with the
 * reward-video extra set to true, a rewarded video starts first, and its callback shows a settings
 * tip view.
 */
package com.jallenia.clear.ui.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityApkCleanerBinding
import com.jallenia.clear.ui.fragment.InstalledApkListFragment
import com.jallenia.clear.ui.fragment.UninstalledApkListFragment
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

class ApkCleanerActivity : BaseAdActivity<BaseViewModel<*>, ActivityApkCleanerBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_apk_cleaner
    }

    override fun initView() {
        //适配包名
        if (packageName == "com.csxc.cleanhandset"
            || packageName == "com.csxx.cleanup"
        ) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
        }

        //激励视频回调
        if (intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)) {
            adBridge.startRewardVideo(this, {
                AppUtil.getSettingsTipView(this)
            })
        }

        // Must be assigned before the adapter is set below, because the adapter reads
        // mFragmentList for both its count and its pages.
        mFragmentList = mutableListOf(
            InstalledApkListFragment.newInstance(),
            UninstalledApkListFragment.newInstance()
        )

        mDataBinding.titleBar.findViewById<TextView>(R.id.tv_title).text = "安装包清理"
        //返回
        mDataBinding.titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        mDataBinding.vp.adapter = AppViewPager2Adapter()
        mDataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.vp.currentItem = position
                // Keeps the tab strip in step with swipes. Index 0 is the installed list and index
                // 1 the uninstalled list, matching the fragment order.
                mDataBinding.tabTitle.selectTab(mDataBinding.tabTitle.getTabAt(position), true)
            }
        })

        mDataBinding.tabTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched on their display text, so these strings must equal the tab
                // labels. Any other text leaves the page unchanged.
                when (tab?.text) {
                    "已安装" -> mDataBinding.vp.currentItem = 0
                    "未安装" -> mDataBinding.vp.currentItem = 1
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })
    }

    private lateinit var mFragmentList: List<Fragment>

    inner class AppViewPager2Adapter : FragmentStateAdapter(this) {

        // Hands back the same fragment instances each time rather than new ones; position runs
        // from 0 to 1 because getItemCount returns 2.
        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getItemCount(): Int {
            return mFragmentList.size
        }

    }

    override fun initDataObserver() {

    }

}
