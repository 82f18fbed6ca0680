/*
 * Runs the deep-clean screen. On start it sums the sizes of the files queued under the big-file
 * and clear keys in ObservableManager, then reveals five scan steps one after another; each step
 * adds a random amount to the displayed total and marks its flag and progress views as done. When
 * all five steps finish, isScanFileOK is set and the button label shows the total. Pressing the
 * button cancels the scan job and calls gotoResult, after a reward video if the scan had finished.
 * gotoResult deletes the queued files on the IO dispatcher, shows a progress dialog, then opens
 * the result screen and finishes. Back presses go through a confirmation dialog.
 */
package com.jallenia.clear.ui.activity

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityMainDepthClearBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.util.helper.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class MainDepthClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityMainDepthClearBinding>() {

    /**
     * Holds the scan coroutine started in initView. The button handler cancels it, so initView
     * assigns it before the click listener is set.
     */
    private lateinit var job: Job

    /**
     * Read from KEY_IS_RESULT. In gotoResult it skips preparing the full-screen ad and becomes
     * part of the last flag passed to the result screen.
     */
    private var isResultActivity: Boolean = false
    /**
     * Set only at the end of the fifth step. It decides whether a button press plays a reward
     * video first (tag 1) or goes straight to gotoResult (tag 2).
     */
    private var isScanFileOK: Boolean = false

    override fun initView() {
        isResultActivity = intent.getBooleanExtra("KEY_IS_RESULT", false)
        val isResultRewardVideo = intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)
        // When launched with KEY_IS_RESULT_REWARD_VIDEO, a reward video starts at once with a
        // callback that calls AppUtil.getSettingsTipView. prepareVideo below runs either way.
        if (isResultRewardVideo) {
            adBridge.startRewardVideo(this,{
                AppUtil.getSettingsTipView(this)
            })
        }
        adBridge.prepareVideo(this)

        // Mutable boxes let the nested coroutines and the click listener share the totals, and
        // both start at 1 byte. totalSize is what is displayed, while realTotalSize is the sum of
        // the queued file sizes.
        val totalSize = Ref.LongRef()
        totalSize.element = 1L
        val realTotalSize = Ref.LongRef()
        realTotalSize.element = 1L
        job = launch {
            //统计待清理文件的实际大小
            launch(Dispatchers.IO) {

                // This child runs on the IO dispatcher alongside the display steps below rather
                // than before them. It adds every fileSize from the big-file list, then from the
                // clear list, into realTotalSize.
                val bigFileList = ObservableManager.getInstance().getFileDataList(Constant.BIG_KEY)
                for (item in bigFileList) {
                    realTotalSize.element += item.fileSize
                }


                val clearFileList = ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY)
                for (item in clearFileList) {
                    realTotalSize.element += item.fileSize
                }


            }
            //逐项展示扫描进度，展示的大小叠加随机值
            var job1OK = async {
                // Each async block is awaited at once, so the steps run strictly in order. Step
                // one waits 20 ms, then adds a random value from 1000 to 9999 plus realTotalSize.
                // For example, 1 + 3000 + 5,000,001 gives 5,003,002 bytes, shown with two decimals
                // as about 4.77MB.
                var info1OK = async {
                    delay(20)
                    totalSize.element += Random.nextInt(1000, 10000) + realTotalSize.element
                    mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                    true
                }.await()
                if (info1OK) {
                    // Finishing step one adds another random 1000 to 9999 bytes before the flag is
                    // marked done.
                    totalSize.element += Random.nextInt(1000, 10000)
                    // The done styling is chosen by the app's package name. Two names swap in a
                    // lit image, one sets a green rounded background, one leaves the flag
                    // unchanged, and any other name uses shape_depth_done. Steps two to five
                    // repeat this for their own flag, and in the background branches they also
                    // colour the connector before it.
                    when (packageName) {
                        "com.csxx.cleanup" -> {
                            mDataBinding.ivFlag1.setImageResource(R.mipmap.ic_flag_1_light)

                        }
                        "com.csxx.cleanmaster" -> {
                        }
                        "com.csxc.cleanhandset" -> {
                            mDataBinding.ivFlag1.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_23_80ed87_10)
                        }
                        "com.jallenia.cleankeys" -> {
                            mDataBinding.ivFlag1.setImageResource(R.mipmap.ic_flag_1_light)
                        }
                        else -> {
                            mDataBinding.ivFlag1.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_depth_done)
                        }
                    }
                    // Swapping the spinner for the finish view marks the step complete. gotoResult
                    // later hides every spinner regardless of progress.
                    mDataBinding.pbProgress1.visibility = View.GONE
                    mDataBinding.swFinish1.visibility = View.VISIBLE
                    mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                }
                true
            }.await()
            if (!job1OK){
                return@launch
            }
            // Step two only adds to the total after a 20 ms pause. Its flag is lit by the next
            // block.
            var info2OK = async {
                delay(20)
                totalSize.element += Random.nextInt(1000, 10000)
                mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                true
            }.await()
            if (!info2OK){
                return@launch
            }

            var job2OK = async {
                totalSize.element += Random.nextInt(1000, 10000)
                when (packageName) {
                    "com.csxx.cleanup" -> {
                        mDataBinding.ivFlag2.setImageResource(R.mipmap.ic_flag_2_light)
                    }
                    "com.csxx.cleanmaster" -> {
                    }
                    "com.csxc.cleanhandset" -> {
                        mDataBinding.ivFlag2.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_23_80ed87_10)
                        // The connector schedule1 between flags one and two turns green together
                        // with flag two.
                        mDataBinding.schedule1.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                    "com.jallenia.cleankeys" -> {
                        mDataBinding.ivFlag2.setImageResource(R.mipmap.ic_flag_2_light)
                    }
                    else -> {
                        mDataBinding.ivFlag2.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_depth_done)
                        mDataBinding.schedule1.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                }

                mDataBinding.pbProgress2.visibility = View.GONE
                mDataBinding.swFinish2.visibility = View.VISIBLE
                mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                true
            }.await()

            if (!job2OK){
                return@launch
            }

            var job3OK = async {
                // Steps three and four add their random bytes first and then wait 2 seconds before
                // marking done, so the number jumps before the flag lights.
                totalSize.element += Random.nextInt(1000, 10000)
                delay(2000)
                when (packageName) {
                    "com.csxx.cleanup" -> {
                        mDataBinding.ivFlag3.setImageResource(R.mipmap.ic_flag_3_light)
                    }
                    "com.csxx.cleanmaster" -> {
                    }
                    "com.csxc.cleanhandset" -> {
                        mDataBinding.ivFlag3.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_23_80ed87_10)
                        mDataBinding.schedule2.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                    "com.jallenia.cleankeys" -> {
                        mDataBinding.ivFlag3.setImageResource(R.mipmap.ic_flag_3_light)
                    }
                    else -> {
                        mDataBinding.ivFlag3.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_depth_done)
                        mDataBinding.schedule2.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                }

                mDataBinding.pbProgress3.visibility = View.GONE
                mDataBinding.swFinish3.visibility = View.VISIBLE
                mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                true
            }.await()
            if (!job3OK){
                return@launch
            }

            var job4OK = async {
                totalSize.element += Random.nextInt(1000, 10000)
                delay(2000)
                when (packageName) {
                    "com.csxx.cleanup" -> {
                        mDataBinding.ivFlag4.setImageResource(R.mipmap.ic_flag_4_light)
                    }
                    "com.csxx.cleanmaster" -> {
                    }
                    "com.csxc.cleanhandset" -> {
                        mDataBinding.ivFlag4.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_23_80ed87_10)
                        mDataBinding.schedule3.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                    "com.jallenia.cleankeys" -> {
                        mDataBinding.ivFlag4.setImageResource(R.mipmap.ic_flag_4_light)
                    }
                    else -> {
                        mDataBinding.ivFlag4.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_depth_done)
                        mDataBinding.schedule3.setBackgroundColor(Color.parseColor("#06D571"))
                    }
                }

                mDataBinding.pbProgress4.visibility = View.GONE
                mDataBinding.swFinish4.visibility = View.VISIBLE
                mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
                true
            }.await()
            if (!job4OK){
                return@launch
            }

            // The fifth step adds nothing to the total. After 2 seconds it lights flag five,
            // writes the final total into the button label, adds an icon only when
            // SQAdManager.isShowAd() is true, starts the ripple animation and sets isScanFileOK.
            delay(2000)
            when (packageName) {
                "com.csxx.cleanup" -> {
                    mDataBinding.ivFlag5.setImageResource(R.mipmap.ic_flag_5_light)
                }
                "com.csxx.cleanmaster" -> {
                }
                "com.csxc.cleanhandset" -> {
                    mDataBinding.ivFlag5.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_23_80ed87_10)
                    mDataBinding.schedule4.setBackgroundColor(Color.parseColor("#06D571"))
                }
                "com.jallenia.cleankeys" -> {
                    mDataBinding.ivFlag5.setImageResource(R.mipmap.ic_flag_5_light)
                }
                else -> {
                    mDataBinding.ivFlag5.background = ContextCompat.getDrawable(this@MainDepthClearActivity,R.drawable.shape_depth_done)
                    mDataBinding.schedule4.setBackgroundColor(Color.parseColor("#06D571"))
                }
            }
            mDataBinding.pbProgress5.visibility = View.GONE
            mDataBinding.swFinish5.visibility = View.VISIBLE
            mDataBinding.tvSize.text = byte2FitMemorySize(totalSize.element, 2)
            mDataBinding.tvScanner.text = "清理" + byte2FitMemorySize(totalSize.element, 2) + "垃圾"
            if (SQAdManager.isShowAd()){
                mDataBinding.tvScanner.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@MainDepthClearActivity,R.mipmap.ic_qq_s_voide),
                    null, null, null
                )
            }
            // The padding is set even when no icon was added.
            mDataBinding.tvScanner.compoundDrawablePadding = PxUtils.dpToPx(8, this@MainDepthClearActivity)
            mDataBinding.butStartClearRipple.startAnimation()
            isScanFileOK = true

        }
        // Routed through onBackPressed so the back arrow shows the same confirmation dialog.
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.btnScanner.clickDelay(500L){

            // Cancelling stops any remaining steps, so a press mid-scan freezes the total at
            // whatever the steps had reached.
            job.cancel()

            if (isScanFileOK){
                // After a finished scan, gotoResult runs from the reward video's last callback
                // with tag 1; mid-scan it runs at once with tag 2. Either way the size string
                // comes from totalSize at that moment.
                adBridge.startRewardVideo(
                    this,
                    {AppUtil.getSettingsTipView(this)},
                    null,
                    {
                        gotoResult(byte2FitMemorySize(totalSize.element, 2),1)
                    }
                )
            }else{
                gotoResult(byte2FitMemorySize(totalSize.element, 2),2)
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_depth_clear
    }

    /**
     * Leaving needs confirmation. The left button only dismisses the dialog, while the right one
     * sets RESULT_OK and calls the superclass back handling, which closes the screen.
     */
    override fun onBackPressed() {

        QQClearDialog.newInstance(R.layout.dialog_qq_clear) { itemLayout, dialog ->
            itemLayout.findViewById<TextView>(R.id.dialog_but_qq_l).apply {
                text = getString(R.string.dialog_clear_body_3)
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_title).text =
                getString(R.string.dialog_clear_body_1)
            itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_body).text =
                getString(R.string.dialog_clear_body_2)
            itemLayout.findViewById<TextView>(R.id.dialog_but_qq_r)
                .apply {
                    text = getString(R.string.dialog_clear_body_4)
                    setOnClickListener {
                        setResult(Activity.RESULT_OK)
                        // super refers to the activity's superclass, so this bypasses the dialog
                        // override instead of reopening it.
                        super.onBackPressed()
                    }
                }

        }.show(supportFragmentManager, "tag_clear")
    }

    /**
     * tag 1 means the scan finished and a reward video was played; tag 2 means the button was
     * pressed mid-scan. Deletion is launched without awaiting, so it runs while the dialog plays
     * and may still be running when the result screen opens.
     */
    fun gotoResult(size: String,tag:Int){
        mDataBinding.butStartClearRipple.stopAnimation()
        launch(Dispatchers.IO) {
            val needCleanBigFile =
                ObservableManager.getInstance().getFileDataList(Constant.BIG_KEY)
            for (item in needCleanBigFile) {
                // Each queued file is deleted through ClearUtils.clearFile and its entry is
                // removed from the shared list, so later readers of this key no longer see it.
                ClearUtils.clearFile(this@MainDepthClearActivity, File(item.filePath))
                ObservableManager.getInstance()
                    .getFileDataList(Constant.BIG_KEY).remove(item)
            }

            //删除展示清理列表中的文件
            val needClearFile =
                ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY)
            for (item in needClearFile) {
                ClearUtils.clearFile(this@MainDepthClearActivity, File(item.filePath))
                ObservableManager.getInstance()
                    .getFileDataList(Constant.CLEAR_KEY).remove(item)
            }
        }
        // INVISIBLE keeps the spinners' space in the layout, unlike the GONE used when a step
        // completes.
        mDataBinding.pbProgress1.visibility = View.INVISIBLE
        mDataBinding.pbProgress2.visibility = View.INVISIBLE
        mDataBinding.pbProgress3.visibility = View.INVISIBLE
        mDataBinding.pbProgress4.visibility = View.INVISIBLE
        mDataBinding.pbProgress5.visibility = View.INVISIBLE
        // The full-screen ad is prepared only for an interrupted scan on a screen not opened with
        // KEY_IS_RESULT.
        if (!isResultActivity && tag==2){
            adBridge.prepareFull(this)
        }

        // The dialog plays the clearing animation, then the finish animation with the size
        // message. Its callback opens the result screen and finishes this one. The third argument
        // is true only for one specific package name.
        DialogUtils.getTranslateDialog(
            this,
            supportFragmentManager,
            packageName=="com.csxx.cleanup",
            false,
            true,
            "深度清理中...",
            "tag_depth",
            "lottie_depth_clear.json",
            "lottie_depth_clear_finish.json",
            "深度清理成功,共清理${size}垃圾"
        ){
            // The last flag is false only for tag 2 without KEY_IS_RESULT, the same case that
            // prepared the full-screen ad above.
            IntentsUtils.toResultActivity(
                this,
                "深度清理完成",
                "清理完成",
                "共清理${size}垃圾",
                "lottie_optimize.json",
                "深度清理",
                isResultActivity||tag!=2
            )
            // Finishing removes this screen from the back stack after the result screen has been
            // started.
            finish()
        }
    }
}
