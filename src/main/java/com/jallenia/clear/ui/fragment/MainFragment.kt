/*
 * Builds the cleaner home screen and routes every tap on it to a feature screen, an animated
 * dialog or a permission prompt. Four lists (clear grid, safe, other, second) hold item models
 * whose display names double as the keys that the click handlers switch on. EventBus events feed
 * the screen: ClearSizeEvent updates the QQ and WeChat tips and the total junk line, ClickEvent
 * locks or unlocks pager swiping and sets the shared cleared flag, and FunctionFinishedEvent moves
 * the top ViewPager to the next page. ObservableManager's image and app lists supply the image
 * count and the app icons shown by the scan dialogs. Each onResume refreshes these whenever
 * storage permission is granted.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MainClearAdapter
import com.jallenia.clear.adapter.MainSafeAdapter
import com.jallenia.clear.adapter.ViewPagerFragmentAdapter
import com.jallenia.clear.databinding.FragmentMainBinding
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.event.ClearSizeEvent
import com.jallenia.clear.event.ClickEvent
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.model.MainClearModel
import com.jallenia.clear.model.MainSafeModel
import com.jallenia.clear.ui.activity.ApkCleanerActivity
import com.jallenia.clear.ui.activity.AppUninstallActivity
import com.jallenia.clear.ui.activity.MainDepthClearActivity
import com.jallenia.clear.ui.activity.MainImageClearActivity
import com.jallenia.clear.ui.activity.MainVideoClearActivity
import com.jallenia.clear.ui.activity.NotificationManagerActivity
import com.jallenia.clear.ui.activity.PermissionListActivity
import com.jallenia.clear.ui.activity.PowerCoolingAnimationActivity
import com.jallenia.clear.ui.activity.QQClearActivity
import com.jallenia.clear.ui.activity.SlimmingDownActivity
import com.jallenia.clear.ui.activity.WXClearActivity
import com.jallenia.clear.ui.adapter.SpaceItemDecorationTop
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MemoryUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.NewNotificationUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.jallenia.lib.activity.TranslateActivity
import com.jallenia.lib.activity.WebUtilActivity
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.ConvertUtils
import com.hjq.permissions.XXPermissions
import kotlin.math.abs

/**
 * Lists are built in lazyLoadData and views are wired in initView. The class calls launch and
 * async without a receiver, so it also serves as the coroutine scope for its background work and
 * its delayed page switches.
 */
class MainFragment : BaseLazyFragment<BaseViewModel<*>, FragmentMainBinding>() {

    /**
     * Lazy, because requireActivity only succeeds once the fragment is attached; the first feature
     * click or activity result creates the bridge.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(requireActivity())
    }

    companion object {

        /**
         * Kept in the companion, so one value is shared by every instance. startClick writes it,
         * and the pager listener reads it only when page 0 is selected.
         */
        var isAlreadyCleared: Boolean = false

        /**
         * These labels are both the visible item names and the keys matched in the click
         * dispatchers, so editing a label's text also changes which branch handles that item.
         */
        const val SAFE_OPTIMIZE = "卡慢优化"
        const val SAFE_INSPECT = "安全检测"

        const val SECOND_IMG = "图片清理"
        const val SECOND_WECHAT = "微信专清"
        const val SECOND_QQ = "QQ专清"
        const val SECOND_VIDEO = "视频专清"
        const val SECOND_CLEAR = "深度清理"
        const val SECOND_NOTIFICATION = "通知栏清理"

        const val OTHER_CLEAR = "手机瘦身"
        const val OTHER_TEMP = "手机降温"
        const val OTHER_UNINSTALL = "软件卸载"
        const val OTHER_DELETE = "安装包清理"

        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    /**
     * These lateinit lists and adapters are assigned in the init methods; reading one before its
     * initializer has run throws UninitializedPropertyAccessException.
     */
    lateinit var mClearList: List<MainClearModel>
    lateinit var mSafeList: List<MainSafeModel>
    lateinit var mSecondList: List<MainSafeModel>
    lateinit var mOtherList: List<MainSafeModel>
    lateinit var mClearAdapter: MainClearAdapter
    lateinit var mSafeAdapter: MainSafeAdapter
    lateinit var mSecondAdapter: MainSafeAdapter
    lateinit var mOtherAdapter: MainSafeAdapter
    /**
     * App icons for the scan dialogs. isNeedReloadData rebuilds this list from the APP_KEY data,
     * and the safe handlers copy it into temporaryList.
     */
    val mDataList: MutableList<AppIconModel> = ArrayList()

    //临时记录权限列表
    private val temporaryList = ArrayList<AppIconModel>()
    /**
     * Only the latest event per sizeType is kept, so a repeated event of one type replaces its
     * earlier size rather than adding to it, and the total stays a sum of current values.
     */
    private val sizeMap =
        HashMap<Int, ClearSizeEvent>()    ///<事件类型,事件具体数据>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Subscribing here means an event posted before the view is created never reaches this
        // fragment, because the handlers here are not sticky.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun regEvent(): Boolean = true

    /**
     * Builds the clear grid, safe, other and second lists in that order; onResume may already have
     * built the clear grid, and in that case its call only refreshes the image tip.
     */
    override fun lazyLoadData() {
        initClearRecyclerView()
        initSafeRecyclerView()
        initOtherRecyclerView()
        initSecondRecyclerView()
    }

    /**
     * Flags 1 and 2 disable and re-enable pager swiping, and 4 clears the shared flag. Any other
     * value, including 3, marks the home as cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startClick(clickEvent: ClickEvent) {
        when (clickEvent.clickFlag) {
            1 -> {
                isAlreadyCleared = false
                mDataBinding.vpMain.setCanScrollFlag(false)
            }

            2 -> {
                isAlreadyCleared = false
                mDataBinding.vpMain.setCanScrollFlag(true)
            }

            4 -> {
                isAlreadyCleared = false
                setBgTopColor(false)
            }

            else -> {
                isAlreadyCleared = true
                setBgTopColor(true)
            }
        }
    }

    /**
     * Doubles as the build-once guard for the clear grid: null means the grid has not been built
     * yet.
     */
    private var mMainClearModel: MainClearModel? = null
    /**
     * Holds the QQ, WeChat, phone-speed and short-video models by label, so loadRealSize can
     * change their tips in place after the grid is built.
     */
    private val alterListItemView = HashMap<String, MainClearModel>()

    @SuppressLint("MissingPermission")
    private fun initClearRecyclerView() {
        // With no scanned images the tip is a fixed prompt; otherwise it shows the count, e.g. 37
        // images gives "37张图片".
        val imgFileNum = if (ObservableManager.getInstance()
                .getFileDataList(Constant.IMAGE_KEY).size == 0) {
            "清理无用图片"
        } else {
            "${ObservableManager.getInstance().getFileDataList(Constant.IMAGE_KEY).size}张图片"
        }

        // The first call builds the models, decoration, layout manager, adapter and listeners.
        // Later calls only rewrite the image tip when its text differs, then rebind the whole
        // grid.
        if (mMainClearModel == null) {
            mMainClearModel = MainClearModel(R.mipmap.ic_second_item_img2, SECOND_IMG, imgFileNum)
            alterListItemView[SECOND_WECHAT] =
                MainClearModel(R.mipmap.ic_second_item_wechat2, SECOND_WECHAT, "清理微信垃圾")
            alterListItemView[SECOND_QQ] =
                MainClearModel(R.mipmap.ic_second_item_qq2, SECOND_QQ, "清理QQ垃圾")

            //增加手机加速列表项
            alterListItemView["手机加速"] =
                MainClearModel(R.mipmap.ic_second_speed, "手机加速", "清理手机内存")

            alterListItemView["短视频专清"] =
                MainClearModel(R.mipmap.ic_second_item_video2, "短视频专清", "清理无用视频")

            // Six entries in a two-column grid give three rows. The QQ and WeChat items are the
            // same objects stored in alterListItemView, so tip changes made through the map show
            // up here. The phone-speed model is reached only through llSecondSpeed2, not through
            // this grid.
            mClearList = listOf(
                alterListItemView[SECOND_QQ]!!,
                alterListItemView[SECOND_WECHAT]!!,
                alterListItemView["短视频专清"]!!,
                MainClearModel(R.mipmap.ic_second_item_clear2, SECOND_CLEAR, "释放更多空间"),
                mMainClearModel!!,
                MainClearModel(R.mipmap.ic_second_item_notification2, SECOND_NOTIFICATION, "清理无用通知")
            )
            mDataBinding.rcvClear.addItemDecoration(
                SpaceItemDecorationTop(PxUtils.dpToPx(10, requireContext()))
            )
            mDataBinding.rcvClear.layoutManager = GridLayoutManager(requireContext(), 2)
            // toMutableList gives the adapter its own list, but it holds the same model objects as
            // mClearList.
            mClearAdapter = MainClearAdapter(mClearList.toMutableList())
            // Resolves the tap through mClearList by position, so the adapter's order must match
            // mClearList for the right branch to run.
            mClearAdapter.setOnItemClickListener { _, _, position ->
                clearClick(mClearList[position].name)
            }
            mDataBinding.rcvClear.adapter = mClearAdapter
            mDataBinding.llSecondSafe.setOnClickListener {
                clearClick("手机杀毒")
            }
            mDataBinding.llSecondSpeed2.setOnClickListener {
                clearClick("手机加速")
            }
        } else if (imgFileNum != mMainClearModel!!.tips) {
            mMainClearModel!!.tips = imgFileNum
            mClearAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Names with their own branches open their feature directly. The remaining names (image,
     * WeChat, QQ and the rest) go through the storage-permission gate before initClearEvent runs.
     */
    private fun clearClick(name: String) {
        when (name) {
            "短视频专清" -> {
                MobclickUtil.onEvent("video_clear_click")
                startActivity(
                    Intent(
                        requireContext(),
                        MainVideoClearActivity::class.java
                    )
                )
            }
            SECOND_NOTIFICATION -> {
                MobclickUtil.onEvent("notification_cleaning_click")
                requestNotificationPermission()
            }
            "手机加速" -> {
                MobclickUtil.onEvent("cellphone_accelerate_click")
                // Called before the animated dialog, following the same pattern as the other
                // animated features.
                adBridge.prepareFull(requireActivity())
                val activityManager =
                    requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var before = 0f
                var after = 0f

                // 后台结束已扫描到的应用进程，并记录前后内存占比
                val killing = async(Dispatchers.IO) {
                    before = MemoryUtils.getMemoryPercentage().toFloat()
                    for (info in ObservableManager.getInstance()
                        .getFileDataList(Constant.APP_KEY)
                    ) {
                        activityManager.killBackgroundProcesses(info.apkPackageName)
                    }
                    after = MemoryUtils.getMemoryPercentage().toFloat()
                    true
                }
                //弹出加速成功动画
                DialogUtils.getTranslateDialog(
                    requireActivity() as AppCompatActivity,
                    parentFragmentManager,
                    true,
                    true,
                    true,
                    "手机加速",
                    "tag_speed",
                    "lottie_phone_speed_up.json",
                    "lottie_clear_success.json",
                    "清理完成,60秒后效果更佳哦~"
                ) {
                    // Equal samples give the clean-background message; otherwise the difference is
                    // shown as a float, e.g. 72 before and 65 after gives "共清理7.0%".
                    launch {
                        killing.await()
                        IntentsUtils.toResultActivity(
                            requireContext(),
                            "手机加速",
                            "加速成功",
                            if (abs(before - after) == 0f) {
                                "您的手机后台很干净~"
                            } else {
                                "共清理${abs(before - after)}%"
                            },
                            "lottie_optimize.json",
                            "手机加速"
                        )
                        //通知首页该功能已完成
                        EventBus.getDefault()
                            .post(FunctionFinishedEvent(1))
                    }
                }
            }
            "手机杀毒" -> {
                safeClick()
            }
            // Request code 1005 is shared with the other deep-clean launches; onActivityResult
            // shows an interstitial when the result is RESULT_OK.
            SECOND_CLEAR -> {
                MobclickUtil.onEvent("profundity_clean_click")
                startActivityForResult(
                    Intent(
                        requireContext(),
                        MainDepthClearActivity::class.java
                    ),
                    1005
                )
            }
            else -> {
                // Without storage permission, the denied dialog's confirm callback runs the same
                // initClearEvent, so the action proceeds after the user accepts.
                if (ClearUtils.isHasSdCardPermission) {
                    initClearEvent(name)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(
                        requireContext(),
                        {
                            initClearEvent(name)
                        },
                        null
                    )
                }
            }
        }
    }

    /**
     * Four items. Each tap passes through the same storage-permission gate as the clear grid
     * before initOtherRecyclerViewEvent runs.
     */
    private fun initOtherRecyclerView() {
        mOtherList = listOf(
            MainSafeModel(R.mipmap.ic_other_clear2, OTHER_CLEAR, "腾出更多空间", "立即清理"),
            MainSafeModel(R.mipmap.ic_other_temp2, OTHER_TEMP, "缓解手机发烫", "立即降温"),
            MainSafeModel(
                R.mipmap.ic_other_app_uninstall2,
                OTHER_UNINSTALL,
                "卸载不常用软件",
                "立即卸载"
            ),
            MainSafeModel(R.mipmap.ic_other_apk_delete2, OTHER_DELETE, "清理无用安装包", "立即清理")
        )
        mOtherAdapter = MainSafeAdapter(mOtherList.toMutableList())
        mOtherAdapter.setOnItemClickListener { _, _, position ->
            if (ClearUtils.isHasSdCardPermission) {
                initOtherRecyclerViewEvent(position)
            } else {
                DialogUtils.showPermissionIsDeniedDialog(
                    requireContext(),
                    {
                        initOtherRecyclerViewEvent(position)
                    },
                    null
                )
            }
        }
        mDataBinding.rcvOther.adapter = mOtherAdapter
    }

    /**
     * 其他清理事件
     *
     * @param itemPosition
     */
    fun initOtherRecyclerViewEvent(itemPosition: Int) {
        // Dispatches on the item's label rather than its position, so reordering mOtherList does
        // not change which feature opens.
        when (mOtherList[itemPosition].name) {
            OTHER_CLEAR -> {
                MobclickUtil.onEvent("cellphone_slimming_click")
                startActivity(
                    Intent(
                        requireContext(),
                        SlimmingDownActivity::class.java
                    )
                )
            }
            OTHER_TEMP -> {
                MobclickUtil.onEvent("cellphone_cooling_click")
                startActivity(
                    Intent(
                        requireContext(),
                        PowerCoolingAnimationActivity::class.java
                    )
                )
            }
            OTHER_UNINSTALL -> {
                MobclickUtil.onEvent("uninstall_app_click")
                // The uninstall screen opens only when isFastClick returns true. It then needs
                // usage-access permission, either already granted or confirmed through the
                // permission dialog.
                if (CommonUtil.isFastClick()) {
                    if (CommonUtil.checkUsagePermission()) {
                        startActivity(Intent(requireContext(), AppUninstallActivity::class.java))
                    } else {
                        DialogUtils.getPermissionDialog(false,
                            "使用情况",
                            requireContext(),
                            {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        AppUninstallActivity::class.java
                                    )
                                )
                            },
                            null
                        )
                    }
                }
            }
            OTHER_DELETE -> {
                MobclickUtil.onEvent("installation_package_cleaning_click")
                startActivity(
                    Intent(
                        requireContext(),
                        ApkCleanerActivity::class.java
                    )
                )
            }
            SECOND_NOTIFICATION -> {
                MobclickUtil.onEvent("notification_cleaning_click")
                requestNotificationPermission()
            }
        }
    }

    /**
     * Two items. Their taps are gated on storage permission, then handled by
     * initSafeRecyclerViewEvent.
     */
    private fun initSafeRecyclerView() {
        mSafeList = listOf(
            MainSafeModel(R.mipmap.ic_safe_optimize2, SAFE_OPTIMIZE, "消除卡慢，提升手机速度", "立即优化"),
            MainSafeModel(R.mipmap.ic_safe_inspect2, SAFE_INSPECT, "排查手机隐患，避免损失", "立即检测")
        )
        mSafeAdapter = MainSafeAdapter(mSafeList.toMutableList())
        mSafeAdapter.setOnItemClickListener { _, _, position ->
            if (ClearUtils.isHasSdCardPermission) {
                initSafeRecyclerViewEvent(position)
            } else {
                DialogUtils.showPermissionIsDeniedDialog(
                    requireContext(),
                    {
                        initSafeRecyclerViewEvent(position)
                    },
                    null
                )
            }
        }
        mDataBinding.rcvSafe.adapter = mSafeAdapter
    }

    /**
     * 安全功能,权限检测事件
     *
     * @param itemPosition 点击项position
     */
    fun initSafeRecyclerViewEvent(itemPosition: Int) {
        //  需要重新加载数据
        isNeedReloadData()
        // temporaryList is recopied only when its size differs from the current APP_KEY list. A
        // change that keeps the app count equal leaves the previous icons in place.
        if (temporaryList.size != ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size) {
            temporaryList.clear()
            temporaryList.addAll(mDataList)
        }
        // Both branches show an animation built from temporaryList's icons. Inspect then opens the
        // permission list screen, and optimize opens the result screen with fixed text.
        when (mSafeList[itemPosition].name) {
            SAFE_INSPECT -> {
                MobclickUtil.onEvent("security_detection_click")
                adBridge.prepareFull(requireActivity())
                val dialog = AnimationViewDialog(requireActivity() as AppCompatActivity)
                dialog.setAnimationData(
                    "lottie_inspect.json",
                    "lottie_good.json", "",
                    temporaryList
                )
                dialog.show(parentFragmentManager, "INSPECT", false, "敏感权限检测中....", false, false) {
                    startActivity(
                        Intent(
                            requireContext(),
                            PermissionListActivity::class.java
                        )
                    )
                }
            }
            SAFE_OPTIMIZE -> {
                MobclickUtil.onEvent("kartun_optimize_click")
                adBridge.prepareFull(requireActivity())
                DialogUtils.getTranslateDialog(
                    requireActivity() as AppCompatActivity,
                    parentFragmentManager,
                    false,
                    false,
                    true,
                    "卡慢优化检测中....",
                    "INSPECT",
                    "lottie_slow_optimize.json",
                    "lottie_reward.json",
                    "优化完成",
                    temporaryList
                ) {
                    IntentsUtils.toResultActivity(
                        requireContext(),
                        "优化完成",
                        "看点有趣的放松下吧！",
                        "已完成本次清理",
                        "lottie_optimize.json",
                        "卡慢优化"
                    )
                }
            }
        }
    }

    //第二组 ：深度清理，手机降温
    private fun initSecondRecyclerView() {
        // Unlike the other lists, taps here are not gated on storage permission; deep clean uses
        // request code 1005 like its other launch points.
        mSecondList = listOf(
            MainSafeModel(R.mipmap.ic_second_item_clear, SECOND_CLEAR, "释放更多空间", "立即优化"),
            MainSafeModel(R.mipmap.ic_other_temp, OTHER_TEMP, "缓解手机发烫", "立即检测")
        )
        mSecondAdapter = MainSafeAdapter(mSecondList.toMutableList())
        mSecondAdapter.setOnItemClickListener { _, _, position ->
            when (mSecondList[position].name) {
                SECOND_CLEAR -> {
                    MobclickUtil.onEvent("profundity_clean_click")
                    startActivityForResult(

                        Intent(
                            requireContext(),
                            MainDepthClearActivity::class.java
                        ),
                        1005
                    )
                }

                OTHER_TEMP -> {
                    MobclickUtil.onEvent("cellphone_cooling_click")
                    startActivity(
                        Intent(
                            requireContext(),
                            PowerCoolingAnimationActivity::class.java
                        )
                    )
                }

            }
        }
    }

    /**
     * No thread mode is set, so this runs on the posting thread. The page change happens inside
     * launch after a one-second delay.
     */
    @Subscribe
    fun onFunctionFinished(finishedEvent: FunctionFinishedEvent) {
        launch {
            delay(1000)
            // 根据完成的功能切换顶部页面
            when (finishedEvent.functionType) {
                0 -> {
                    mDataBinding.vpMain.setCurrentItem(1, true)
                }
                1 -> {
                    mDataBinding.vpMain.setCurrentItem(2, true)
                }
                2 -> {
                    mDataBinding.vpMain.setCurrentItem(3, true)
                }
                3 -> {
                    mDataBinding.vpMain.setCurrentItem(4, true)
                }
                4 -> {
                    mDataBinding.vpMain.setCurrentItem(0, true)
                }
            }
        }
    }

    override fun appFromBackground() {
    }


    /**
     * Stores the event under its type, then sums every stored size for the total line. Types 1 and
     * 2 also rewrite the QQ or WeChat tip; other types change only the total.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    fun loadRealSize(event: ClearSizeEvent) {
        //按类型存储事件
        sizeMap[event.sizeType] = event
        //获取所有事件总大小
        var size: Long = 0
        for ((_, value) in sizeMap) {
            size += value.size
        }
        //界面加载各项大小显示
        when (event.sizeType) {
            // A positive size shows the formatted size with a suffix (e.g. 2 MB of QQ junk); zero
            // or less restores the default prompt.
            1 -> {
                if (alterListItemView.containsKey(SECOND_QQ)) {
                    if (event.size > 0) {
                        alterListItemView[SECOND_QQ]?.tips =
                            ConvertUtils.byte2FitMemorySize(event.size) + "垃圾"
                    } else {
                        alterListItemView[SECOND_QQ]?.tips =
                            "清理QQ垃圾"
                    }
                    // Kept in the model too, so a rebind of the grid shows the same text.
                    alterListItemView[SECOND_QQ]?.let { it.tvView?.text = it.tips }
                }
            }
            2 -> {
                if (alterListItemView.containsKey(SECOND_WECHAT)) {
                    if (event.size > 0) {
                        alterListItemView[SECOND_WECHAT]?.tips =
                            ConvertUtils.byte2FitMemorySize(event.size) + "垃圾"
                    } else {
                        alterListItemView[SECOND_WECHAT]?.tips =
                            "清理微信垃圾"
                    }
                    // Writes the model's tip and, when tvView is set, the bound view as well, so
                    // the visible text changes without rebinding the grid.
                    alterListItemView[SECOND_WECHAT]?.let { it.tvView?.text = it.tips }
                }
            }
        }

        //环境清理垃圾总大小显示
        if (size > 0) {
            // The second argument is the number of decimal places used in the formatted size.
            val totalScanSizeStr = ConvertUtils.byte2FitMemorySize(size, 2)
            val txt = getString(R.string.main_txt)
            val tips = String.format(txt, totalScanSizeStr)
            var lastClearSB = SpannableString(tips)
            //设置高亮颜色
            val redSpan = ForegroundColorSpan(Color.parseColor("#FFBE24"))
            // The highlight starts at index 2 and spans the formatted size's length, so main_txt
            // must place its placeholder two characters in for the colour to cover the number.
            lastClearSB.setSpan(redSpan, 2, 2 + totalScanSizeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mDataBinding.tvSecondClear.text = lastClearSB
            mDataBinding.tvSecondClear.visibility = View.VISIBLE
        } else {
            mDataBinding.tvSecondClear.visibility = View.INVISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onResume() {
        super.onResume()
        //环境大小
        val left = getString(R.string.main_txt2)
        // Recomputed on every resume, so the environment size reflects the latest value from
        // MemoryUtils.
        val environmentStr = String.format(left, ConvertUtils.byte2FitMemorySize(MemoryUtils.getEnvironmentSize()))
        val environmentSB = SpannableString(environmentStr)
        //设置绿色
        val greenSpan = ForegroundColorSpan(Color.parseColor("#4BD16B"))
        // Colours the last four characters of the formatted text; a string shorter than four would
        // give a negative start, and setSpan would throw.
        environmentSB.setSpan(
            greenSpan,
            environmentStr.length - 4,
            environmentStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvLeftSpace.text = environmentSB
        /**
         * 当前权限获取情况
         */
        if (XXPermissions.isGranted(
                requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            ObservableManager.getInstance().startObservable(requireContext())
            initClearRecyclerView()
            isNeedReloadData()
        }
    }

    /**
     * 申请通知栏权限
     */
    private fun requestNotificationPermission() {
        // Both checks must pass to go straight to the scan animation. If either fails, the same
        // permission dialog is shown, and its confirm callback proceeds to gotoNotification.
        if (NewNotificationUtils.isNotificationEnabled(requireContext())) {
            if (CommonUtil.notificationListenerEnable()) {
                gotoNotification()
            } else {
                DialogUtils.getPermissionDialog(
                    false,
                    "通知权限",
                    requireContext(), {
                        gotoNotification()
                    },
                    null
                )
            }
        } else {

            DialogUtils.getPermissionDialog(
                false,
                "通知权限",
                requireContext(), {
                    gotoNotification()
                },
                null
            )
        }
    }

    /**
     * Same ad-then-animation pattern as the safe features, but with an empty icon list; the
     * dialog's callback opens the notification manager.
     */
    private fun gotoNotification() {
        adBridge.prepareFull(requireActivity())
        val dialog = AnimationViewDialog(requireActivity() as AppCompatActivity)
        dialog.setAnimationData(
            "lottie_notification.json",
            "lottie_good.json", "",
            ArrayList()
        )
        dialog.show(parentFragmentManager, "tag_notification",false, "垃圾通知查找中...", false, false) {
            startActivity(
                Intent(
                    requireContext(),
                    NotificationManagerActivity::class.java
                )
            )
        }
    }


    private fun setBgTopColor(isCleared: Boolean) {
    }

    override fun initView() {
        // clickDelay wraps these handlers; the numbers passed to WebUtilActivity select which page
        // it opens.
        mDataBinding.butType1.clickDelay {
            WebUtilActivity.gotoActivity(requireActivity(), 4)
        }
        mDataBinding.butType2.clickDelay {
            WebUtilActivity.gotoActivity(requireActivity(), 1)
        }
        mDataBinding.butType3.clickDelay {
            startActivity(
                Intent(
                    requireContext(), TranslateActivity::class.java
                )
            )
        }

        // Five top pages are built with the arguments 17 to 21; onFunctionFinished cycles through
        // their indexes 0 to 4.
        mDataBinding.vpMain.adapter = ViewPagerFragmentAdapter(
            childFragmentManager,
            listOf(
                MainTopTypeFragment.newInstance(17),
                MainTopTypeFragment.newInstance(18),
                MainTopTypeFragment.newInstance(19),
                MainTopTypeFragment.newInstance(20),
                MainTopTypeFragment.newInstance(21)
            )
        )
        // The limit equals the page count (5), so every page stays alive while the user swipes or
        // is switched between pages.
        mDataBinding.vpMain.offscreenPageLimit = (mDataBinding.vpMain.adapter as ViewPagerFragmentAdapter).count
        // 通过反射缩短ViewPager触发翻页的滑动距离
        val mField = ViewPager::class.java.getDeclaredField("mFlingDistance")
        mField.isAccessible = true
        // The value is in pixels, so a 1-pixel fling is enough to turn the page. If the private
        // field is missing from ViewPager, the lookup throws NoSuchFieldException and initView
        // fails.
        mField.set(mDataBinding.vpMain, 1)
        setBgTopColor(false)
        mDataBinding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Page 0 follows the shared cleared flag; every other page passes true.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    setBgTopColor(isAlreadyCleared)
                } else {
                    setBgTopColor(true)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mDataBinding.vpIndicator.setViewPager(mDataBinding.vpMain)
        mDataBinding.tvLeftSpace.setOnClickListener {
            //深度清理
            MobclickUtil.onEvent("immediately_cleanup_click")
            startActivityForResult(
                Intent(
                    requireContext(),
                    MainDepthClearActivity::class.java
                ),
                1005
            )
        }
        initViewClick()

        //设置沉浸不同手机上沉浸式处理
        var allHeight = 0
        val lay = mDataBinding.llTopView.layoutParams as FrameLayout.LayoutParams
        // Pushes the top view below the status bar; layoutParams are reassigned only when the
        // margin actually changes.
        if (lay.topMargin != BarUtil.getStatusBarHeight()) {
            lay.topMargin = BarUtil.getStatusBarHeight()
            mDataBinding.llTopView.layoutParams = lay
        }
        // Posted so the heights are read after layout. Until this runs, allHeight is 0, and the
        // offset listener below divides by it.
        mDataBinding.ablLayout.post {
            allHeight = mDataBinding.ablLayout.height - mDataBinding.toolbar.height  //得到AppBarLayout可滚动的高度
        }
        var verticalOffsetChange = 0
        // AppBarLayout reports offsets from 0 (expanded) down to minus its scroll range. With
        // allHeight 400 and offset -100, integer division gives progress -25, so scale and alpha
        // become 0.75; fully collapsed gives 0. Because verticalOffsetChange starts at 0, the
        // first callback at offset 0 is skipped.
        mDataBinding.ablLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffsetChange != verticalOffset) {
                verticalOffsetChange = verticalOffset
                val progress = (verticalOffset * 100) / (allHeight) //得到百分比的进度
                if (progress > 100) {
                    //超出范围时不处理
                } else {
                    val alpha = 1 + (progress / 100f)
                    mDataBinding.llMain.scaleX = alpha
                    mDataBinding.llMain.scaleY = alpha
                    mDataBinding.llMain.alpha = alpha
                }
            }
        })
    }

    private fun initViewClick() {
    }

    /**
     * 重新加载app列表数据
     */
    private fun isNeedReloadData() {
        // Rebuilds the icon list from each scanned app's icon path, but only when the app count
        // differs from the list it already holds.
        val temporarySize = mDataList.size
        if (temporarySize != ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size) {
            mDataList.clear()
            for (info in ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)) {
                val appIconModel = AppIconModel(info.appIcoPath)
                mDataList.add(appIconModel)
            }
        }
    }

    override fun initDataObserver() {}
    override fun manualClick() {}
    /**
     * Reached only after the storage-permission check; the WeChat and QQ screens are opened
     * through toActivityWithAd instead of a plain startActivity.
     */
    private fun initClearEvent(name: String) {
        when (name) {
            SECOND_IMG -> {
                MobclickUtil.onEvent("picture_clear_click")
                startActivity(
                    Intent(
                        requireContext(),
                        MainImageClearActivity::class.java
                    )
                )
            }
            SECOND_WECHAT -> {
                MobclickUtil.onEvent("wechat_cleaning_click")
                IntentsUtils.toActivityWithAd(
                    requireContext(),
                    WXClearActivity::class.java
                )
            }
            SECOND_QQ -> {
                MobclickUtil.onEvent("qq_clean_click")
                IntentsUtils.toActivityWithAd(
                    requireContext(),
                    QQClearActivity::class.java
                )
            }
            SECOND_VIDEO -> {
                MobclickUtil.onEvent("video_clear_click")
                startActivity(
                    Intent(
                        requireContext(),
                        MainVideoClearActivity::class.java
                    )
                )
            }
            SECOND_NOTIFICATION -> {
                MobclickUtil.onEvent("notification_cleaning_click")
                requestNotificationPermission()
            }
            SECOND_CLEAR -> {
                MobclickUtil.onEvent("profundity_clean_click")
                startActivityForResult(
                    Intent(
                        requireContext(),
                        MainDepthClearActivity::class.java
                    ),
                    1005
                )
            }
        }
    }

    /**
     * Uses the same icon sync as initSafeRecyclerViewEvent, then plays the scan animation with
     * those icons. The result screen it opens always shows the fixed no-threat text.
     */
    private fun safeClick() {
        //  需要重新加载数据
        isNeedReloadData()
        if (temporaryList.size != ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size) {
            temporaryList.clear()
            temporaryList.addAll(mDataList)
        }
        MobclickUtil.onEvent("cellphone_antivirus_click")
        adBridge.prepareFull(requireActivity())
        DialogUtils.getTranslateDialog(
            requireActivity() as AppCompatActivity,
            parentFragmentManager,
            false,
            false,
            false,
            "正在扫描手机病毒....",
            "INSPECT",
            "lottie_safe.json",
            "lottie_good.json",
            null,
            temporaryList
        ) {
            IntentsUtils.toResultActivity(
                requireContext(),
                "杀毒完成",
                "扫描完成",
                "暂无发现可疑文件，您的手机很健康！",
                "lottie_optimize.json",
                "手机杀毒"
            )
        }
    }

    /**
     * Request code 1005 comes from the deep-clean launches (tvLeftSpace, the second list,
     * clearClick and initClearEvent); only a successful return shows the interstitial.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            adBridge.startInterstitial(requireActivity())
        }
    }
}
