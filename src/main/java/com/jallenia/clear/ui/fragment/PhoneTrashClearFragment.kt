/*
 * Drives the phone-trash screen as a small state machine keyed on the text of tvClick: "快速扫描"
 * starts a timed scan, "停止扫描" stops it, and "一键清理" deletes the files listed under
 * Constant.CLEAR_KEY in ObservableManager. The scan coroutine sums those entries' fileSize into
 * realSize and counts size up toward it in 100 steps. refreshData adjusts or resets the same
 * fields when a CacheAlreadyClearEvent arrives. The marquee adapter is built in initView, so
 * scannerTrash and refreshData, which call setData on it, depend on initView having run first.
 */
package com.jallenia.clear.ui.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MarqueeViewAdapter
import com.jallenia.clear.databinding.FragmentPhoneTrashClearBinding
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.event.CacheAlreadyClearEvent
import com.jallenia.clear.event.ClickEvent
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.extension.isDuoDuo
import com.jallenia.clear.model.MarqueeModel
import com.jallenia.clear.ui.activity.TrashDetailActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * @Description:手机垃圾清理fragment
 */
class PhoneTrashClearFragment : BaseFragment<BaseViewModel<*>, FragmentPhoneTrashClearBinding>() {
    /**
     * Guards the swap of marquee data to mClearBeforeData: once true, the matching blocks in
     * scannerTrash and refreshData skip setData. initView resets it to false only when
     * MainFragment.isAlreadyCleared is true, and its launched block then sets it back to true.
     */
    private var isAlreadySet = false
    private lateinit var marqueeViewAdapter: MarqueeViewAdapter
    /**
     * Grows by realSize / 100 on each of the 100 scan steps, using Long division. With realSize
     * 1050 each step adds 10, so size ends at 1000; the last step therefore shows realSize itself
     * rather than size.
     */
    private var size: Long = 0// 清理中的省略规模（变化动画）
    /**
     * Scans add onto this without zeroing it first, so it is zeroed in both dialog callbacks and
     * in refreshData's reset branch. refreshData also subtracts amounts cleared elsewhere.
     */
    private var realSize: Long = 0//  真实大小（结束时的大小）
    /**
     * Filled by initTrashCacheSize and zeroed in refreshData's reset branch.
     */
    private var totalTrashSize = 0.0 // 初始化垃圾大小
    /**
     * Set to true when a scan starts, then flipped on each press that reaches the last branch of
     * scannerTrash; false there means the running job is cancelled.
     */
    private var playAnimation = false
    /**
     * Built on first use, which calls requireActivity, so the fragment must be attached when
     * prepareFull is first called.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(requireActivity())
    }
    /**
     * Assigned by each scan start; the stop branch cancels it and relies on an earlier scan press
     * having assigned it.
     */
    lateinit var job: Job
    /**
     * Shown by the marquee from initView; the first item's text depends on isDuoDuo().
     */
    private var mClearAfterData = listOf(
        MarqueeModel(
            R.mipmap.ic_clear, if (isDuoDuo()) "   清理垃圾\n释放手机空间" else "清理垃圾", false, false, "",
        ),
        MarqueeModel(R.mipmap.ic_clear, "释放手机空间", true, true, "清理垃圾")
    )
    /**
     * Only ever cleared, in the two dialog callbacks of the cleaning branch.
     */
    private val trashPathList: MutableList<String> = mutableListOf()
    /**
     * Replaces the adapter data after a cleaning or a reset, but only while isAlreadySet is false.
     */
    private var mClearBeforeData = listOf(
        MarqueeModel(R.mipmap.ic_clear, "清理手机垃圾", false, false, "", null, false),
        MarqueeModel(R.mipmap.ic_clear, "多余垃圾", true, false, "已清理", null, false),
    )

    /**
     * Adds every entry's fileSize onto the current total without zeroing it first; the only reset
     * is in refreshData.
     */
    private fun initTrashCacheSize() {
        ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY)
            .forEach { totalTrashSize += it.fileSize }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_trash_clear
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        initTrashCacheSize()
        // True gives the post-clean look, set up inside a launched coroutine; false attaches the
        // adapter directly and, for one package name, hides the marquee.
        val alreadyCleared = MainFragment.isAlreadyCleared
        if (alreadyCleared) {
            isAlreadySet = false
            launch {
                mDataBinding.tvClick.text = "快速扫描"
                mDataBinding.ivStaticTrash.visibility = View.INVISIBLE
                mDataBinding.xvMarquee.visibility = View.VISIBLE
                mDataBinding.group.visibility = View.INVISIBLE
                // Two specific package names get ic_main_shape and every other package gets
                // bg_speed; the same test recurs in scannerTrash and refreshData.
                if (requireContext().packageName != "com.jallenia.cleankeys" && requireContext().packageName != "com.csxx.cleanmaster") {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.bg_speed)
                } else {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape)
                }

                if (!isAlreadySet) {
                    marqueeViewAdapter = MarqueeViewAdapter(requireContext(), mClearAfterData)
                    mDataBinding.xvMarquee.setAdapter(marqueeViewAdapter)
                    marqueeViewAdapter.notifyDataChanged()
                    mDataBinding.xvMarquee.visibility = View.VISIBLE
                    mDataBinding.xvMarquee.invalidate()

                    isAlreadySet = true
                }
            }
        } else {
            marqueeViewAdapter = MarqueeViewAdapter(requireContext(), mClearAfterData)
            mDataBinding.xvMarquee.setAdapter(marqueeViewAdapter)
            if (requireContext().packageName == "com.jallenia.cleankeys") {
                mDataBinding.xvMarquee.visibility = View.GONE
            }
        }
        // Both branches end with this label, so the first press of rlClick always takes the scan
        // branch of scannerTrash.
        mDataBinding.tvClick.text = "快速扫描"
        mDataBinding.tvDetail.clickDelay(2000) {
            startActivity(Intent(requireContext(), TrashDetailActivity::class.java))
        }
        mDataBinding.rlClick.setOnClickListener {
            // Without SD card permission, scannerTrash is passed to the permission dialog as its
            // callback, so the scan can still start from there.
            if (ClearUtils.isHasSdCardPermission()) {
                scannerTrash()
            } else {
                DialogUtils.showPermissionIsDeniedDialog(
                    requireContext(), { scannerTrash() }, null
                )
            }
        }
    }

    /**
     * 扫描垃圾
     */
    fun scannerTrash() {
        // The button label selects the action. Under "一键清理" the text of tvSize then picks between
        // the nothing-found path and the delete path.
        if (mDataBinding.tvClick.text == "一键清理") {
            EventBus.getDefault().post(ClickEvent(3))
            EventBus.getDefault().post(FunctionFinishedEvent(0))
            mDataBinding.tvSize.visibility = View.INVISIBLE
            // Reached when the scan's final total was formatted as "0.0B"; this path deletes
            // nothing and only shows the empty-result dialog and result screen.
            if (mDataBinding.tvSize.text == "0.0B") {//说明当前有100%后的0B
                MobclickUtil.onEvent("rubbish_cleanup_click")
                adBridge.prepareFull(requireActivity())
                mDataBinding.tvDetail.text = "未扫描到垃圾"
                mDataBinding.xvMarquee.visibility = View.VISIBLE
                mDataBinding.tvDetail.visibility = View.INVISIBLE
                mDataBinding.group.visibility = View.INVISIBLE
                mDataBinding.tvSize.text = "0.0B"
                if (requireContext().packageName != "com.jallenia.cleankeys" && requireContext().packageName != "com.csxx.cleanmaster") {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.bg_speed)
                } else {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape)
                }
                if (!isAlreadySet) {
                    marqueeViewAdapter.setData(mClearBeforeData)
                    mDataBinding.xvMarquee.visibility = View.VISIBLE
                    marqueeViewAdapter.notifyDataChanged()
                    mDataBinding.xvMarquee.invalidate()

                    isAlreadySet = true
                }
                // The trailing lambda given to show resets the label, both sizes and trashPathList
                // before opening the result activity, so the next press scans again from zero.
                AnimationViewDialog((requireActivity() as AppCompatActivity)).apply {
                    setAnimationData("lottie_clear_success.json", "lottie_good.json", "", ArrayList())
                }
                    .show(parentFragmentManager, "tag_cleared", true, "手机很干净，没有发现垃圾~", false, false) {
                        mDataBinding.tvClick.text = "快速扫描"
                        realSize = 0
                        size = 0
                        trashPathList.clear()
                        IntentsUtils.toResultActivity(
                            requireContext(),
                            "垃圾清理完成",
                            "扫描完成",
                            "手机很干净，没有发现垃圾~",
                            "lottie_optimize.json",
                            "深度清理",
                            false, false
                        )
                    }
            } else {
                // This path posts ClickEvent(3) again, after the post at the top of the branch.
                EventBus.getDefault().post(ClickEvent(3))
                mDataBinding.xvMarquee.visibility = View.VISIBLE
                mDataBinding.tvDetail.visibility = View.INVISIBLE
                mDataBinding.group.visibility = View.INVISIBLE
                mDataBinding.tvSize.text = "0.0B"
                if (requireContext().packageName != "com.jallenia.cleankeys" && requireContext().packageName != "com.csxx.cleanmaster") {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.bg_speed)
                } else {
                    mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape)
                }
                if (!isAlreadySet) {
                    marqueeViewAdapter.setData(mClearBeforeData)
                    mDataBinding.xvMarquee.visibility = View.VISIBLE
                    marqueeViewAdapter.notifyDataChanged()
                    mDataBinding.xvMarquee.invalidate()
                    isAlreadySet = true
                }

                // Deletion runs on Dispatchers.IO, and only files that exist and are writable
                // reach ClearUtils.clearFile. Emptying the list afterwards makes later scans sum
                // nothing. The dialog below is shown without waiting for this coroutine.
                launch(Dispatchers.IO) {
                    ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY)
                        .forEach {
                            val file = File(it.filePath)
                            if (file.canWrite() && file.exists()) {
                                ClearUtils.clearFile(requireContext(), file)
                            }
                        }
                    ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY).clear()
                }
                MobclickUtil.onEvent("rubbish_cleanup_click")
                adBridge.prepareFull(requireActivity())
                AnimationViewDialog((requireActivity() as AppCompatActivity)).apply {
                    setAnimationData(
                        "lottie_main_trash_clear.json",
                        "lottie_good.json",
                        "",
                        arrayListOf()
                    )
                }
                    .show(parentFragmentManager, "tag_clear", true, "垃圾清理", true, false) {
                        mDataBinding.tvClick.text = "快速扫描"
                        realSize = 0
                        size = 0
                        trashPathList.clear()
                        IntentsUtils.toResultActivity(
                            requireContext(),
                            "垃圾清理完成",
                            "扫描完成",
                            "垃圾清理完成~",
                            "lottie_optimize.json",
                            "深度清理",
                            false, false
                        )
                    }
            }
        } else if (mDataBinding.tvClick.text == "快速扫描") {
            // playAnimation is set to true, so the next press, now labelled "停止扫描", toggles it
            // to false and stops the scan.
            playAnimation = true
            EventBus.getDefault().post(ClickEvent(4))
            mDataBinding.tvClick.text = "停止扫描"
            MobclickUtil.onEvent("rubbish_scan_click")
            mDataBinding.tvScanning.visibility = View.VISIBLE

            mDataBinding.xvMarquee.visibility = View.INVISIBLE

            if (requireContext().packageName == "com.jallenia.cleankeys") {
                mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape_phone2)
            } else {
                mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape)
            }
            // Sums the list into realSize, then runs 100 steps of 50 ms, about five seconds, each
            // adding realSize / 100 to size and showing it. On step 99 the label becomes "一键清理"
            // and tvSize shows realSize exactly.
            job = launch {
                ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY).forEach {
                    realSize += it.fileSize
                }
                // For one package name, ivStatic and the group stay hidden during the scan; step
                // 99 makes ivStatic visible again.
                if (requireContext().packageName == "com.csxx.cleanmaster") {
                    mDataBinding.ivStatic.visibility = View.INVISIBLE
                    mDataBinding.group.visibility = View.INVISIBLE
                } else {
                    mDataBinding.group.visibility = View.VISIBLE
                }
                mDataBinding.ivStaticTrash.visibility = View.INVISIBLE
                mDataBinding.llTips.visibility = View.VISIBLE
                mDataBinding.tvDetail.visibility = View.GONE
                for (i in 0..99) {
                    delay(50)
                    size += realSize / 100
                    mDataBinding.tvSize.text = ClearUtils.formatSize(size, 1)
                    if (i == 99) {
                        mDataBinding.tvDetail.visibility = View.VISIBLE
                        mDataBinding.tvScanning.visibility = View.GONE
                        mDataBinding.ivStatic.visibility = View.VISIBLE
                        EventBus.getDefault().post(ClickEvent(2))
                        mDataBinding.tvClick.text = "一键清理"
                        mDataBinding.tvSize.text = ClearUtils.formatSize(realSize, 1)
                        // A zero total changes the detail text, and it also sends the next press
                        // into the nothing-found path.
                        if (mDataBinding.tvSize.text == "0.0B") {
                            mDataBinding.tvDetail.text = "未扫描到垃圾"
                        }
                    }
                }
            }
        } else {
            // Reached when the label is neither "快速扫描" nor "一键清理". A true result starts a scan
            // like the branch above; a false result stops the running one.
            playAnimation = !playAnimation
            if (playAnimation) {
                EventBus.getDefault().post(ClickEvent(1))
                mDataBinding.tvClick.text = "停止扫描"
                MobclickUtil.onEvent("rubbish_scan_click")
                mDataBinding.tvScanning.visibility = View.VISIBLE
                // Unlike the first scan branch, this one never hides ivStatic or the group and
                // posts ClickEvent(1) rather than ClickEvent(4).
                job = launch {
                    ObservableManager.getInstance().getFileDataList(Constant.CLEAR_KEY)
                        .forEach {
                            realSize += it.fileSize
                        }
                    mDataBinding.group.visibility = View.VISIBLE
                    mDataBinding.ivStaticTrash.visibility = View.INVISIBLE
                    mDataBinding.llTips.visibility = View.VISIBLE
                    mDataBinding.tvDetail.visibility = View.GONE
                    for (i in 0..99) {
                        delay(50)
                        size += realSize / 100
                        mDataBinding.tvSize.text = ClearUtils.formatSize(size, 1)
                        if (i == 99) {
                            mDataBinding.tvDetail.visibility = View.VISIBLE
                            mDataBinding.tvScanning.visibility = View.GONE
                            EventBus.getDefault().post(ClickEvent(2))
                            mDataBinding.tvClick.text = "一键清理"
                            mDataBinding.tvSize.text = ClearUtils.formatSize(realSize, 1)
                            if (mDataBinding.tvSize.text == "0.0B") {
                                mDataBinding.tvDetail.text = "未扫描到垃圾"
                            }
                        }
                    }
                }
            } else {
                // Cancelling stops the counting loop, and size and realSize keep the values
                // reached so far. The label becomes "一键清理" with tvSize hidden, so the next press
                // cleans, choosing its path by the last text tvSize showed.
                job.cancel()
                mDataBinding.tvSize.visibility = View.INVISIBLE
                mDataBinding.tvDetail.visibility = View.VISIBLE
                mDataBinding.ivStatic.visibility = View.VISIBLE
                mDataBinding.tvScanning.visibility = View.GONE
                EventBus.getDefault().post(ClickEvent(2))
                mDataBinding.ivStaticTrash.visibility = View.GONE
                MobclickUtil.onEvent("rubbish_stop_scan_click")
                mDataBinding.tvClick.text = "一键清理"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The marquee flips only between onStart and onStop, so it pauses while the fragment is
        // not visible.
        mDataBinding.xvMarquee.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding.xvMarquee.stopFlipping()
    }

    /**
     * Returns true; refreshData below is an EventBus subscriber.
     */
    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: CacheAlreadyClearEvent) {
        mDataBinding.tvSize.visibility = View.INVISIBLE
        if (event.isCleared) {
            realSize -= event.clearedSize
            mDataBinding.tvSize.text = ClearUtils.formatSize(realSize, 2)
        } else {
            // Resets the label to "快速扫描", so the next press starts a fresh scan rather than a
            // cleaning.
            mDataBinding.tvSize.text = "0.0B"
            EventBus.getDefault().post(ClickEvent(5))
            mDataBinding.xvMarquee.visibility = View.VISIBLE
            mDataBinding.tvDetail.visibility = View.INVISIBLE
            mDataBinding.group.visibility = View.INVISIBLE
            mDataBinding.tvSize.text = "0.0B"
            mDataBinding.tvClick.text = "快速扫描"
            realSize = 0
            size = 0
            totalTrashSize = 0.0
            if (requireContext().packageName != "com.jallenia.cleankeys" && requireContext().packageName != "com.csxx.cleanmaster") {
                mDataBinding.ivStatic.setImageResource(R.mipmap.bg_speed)
            } else {
                mDataBinding.ivStatic.setImageResource(R.mipmap.ic_main_shape)
            }
            // As in scannerTrash, the marquee switches to mClearBeforeData only while isAlreadySet
            // is false, and the flag then blocks further swaps.
            if (!isAlreadySet) {
                marqueeViewAdapter.setData(mClearBeforeData)
                mDataBinding.xvMarquee.visibility = View.VISIBLE
                marqueeViewAdapter.notifyDataChanged()
                mDataBinding.xvMarquee.invalidate()
                isAlreadySet = true
            }
        }
    }

}
