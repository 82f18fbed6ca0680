/*
 * Shows MP4 files in two tabbed pages, one for files that FileUtil reports as downloaded and one
 * for the rest. initView sets the back button and title, builds the tabs and attaches the pager
 * adapter. It then launches a coroutine that reads the shared MP4 list from ObservableManager on
 * the IO dispatcher, clears each item's selection flag and sorts it into two lists. Back on the
 * launching context, the lists go to VideoPageAdapter in tab order. Two listeners keep the tab
 * strip and the ViewPager in step, and the tab text colour and underline change with the package
 * name.
 */
package com.jallenia.clear.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.VideoPageAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityVideoBinding
import com.jallenia.clear.util.FileUtil
import com.jallenia.clear.util.ObservableManager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoActivity : BaseAdActivity<BaseViewModel<*>, ActivityVideoBinding>() {
    private val viewpagerAdapter = VideoPageAdapter()
    /**
     * An index in this array is both a tab position and a page index, so the array order must
     * match the order in which initView adds the lists.
     */
    private val tabTitles = arrayOf("拍摄","下载")

    override fun getLayoutId(): Int {
        return R.layout.activity_video
    }

    override fun initDataObserver() {}
    override fun initView() {
        when (packageName) {
            "com.csxc.cleanhandset", "com.csxx.cleanup" -> {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "视频管理"
        initTabs()
        // Runs in the activity's own coroutine scope. initTabs has already attached the adapter,
        // so the data reaches the pages later through setList.
        launch {
            val shotVideoList = ArrayList<FileBean>()
            val downLoadList = ArrayList<FileBean>()
            // Split the MP4 files into shot and downloaded videos off the main thread
            withContext(Dispatchers.IO) {
                (ObservableManager.getInstance()
                    .getFileDataList(Constant.MP4_KEY) as CopyOnWriteArrayList<FileBean>).forEach { fileBean ->
                        fileBean.apply {
                            // This clears the flag on the shared beans themselves, not on copies,
                            // so any earlier selection on these objects is lost.
                            isSelect = false
                        }
                        if (FileUtil.getVideoIsDownload(fileBean.filePath)) {
                            downLoadList.add(fileBean)
                        } else {
                            shotVideoList.add(fileBean)
                        }
                    }
            }
            // Adding in this order maps page 0 to tabTitles[0] and page 1 to tabTitles[1].
            val videoData = ArrayList<ArrayList<FileBean>>().apply {
                add(shotVideoList)
                add(downLoadList)
            }
            // The explicit notifyDataSetChanged makes the ViewPager ask the adapter for its pages
            // again after the list is replaced.
            viewpagerAdapter.setList(videoData)
            viewpagerAdapter.notifyDataSetChanged()
        }
    }

    private fun initTabs() {
        for (i in tabTitles.indices) {
            val tab = mDataBinding.tab.newTab()
            val selectView =
                LayoutInflater.from(this).inflate(R.layout.tab_common, null)
            // A view inflated with a null parent keeps no layout params from its XML root, so the
            // params are set here by hand.
            selectView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            tab.setCustomView(selectView)
            val tvTip = selectView.findViewById<TextView>(R.id.tv_des)
            tvTip.text = tabTitles[i]
            // The first tab added to a TabLayout becomes selected, but the selection listener is
            // attached only after the loop. Tab 0's selected look is therefore applied by hand
            // here, except in two package branches.
            var textColor = Color.parseColor("#FF666666")
            // The underline starts hidden on every tab except in one package branch.
            if (packageName != "com.csxx.cleanmaster") {
                selectView.findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
            }
            if (i == 0 && packageName != "com.csxx.cleanmaster" && packageName != "com.csxc.cleanhandset") {
                textColor = Color.parseColor("#FF2BC98E")
                selectView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            }
            tvTip.setTextColor(textColor)
            mDataBinding.tab.addTab(tab)
        }
        mDataBinding.viewpager.adapter = viewpagerAdapter
        mDataBinding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe selects the matching tab. Its onTabSelected then sets currentItem to the
            // page that is already showing, so the two listeners do not loop.
            override fun onPageSelected(position: Int) {
                mDataBinding.tab.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mDataBinding.tab.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                tab.customView?.isSelected = true
                // Tapping a tab moves the pager. The text colour and underline below are chosen by
                // the same package-name checks as in initTabs.
                mDataBinding.viewpager.currentItem = index
                (tab.customView?.findViewById<TextView>(R.id.tv_des))?.setTextColor(
                    when (packageName) {
                        "com.jallenia.cleankeys" -> {
                            Color.parseColor("#ffffff")
                        }
                        "com.csxc.cleanhandset" -> {
                            Color.parseColor("#50D4BC")
                        }
                        else -> {
                            Color.parseColor("#FF333333")
                        }
                    }
                )
                if (packageName != "com.csxx.cleanmaster" && packageName != "com.csxc.cleanhandset") {
                    tab.customView?.findViewById<View>(R.id.view_line)?.visibility = View.VISIBLE
                }
            }

            // Reverts the tab to its unselected look. In the one branch that keeps underlines
            // visible, the line is left as it is.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = false
                (tab.customView?.findViewById<TextView>(R.id.tv_des))?.isSelected = false
                (tab.customView?.findViewById<TextView>(R.id.tv_des))?.setTextColor(
                    when (packageName) {
                        "com.jallenia.cleankeys" -> {
                            Color.parseColor("#ffffff")
                        }
                        "com.csxc.cleanhandset" -> {
                            Color.parseColor("#89959C")
                        }
                        else -> {
                            Color.parseColor("#FF999999")
                        }
                    }
                )
                if (packageName != "com.csxx.cleanmaster") {
                    tab.customView?.findViewById<View>(R.id.view_line)?.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }
}
