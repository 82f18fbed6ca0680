/*
 * Lists installed apps that have been used since the device booted, shows their count and combined
 * size, and lets the user uninstall them. lazyLoadData builds the adapter over mList and wires
 * each row's uninstall button to a confirmation dialog and then the system uninstaller. On an IO
 * coroutine it matches app entries from ObservableManager against usage stats and posts the
 * matches back on the main thread. onActivityResult removes the uninstalled row, so mList,
 * uninstallPosition and totalSize are state shared across these steps.
 */
package com.jallenia.clear.ui.fragment

import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AppInformationAdapter
import com.jallenia.clear.databinding.LayoutAppUninstallBinding
import com.jallenia.clear.model.AppInformationModel
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ConvertUtils

class CommonAppListFragment :
    BaseLazyFragment<BaseViewModel<*>, LayoutAppUninstallBinding>() {

    lateinit var mAdapter: AppInformationAdapter
    /**
     * Backing list of the adapter; each change to it is followed by a notify call on mAdapter.
     */
    var mList = mutableListOf<AppInformationModel>()
    /**
     * Set only when the user confirms the dialog and read in onActivityResult to know which row to
     * remove.
     */
    var uninstallPosition: Int = -1
    /**
     * Lazy so requireActivity is not called before the fragment is attached; first used in
     * initView.
     */
    private val adBridge: SQAdBridge by lazy { SQAdBridge(requireActivity()) }
    /**
     * Running sum in bytes of fileSize for every matched row, later formatted for the tip text.
     */
    var totalSize: Long = 0
    companion object {
        fun newInstance(): CommonAppListFragment {
            val args = Bundle()
            val fragment = CommonAppListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_app_uninstall
    }

    override fun initView() {
        adBridge.startFeed(requireActivity(), mDataBinding.appUninstallAd)
    }

    override fun lazyLoadData() {
        mAdapter = AppInformationAdapter(mList)
        mDataBinding.rcvUninstall.adapter = mAdapter
        // Registering the button id is what lets the child click listener below fire for it.
        mAdapter.addChildClickViewIds(R.id.btn_uninstall)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            DialogUtils.getUninstallDialog(requireContext(), mList[position].appName) {
                uninstallPosition = position
                val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                intent.data = Uri.parse("package:" + mList[position].appPackageName)
                // Asks the uninstaller to return a result, so onActivityResult sees RESULT_OK on
                // success and another code otherwise.
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
                startActivityForResult(intent, 1)
            }
        }
        launch(Dispatchers.IO) {
            val fileList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
            // Rows are gathered here and handed to the adapter's list on the main thread.
            val list = mutableListOf<AppInformationModel>()

            // Below API 23 no usage query runs, so the list stays empty and the tip text is never
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val usageStatsManager = requireActivity().getSystemService(UsageStatsManager::class.java)

                // The start time is wall-clock now minus time since boot, i.e. the boot moment:
                // with now at 1,000,000 ms and 200,000 ms since boot, the window is 800,000 to
                // 1,000,000.
                val queryUsageStats = usageStatsManager.queryAndAggregateUsageStats(
                    System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                    System.currentTimeMillis()
                )

                // Every usage entry is checked against the whole fileList, and a bean is added
                // once for each entry whose package equals its own.
                queryUsageStats.entries.forEach { entry ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From API 29 visibility time is the usage test; older versions use
                        // foreground time in the other branch.
                        if (entry.value.totalTimeVisible > 0) {
                            fileList.forEach { fileBean ->
                                if (fileBean.apkPackageName == entry.value.packageName) {
                                    list.add(
                                        AppInformationModel(
                                            fileBean.appIcoPath,
                                            fileBean.apkName,
                                            fileBean.fileSize,
                                            fileBean.apkPackageName
                                        )
                                    )
                                    totalSize += fileBean.fileSize
                                }
                            }
                        }
                    } else {
                        if (entry.value.totalTimeInForeground > 0) {
                            fileList.forEach { fileBean ->
                                if (fileBean.apkPackageName == entry.value.packageName) {
                                    list.add(
                                        AppInformationModel(
                                            fileBean.appIcoPath,
                                            fileBean.apkName,
                                            fileBean.fileSize,
                                            fileBean.apkPackageName
                                        )
                                    )
                                    totalSize += fileBean.fileSize
                                }
                            }
                        }
                    }
                }

                // mList and the adapter are touched only on the main thread, after all matching is
                // done on IO.
                withContext(Dispatchers.Main) {
                    mList.addAll(list)
                    mAdapter.notifyDataSetChanged()

                    // byte2FitMemorySize picks a unit and keeps two decimals for the total.
                    mDataBinding.tvTips.text =
                        "已安装${mList.size}款软件,占用存储空间${ConvertUtils.byte2FitMemorySize(totalSize, 2)}"
                }
            }
        }
        // Runs right away, before the IO work finishes.
        mDataBinding.ivStatus.setImageResource(R.mipmap.ic_app_common)
    }

    override fun initDataObserver() {
    }

    override fun manualClick() = Unit


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one used when launching the uninstaller.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showShort("卸载成功")
                // Only the row goes; totalSize and the tip text keep their earlier values.
                mList.removeAt(uninstallPosition)
                mAdapter.notifyItemRemoved(uninstallPosition)
                adBridge.startInterstitial(requireActivity())

            } else {
                ToastUtils.showShort("卸载失败")
            }
        }
        // Called for every request code, not just the uninstall one.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun appFromBackground() = Unit
}
