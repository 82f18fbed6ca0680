/*
 * Lists the audio files kept in a shared store under a key, lets the user select rows, and deletes
 * the selected files from disk after a confirmation dialog. initView loads the list on the IO
 * dispatcher, then builds the adapter and its listener, which keeps deleteMusicList in step with
 * each row's isSelect flag. The select-all and delete handlers change the same shared lists.
 * updateDeleteMusicInfo runs after each change to refresh the selected count, the total size and
 * whether the bottom bar is shown.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MusicAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityMusicBinding
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 音乐管理
 */
class MusicActivity : BaseAdActivity<BaseViewModel<*>, ActivityMusicBinding>() {

    /**
     * Holds the selected rows, and the bottom bar's count and size are computed from it.
     * Unselecting a row replaces this list with a new one rather than removing the row in place.
     */
    private var deleteMusicList = CopyOnWriteArrayList<FileBean>()
    /**
     * Starts empty and is replaced by the loaded list when the coroutine in initView finishes.
     */
    private var musicList = CopyOnWriteArrayList<FileBean>()
    /**
     * Uses null data so the click handlers below have an adapter to notify before the real one is
     * built.
     */
    private var musicAdapter = MusicAdapter(null)

    override fun getLayoutId(): Int {
        return R.layout.activity_music
    }

    override fun initDataObserver() {

    }

    override fun initView() {

        //修改状态栏为黑色字体
        if (packageName == "com.csxc.cleanhandset" || packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).text = "音乐管理"

        // The handlers below are attached at once. Until loading ends, select-all works on the
        // empty initial list.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                musicList = ObservableManager.getInstance()
                    .getFileDataList(Constant.MP3_KEY)
                // Clears leftover isSelect flags so every row starts unselected, matching the
                // empty deleteMusicList.
                musicList.forEach {
                    it.isSelect = false
                }
            }

            musicAdapter = MusicAdapter(musicList)
            mDataBinding.rvItem.layoutManager = LinearLayoutManager(applicationContext)
            mDataBinding.rvItem.adapter = musicAdapter
            musicAdapter.setListener(object : MusicAdapter.OnClickListener {
                override fun onClick(item: FileBean) {
                    startMusic(item.filePath)
                }

                override fun onSelected(item: FileBean) {
                    if (item.isSelect) {
                        deleteMusicList.add(item)
                    } else {
                        // Removes every entry whose fileName matches, not just this bean. If a.mp3
                        // from two folders is selected and one is unselected, both entries are
                        // dropped.
                        val newData = CopyOnWriteArrayList<FileBean>()
                        val list = deleteMusicList.filter {
                            it.fileName != item.fileName
                        }
                        for (d in list) {
                            newData.add(d)
                        }
                        deleteMusicList = newData
                    }

                    updateDeleteMusicInfo()
                }
            })

            // With no files, the empty placeholder replaces the rows and the header with the total
            // is hidden.
            if (musicList.size <= 0) {
                //这里设置空布局
                EmptyLayoutUtils.setEmptyLayout(
                    Utils.getApp(),
                    musicAdapter,
                    Gravity.CENTER,
                    R.mipmap.img_empty,
                    "没有发现相关内容哦~"
                )
                mDataBinding.llInfoTitle.visibility = View.GONE

            } else {
                mDataBinding.tvTotalMusicNum.text = musicList.size.toString()
                mDataBinding.llInfoTitle.visibility = View.VISIBLE
            }

        }

        mDataBinding.ivAllSelected.setOnClickListener {
            // Flips the button's state and copies the new state to every bean's isSelect.
            it.isSelected = !it.isSelected
            for (bean in musicList) {
                bean.isSelect = it.isSelected
                musicAdapter.notifyDataSetChanged()
            }

            // 控制底部信息内容
            deleteMusicList =
                if (it.isSelected) musicList else CopyOnWriteArrayList()
            // After select-all, deleteMusicList is the same object as musicList rather than a
            // copy, so changing it later also changes musicList.
            updateDeleteMusicInfo()
        }

        mDataBinding.tvDeleteBtn.setOnClickListener {
            DialogUtils.getDeleteConfirmDialog(this@MusicActivity) {
                lifecycleScope.launch {
                    // The loop runs over a snapshot, so later changes to deleteMusicList cannot
                    // change what is being iterated.
                    val list = ArrayList<FileBean>()
                    list.addAll(deleteMusicList)
                    // A row is removed unless its file exists, is a regular file and fails to
                    // delete. This means rows whose files are already gone from disk are removed
                    // too.
                    for (bean in list) {
                        val file = File(bean.filePath)
                        // Only existing regular files are deleted. A file that stays on disk
                        // keeps its row and its selection.
                        if (file.exists() && file.isFile && !file.delete()) {
                            continue
                        }
                        musicAdapter.remove(bean)
                    }
                    list.clear()
                    // Only the rows left on screen stay selected.
                    deleteMusicList.retainAll(musicList)
                    updateDeleteMusicInfo()
                    mDataBinding.tvTotalMusicNum.text = musicList.size.toString()
                }
            }
        }
    }

    /**
     * Shows the selected count followed by "/". It hides the header once musicList is empty, and
     * shows or hides the bottom bar depending on the selection.
     */
    private fun updateDeleteMusicInfo() {
        mDataBinding.tvDeleteMusicNum.text = deleteMusicList.size.toString() + "/"

        if (musicList.isEmpty()) {
            mDataBinding.llInfoTitle.visibility = View.GONE
        }
        if (deleteMusicList.size <= 0) {
            mDataBinding.clBottom.visibility = View.GONE
            // Returns before the button label is updated, so it keeps its last size text while the
            // bar is hidden.
            return
        } else {
            var deleteSize = 0L
            // Sums the byte sizes of the selected files. For example, files of 1,000,000 and
            // 500,000 bytes give 1,500,000, which Formatter.formatFileSize turns into readable
            // text for the button.
            for (bean in deleteMusicList) {
                deleteSize += bean.fileSize
            }
            mDataBinding.tvDeleteBtn.text =
                "删除" + Formatter.formatFileSize(this@MusicActivity, deleteSize)
            mDataBinding.clBottom.visibility = View.VISIBLE
        }
    }

    fun startMusic(filePath: String) {
        LogUtil.e("dev-startMusic=$filePath")
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(ClearUtils.getUriFile(this, File(filePath)), "audio/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (t: Throwable) {
            // Any failure is logged and swallowed, for example when no installed app can handle
            // the intent.
            LogUtil.e("dev-跳转播放器失败，message=" + t.message)
        }
    }
}
