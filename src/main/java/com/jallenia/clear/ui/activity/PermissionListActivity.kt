/*
 * Shows a fixed set of sensitive permissions, each paired with the apps that hold it, and opens a
 * detail screen for a tapped permission. initView first builds nine PermissionModel rows and binds
 * them to a PermissionAdapter. It then starts a coroutine that asks AppPermissionUtils which apps
 * hold each permission. The answers are written back into the same mPermissionList by position,
 * rows with no apps are removed, and the remaining count is shown in tvSize. A row click copies
 * that row's app list, title and tip text into a Bundle for PermissionAppListActivity.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import android.os.Bundle
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.PermissionAdapter
import com.jallenia.clear.databinding.ActivityPermissionListBinding
import com.jallenia.clear.model.PermissionModel
import com.jallenia.clear.util.AppPermissionUtils
import kotlinx.coroutines.launch

class PermissionListActivity : BaseAdActivity<BaseViewModel<*>, ActivityPermissionListBinding>() {

    private lateinit var mPermissionAdapter : PermissionAdapter
    /**
     * Shared by the adapter, the loader and the click handler; its row order must match the key
     * order built in loadPermissionData, because results are matched back by index.
     */
    private lateinit var mPermissionList: MutableList<PermissionModel>

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_list
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        initPermissionRecyclerView()
        // The recycler setup must run first, since loadPermissionData writes into mPermissionList
        // and notifies mPermissionAdapter, both lateinit and assigned there.
        loadPermissionData()

        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Closes the screen directly with finish, whereas the back arrow above goes through
        // onBackPressed.
        mDataBinding.btnFinish.setOnClickListener {
            finish()
        }
    }

    private fun initPermissionRecyclerView() {
        // Each row starts with an empty app list, and the second argument is the description the
        // click handler's when matches on, so the two sets of strings must stay identical.
        mPermissionList = mutableListOf(
            PermissionModel("android.permission-group.LOCATION","大致位置（基于网络）",ArrayList()),
            PermissionModel("android.permission-group.CAMERA","拍摄照片和视频",ArrayList()),
            PermissionModel("android.permission.RECORD_AUDIO","录音",ArrayList()),
            PermissionModel("android.permission.READ_CONTACTS","读取通讯录",ArrayList()),
            PermissionModel("android.permission.WRITE_CONTACTS","修改通讯录",ArrayList()),
            PermissionModel("android.permission.ANSWER_PHONE_CALLS","接听来电",ArrayList()),
            PermissionModel("android.permission.READ_CALL_LOG","读取通话记录",ArrayList()),
            PermissionModel("android.permission.READ_SMS","读取短信",ArrayList()),
            PermissionModel("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE","读取通知栏权限",ArrayList()))
        mPermissionAdapter = PermissionAdapter(mPermissionList)
        mDataBinding.let {
            it.rcvPermission.adapter = mPermissionAdapter
        }

        // Reads the description from adapter.data but the app list from mPermissionList, both at
        // the same position.
        mPermissionAdapter.setOnItemClickListener { adapter, view, position ->
            val permissionModel = adapter.data[position] as PermissionModel
            val intent = Intent(this, PermissionAppListActivity::class.java)

            val bundle = Bundle()
            // 定义一个list 用于存放该权限对应的应用列表
            val list = ArrayList<String>()
            if (list.size > 0) {
                // 先清空list
                list.clear()
            }
            // The app names are copied into an ArrayList, the type that putStringArrayList takes.
            mPermissionList[position].appList.forEach {
                list.add(it)
            }

            // Every branch stores the same three keys (appPermissionList, permissionTips,
            // permissionTitle) and attaches the bundle as the extra permissionData; a description
            // with no branch starts the activity without that extra.
            when (permissionModel.permissionDescribe) {
                "修改通讯录"->{
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips", "1、授予该权限，应用可修改您手机内的通讯录,一般应用均不会使用到该权限 \n2、恶意应用可能利用该权限篡改您手机通讯录联系人备注。")
                    bundle.putString("permissionTitle", "修改通讯录")
                    intent.putExtra("permissionData", bundle)
                }
                "读取通话记录" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可查询手机内所有通话记录,一般应用均不会使用到该权限,除需要获取通话记录并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的所有通话记录。")
                    bundle.putString("permissionTitle", "读取通话记录")

                    intent.putExtra("permissionData", bundle)
                }
                "读取通讯录" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可读取您手机内的通讯录,一般应用打车软件添加紧急联系人功能时会使用到这个权限 \n2、恶意应用可能利用该权限收集您手机联系人的手机号码。")
                    bundle.putString("permissionTitle", "读取通讯录")

                    intent.putExtra("permissionData", bundle)
                }
                "录音" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可监听您的语音,一般打车类应用使用该权限 \n2、恶意应用可能利用该权限监听您的语音。")
                    bundle.putString("permissionTitle", "录音")
                    intent.putExtra("permissionData", bundle)
                }
                "拍摄照片和视频" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可使用您手机内的相机进行拍摄图片或视频,一般相机类应用使用该权限 \n2、恶意应用可能利用该权限拍摄图片以及视频从而您的泄露个人信息。")
                    bundle.putString("permissionTitle", "拍摄照片和视频")
                    intent.putExtra("permissionData", bundle)
                }
                "读取通知栏权限" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可监听所有通知栏信息,一般应用均不会使用到该权限,除需要清理垃圾通知并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的通知栏信息。")
                    bundle.putString("permissionTitle", "读取通知栏权限")
                    intent.putExtra("permissionData", bundle)
                }
                "接听来电" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可接听您手机内的所有来电,一般应用均不会使用到该权限 \n2、恶意应用可能利用该权限挂断或自动接听所有来电。")
                    bundle.putString("permissionTitle", "接听来电")
                    intent.putExtra("permissionData", bundle)
                }
                "读取短信" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可查询手机内所有短信记录,一般应用均不会使用到该权限,除需要获取短信并展示给用户等特殊情况下 \n2、恶意应用可能利用该权限非法获取您手机的所有通话记录。")
                    bundle.putString("permissionTitle", "读取短信")
                    intent.putExtra("permissionData", bundle)
                }
                "大致位置（基于网络）" -> {
                    bundle.putStringArrayList(
                        "appPermissionList", list
                    )
                    bundle.putString("permissionTips",
                        "1、授予该权限，应用可确定您所处的大概位置,一般地图类、外卖类应用使用该权限 \n2、恶意应用可能利用该权限泄露您的个人信息。")
                    bundle.putString("permissionTitle", "大致位置（基于网络）")
                    intent.putExtra("permissionData", bundle)
                }
            }
            // 跳转到应用权限列表页面
            startActivity(intent)
        }

    }

    /**
     * 加载权限数据
     */
    private fun loadPermissionData() {
        launch {
            // Keys are inserted in the same order as the rows of mPermissionList, LinkedHashMap
            // keeps that insertion order, and each value starts empty.
            val permissions = LinkedHashMap<String,List<String>>()
            permissions["android.permission-group.LOCATION"] = ArrayList()
            permissions["android.permission-group.CAMERA"] = ArrayList()
            permissions["android.permission.RECORD_AUDIO"] = ArrayList()
            permissions["android.permission.READ_CONTACTS"] = ArrayList()
            permissions["android.permission.WRITE_CONTACTS"] = ArrayList()
            permissions["android.permission.ANSWER_PHONE_CALLS"] = ArrayList()
            permissions["android.permission.READ_CALL_LOG"] = ArrayList()
            permissions["android.permission.READ_SMS"] = ArrayList()
            permissions["android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"] = ArrayList()
            // The order and count of entries in this returned map decide which row each app list
            // lands on below.
            val result : Map<String,List<String>> = AppPermissionUtils.getAppListByPermissionList(permissions)

            // The n-th entry goes to the n-th row, e.g. entry 2 fills mPermissionList[2], the
            // RECORD_AUDIO row; more entries than the nine rows would index past the list.
            result.onEachIndexed { index, map ->
                if( map.value.size > 0){
                    // An empty result leaves the row's initial empty list in place, which the loop
                    // below then removes.
                    mPermissionList[index].appList = map.value
                }
            }
            // 权限数据加载完成后 删除没有应用的item
            val  iterator = mPermissionList.iterator()
            // Removal goes through the iterator so the list can shrink while it is walked;
            // removing inside a for loop over the list would throw
            // ConcurrentModificationException.
            while (iterator.hasNext()){
                val permissionModel = iterator.next()
                if(permissionModel.appList.isEmpty()){
                    // 当前权限对应的应用列表为空
                    val index = mPermissionList.indexOf(permissionModel)
                    iterator.remove()
                    // 更新数据
                    mPermissionAdapter.notifyItemRemoved(index)
                }
            }
            // 刷新主界面
            mPermissionAdapter.notifyDataSetChanged()
            mDataBinding.tvSize.text = "${mPermissionList.size}"
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Set on the first onResume so that later resumes of this instance, such as returning from
     * PermissionAppListActivity, do not call adBridge.startFull again.
     */
    private var isResumeAd = false
    override fun onResume() {
        super.onResume()
        if (!isResumeAd) {
            isResumeAd = true
            adBridge.startFull(this)
        }
    }
}
