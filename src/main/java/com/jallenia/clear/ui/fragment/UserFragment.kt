/*
 * Builds the user tab, choosing its layout, function grid and extra panels at runtime from the
 * app's package name. In initView each package-name branch wires a UserFunctionAdapter whose
 * clicks are matched by label string to an activity, and some branches also start a festival list,
 * a today-in-history query, a child traffic fragment or notification switches backed by MMKV. The
 * two network loaders run on Dispatchers.IO, swallow failures through runCatching and switch to
 * the main thread before touching mDataBinding. A feed ad is requested on the first onResume only,
 * and after that only when a RefreshAdInfoEvent of type 3 arrives after the previous ad was closed
 * or failed.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.AppInitializer
import com.jallenia.clear.R
import com.jallenia.clear.adapter.UserFunctionAdapter
import com.jallenia.clear.databinding.FragmentUserBinding
import com.jallenia.clear.event.RefreshAdInfoEvent
import com.jallenia.clear.model.UserFunctionModel
import com.jallenia.clear.ui.activity.AboutUsActivity
import com.jallenia.clear.ui.activity.BatteryOptimizeAppListActivity
import com.jallenia.clear.ui.activity.FeedBackActivity
import com.jallenia.clear.ui.activity.PolicySettingActivity
import com.jallenia.clear.ui.activity.UserSettingsActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.jallenia.lib.adapter.TodayInHistoryAdapter
import com.jallenia.lib.fragment.TrafficRestrictionFragment
import com.jallenia.lib.model.UpcomingFestivals
import com.jallenia.lib.net2.getApiWallpaper
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the user tab; the view model type is the generic base, so all state lives in the fields
 * below.
 */
class UserFragment :
    BaseLazyFragment<BaseViewModel<*>, FragmentUserBinding>() {
    /**
     * Default grid entries, shared by every branch except the first, whose click handlers look the
     * item up by position and then match on its label.
     */
    private val dataList = mutableListOf<UserFunctionModel>(
        UserFunctionModel(R.mipmap.ic_user_settings, "设置"),
        UserFunctionModel(R.mipmap.ic_user_info, "关于我们"),
        UserFunctionModel(R.mipmap.ic_user_feedback, "用户反馈")
    )
    /**
     * Read once when the fragment is constructed, not on each initView call.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()
    /**
     * Nullable because only the festival branch ever assigns it, inside preLoadInComingFestival.
     */
    var mAdapter: com.jallenia.lib.adapter.FestivalAdapter? = null
    /**
     * Only assigned inside todayInHistory after a 200 response; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTodayInHistoryAdapter: TodayInHistoryAdapter
    companion object {
        /**
         * Attaches an empty Bundle as arguments, so arguments is non-null after construction.
         */
        fun newInstance(): UserFragment {
            val args = Bundle()
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_user

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Exactly one branch runs per initView call; any package name not listed falls to else,
        // which only sets up the default list.
        when (requireContext().packageName) {
            "com.csxc.cleanhandset" -> {
                //状态栏
                val stateTop = mDataBinding.root.findViewById<View>(R.id.state_top)
                // The spacer view is resized to the measured status bar height so the content sits
                // below the status bar.
                val stateTopParams = stateTop.layoutParams
                // Layout params are written back only when the height actually differs, which
                // skips a needless relayout when the height already matches.
                if (stateTopParams.height != statusBarHeight) {
                    stateTopParams.height = statusBarHeight
                    stateTop.layoutParams = stateTopParams
                }
                //列表
                val dataListHandSet = mutableListOf<UserFunctionModel>(
                    UserFunctionModel(R.mipmap.ic_battery_white, "加速白名单"),
                    UserFunctionModel(R.mipmap.ic_user_feedback, "用户反馈"),
                    UserFunctionModel(R.mipmap.ic_user_info, "关于我们"),
                    UserFunctionModel(R.mipmap.ic_private_lock, "隐私设置")
                )
                // This branch uses its own four-item list instead of dataList, and its click
                // handler reads from that same local list, so positions line up.
                val mAdapterHandSet = UserFunctionAdapter(dataListHandSet)
                // Two columns here; other branches use 3 or 4, and two of them leave the layout
                // manager unset in code.
                mDataBinding.rcvUser.layoutManager =
                    GridLayoutManager(requireContext(), 2)
                mDataBinding.rcvUser.adapter = mAdapterHandSet
                // Clicks are resolved by the label text, so renaming a label in the list without
                // renaming the matching when case silently makes that item do nothing.
                mAdapterHandSet.setOnItemClickListener { adapter, view, position ->
                    when (dataListHandSet[position].functionName) {
                        "关于我们" -> {
                            startActivity(
                                Intent(
                                    context,
                                    AboutUsActivity::class.java
                                )
                            )
                        }

                        "用户反馈" -> {
                            startActivity(
                                Intent(
                                    context,
                                    FeedBackActivity::class.java
                                )
                            )
                        }

                        "加速白名单" -> {
                            // With the permission granted the screen opens directly.
                            if (ClearUtils.isHasSdCardPermission()) {
                                startActivity(
                                    Intent(
                                        context,
                                        BatteryOptimizeAppListActivity::class.java
                                    )
                                )
                            } else {
                                // Without it a dialog is shown, and the dialog is handed a
                                // callback that opens the same screen, plus null for its second
                                // callback.
                                DialogUtils.showPermissionIsDeniedDialog(
                                    requireContext(),
                                    {
                                        startActivity(
                                            Intent(
                                                context,
                                                BatteryOptimizeAppListActivity::class.java
                                            )
                                        )
                                    }, null)
                            }
                        }

                        "隐私设置" -> {
                            startActivity(
                                Intent(
                                    context,
                                    PolicySettingActivity::class.java
                                )
                            )
                        }
                    }
                }
                //通知栏开关
                val sw_select = mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_select)
                // Initial state comes from the stored flag, defaulting to false when nothing was
                // saved yet.
                sw_select.isChecked =
                    MMKVUtil.get("notificationEnabled", false) as Boolean
                // The flag is saved before acting, so the stored value follows the switch even if
                // posting or cancelling the notification throws.
                sw_select.setOnCheckedChangeListener { buttonView, isChecked ->
                    MMKVUtil.save("notificationEnabled", isChecked)
                    // Turning on asks AppInitializer to show the notification; turning off cancels
                    // the notification with id 11 through NotificationManager.
                    if (isChecked) {
                        AppInitializer().showNotification(requireContext())
                    } else {
                        (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                            11
                        )
                    }
                }
                // Second switch only persists its flag; nothing else happens on toggle here.
                val sw_select2 = mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_select2)
                sw_select2.isChecked =
                    MMKVUtil.get("notificationUserEnabled", false) as Boolean
                sw_select2.setOnCheckedChangeListener { buttonView, isChecked ->
                    MMKVUtil.save("notificationUserEnabled", isChecked)
                }
            }
            "com.csxx.cleanup" -> {
                //状态栏
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)  // 根据状态栏、导航栏颜色深浅自动调整风格
                    .init()
                //列表
                val mAdapterCool = UserFunctionAdapter(dataList)
                // Three columns for the three default entries, so they fit on one row.
                mDataBinding.rcvUser.layoutManager =
                    GridLayoutManager(requireContext(), 3)
                mDataBinding.rcvUser.adapter = mAdapterCool
                mAdapterCool.setOnItemClickListener { adapter, view, position ->
                    when (dataList[position].functionName) {
                        "设置" -> {
                            startActivity(
                                Intent(
                                    context,
                                    UserSettingsActivity::class.java
                                )
                            )
                        }

                        "关于我们" -> {
                            startActivity(
                                Intent(
                                    context,
                                    AboutUsActivity::class.java
                                )
                            )
                        }

                        "用户反馈" -> {
                            startActivity(
                                Intent(
                                    context,
                                    FeedBackActivity::class.java
                                )
                            )
                        }
                    }
                }
                //查询历史上的今天
                val now = Calendar.getInstance()
                // Calendar.MONTH is zero-based, hence the +1; on 5 March the query gets month "3"
                // and day "5", with no zero padding.
                todayInHistory(
                    (now.get(Calendar.MONTH) + 1).toString(),
                    (now.get(Calendar.DAY_OF_MONTH)).toString()
                )
            }
            "com.jallenia.cleankeys" -> {
                //流量限制
                restrictions()
                //列表
                val mAdapterKeys = UserFunctionAdapter(dataList)
                // Reuses dataList with its own adapter instance.
                mDataBinding.rcvUser.adapter = mAdapterKeys
                mAdapterKeys.setOnItemClickListener { adapter, view, position ->
                    when (dataList[position].functionName) {
                        "设置" -> {
                            startActivity(
                                Intent(
                                    context,
                                    UserSettingsActivity::class.java
                                )
                            )
                        }

                        "关于我们" -> {
                            startActivity(
                                Intent(
                                    context,
                                    AboutUsActivity::class.java
                                )
                            )
                        }

                        "用户反馈" -> {
                            startActivity(
                                Intent(
                                    context,
                                    FeedBackActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
            "com.csxx.cleanmaster" -> {
                //预加载节日list
                preLoadInComingFestival()
                //列表
                val mAdapterCool = UserFunctionAdapter(dataList)
                // Four columns for three entries leaves one empty cell on the row.
                mDataBinding.rcvUser.layoutManager =
                    GridLayoutManager(requireContext(), 4)
                mDataBinding.rcvUser.adapter = mAdapterCool
                mAdapterCool.setOnItemClickListener { adapter, view, position ->
                    when (dataList[position].functionName) {
                        "设置" -> {
                            startActivity(
                                Intent(
                                    context,
                                    UserSettingsActivity::class.java
                                )
                            )
                        }

                        "关于我们" -> {
                            startActivity(
                                Intent(
                                    context,
                                    AboutUsActivity::class.java
                                )
                            )
                        }

                        "用户反馈" -> {
                            startActivity(
                                Intent(
                                    context,
                                    FeedBackActivity::class.java
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Fallback for any other package: default list and handlers, no extra panels.
                val mAdapterElse = UserFunctionAdapter(dataList)
                mDataBinding.rcvUser.adapter = mAdapterElse
                mAdapterElse.setOnItemClickListener { adapter, view, position ->
                    when (dataList[position].functionName) {
                        "设置" -> {
                            startActivity(
                                Intent(
                                    context,
                                    UserSettingsActivity::class.java
                                )
                            )
                        }

                        "关于我们" -> {
                            startActivity(
                                Intent(
                                    context,
                                    AboutUsActivity::class.java
                                )
                            )
                        }

                        "用户反馈" -> {
                            startActivity(
                                Intent(
                                    context,
                                    FeedBackActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 预加载即将到来的节日
     */
    private fun preLoadInComingFestival() {
        // Fetches upcoming festivals on the IO dispatcher and fills rcvDays on success; any
        // failure leaves the panel untouched.
        launch(Dispatchers.IO) {
            val loadParam = HashMap<String, String>()
            // runCatching captures any exception from the call, so a network error ends the
            // coroutine quietly.
            val result = kotlin.runCatching {
                getApiWallpaper().latelyFestival(loadParam)
            }
            if (result.isSuccess) run {
                val bean = result.getOrThrow()
                // A non-200 code is treated like a failure: nothing is shown.
                if (bean.code == 200) {
                    val mUpcomingFestivals = mutableListOf<UpcomingFestivals>()
                    // A null list gives an empty adapter, but the panel is still made visible
                    // below.
                    bean.data.list.let {
                        it?.forEach { festival ->
                            val mUpcomingFestivalsBean = UpcomingFestivals()
                            val calendar: Calendar = Calendar.getInstance()
                            // A null timestamp falls back to 0 milliseconds, so the month and day
                            // are then derived from that instant in the device's time zone.
                            calendar.time = Date(festival.longTime ?: 0)
                            mUpcomingFestivalsBean.festival = festival.name ?: ""
                            // Month is zero-based in Calendar; a timestamp in December yields 11 +
                            // 1 = "12".
                            mUpcomingFestivalsBean.month = (calendar[Calendar.MONTH] + 1).toString()
                            mUpcomingFestivalsBean.dayOfMonth = (calendar[Calendar.DAY_OF_MONTH]).toString()
                            // A null countDownDay becomes the string "null" here, because toString
                            // is called on a nullable value.
                            mUpcomingFestivalsBean.differDay = festival.countDownDay.toString()
                            mUpcomingFestivalsBean.data = festival.date?: ""
                            mUpcomingFestivals.add(mUpcomingFestivalsBean)
                        }
                    }
                    // Views may only be touched on the main thread, so adapter creation and
                    // binding happen after this switch.
                    withContext(Dispatchers.Main) {
                        mAdapter =
                            com.jallenia.lib.adapter.FestivalAdapter(
                                R.layout.festival_child_item_layout,
                                mUpcomingFestivals
                            )
                        mDataBinding.llDays.visibility = View.VISIBLE
                        mDataBinding.rcvDays.adapter = mAdapter
                    }
                }
            }
        }
    }
    /*
      查询历史上的今天
     */
    private fun todayInHistory(month: String, day: String) {
        // Queries events for the given month and day on IO and, on success, shows them as a single
        // dated group in rcvDays.
        launch(Dispatchers.IO) {
            val loadParam = HashMap<String, String>()
            loadParam["month"] = month
            loadParam["day"] = day
            // Exceptions from the request are caught here; on failure nothing is shown.
            val result = kotlin.runCatching {
                getApiWallpaper().todayInHistory(loadParam)
            }
            if (result.isSuccess) run {
                val bean = result.getOrThrow()
                // Unlike the festival loader, the response code is checked after switching to the
                // main thread.
                withContext(Dispatchers.Main) {
                    if (bean.code == 200) {
                        // The adapter gets exactly one TodayInHistoryData, whose title is built
                        // from the month and day strings plus the date characters and whose body
                        // is the whole response data.
                        mTodayInHistoryAdapter = TodayInHistoryAdapter(
                            R.layout.item_history_today_layout,
                            mutableListOf(TodayInHistoryData(month + "月" + day + "日", bean.data))
                        )
                        mDataBinding.llDays.visibility = View.VISIBLE
                        mDataBinding.rcvDays.adapter = mTodayInHistoryAdapter
                    }
                }
            }
        }
    }

    /**
     * The base class hooks below have empty bodies in this fragment.
     */
    override fun initDataObserver() {
    }

    override fun lazyLoadData() {

    }

    override fun appFromBackground() {
    }

    override fun manualClick() {
    }
    /**
     * Set when the current ad failed or was dismissed; the refresh event handler requests a new ad
     * only while this is true.
     */
    var adInfoClose = false
    /**
     * Guards the first onResume so later resumes do not request another ad.
     */
    var adInfoOneResume = false
    /**
     * This flag prevents a second startFeed while one is in flight. It is cleared only when the ad
     * shows, fails to load or fails to render.
     */
    var adRequesting = false
    /**
     * The ad request is made before super.onResume runs.
     */
    override fun onResume() {
        // After the first resume, new ads come only through refreshAdInfoEventBus.
        if (!adInfoOneResume) {
            adInfoOneResume = true
            requestAd()
        }
        super.onResume()
    }
    private fun requestAd() {
        // Drops the call while a request is still pending; a dismissal via onDislike alone does
        // not clear this flag.
        if (adRequesting) return
        adRequesting = true
        // Reset so that a fresh request is not treated as closed until a callback says so.
        adInfoClose = false
        // Touching adBridge here creates it lazily on first use, so this needs an attached
        // activity; the ad renders into userAd.
        adBridge.startFeed(requireActivity(), mDataBinding.userAd, object : FeedAdListener {
            override fun onAdLoadedFail() {
                adRequesting = false
                LogUtil.e("--------------onAdLoadedFail")
                adInfoClose = true
            }

            override fun onAdShow() {
                adRequesting = false
            }

            // Marks the slot as closed so a later type 3 refresh event can request again.
            override fun onDislike() {
                adInfoClose = true
            }

            override fun onRenderFail(cjPayAdView: View?) {
                adRequesting = false
                LogUtil.e("--------------onRenderFail")
                adInfoClose = true
            }

        })

    }

    /**
     * Returns true to the base class; the subscriber below receives events only while the fragment
     * is registered with EventBus.
     */
    override fun regEvent(): Boolean {
        return true
    }
    /**
     * Delivered on the main thread, matching requestAd's use of views and the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdInfoEventBus(refresh: RefreshAdInfoEvent) {
        // Both conditions are required: an event of another type, or one arriving while an ad is
        // still up, is ignored.
        if (adInfoClose && refresh.type == 3) {
            requestAd()
        }
    }
    /**
     * Built on first access with the current activity and kept for the fragment's lifetime.
     */
    private val adBridge: SQAdBridge by lazy { SQAdBridge(requireActivity()) }

    private fun restrictions() {
        // replace swaps out whatever is in the container, so calling this again on a re-run of
        // initView does not stack a second TrafficRestrictionFragment.
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_restrication, TrafficRestrictionFragment()).commit()
    }
}
