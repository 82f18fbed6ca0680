/*
 * Lists installed apps that have not been shown since boot and lets the user uninstall them one by
 * one, with a feed ad above the list. lazyLoadData builds the adapter around mList, then on the IO
 * dispatcher matches cached scan results from ObservableManager against usage stats and hands the
 * matches to the main thread. The uninstall button opens a confirm dialog, stores the row in
 * uninstallPosition and starts the system uninstaller; onActivityResult uses that position to drop
 * the row when the result is RESULT_OK.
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
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RarelyAppListFragment : BaseLazyFragment<BaseViewModel<*>, LayoutAppUninstallBinding>() {
    /**
     * Assigned in lazyLoadData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: AppInformationAdapter

    /**
     * Created on first use, which needs the fragment attached to an activity; the same instance
     * shows the feed in initView and the interstitial after an uninstall.
     */
    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_app_uninstall
    }

    /**
     * Backing list handed to the adapter: rows are added on the main thread and removed by
     * position, each change followed by a notify call so the view stays in step.
     */
    var mList: MutableList<AppInformationModel> = ArrayList()

    override fun initView() {
        adBridge.startFeed(requireActivity(), mDataBinding.appUninstallAd)
    }

    /**
     * 记录卸载app的位置
     */
    var uninstallPosition: Int = -1

    override fun lazyLoadData() {
        mAdapter = AppInformationAdapter(mList)
        mDataBinding.rcvUninstall.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.btn_uninstall)
        // position indexes mList directly, which holds because the adapter was built on this same
        // list.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            DialogUtils.getUninstallDialog(requireContext(), mList[position].appName) {
                uninstallPosition = position
                val uninstallIntent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                uninstallIntent.data = Uri.parse("package:" + mList[position].appPackageName)
                uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
                // Request code 1 is matched in onActivityResult; EXTRA_RETURN_RESULT asks the
                // uninstaller to report the outcome as a result code.
                startActivityForResult(uninstallIntent, 1)
            }
        }

        //设置空布局
        if (mAdapter.data.size == 0) {
            // On a first load mList is still empty here, so the empty view is set before the
            // background query fills the list.
            EmptyLayoutUtils.setEmptyLayout(requireContext(), mAdapter)
        }

        launch(Dispatchers.IO) {

            //获取扫描在缓存中的数据
            val mRarelyList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
            // Rows are gathered here and added to mList on the main thread.
            val list = mutableListOf<AppInformationModel>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val mUsageStatsManager =
                    requireActivity().getSystemService(UsageStatsManager::class.java)
                // The start time is the moment of boot: with currentTimeMillis 1,000,000 and
                // elapsedRealtime 200,000, usage is aggregated from 800,000 to 1,000,000, so only
                // use since boot counts.
                val mUsageStats = mUsageStatsManager.queryAndAggregateUsageStats(
                    System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                    System.currentTimeMillis()
                )
                // Each usage entry is compared with every cached scan entry by package name, so a
                // package listed twice in the cache yields two rows, and apps with no usage entry
                // are never listed.
                for (stats in mUsageStats) {
                    // totalTimeVisible exists only from Android Q, so older versions test
                    // totalTimeInForeground instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (stats.value.totalTimeVisible <= 0) {
                            for (mRarelyApplicationInfo in mRarelyList) {
                                if (mRarelyApplicationInfo.apkPackageName == stats.value.packageName) {
                                    // 自开机以来未显示过的应用，列为可清理
                                    val mAppInformationModel = AppInformationModel(
                                        mRarelyApplicationInfo.appIcoPath,
                                        mRarelyApplicationInfo.apkName, mRarelyApplicationInfo.fileSize, mRarelyApplicationInfo.apkPackageName
                                    )
                                    list.add(mAppInformationModel)
                                }
                            }
                        }
                    } else {
                        if (stats.value.totalTimeInForeground <= 0) {
                            for (mRarelyApplicationInfo in mRarelyList) {
                                if (mRarelyApplicationInfo.apkPackageName == stats.value.packageName) {
                                    // 自开机以来未在前台运行过的应用，列为可清理
                                    val mAppInformationModel = AppInformationModel(
                                        mRarelyApplicationInfo.appIcoPath,
                                        mRarelyApplicationInfo.apkName, mRarelyApplicationInfo.fileSize, mRarelyApplicationInfo.apkPackageName
                                    )
                                    list.add(mAppInformationModel)
                                }
                            }
                        }
                    }
                }

                //更新数据到主线程
                withContext(Dispatchers.Main) {
                    mList.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun appFromBackground() {
    }

    override fun manualClick() {
    }


    /**
     * 重写此方法可以判断卸载结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The interstitial is shown only after a successful
            // uninstall.
            1 -> if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showShort("卸载成功")
                // The row is removed from mList before notifyItemRemoved, so the adapter already
                // sees the new size when it animates the removal.
                mList.removeAt(uninstallPosition)
                mAdapter.notifyItemRemoved(uninstallPosition)
                adBridge.startInterstitial(requireActivity())
            } else {
                ToastUtils.showShort("卸载失败")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Returns a fragment whose arguments Bundle is empty; nothing in this class reads those
         * arguments.
         */
        fun newInstance(): RarelyAppListFragment {
            val args = Bundle()
            val fragment = RarelyAppListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
