package com.jallenia.clear.model

import com.jallenia.clear.R

/**
 * Title, text and picture of each permission explainer dialog.
 */
class DialogModel {
    open class Base(val title: String, val content: String, val icon: Int)

    class NotificationDialogModel : Base("开启通知使用权", "用于读取并清理通知栏中的垃圾通知", R.mipmap.icon_app_logo)

    class UsageDialogModel : Base("开启使用情况访问权限", "用于识别不常用的应用和后台运行的应用", R.mipmap.icon_app_logo)

    class WriteSettingsDialogModel : Base("开启修改系统设置权限", "用于优化手机设置，提升使用体验", R.mipmap.icon_app_logo)

    class SDCardManagerDialogModel : Base("开启文件管理权限", "用于扫描和清理手机中的垃圾文件", R.mipmap.icon_app_logo)
}
