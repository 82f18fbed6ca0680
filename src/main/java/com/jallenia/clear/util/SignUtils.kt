/*
 * Both lists live as JSON under two MMKV keys and come back through one helper that treats an
 * empty string as nothing saved. createSignLog builds a calendar to save; getAtDataSing finds
 * today's entry in it, and getAwardAt prices the next award from the sum already in the list.
 */
package com.jallenia.clear.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.bean.SignBean
import com.jallenia.clear.model.RewardHistoryModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * The 7-day sign calendar and the reward history, kept as JSON in MMKV. Awards add up toward the
 * 100 cash-out line without reaching it.
 */
object SignUtils {
    private const val KEY_SIGN = "signDate"
    private const val KEY_HISTORY = "rewardHistory"

    /** Null until a calendar was saved. */
    fun getSignDate(): ArrayList<SignBean>? =
        read(KEY_SIGN, object : TypeToken<ArrayList<SignBean>>() {})

    /** Days 1..7 starting today, none signed. */
    fun createSignLog(): ArrayList<SignBean> =
        ArrayList((1..7).map { SignBean(it, getCalendar().apply { add(Calendar.DATE, it - 1) }.timeInMillis) })

    fun saveSignDate(list: List<SignBean>) = MMKVUtil.save(KEY_SIGN, Gson().toJson(list))

    /**
     * Stores an empty string instead of removing the key, so read sees no history and
     * getRewardHistory returns null.
     */
    fun deleteRewardHistory() = MMKVUtil.save(KEY_HISTORY, "")

    /** Today's entry, null once the 7 days are over. */
    fun getAtDataSing(list: List<SignBean>): SignBean? {
        val today = getCalendar()
        return list.firstOrNull {
            // Entries match on calendar year and day of year only, so the stored time of day does
            // not matter.
            val day = Calendar.getInstance().apply { timeInMillis = it.date }
            day[Calendar.YEAR] == today[Calendar.YEAR] && day[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
        }
    }

    /**
     * The next award: 60 the first time, then a tenth of what is left below 100, in whole cents.
     * 0.0 when today has no entry or less than a cent would be given.
     */
    fun getAwardAt(list: List<SignBean>): Double {
        if (getAtDataSing(list) == null) return 0.0
        val total = list.sumOf { it.awardSize }
        // A total of exactly 0.0 counts as the first award. After that, 60 given yields 4.0, 64
        // yields 3.6, and 99.99 yields 0.001, which the cut to cents makes 0.0.
        return getToDecimalDouble(if (total == 0.0) 60.0 else (100 - total) / 10)
    }

    fun getAwardSize(): Double = getSignDate()?.sumOf { it.awardSize } ?: 0.0

    fun getCalendar(): Calendar = Calendar.getInstance()

    fun getRewardHistory(): MutableList<RewardHistoryModel>? =
        read(KEY_HISTORY, object : TypeToken<ArrayList<RewardHistoryModel>>() {})

    fun saveRewardHistory(list: List<RewardHistoryModel>) = MMKVUtil.save(KEY_HISTORY, Gson().toJson(list))

    /**
     * Rounds half up for display, so 3.245 gives "3.25", where getToDecimalDouble would cut it to
     * 3.24.
     */
    fun getTwoDecimal(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** Cuts to whole cents, e.g. 3.249 gives 3.24. */
    fun getToDecimalDouble(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.FLOOR).toDouble()

    /**
     * Null when the stored string is empty or was never saved; otherwise Gson parses it into the
     * TypeToken's type.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? =
        (MMKVUtil.get(key, "") as String).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, type.type) }
}
