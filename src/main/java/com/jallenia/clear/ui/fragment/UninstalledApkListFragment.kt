/*
 * Lists the APK files found by the APK scan that have no equal entry in the list stored under
 * Constant.APP_KEY, and lets the user select them, delete them, or open one for installation.
 * lazyLoadData attaches the adapter and click handlers, then fills mList on an IO coroutine from
 * the two ObservableManager lists and refreshes the view on the main thread. mList holds the rows,
 * and mSelectedList holds the selected positions, which must stay in step with each model's
 * isSelected flag. Deleting goes through a confirm dialog, removes the selected rows and files,
 * and then shows an interstitial.
 */
package com.jallenia.clear.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.ApkListAdapter
import com.jallenia.clear.databinding.LayoutApkFunctionBinding
import com.jallenia.clear.model.ApkModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ConvertUtils

/**
 * 未安装APK列表
 */
class UninstalledApkListFragment : BaseLazyFragment<BaseViewModel<*>, LayoutApkFunctionBinding>() {
    /**
     * Created on first access, which in this class happens only after a confirmed delete, while
     * the fragment is attached.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(
            requireActivity()
        )
    }
    /**
     * Both are assigned only in lazyLoadData, so every handler and onActivityResult depends on
     * that having run first.
     */
    lateinit var mList: MutableList<ApkModel>
    lateinit var mAdapter: ApkListAdapter
    /**
     * Holds adapter positions, not models, so any removal from mList makes these values stale.
     */
    private val mSelectedList: MutableList<Int> = ArrayList() // 已选中的位置
    private var uninstallPosition = -1

    override fun appFromBackground() {
    }

    override fun initDataObserver() {
    }

    override fun initView() {
    }

    override fun manualClick() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_apk_function
    }

    override fun lazyLoadData() {

        mList = ArrayList()
        mAdapter = ApkListAdapter(mList)
        mDataBinding.rcvUninstall.adapter = mAdapter
        // 设置子项点击事件
        mAdapter.addChildClickViewIds(R.id.iv_select, R.id.tv_apk_name)
        // Tapping the select icon toggles the row, and tapping any other registered child view,
        // the name, opens the install dialog.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val model = mList[position]
            when (view.id) {
                R.id.iv_select -> {
                    // With 3 rows, selecting two gives the text "已选: 2/3" and leaves the
                    // select-all icon off, and selecting the third turns it on.
                    if (!mList[position].isSelected) {
                        mSelectedList.add(position)
                        mList[position].isSelected = true
                    } else {
                        // Kotlin's MutableList<Int>.remove takes the element, so this removes the
                        // stored position value, not the entry at that index.
                        mSelectedList.remove(position)
                        mList[position].isSelected = false
                    }
                    mAdapter.notifyItemChanged(position)
                    mDataBinding.ivSelectAll.isSelected =
                        mSelectedList.size == mList.size
                    mDataBinding.tvSelectedList.text =
                        "已选: " + mSelectedList.size + "/" + mList.size
                }

                else -> {
                    // The dialog shows the package name, last-modified time, readable size and
                    // path, all read fresh from the file, and the trailing block is its callback.
                    DialogUtils.getApkInstallDialog(
                        requireContext(),
                        model.apkPackageName.trim(),
                        TimeUtils.millis2String(File(model.apkPath).lastModified()).trim(),
                        ConvertUtils.byte2FitMemorySize(File(model.apkPath).length()).trim(),
                        model.apkPath.trim()
                    ) {

                        val file = File(model.apkPath)
                        // If the file is gone or unreadable, the callback does nothing.
                        if (file.exists() && file.canRead()) {
                            val intent =
                                Intent("android.intent.action.VIEW")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val photoURI = FileProvider.getUriForFile(
                                    requireContext(),
                                    requireContext().packageName + ".fileProvider",
                                    file
                                )
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                photoURI
                            } else {
                                Uri.fromFile(file)
                            }
                            intent.setDataAndType(
                                uri,
                                "application/vnd.android.package-archive"
                            )
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        // The scan lists are read off the main thread, and rows are appended to the same mList the
        // adapter already holds.
        launch(Dispatchers.IO) {
            val listAPK = ObservableManager.getInstance().getFileDataList(Constant.APK_KEY)
            val list = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)

            for (bean in listAPK) {
                // contains uses the bean type's equals, so an APK entry is kept only when no equal
                // item exists in the second list.
                if (!list.contains(bean)) {
                    // APK不存在 已卸载 添加进去
                    mList.add(
                        ApkModel(
                            bean.apkPackageName,
                            bean.fileName,
                            bean.filePath,
                            false
                        )
                    )
                }
            }
            // Adapter and view updates must run on the main thread, so they happen only after the
            // whole list is built.
            withContext(Dispatchers.Main) {
                mAdapter.notifyDataSetChanged()
                if (mList.size == 0) {
                    mDataBinding.tvSelectedList.text = "已选: 0/0"
                    // For one specific host package name, the empty view gets an explicit extra
                    // argument, image and text, and every other package gets the defaults.
                    if (requireContext().packageName == "com.csxx.cleanmaster") {
                        EmptyLayoutUtils.setEmptyLayout(
                            requireContext(),
                            mAdapter,
                            17,
                            R.mipmap.ic_img_empty_simming,
                            "没有发现相关内容哦~"
                        )
                    } else {
                        EmptyLayoutUtils.setEmptyLayout(
                            requireContext(),
                            mAdapter
                        )
                    }
                } else {
                    mDataBinding.tvSelectedList.text = "已选: 0/" + mList.size
                }
            }
        }
        // Flips the select-all icon first, then makes every row match its new state.
        mDataBinding.ivSelectAll.setOnClickListener { // 全选、取消全选
            mDataBinding.ivSelectAll.isSelected = !mDataBinding.ivSelectAll.isSelected
            if (mDataBinding.ivSelectAll.isSelected) {
                // Clearing first keeps positions from repeating when some rows were already
                // selected.
                if (mSelectedList.size > 0) mSelectedList.clear()
                val iterator: Iterator<ApkModel> = mList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    model.isSelected = true
                    // indexOf returns the first equal model, so the stored positions are distinct
                    // only while no two models are equal.
                    mSelectedList.add(mList.indexOf(model))
                    mAdapter.notifyItemChanged(mList.indexOf(model))
                }
            } else {
                if (mSelectedList.size > 0) mSelectedList.clear()
                val iterator: Iterator<ApkModel> = mList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    model.isSelected = false
                    mAdapter.notifyItemChanged(mList.indexOf(model))
                }
            }
            mDataBinding.tvSelectedList.text = "已选: " + mSelectedList.size + "/" + mList.size
        }
        mDataBinding.btnClear.setOnClickListener { // 清理按钮
            if (mSelectedList.size == 0) {
                ToastUtils.showShort("请至少选中一项哦~")
                return@setOnClickListener
            }
            DialogUtils.getDeleteConfirmDialog(requireContext()) {
                requireContext() ?: return@getDeleteConfirmDialog
                // The iterator's remove deletes rows during the loop without a
                // concurrent-modification error.
                val iterator = mList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.isSelected) {
                        iterator.remove()
                        // The counter shows zero selected against the rows that remain.
                        mDataBinding.tvSelectedList.text =
                            "已选: " + 0 + "/" + mList.size
                        // The file is handed to ClearUtils.clearFile only after its row has left
                        // the list.
                        ClearUtils.clearFile(requireContext(), File(bean.apkPath))
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The stored positions no longer match the shrunk list, so they are dropped
                // together.
                mSelectedList.clear()
                adBridge.startInterstitial(requireActivity())
                ToastUtils.showShort("删除成功")
            }
        }


    }

    companion object{
        /**
         * Attaches an empty Bundle, so the fragment takes no arguments.
         */
        fun newInstance(): UninstalledApkListFragment {
            val args = Bundle()
            val fragment = UninstalledApkListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only request code 1 is handled here. On RESULT_OK the row at uninstallPosition is removed
     * from both the list and the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showShort("卸载成功")

                mList.removeAt(uninstallPosition)
                mAdapter.notifyItemRemoved(uninstallPosition)
            } else {
                ToastUtils.showShort("卸载失败")
            }
        }
        // The base implementation still receives every result, including other request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }




}
