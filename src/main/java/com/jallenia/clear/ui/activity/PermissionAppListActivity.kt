/*
 * Shows the list of package names passed in the "permissionData" bundle together with the title
 * and tips strings from that bundle, and opens a package's detail page when its row is tapped. If
 * the bundle is missing, the texts are set to null and the list stays empty.
 */
package com.jallenia.clear.ui.activity

import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.PermissionAppAdapter
import com.jallenia.clear.databinding.ActivityPermissionAppListBinding
import com.jallenia.clear.model.PermissionAppModel
import com.jallenia.clear.util.startDetailActivity
import com.gyf.immersionbar.ImmersionBar

class PermissionAppListActivity : BaseAdActivity<BaseViewModel<*>, ActivityPermissionAppListBinding>() {

    private lateinit var mPermissionAppListAdapter: PermissionAppAdapter

    var mAppList = mutableListOf<PermissionAppModel>()

    override fun getLayoutId(): Int = R.layout.activity_permission_app_list

    override fun initDataObserver() {

    }

    override fun initView() {
        val bundle = intent.getBundleExtra("permissionData")
        mDataBinding.tvTitle.text = bundle?.getString("permissionTitle")

        mDataBinding.tvTips.text = bundle?.getString("permissionTips")

        // Each string becomes one PermissionAppModel; a missing bundle or list leaves mAppList
        // empty.
        bundle?.getStringArrayList("appPermissionList")?.forEach {
            mAppList.add(PermissionAppModel(it))
        }
        mPermissionAppListAdapter = PermissionAppAdapter(mAppList)
        mPermissionAppListAdapter.setOnItemClickListener { adapter, view, position ->
            // 处理点击事件
            val packageName = mAppList[position].packageName
            packageName.startDetailActivity(this)
        }
        mDataBinding.rcvPermission.adapter = mPermissionAppListAdapter
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        // 仅对指定包名设置沉浸式状态栏
        if (packageName == "com.csxc.cleanhandset" || packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    }
}
