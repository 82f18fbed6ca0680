/*
 * Maps document paths to icon resources, loads video micro thumbnails from MediaStore by id,
 * formats millisecond durations as mm:ss, and treats a video path outside the camera DCIM folder
 * as downloaded.
 */
package com.jallenia.clear.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.jallenia.base.util.Utils
import com.jallenia.clear.R
import java.util.Locale

object FileUtil {
    /**
     * 获取文件图标
     *
     * @param path 文件路径
     * @return 图标资源ID
     */
    fun getFileIconByPath(path: String): Int {
        var path = path
        // Lower-casing lets ".PDF" and ".pdf" match alike. Any unlisted extension keeps the Word
        // icon set just below.
        path = path.lowercase(Locale.ROOT)
        var iconId: Int = R.mipmap.icon_word

        if (path.endsWith(".txt")) {
            iconId = R.mipmap.icon_txt
        } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
            iconId = R.mipmap.icon_word
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            iconId = R.mipmap.icon_xls
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
            iconId = R.mipmap.icon_ppt
        } else if (path.endsWith(".pdf")) {
            iconId = R.mipmap.icon_pdf
        }

        return iconId
    }

    /**
     * 根据视频的id去获取该视频缩略图
     *
     * @param videoId
     * @return 该视频的缩略图
     */
    fun getVideoThumbnail(videoId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inDither = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // MICRO_KIND requests the smallest thumbnail; the result is null when MediaStore has none
        // for this id.
        return MediaStore.Video.Thumbnails.getThumbnail(
            Utils.getApp().contentResolver, videoId.toLong(), MediaStore.Video.Thumbnails
                .MICRO_KIND, options
        )
    }

    /**
     * 数字转时长字符串
     *
     * @param duration 播放时长
     * @return 时长字符串
     */
    fun numberToPlayDuration(duration: Long): String {
        // 125000 ms gives minute 2 and second 5, shown as "02:05". Minutes of 100 or more print
        // all their digits.
        val minute = duration / (60 * 1000)
        val second = Math.round((duration % (60 * 1000) / 1000).toFloat())
        var durationStr = ""
        if (minute < 10) {
            durationStr += "0"
        }
        durationStr += "$minute:"
        if (second < 10) {
            durationStr += "0"
        }
        durationStr += second
        return durationStr
    }

    /**
     * 通过_data判断是否是下载视频
     * @param path
     */
    @JvmStatic
    fun getVideoIsDownload(path: String): Boolean {
        //数据在/storage/emulated/0/DCIM这个目录下的就是拍摄的视频
        return !path.contains("/storage/emulated/0/DCIM")
    }
}
