/*
 * Shows a two-page photo album screen in which a ViewPager2 holding two fragments and a TabLayout
 * are kept in sync in both directions: swiping selects the matching tab, and tapping a tab moves
 * the pager. The fragment list is built once in initView, and the adapter reads it directly, so it
 * must exist before the adapter is attached. Separately, the companion object starts a background
 * IO coroutine that hands a shared, thread-safe list to ClearUtils.getSystemQueryImages.
 */
package com.jallenia.clear.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.App
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityAppUninstallBinding
import com.jallenia.clear.ui.fragment.OtherAlbumFragment
import com.jallenia.clear.ui.fragment.RecommendedCleaningAlbumFragment
import com.jallenia.clear.util.ClearUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoAlbumActivity : BaseAdActivity<BaseViewModel<*>, ActivityAppUninstallBinding>() {
    /**
     * Index 0 is the recommended-cleaning page and index 1 the other-albums page; the tab
     * handler's indexes depend on this order.
     */
    private lateinit var mFragmentList: List<Fragment>

    private fun initViewEvent() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_uninstall
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        // Dark status-bar text is applied only for these two package names; other builds keep the
        // default.
        if (packageName == "com.csxc.cleanhandset" || packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        mDataBinding.tvTitle.text = "相册管理"
        // The tabs must already exist in the layout; if one is missing, getTabAt returns null and
        // the safe call skips its label.
        val adjustTab = mDataBinding.tabTitle.getTabAt(0)
        adjustTab?.setText("建议清理")
        val otherTab = mDataBinding.tabTitle.getTabAt(1)
        otherTab?.setText("其他相册")

        initViewEvent()
        mFragmentList = mutableListOf(
            RecommendedCleaningAlbumFragment.newInstance(),
            OtherAlbumFragment.newInstance()
        )
        // Must come after mFragmentList is assigned, or the adapter's getItemCount would hit an
        // uninitialized lateinit.
        mDataBinding.vpList.adapter = AppViewPager2Adapter()
        mDataBinding.vpList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.vpList.currentItem = position
                // Selecting the tab fires onTabSelected, which sets the pager to this same
                // position again.
                mDataBinding.tabTitle.selectTab(mDataBinding.tabTitle.getTabAt(position), true)
            }
        })
        mDataBinding.tabTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Pages are chosen by comparing label text, so these strings must match the labels
                // set above exactly; any other text leaves the page unchanged.
                when (tab?.text) {
                    "建议清理" -> mDataBinding.vpList.currentItem = 0
                    "其他相册" -> mDataBinding.vpList.currentItem = 1
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    inner class AppViewPager2Adapter : FragmentStateAdapter(this@PhotoAlbumActivity) {

        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the prebuilt fragment at that index, so positions map one-to-one onto
            // mFragmentList.
            return mFragmentList[position]
        }

    }

    companion object {
        /**
         * Held in the companion, so one list is shared by every instance and lives as long as the
         * process; CopyOnWriteArrayList lets readers iterate while the coroutine adds items.
         */
        var systemQueryImages: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()

        /**
         * Runs once, when the class is first initialized, in a scope tied to no lifecycle, so the
         * query continues even after the activity finishes.
         */
        init {
            // Preload the system images on a background dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // Uses the application context because no activity instance exists while the
                // companion initializes.
                ClearUtils.getSystemQueryImages(App.globalContext, systemQueryImages)
            }
        }
    }
}
