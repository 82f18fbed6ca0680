/*
 * Shows a selectable list of APK files and deletes the chosen ones. On lazy load it builds the
 * adapter and wires the per-row and select-all toggles. A background coroutine then intersects two
 * cached file lists from ObservableManager into ApkModel rows and publishes them on the main
 * thread. Selection lives in two places that must stay in step: each model's isSelected flag and
 * the position list mSelectedList, whose size drives the selected-count label. Deletion passes two
 * confirmation dialogs, then removes files and rows and shows an interstitial.
 */
package com.jallenia.clear.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledApkListFragment : BaseLazyFragment<BaseViewModel<*>, LayoutApkFunctionBinding>() {
    /**
     * Built on first use from the host activity, which happens after a deletion while the fragment
     * is attached.
     */
    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }
    /**
     * Index of the most recently tapped row, which onActivityResult removes; it stays -1 until a
     * row is tapped.
     */
    private var uninstallPosition = -1
    lateinit var mAdapter: ApkListAdapter
    lateinit var mList: MutableList<ApkModel>
    /**
     * Holds list positions of selected rows; its size is what the label and the delete dialog
     * report.
     */
    val mSelectedList = mutableListOf<Int>()

    override fun getLayoutId() = R.layout.layout_apk_function

    override fun initView() {

    }

    override fun initDataObserver() {

    }


    override fun lazyLoadData() {
        mList = ArrayList()
        mAdapter = ApkListAdapter(mList)
        mDataBinding.rcvUninstall.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.iv_select)
        // An unselected row adds its position and sets its flag. A selected row removes that
        // position value (remove by element, not by index) and clears its flag.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!mList[position].isSelected) {
                mSelectedList.add(position)
                mList[position].isSelected = true
            } else {
                mSelectedList.remove(position)
                mList[position].isSelected = false
            }
            uninstallPosition = position
            mAdapter.notifyItemChanged(position)
            mDataBinding.tvSelectedList.text = "已选: ${mSelectedList.size}/${mList.size}"
        }

        // The icon's own selected state acts as the toggle. Either way the position list is
        // cleared first, then refilled with every row's position when selecting all, or left empty
        // when clearing.
        mDataBinding.ivSelectAll.setOnClickListener {
            mDataBinding.ivSelectAll.isSelected = !mDataBinding.ivSelectAll.isSelected
            if (mDataBinding.ivSelectAll.isSelected) {
                if (mSelectedList.size > 0) {
                    mSelectedList.clear()
                }
                for (model in mList) {
                    model.isSelected = true
                    mSelectedList.add(mList.indexOf(model))
                    mAdapter.notifyItemChanged(mList.indexOf(model))
                }
            } else {
                if (mSelectedList.size > 0) {
                    mSelectedList.clear()
                }
                for (model in mList) {
                    model.isSelected = false
                    mAdapter.notifyItemChanged(mList.indexOf(model))
                }
            }
            mDataBinding.tvSelectedList.text = "已选: ${mSelectedList.size}/${mList.size}"
        }

        // The scan runs on IO into a local list, which joins the adapter's list on Main before
        // the notify.
        launch(Dispatchers.IO) {
            val apkFileDataList =
                ObservableManager.getInstance().getFileDataList(Constant.APK_KEY)
            val fileDataList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
            val list = mutableListOf<ApkModel>()
            for (bean in apkFileDataList) {
                // Keeps only APK entries that the app list also contains, judged by the beans'
                // equality; each new row starts unselected.
                if (fileDataList.contains(bean)) {
                    list.add(
                        ApkModel(
                            bean.apkPackageName,
                            bean.fileName,
                            bean.filePath,
                            false
                        )
                    )
                }
            }
            // The adapter list and views are changed here on the main thread, so the merge, notify
            // and label update happen together.
            withContext(Dispatchers.Main) {
                mList.addAll(list)
                mAdapter.notifyDataSetChanged()
                if (mList.size == 0) {
                    mDataBinding.tvSelectedList.text = "已选: 0/0"


                    // Two particular host package names get an empty view with a custom image and
                    // message; any other package gets the default empty layout.
                    if (requireContext().packageName == "com.csxx.cleanmaster" || requireContext().packageName == "com.jallenia.cleankeys") {
                        EmptyLayoutUtils.setEmptyLayout(
                            requireContext(),
                            mAdapter, 17,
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
                    mDataBinding.tvSelectedList.text = "已选: 0/${mList.size}"
                }


            // The clear button is wired on Main only after loading finishes, so taps before that
            // do nothing.
            mDataBinding.btnClear.setOnClickListener {
                if (mSelectedList.size == 0) {
                    ToastUtils.showShort("请至少选中一项哦~")
                    return@setOnClickListener
                }
                DialogUtils.getDeleteConfirmDialog(requireContext()) {
                    DialogUtils.getApkDeleteDialog(requireContext(), "${mSelectedList.size}款应用") {
                        // The iterator lets rows be removed mid-loop. Each removal is notified at
                        // the row's current index, keeping the adapter in step. For example, with
                        // rows 0–4 and rows 1 and 3 selected, row 1 is removed and notified at 1.
                        // The former row 3 now sits at 2 and is notified at 2.
                        run forEach@{
                            val iterator = mList.iterator()
                            while (iterator.hasNext()) {
                                val entity = iterator.next()
                                if (entity.isSelected) {
                                    // Position must be taken before the item leaves the list
                                    val position = mList.indexOf(entity)
                                    iterator.remove()
                                    mDataBinding.tvSelectedList.text = "已选: 0/${mList.size}"
                                    ClearUtils.clearFile(requireContext(), File(entity.apkPath))
                                    mAdapter.notifyItemRemoved(position)
                                }
                            }
                        }
                        // Stored positions no longer match after removals, so the list is emptied
                        // to agree with the label already reset to zero.
                        mSelectedList.clear()
                        adBridge.startInterstitial(requireActivity())
                        ToastUtils.showShort("删除成功")
                    }
                }

            }
            }
        }
    }

    companion object {
        /**
         * The arguments Bundle is empty; nothing in the fragment reads it.
         */
        fun newInstance(): InstalledApkListFragment {
            val args = Bundle()
            val fragment = InstalledApkListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun manualClick() {
    }


    override fun appFromBackground() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On an OK result for request code 1, the last tapped row is dropped from both the list
        // and the adapter.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("卸载成功")
                mList.removeAt(uninstallPosition)
                mAdapter.notifyItemRemoved(uninstallPosition)
            } else {
                ToastUtils.showShort("卸载失败")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
