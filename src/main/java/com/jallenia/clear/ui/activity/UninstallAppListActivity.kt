/*
 * Lists the apps from the shared APP_KEY data after a fixed delay, each wrapped as an unselected
 * uninstall entry, in a recycler view; the back icon finishes the activity.
 */
package com.jallenia.clear.ui.activity

import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.UninstallAppAdapter
import com.jallenia.clear.databinding.ActivityUninstallAppListBinding
import com.jallenia.clear.model.UninstallAppModel
import com.jallenia.clear.util.ObservableManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UninstallAppListActivity: BaseAdActivity<BaseViewModel<*>, ActivityUninstallAppListBinding>() {
    private lateinit var mUninstallAppList: MutableList<UninstallAppModel>
    private lateinit var mUninstallAppAdapter: UninstallAppAdapter
    override fun getLayoutId() = R.layout.activity_uninstall_app_list

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            this.finish()
        }

    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        launch {
            // Reading starts only after 2000 ms, and until then the recycler view has no adapter.
            delay(2000)
            val listData = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
            mUninstallAppList = ArrayList<UninstallAppModel> ()
            listData.forEach {
                // The source order is kept, and every entry starts with its flag set to false.
                mUninstallAppList.add(UninstallAppModel(it.apkName,it.apkPackageName,false))
            }
            // The adapter is created and attached only once the list is complete, so the view
            // never sees a partly filled list; calling loadData again would replace both.
            mUninstallAppAdapter = UninstallAppAdapter(mUninstallAppList)
            mDataBinding.rcvPermission.adapter = mUninstallAppAdapter
        }
    }
}
