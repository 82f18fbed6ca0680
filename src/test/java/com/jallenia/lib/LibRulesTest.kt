/*
 * Checks two helpers of com.jallenia.lib under a plain Application: how the numeric input filter
 * answers typed text, and the memory strings from MemoryUtils.
 */
package com.jallenia.lib

import android.app.Application
import android.text.SpannedString
import com.jallenia.clear.App
import com.jallenia.clear.core.setMemory
import com.jallenia.lib.util.InputFilterMinMax
import com.jallenia.lib.util.MemoryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibRulesTest {

    /**
     * Simulates typing source at the end of dest, with dstart and dend both at dest.length. The
     * filter returns null to accept the edit, or a string to replace it; an empty string rejects
     * it.
     */
    private fun InputFilterMinMax.type(source: String, dest: String) = filter(source, 0, source.length, SpannedString(dest), dest.length, dest.length)

    @Test
    fun inputFilterKeepsRangeAndFourDecimals() {
        val f = InputFilterMinMax(100f, 0f)
        // A lone dot becomes "0.". Typing 5 after 9 gives 95, which is kept. 1001, a fifth decimal
        // and a minus sign are all refused.
        assertEquals("0.", f.type(".", ""))
        assertNull(f.type("5", "9"))
        assertEquals("", f.type("1", "100"))
        assertEquals("", f.type("1", "1.2345"))
        assertEquals("", f.type("-", ""))
        // Edits away from the end are also accepted: 1 before 9 gives 19, 5 over all of 99 gives
        // 5, and 1 over the 2 of 2.3456 keeps four decimals.
        assertNull(f.filter("1", 0, 1, SpannedString("9"), 0, 0))
        assertNull(f.filter("5", 0, 1, SpannedString("99"), 0, 2))
        assertNull(f.filter("1", 0, 1, SpannedString("2.3456"), 0, 1))
        assertNull(InputFilterMinMax(10f, 100f).type("5", ""))
    }

    @Test
    fun memoryUtilsReportsWholeGigabytesAndUsedShare() {
        App.globalContext = RuntimeEnvironment.getApplication()
        val gib = 1024L * 1024 * 1024
        // 3.5 GiB free of 8 GiB. The free figure drops to whole gigabytes, "3.0G", while the used
        // share is (8 - 3.5) / 8 = 56.25 percent, shown as "56".
        setMemory(gib * 7 / 2, gib * 8)
        assertEquals("3.0G", MemoryUtils.getAvailMem())
        assertEquals("8.0G", MemoryUtils.getTotalMem())
        assertEquals("56", MemoryUtils.getMemoryPercentage())
    }
}
