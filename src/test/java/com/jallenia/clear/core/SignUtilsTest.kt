/*
 * Checks SignUtils against an MMKV store that is initialised before each test. createSignLog
 * builds seven SignBean days numbered 1 to 7, with the first day falling today. getAtDataSing
 * picks today's entry, and getAwardAt works out the next award from what the log holds. The save
 * and get pairs round-trip the sign log and the reward history through the store.
 */
package com.jallenia.clear.core

import com.jallenia.clear.bean.SignBean
import com.jallenia.clear.model.RewardHistoryModel
import com.jallenia.clear.util.SignUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31's rules: the 7-day calendar, the awards toward 100 and the kept history. */
@RunWith(RobolectricTestRunner::class)
class SignUtilsTest {
    @Before
    fun store() {
        MMKV.initialize(app)
    }

    @Test
    fun calendarStartsTodayAndExpiresAfterSevenDays() {
        val log = SignUtils.createSignLog()
        assertEquals((1..7).toList(), log.map { it.indexDate })
        assertEquals(log[0], SignUtils.getAtDataSing(log))
        val day = 24 * 3600_000L
        // Moving every date back seven days leaves no entry for today, so no day is found and the
        // award is 0.
        assertNull(SignUtils.getAtDataSing(log.map { SignBean(it.indexDate, it.date - 7 * day) }))
        assertEquals(0.0, SignUtils.getAwardAt(log.map { SignBean(it.indexDate, it.date - 7 * day) }), 0.0)
    }

    @Test
    fun awardsNearOneHundredAndPersist() {
        val log = SignUtils.createSignLog()
        // With nothing collected yet, the first award is 60.
        assertEquals(60.0, SignUtils.getAwardAt(log), 0.0)
        log[0].awardSize = 60.0
        log[0].signCount = 1
        // After 60 collected over one sign-in, the next award drops to 4.
        assertEquals(4.0, SignUtils.getAwardAt(log), 0.0)
        log[0].awardSize = 99.99
        // At 99.99 the award is 0, so the total never reaches 100.
        assertEquals(0.0, SignUtils.getAwardAt(log), 0.0)
        SignUtils.saveSignDate(log)
        assertEquals(1, SignUtils.getSignDate()!![0].signCount)
        // getAwardSize reads the saved total of 99.99; 100 minus that, to two decimals, is "0.01".
        assertEquals("0.01", SignUtils.getTwoDecimal(100 - SignUtils.getAwardSize()))

        SignUtils.saveRewardHistory(listOf(RewardHistoryModel(1, "观看视频得", "2023-05-30 10:00:00", 4.0)))
        assertEquals("观看视频得", SignUtils.getRewardHistory()!![0].rewardFrom)
        SignUtils.deleteRewardHistory()
        // After deletion, getRewardHistory returns null rather than an empty list.
        assertNull(SignUtils.getRewardHistory())
    }
}
