package com.norvinor.btmarket.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The formatting, date, word-filter and settings rules the screens and jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class FormatRulesTest {

    @Test
    fun sizesMoneyAndScores() {
        assertEquals("H5", FormatUtils.formatSize(0))
        // 1536 * 1024 bytes is 1.5 MB; a whole 1024^3 shows as "1GB" with no ".0".
        assertEquals("1.5MB", FormatUtils.formatSize(1536L * 1024))
        assertEquals("1GB", FormatUtils.formatSize(1024L * 1024 * 1024))
        assertEquals("12.34", FormatUtils.formatFenAsYuan(1234))
        // Counts per star from 1 to 5: (1*1 + 3*5) / 4 votes = 4.0.
        assertEquals(4.0f, FormatUtils.averageScore("1|0|0|0|3"), 0f)
    }

    @Test
    fun tagsAreStrippedAndUnbalancedMarkersStayText() {
        val parsed = FormatUtils.parseTags("x[Tag]ab[/Tag]y[Tag]c[/Tag]")
        assertEquals("xabyc", parsed["charSequence"].toString())
        // Each entry is the start index in the stripped text and the tag's text: "ab" at 1 and "c"
        // at 4 in "xabyc".
        assertEquals(listOf("1-ab", "4-c"), (parsed["tagList"] as List<*>).map { it.toString() })

        val odd = FormatUtils.parseTags("a[Tag]b")
        // An opening marker with no closing one stays as text and yields no tag.
        assertEquals("a[Tag]b", odd["charSequence"].toString())
        assertTrue((odd["tagList"] as List<*>).isEmpty())
    }

    private fun daysFromNow(days: Int, hour: Int = 9, minute: Int = 5): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, days)
        c.set(Calendar.HOUR_OF_DAY, hour)
        c.set(Calendar.MINUTE, minute)
        // The same pattern that the screens' dates use, formatted with a fixed locale.
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(c.time)
    }

    @Test
    fun relativeTimeNamesDaysThenMonths() {
        // The hour has no leading zero: 9:05, not 09:05.
        assertEquals("今天 9:05", DateUtils2.formatRelativeTime(daysFromNow(0)))
        assertEquals("明天 14:30", DateUtils2.formatRelativeTime(daysFromNow(1, 14, 30)))
        assertEquals("昨天 9:05", DateUtils2.formatRelativeTime(daysFromNow(-1)))
        assertEquals("5天后", DateUtils2.formatRelativeTime(daysFromNow(5)))
        assertEquals("30天前", DateUtils2.formatRelativeTime(daysFromNow(-30)))
        // Past 30 days the text switches from days to months.
        assertTrue(DateUtils2.formatRelativeTime(daysFromNow(-45)).endsWith("月前"))
        assertTrue(DateUtils2.formatRelativeTime(daysFromNow(70)).endsWith("月后"))
    }

    @Test
    fun bundledWordsAreFoundAndMasked() {
        SensitiveWordFilter.loadWords()
        assertTrue(SensitiveWordFilter.containsSensitiveWord("这里有外挂出售", 1))
        // The two characters are apart here, so no listed word matches.
        assertFalse(SensitiveWordFilter.containsSensitiveWord("外面挂着灯", 2))
        // Each matched character becomes one "*": two two-character words give "**" each.
        assertEquals("卖**和**", SensitiveWordFilter.replaceSensitiveWords("卖外挂和私服", 2, "*"))
    }

    @Test
    fun downloadThreadsStayWithinOneToFive() {
        AppPrefs.downloadThread = 0
        AppPrefs.downloadThread = 6
        // After 0 and then 6, the read gives 3: neither out-of-range write is kept.
        assertEquals(3, AppPrefs.downloadThread)
        AppPrefs.downloadThread = 5
        assertEquals(5, AppPrefs.downloadThread)
    }

    @Test
    fun loginErrorsCountPerDayAndDropEarlierDays() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("btmarket.pre", Context.MODE_PRIVATE)
        // Counts are kept per day under "login_errornum_<date>"; an earlier day's count must not
        // add to today's.
        prefs.edit().putInt("login_errornum_2000-01-01", 4).commit()
        assertEquals(0, AppPrefs.loginErrorNum)
        AppPrefs.addLoginErrorNum()
        AppPrefs.addLoginErrorNum()
        assertEquals(2, AppPrefs.loginErrorNum)
        // Adding to today's count removes the earlier day's key.
        assertFalse(prefs.contains("login_errornum_2000-01-01"))
    }
}
