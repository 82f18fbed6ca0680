package com.jallenia.clear.model

import android.os.Parcelable
import com.jallenia.clear.bean.FileBean
import kotlinx.parcelize.Parcelize

/**
 * @Describe 手机相册——相册分类数据
 */
@Parcelize
data class AlbumModel(
    val albumIcon: Int,
    val albumName: String,
    var albumTotalSize: Long,
    val imageList: MutableList<FileBean>
) : Parcelable
