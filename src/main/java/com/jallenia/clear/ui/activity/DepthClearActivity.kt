/*
 * Shows the files of a deep-clean scan grouped into four tabbed categories, each backed by a pager
 * page. The data reaches the activity through a shared holder on ObservableManager, which
 * gotoDepthClear fills before it starts the screen. initView reads that holder on an IO coroutine
 * and counts and groups the entries into four ClearDepth objects in tabMapData. After awaiting
 * that work it sets the title and builds one tab view per ClearDepth. It then builds four
 * fragments that all receive the same tabMapData list, and recolours the chosen tab whenever the
 * pager moves. The tab views must exist before the page callback runs, because the callback reads
 * ClearDepth.view.
 */
package com.jallenia.clear.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.FragmentAdapter
import com.jallenia.clear.bean.ClearDepth
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.databinding.ActivityDepthClearBinding
import com.jallenia.clear.ui.fragment.DepthFileFragment
import com.jallenia.clear.ui.fragment.DepthImageFragment
import com.jallenia.clear.ui.fragment.DepthVideoFragment
import com.jallenia.clear.ui.fragment.DepthVoiceFragment
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.ObservableManager
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Per-category tab data; index 0..3 must line up with pager positions 0..3 and the click mapping
 * in initTabView.
 */
class DepthClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityDepthClearBinding>() {

    /**
     * Holds the category groups in the fixed order image, video, voice, file. It is filled on the
     * IO coroutine and read on the main path only after await. It stays empty when the passed list
     * is null or empty.
     */
    private val tabMapData = ArrayList<ClearDepth>()
    /**
     * Title view of the highlighted tab; onPageSelected resets its colour before pointing it at
     * the newly selected tab.
     */
    private var selectTextView:TextView ?= null
    /**
     * Count view of the highlighted tab; only two of the packageName branches in onPageSelected
     * move and recolour it.
     */
    private var selectCountView:TextView ?= null
    /**
     * Taken from the shared holder only while still null, so a value already present is kept. It
     * is cleared in onDestroy.
     */
    private var fileData:DepthDataBean ?= null
    /**
     * Copied from fileData.type and used to choose the screen title; -1 leads to the fallback
     * text.
     */
    private var type:Int = -1
    /**
     * Page to open first, copied from fileData.page and applied by the last step of initView.
     */
    private var initPageIndex = 0

    companion object{
        @JvmStatic
        fun gotoDepthClear(activity: Activity,code:Int,data:DepthDataBean?){
            val intent = Intent(activity,DepthClearActivity::class.java)
            data?.let {
                ObservableManager.getInstance().tempGotoData = it
            }
            activity.startActivityForResult(intent, code)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_depth_clear
    }

    override fun initView() {
        if(packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        // Grouping runs off the main thread and is awaited before any view is touched, so the
        // views only ever see a finished tabMapData.
        launch {
            val getData = async(Dispatchers.IO) {
                //深度清理数据
                val tempGotoData = ObservableManager.getInstance().tempGotoData
                if(fileData == null){
                    fileData = tempGotoData
                }
                val fileDicData:ArrayList<FileClear> ?= fileData?.listData
                fileData?.let {
                    type = it.type
                }
                fileData?.let{
                    initPageIndex = it.page
                }
                // A null or empty list skips grouping entirely, so no tabs are built, yet the four
                // fragments are still added with an empty tabMapData.
                if (fileDicData != null && fileDicData.size>0) {
                    //深度清理图片大小
                    val imageDepthBean = ClearDepth("图片")
                    //深度清理视频大小
                    val videoDepthBean = ClearDepth("视频")
                    //深度清理语音大小
                    val voiceDepthBean = ClearDepth("语音")
                    //深度清理文件大小
                    val fileDepthBean = ClearDepth("文件")
                    // The order of these adds fixes indices 0..3, which must match the fragment
                    // positions and the title-to-index mapping in initTabView.
                    this@DepthClearActivity.tabMapData.add(imageDepthBean)
                    this@DepthClearActivity.tabMapData.add(videoDepthBean)
                    this@DepthClearActivity.tabMapData.add(voiceDepthBean)
                    this@DepthClearActivity.tabMapData.add(fileDepthBean)
                    for(fileClear:FileClear in fileDicData){
                        // Entries of type 1 become a DocumentFile from their url and are skipped
                        // when url is null; every other type becomes a File built from path.
                        val file = if(fileClear.type == 1){
                            if(fileClear.url != null) {
                                DocumentFile.fromSingleUri(this@DepthClearActivity, fileClear.url!!)
                            }else null
                        }else{
                            File(fileClear.path)
                        }
                        file?.let {
                            // The category code picks the bucket, and codes outside 1..4 are
                            // counted nowhere and dropped. Each hit raises size by one and files
                            // the entry under fileClear.key. For example, two images sharing one
                            // key give size 2 and a single key holding a two-item list.
                            when(ClearUtils.getFileType(fileClear.key)){
                                1->{
                                    imageDepthBean.size = imageDepthBean.size+1
                                    imageDepthBean.fileMap = addTypeFile(imageDepthBean.fileMap,fileClear.key,file)
                                }
                                2->{
                                    videoDepthBean.size = videoDepthBean.size+1
                                    videoDepthBean.fileMap = addTypeFile(videoDepthBean.fileMap,fileClear.key,file)
                                }
                                3->{
                                    voiceDepthBean.size = voiceDepthBean.size+1
                                    voiceDepthBean.fileMap = addTypeFile(voiceDepthBean.fileMap,fileClear.key,file)
                                }
                                4->{
                                    fileDepthBean.size = fileDepthBean.size+1
                                    fileDepthBean.fileMap = addTypeFile(fileDepthBean.fileMap,fileClear.key,file)
                                }
                            }
                        }
                    }
                }
            }
            getData.await()
            // When nothing was handed over, the screen closes and a toast reports the empty data
            // instead of building tabs.
            if(fileData == null){
                finish()
                showToast("传递数据为空！")
                return@launch
            }
            //初始化界面
            mDataBinding.layoutTitle.run {
                // Top padding equal to the status bar height keeps the title bar below the status
                // bar.
                setPadding(0,BarUtil.getStatusBarHeight(),0,0)
            }
            // type 0 and type 1 pick string resources; any other value, including the initial -1,
            // shows a literal fallback.
            val typeText = if(type == 0){
                getString(R.string.depth_clear_body_1)
            }else if(type == 1){
                getString(R.string.depth_clear_body_2)
            }else{
                "未知"
            }
            mDataBinding.tvTitle.text = typeText
            mDataBinding.butTitleBack.setOnClickListener {
                onBackPressed()
            }

            //tab导航布局
            initTabView(mDataBinding.layoutTab)
            //ViewPager
            val fragmentAdapter = FragmentAdapter(this@DepthClearActivity)
            // All four fragments share one tabMapData list, and positions 0..3 follow its order.
            fragmentAdapter.addFragment(DepthImageFragment.newInstance(tabMapData), 0, 111L)
            fragmentAdapter.addFragment(DepthVideoFragment.newInstance(tabMapData), 1, 222L)
            fragmentAdapter.addFragment(DepthVoiceFragment.newInstance(tabMapData), 2, 333L)
            fragmentAdapter.addFragment(DepthFileFragment.newInstance(tabMapData), 3, 444L)
            // Keeps one neighbouring page on each side built while the pager is idle.
            mDataBinding.mainPager.offscreenPageLimit = 1
            mDataBinding.mainPager.adapter = fragmentAdapter
            // On each selection the previous tab's title goes back to the unselected colour (and
            // its count too, in some branches), then the new tab's title is highlighted and
            // remembered.
            mDataBinding.mainPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val clearDepth = tabMapData.getOrNull(position) ?: return
                    // view is set in initTabView. That runs before the adapter is attached, so it
                    // is already present here.
                    val view = clearDepth.view
                    view?.let {
                        // The colour pair depends on packageName; the unselected colours here
                        // should match those set in initTabView.
                        if(packageName == "com.jallenia.cleankeys"){
                            selectTextView?.setTextColor(Color.parseColor("#DADCDF"))
                            selectTextView = it.findViewById(R.id.tv_item_depth_title)
                            selectTextView?.setTextColor(Color.parseColor("#ffffff"))
                        }else if(packageName == "com.csxx.cleanmaster"){
                            selectTextView?.setTextColor(Color.parseColor("#B8BFC6"))
                            selectTextView = it.findViewById(R.id.tv_item_depth_title)
                            selectTextView?.setTextColor(Color.parseColor("#333333"))
                            selectCountView?.setTextColor(Color.parseColor("#B8BFC6"))
                            selectCountView = it.findViewById(R.id.tv_item_depth_size)
                            selectCountView?.setTextColor(Color.parseColor("#02CA85"))
                        }else if(packageName == "com.csxc.cleanhandset"){
                            selectTextView?.setTextColor(Color.parseColor("#89959C"))
                            selectTextView = it.findViewById(R.id.tv_item_depth_title)
                            selectTextView?.setTextColor(Color.parseColor("#50D4BC"))
                            selectCountView?.setTextColor(Color.parseColor("#89959C"))
                            selectCountView = it.findViewById(R.id.tv_item_depth_size)
                            selectCountView?.setTextColor(Color.parseColor("#50D4BC"))
                        }else{
                            selectTextView?.setTextColor(Color.parseColor("#999999"))
                            selectTextView = it.findViewById(R.id.tv_item_depth_title)
                            selectTextView?.setTextColor(Color.parseColor("#06D571"))
                        }
                    }
                }
            })
            // Opens the page from fileData.page; the callback registered above recolours its tab.
            mDataBinding.mainPager.setCurrentItem(initPageIndex)
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Inflates one tab per ClearDepth in list order, showing its title and file count. It stores
     * the view back into ClearDepth.view, where onPageSelected finds it, and appends the view to
     * tabLayout.
     */
    private fun initTabView(tabLayout:androidx.appcompat.widget.LinearLayoutCompat){
        tabMapData.map {
            val view = LayoutInflater.from(this).inflate(R.layout.item_depth_tab_layout,tabLayout,false)
            val tvTitle:TextView = view.findViewById(R.id.tv_item_depth_title)
            if(packageName == "com.jallenia.cleankeys"){
                tvTitle.setTextColor(Color.parseColor("#DADCDF"))
            }else {
                tvTitle.setTextColor(Color.parseColor("#999999"))
            }
            tvTitle.text = it.title
            val tvSize:TextView = view.findViewById(R.id.tv_item_depth_size)
            tvSize.text = it.size.toString()
            // Maps the tab title back to a pager index, and an unmatched title stays at 0. The
            // pager only moves when that index differs from the current page.
            view.setOnClickListener {_->
                var index = 0
                when(it.title){
                    "图片" ->{
                        index = 0
                    }
                    "视频" ->{
                        index = 1
                    }
                    "语音" ->{
                        index = 2
                    }
                    "文件" ->{
                        index = 3
                    }
                }
                if (mDataBinding.mainPager.currentItem != index) {
                    mDataBinding.mainPager.setCurrentItem(index)
                }
            }
            it.view = view
            tabLayout.addView(view)
        }
    }

    /**
     * Returns mapData itself, or a new map when mapData is null, with file appended to key's list.
     * For example, null, "a", f1 gives {a=[f1]}, and a later call with "a", f2 gives {a=[f1,f2]}.
     */
    private fun addTypeFile(
        mapData: HashMap<String, ArrayList<Any>>?,
        key: String,
        file: Any
    ): HashMap<String, ArrayList<Any>> {
        var pathData = mapData
        if (mapData == null) {
            pathData = HashMap()
        }
        //添加key 数据
        if (pathData!!.containsKey(key)) {
            pathData[key]?.add(file)
        } else {
            val list = ArrayList<Any>()
            list.add(file)
            pathData[key] = list
        }
        return pathData
    }

    override fun onDestroy() {
        // Drops the reference to the handed-over data before the activity is torn down.
        fileData = null
        super.onDestroy()
    }
}
