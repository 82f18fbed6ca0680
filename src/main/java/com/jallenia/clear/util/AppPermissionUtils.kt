package com.jallenia.clear.util

import com.jallenia.clear.Constant
import com.jallenia.clear.bean.FileBean
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

object AppPermissionUtils {

    /**
     * 通过权限获取应用列表
     */
    fun getAppListByPermission(permission: String): List<String> {
        val packageNames: MutableList<String> = ArrayList()
        val map = getAppPermissionList()
        for (entry in map.entries) {
            //如果用户了权限
            if (entry.value.contains(permission)) {
                // Keys are the package names taken from getAppPermissionList, so every app holding
                // the permission is listed, in that map's order.
                packageNames.add(entry.key!!)
            }
        }
        return packageNames
    }

    /**
     * 通过权限列表获取应用列表
     */
    fun getAppListByPermissionList(permissionMap: Map<String, List<String>>): Map<String, List<String>> {
        val result = LinkedHashMap<String, List<String>>()
        // Each list is copied, so the caller's lists stay as they are and read-only ones work too.
        permissionMap.forEach { (key, list) -> result[key] = ArrayList(list) }
        val fileDataList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
        //如果该权限 用户了该程序就添加
        for (entry in result.entries) {
            for (bean in fileDataList) {
                // A permission-group key matches any permission of that group.
                val permissions = PermissionConstants.getPermissions(entry.key!!.substringAfter("permission-group."))
                if (PermissionUtils.getPermissions(bean.apkPackageName).any { it in permissions }) {
                    //权限比对上应用
                    (result[entry.key] as MutableList<String>?)?.add(bean.apkPackageName) }
            }
        }
        return result
    }

    /**
     * 获取应用权限列表
     */
    fun getAppPermissionList(): Map<String, List<String>> {
        val result = LinkedHashMap<String, List<String>>()
        //1.获取到应用列表
        val fileDataList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
        for (bean in fileDataList) {
            // If a package name appears twice, the later entry replaces the earlier one.
            result[bean.apkPackageName] = PermissionUtils.getPermissions(bean.apkPackageName)
        }
        return result
    }
}
