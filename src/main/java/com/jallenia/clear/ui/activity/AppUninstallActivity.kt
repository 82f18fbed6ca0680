/*
 * Hosts two swipeable app lists, rarely used apps on page 0 and commonly used apps on page 1,
 * under a tab strip. initView sets the status bar icons, may start a rewarded video and wires the
 * back button. The pager, its adapter and the two-way link between tabs and pages are all set up
 * in loadData rather than initView. A swipe selects the tab at the same index, while a tab
 * selection moves the pager by matching the tab's text.
 */
package com.jallenia.clear.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityAppUninstallBinding
import com.jallenia.clear.ui.fragment.CommonAppListFragment
import com.jallenia.clear.ui.fragment.RarelyAppListFragment
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

class AppUninstallActivity : BaseAdActivity<BaseViewModel<*>, ActivityAppUninstallBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_app_uninstall
    }

    override fun initView() {
        //适配包名
        if (packageName == "com.csxc.cleanhandset"
            || packageName == "com.csxx.cleanup"
        ) {
            // Dark status bar icons are applied only for the two package names checked above.
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
        }
        //激励视频回调
        if (intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)) {
            // Runs only when the launching intent sets the reward-video extra to true; the video's
            // callback shows the settings tip view.
            adBridge.startRewardVideo(this, {
                AppUtil.getSettingsTipView(this)
            })
        }
        //返回
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        // The lateinit list must be set before the adapter below asks for its size, because
        // reading it earlier would throw.
        mFragmentList = mutableListOf(
            RarelyAppListFragment.newInstance(),
            CommonAppListFragment.newInstance()
        )
        mDataBinding.vpList.adapter = AppViewPager2Adapter()
        mDataBinding.vpList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.vpList.currentItem = position
                // Swiping to page n selects tab n, so the tab order has to match the fragment
                // order above.
                mDataBinding.tabTitle.selectTab(mDataBinding.tabTitle.getTabAt(position), true)
            }
        })
        mDataBinding.tabTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any other value of tab?.text leaves the page where it is.
                when (tab?.text) {
                    "不常用软件" -> mDataBinding.vpList.currentItem = 0
                    "常用软件" -> mDataBinding.vpList.currentItem = 1
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })
    }

    private lateinit var mFragmentList: List<Fragment>

    inner class AppViewPager2Adapter : FragmentStateAdapter(this) {

        // Returns the same fragment instances on every call; position is 0 or 1 because
        // getItemCount returns 2.
        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getItemCount(): Int {
            return mFragmentList.size
        }

    }

}
