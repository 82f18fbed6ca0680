/*
 * Lists apps split by whether the system already exempts them from battery optimization, and lets
 * the user move entries between the two lists. At init, each ObservableManager app entry goes to
 * mCloseList with isClose true when PowerManager reports it ignoring optimizations, otherwise to
 * mOpenList; below API 23 every entry lands in mOpenList. Each list backs its own adapter, and a
 * tap moves the item to the head of the other list through open or close.
 */
package com.jallenia.clear.ui.activity

import android.os.Build
import android.os.PowerManager
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.BatteryOptimizeAdapter
import com.jallenia.clear.databinding.ActivityBatteryOptimizeAppListBinding
import com.jallenia.clear.model.BatteryOptimizeModel
import com.jallenia.clear.config.CustomDecoration
import com.jallenia.clear.util.ObservableManager
import com.gyf.immersionbar.ImmersionBar

class BatteryOptimizeAppListActivity : BaseAdActivity<BaseViewModel<*>, ActivityBatteryOptimizeAppListBinding>() {

    /**
     * Apps already ignoring battery optimizations; mCloseAdapter is built from this same list, so
     * every edit here needs a matching notify call.
     */
    private val mCloseList = mutableListOf<BatteryOptimizeModel>()
    private val mOpenList = mutableListOf<BatteryOptimizeModel>()
    private lateinit var mCloseAdapter: BatteryOptimizeAdapter
    private lateinit var mOpenAdapter: BatteryOptimizeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_battery_optimize_app_list
    }

    /**
     * Read once when the activity is constructed, then used as the target height of the state_top
     * spacer.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()

    override fun initView() {
        // Only for this package name: dark status bar icons, and the spacer is resized to the
        // status bar height, reassigning layoutParams only when the height differs.
        if (packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            val stateBar =
                mDataBinding.root.findViewById<View>(R.id.state_top)
            val params = stateBar.layoutParams
            if (params.height != statusBarHeight) {
                params.height = statusBarHeight
                stateBar.layoutParams = params
            }
        }
        for (fileBean in ObservableManager.getInstance().getFileDataList(com.jallenia.clear.Constant.APP_KEY)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(fileBean.apkPackageName)) {
                mCloseList.add(
                    BatteryOptimizeModel(
                        fileBean.appIcoPath, fileBean.apkName, fileBean.apkPackageName, true
                    )
                )
            } else {
                mOpenList.add(
                    BatteryOptimizeModel(
                        fileBean.appIcoPath, fileBean.apkName, fileBean.apkPackageName, false
                    )
                )
            }
        }
        mCloseAdapter = BatteryOptimizeAdapter(mCloseList)
        //第一个
        mCloseAdapter.setOnItemClickListener { adapter, view, position ->
            open(position)
        }
        mDataBinding.rcvClose.adapter = mCloseAdapter
        mDataBinding.rcvClose.addItemDecoration(CustomDecoration(40))

        mOpenAdapter = BatteryOptimizeAdapter(mOpenList)
        //第二个
        mOpenAdapter.setOnItemClickListener { adapter, view, position ->
            close(position)
        }
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.rcvOpen.adapter = mOpenAdapter
        mDataBinding.rcvOpen.addItemDecoration(CustomDecoration(40))
    }

    /**
     * Moves the tapped entry from mOpenList to the head of mCloseList and sets isClose. The bean
     * is taken before removeAt, and each list change gets its own notify so both adapters stay in
     * step. Example: open [A, B, C], tap 1 gives close [B, ...] and open [A, C].
     */
    private fun close(position: Int) {
        val closeBean = mOpenList[position].apply {
            isClose = true
        }
        mCloseList.add(0, closeBean)
        mCloseAdapter.notifyItemInserted(0)
        mOpenList.removeAt(position)
        mOpenAdapter.notifyItemRemoved(position)
    }

    /**
     * Mirror of close: moves the entry at position from mCloseList to the head of mOpenList and
     * clears isClose.
     */
    private fun open(position: Int) {
        val openBean = mCloseList[position].apply {
            isClose = false
        }
        mOpenList.add(0, openBean)
        mOpenAdapter.notifyItemInserted(0)
        mCloseList.removeAt(position)
        mCloseAdapter.notifyItemRemoved(position)
    }

    override fun initDataObserver() {
    }
}
