/*
 * Each test drives applyRandomPosition and clickRandomPosition. Instead of waiting, it ages the
 * stored lastFetchTime with pass, so a fetch either returns the stored slots or builds new ones.
 */
package com.jallenia.base.random

import com.jallenia.base.random.bean.RandomDataBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.clear.core.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J37: the four reward slots, kept through CacheUtil and refreshed at most every 120 s. */
@RunWith(RobolectricTestRunner::class)
class RandomRequestTest {
    private fun fetch(level: Int = 3): List<RandomDataBean> = RandomRequest.applyRandomPosition(app, level)

    /** Sets the stored last refresh back by s seconds, as if they had passed; 0 is "never". */
    private fun pass(s: Int) = CacheUtil.updateSharedPreferencesInt(app, "lastFetchTime",
        if (s == 0) 0 else CacheUtil.getSharedPreferencesInt(app, "lastFetchTime") - s)

    private fun gold(slot: RandomDataBean) = slot.randomType == 1 && slot.point in 301..400

    @Test
    fun firstFetchGivesTwoGoldsAnAdBelowLevelSevenElseGoldAndTheFirstH5() {
        // At level 6 slot two is an ad of type 2, and slot three is type 3 with h5Type 8; none are
        // claimed.
        val slots = fetch(6)
        assertEquals(listOf(1, 1, 2, 3), slots.map { it.randomType })
        assertEquals(listOf(0, 0, 0, 0), slots.map { it.status })
        assertEquals(8, slots[3].h5Type)
        // Clearing the time before each of 1500 fetches forces new slots every time, so all 100
        // values from 301 to 400 should turn up among the first three slots at level 7.
        val points = (1..1500).flatMap {
            pass(0)
            fetch(7).take(3).onEach { assertTrue(gold(it)) }.map { it.point }
        }
        assertEquals((301..400).toSet(), points.toSet())
    }

    @Test
    fun withinTwoMinutesTheStoredSlotsComeBackWithTheirClaim() {
        val first = fetch()
        RandomRequest.clickRandomPosition(app, 0)
        // 100 s is inside the 120 s window, so the stored slots return unchanged even at level 7,
        // and slot 0 stays claimed.
        pass(100)
        val again = fetch(7)
        assertEquals(first.map { it.randomType to it.point }, again.map { it.randomType to it.point })
        assertEquals(listOf(1, 0, 0, 0), again.map { it.status })
    }

    @Test
    fun eachRefreshRenewsOnlyClaimedGoldAndTakesTheNextH5Type() {
        // Slot 1 is never claimed, so its point must stay the same through all eight refreshes.
        val kept = fetch()[1].point
        val renewed = HashSet<Int>()
        val h5 = (1..8).map {
            RandomRequest.clickRandomPosition(app, 0)
            pass(120)
            val s = fetch()
            assertEquals(listOf(0, 0, 0, 0), s.map { it.status })
            assertEquals(kept, s[1].point)
            assertTrue(gold(s[0]))
            renewed += s[0].point
            s[3].h5Type
        }
        // More than one distinct point shows that the claimed slot 0 really got new values.
        assertTrue(renewed.size > 1)
        // Slot three's h5Type must follow this fixed order across the eight refreshes.
        assertEquals(listOf(8, 2, 4, 7, 3, 6, 5, 8), h5)
    }

    @Test
    fun slotTwoTurnsGoldFromLevelSevenAndBackToAnUnclaimedAd() {
        fetch(3)
        pass(120)
        // A refresh at level 7 makes slot 2 gold; once it is claimed, the next refresh at level 3
        // turns it back into an unclaimed ad.
        assertTrue(gold(fetch(7)[2]))
        RandomRequest.clickRandomPosition(app, 2)
        pass(120)
        val ad = fetch(3)[2]
        assertEquals(2 to 0, ad.randomType to ad.status)
    }
}
