/*
 * Runs three home-screen actions, each by showing an animated dialog. startClear picks an
 * empty-cleanup or a real-cleanup animation from the file size, and both of its paths open the
 * result screen from the dialog's trailing lambda. startClearMemory hands the caller's callback
 * straight to the dialog. startClearSafe first turns stored file data into app icons for the
 * dialog to show. The class declares no fields, so each call stands on its own.
 */
package com.jallenia.clear.ui.fragment

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import org.greenrobot.eventbus.EventBus

class MainTopTypeViewModel:BaseViewModel<BaseRepository<*>>() {

    fun startClear(activity: AppCompatActivity, fileSize: Long) {

        // A size of exactly zero takes the empty path, where no analytics event is logged and the
        // dialog reports a clean phone; any other value, including a negative one, is treated as
        // junk to clean.
        if (fileSize == 0L) {
            //空清理
            AnimationViewDialog(activity).apply {
                setAnimationData(
                    "lottie_clear_success.json",
                    "lottie_good.json",
                    "",
                    ArrayList()
                )
                // Apart from the animation, tag and tip text, this call differs from the one in
                // the cleaning branch only in its fifth argument, which is false here and true
                // there.
                show(
                    activity.supportFragmentManager,
                    "tag_cleared",
                    true,
                    "手机很干净，没有发现垃圾~",
                    false,
                    false
                ) {
                    IntentsUtils.toResultActivity(
                        activity,
                        "垃圾清理完成",
                        "扫描完成",
                        "手机很干净，没有发现垃圾~",
                        "lottie_optimize.json",
                        "深度清理",
                        false,
                        false
                    )
                }
            }
        } else {
            // Only the non-empty path reports the cleanup click to analytics, so empty cleanups
            // are never counted.
            MobclickUtil.onEvent("rubbish_cleanup_click")
            AnimationViewDialog(activity).apply{

                setAnimationData(
                    "lottie_main_trash_clear.json",
                    "lottie_good.json",
                    "",
                    ArrayList()
                )
                show(
                    activity.supportFragmentManager,
                    "tag_clear",
                    true,
                    "垃圾清理",
                    true,
                    false
                ) {
                    IntentsUtils.toResultActivity(
                        activity,
                        "垃圾清理完成",
                        "扫描完成",
                        "垃圾清理完成~",
                        "lottie_optimize.json",
                        "深度清理",
                        false,
                        false
                    )
                }
            }
        }
    }

    /**
     * 手机加速(手机内存清理)
     */
    fun startClearMemory(onFinished: () -> Unit) {
        // The caller's onFinished is passed through unchanged, so the caller decides what follows,
        // and no result screen is opened here.
        DialogUtils.getTranslateDialog(
            null,
            null,
            true,
            true,
            true,
            tips = "手机加速",
            fragmentTag = "tag_speed",
            mainLottieName = "lottie_phone_speed_up.json",
            secondLottieName = "lottie_success.json",
            secondResult = "清理完成,60秒后效果更佳哦~",
            onFinished = onFinished
        )
    }

    /**
     * 手机安全
     */
    fun startClearSafe(context: Context) {
        // Icons come from the file list stored under Constant.APP_KEY; if that list is empty, the
        // dialog gets an empty icon list.
        val fileBeanList = ObservableManager.getInstance().getFileDataList(
            Constant.APP_KEY
        )
        val resultBeanList: MutableList<AppIconModel> = ArrayList()
        for (bean in fileBeanList) {
            resultBeanList.add(AppIconModel(bean.appIcoPath))
        }

        // Unlike startClear, this passes false for all three leading flags, and its onFinished
        // posts FunctionFinishedEvent(2) after starting the result screen.
        DialogUtils.getTranslateDialog(
            null,
            null,
            false,
            false,
            false,
            tips = "正在扫描手机病毒....",
            fragmentTag = "INSPECT",
            mainLottieName = "lottie_safe.json",
            secondLottieName = "lottie_good.json",
            mDataList = resultBeanList,
            onFinished = {
                IntentsUtils.toResultActivity(
                    context,
                    "杀毒完成",
                    "扫描完成",
                    "暂无发现可疑文件，您的手机很健康！",
                    "lottie_optimize.json", "手机杀毒"
                )
                EventBus.getDefault().post(FunctionFinishedEvent(2))
            }
        )
    }
}
