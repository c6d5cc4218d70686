/*
 * Turns raw app values into display text: byte sizes, fen amounts, vote-based ratings, character
 * counters, Android version labels and inline tag markup. Every member lives in one stateless
 * companion object, and several share isEmpty for null-or-empty checks and formatSize for byte
 * counts. parseTags uses findTagIndices to locate each [Tag] and [/Tag] marker. It then strips the
 * markers, records where each tag's text lands in the cleaned string, and returns that text styled
 * with one TagSpan per tag.
 */
package com.norvinor.btmarket.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.norvinor.btmarket.entity.Tag
import com.norvinor.btmarket.widget.TagSpan
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date

class FormatUtils {

    companion object helper {

        @JvmStatic
        fun isEmpty(message: String?): Boolean {
            // Only null or zero length counts as empty, so a string of spaces is not empty and
            // gets appended as is by the callers below.
            return message == null || message.isEmpty()
        }

        /**
         * Only these five types pass; a Long, Short, Byte or Char returns false.
         */
        fun isSimpleValue(value: Any?): Boolean {
            //布尔、整型、浮点类型和string归为基本类型
            return value is Boolean
                    || value is String
                    || value is Int
                    || value is Float
                    || value is Double
        }

        @JvmStatic
        fun formatGameTitle(name: String?, pSize: Long, version: String?, pType: Int): String? {
            // pType 2 leaves out size and version. String templates print a null name or version
            // as the text null.
            return if (pType == 2) {//H5游戏
                "$name · H5游戏"
            } else {
                "$name · ${formatSize(pSize)} · v$version"
            }

        }

        @JvmStatic
        fun formatSystem(systemVersion: Int): String {
            val systemStr = DeviceInfo.getAndroidVersion(systemVersion)
            // Only the exact text 通用 from DeviceInfo drops the 及以上 suffix.
            return if (systemStr == "通用") {
                "系统:$systemStr"
            } else {
                "系统:${systemStr}及以上"
            }
        }

        @JvmStatic
        fun formatLevel(level: Int): String {
            return "LV$level"
        }

        @JvmStatic
        fun formatId(id: Long?): String {
            return "ID $id"
        }

        @JvmStatic
        fun formatRelativeTime(date: String?): String? {
            // Empty input yields the string "0", not null. Otherwise the text is parsed with the
            // yyyy/MM/dd HH:mm pattern, and diffTime's result against the current clock is
            // returned through toString.
            if (isEmpty(date)) return "0"
            return DateUtils2.diffTime(
                Date(
                    DateUtils2.parseTime(
                        date ?: "",
                        "yyyy/MM/dd HH:mm"
                    )
                ),
                Date(System.currentTimeMillis()),
                1
            ).toString()
        }

        @JvmStatic
        fun formatTagLine(publishTime: String?, tag: String?, pSize: Long?): String {
            val finalString = StringBuilder("")
            // The size comes first and only when positive, which also guarantees that pSize is
            // non-null for the !! call. E.g. 5242880 bytes, time "Today" and tag "RPG|Puzzle" give
            // "5MB | Today · RPG · Puzzle". With no publishTime, the first tag still begins with "
            // · ".
            if ((pSize ?: 0) > 0) finalString.append("${formatSize(pSize!!)} | ")
            if (!isEmpty(publishTime)) finalString.append(publishTime)
            if (!isEmpty(tag)) tag?.split("|")?.forEach {
                finalString.append(" · $it")
            }
            return finalString.toString()
        }

        @JvmStatic
        fun formatTagString(publishTime: String?, tag: String?, pSize: Long?): String? {
            // Builds publishTime|tag|size, so a missing publishTime leaves a leading "|". Unlike
            // formatTagLine, the tag is appended whole, not split.
            val finalString = StringBuilder("")
            if (!isEmpty(publishTime)) finalString.append(publishTime)
            if (!isEmpty(tag)) finalString.append("|$tag")
            if ((pSize ?: 0) > 0) finalString.append("|${formatSize(pSize!!)}")
            return finalString.toString()
        }

        @JvmStatic
        fun averageScore(positiveString: String?): Float {
            if (isEmpty(positiveString)) return 0f
            val positiveArrays = positiveString?.split("|")
            var positive = 0
            var allPositive = 0
            positiveArrays?.indices!!.forEach {
                positive += positiveArrays[it].toInt()
                allPositive += (positiveArrays[it].toInt() * (it + 1))
            }
            // A zero weighted sum returns 0 instead of dividing, which covers all-zero counts.
            return (if (allPositive != 0) BigDecimal.valueOf(
                allPositive.toDouble() / positive
            ).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat() else 0f)
        }

        @JvmStatic
        fun formatSize(size: Long): String {
            // Size is in bytes. Zero is shown as "H5", matching the H5 case in formatGameTitle.
            if (size == 0L) return "H5"
            val sizeMb = size.toDouble() / 1024 / 1024
            val decimalFormat = DecimalFormat("#.#")
            // Below 1000 MB the size is shown in MB with at most one decimal, e.g. 1572864 bytes
            // gives 1.5MB. From 1000 MB it switches to GB, so exactly 1000 MB prints as 1GB,
            // because 1000/1024 = 0.977 rounds to 1.
            return if (sizeMb < 1000) {
                "${decimalFormat.format(sizeMb)}" + "MB"
            } else {
                "${decimalFormat.format(sizeMb / 1024)}" + "GB"
            }
        }

        fun formatMoney(money: Int): String {
            // No division by 100, unlike formatFenAsYuan, so 5 becomes 5.00.
            val df = DecimalFormat("0.00")
            return df.format(money)
        }

        @JvmStatic
        fun formatFenAsYuan(cent: Int): String {
            // Divides by 100.0, so 1234 fen becomes 12.34.
            val df = DecimalFormat("0.00")
            return df.format(cent / 100.0)
        }

        @JvmStatic
        fun fenToYuanString(cent: Int): String {
            // Integer division drops the fraction, so 1299 becomes 12, not 12.99.
            return (cent / 100).toString()
        }

        @JvmStatic
        fun parseTags(source: String?): HashMap<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            val tagsList = ArrayList<Tag>()
            var resultText: CharSequence = ""
            if (isEmpty(source)) {
                hashMap["tagList"] = tagsList
                hashMap["charSequence"] = resultText
                return hashMap
            }
            val originalSource: CharSequence = source!!

            val startTagStr = "[Tag]"
            val endTagStr = "[/Tag]"

            val startIndexList = findTagIndices(source, startTagStr)
            val endIndexList = findTagIndices(source, endTagStr)

            if (startIndexList.size != endIndexList.size) {
                hashMap["tagList"] = tagsList
                hashMap["charSequence"] = originalSource

                return hashMap
            }

            val tagsContent = ArrayList<String>()

            (0 until startIndexList.size).forEach {
                val startIndex = startIndexList[it] + startTagStr.length
                val endIndex = endIndexList[it]
                val substring = source.substring(startIndex, endIndex)
                tagsContent.add(substring)
            }


            if (startIndexList.size != tagsContent.size) {
                return hashMap.apply {
                    put("tagList", tagsList)
                    put("charSequence", resultText)
                }
            }

            val sourceBuild = StringBuilder(source)
            // Each replaced pair removes 11 marker characters ([Tag] is 5 and [/Tag] is 6), so
            // later original indices shift back by the running total. For
            // "a[Tag]x[/Tag]b[Tag]yy[/Tag]", starts are 1 and 14 and ends are 7 and 21. The first
            // replace gives "axb[Tag]yy[/Tag]" and Tag(1,"x"); the second covers 3..16, giving
            // "axbyy" and Tag(3,"yy").
            var offIndex = 0 //之前替换字符的位置偏移
            (0 until tagsContent.size).forEach {
                val content = tagsContent[it]
                sourceBuild.replace(
                    startIndexList[it] - offIndex,
                    endIndexList[it] + endTagStr.length - offIndex,
                    content
                )
                tagsList.add(Tag(startIndexList[it] - offIndex, content))
                offIndex += (startTagStr.length + endTagStr.length)

            }
            resultText = SpannableStringBuilder(sourceBuild)
            val spannable = resultText
            // A tag with a non-negative index and non-empty text gets one TagSpan covering exactly
            // its text in the cleaned string. Exclusive bounds keep text inserted at either edge
            // out of the span.
            tagsList.indices.forEach {
                val index = tagsList[it].index
                val text = tagsList[it].text
                if (index >= 0 && !TextUtils.isEmpty(text)) {
                    spannable.setSpan(
                        TagSpan.createDefault(),
                        index,
                        index + text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            hashMap["tagList"] = tagsList
            hashMap["charSequence"] = resultText

            return hashMap
        }


        /**
         * Returns the start index of every non-overlapping match of str in strings, in order. It
         * cuts the text off after each match and adds the consumed length to a running offset;
         * e.g. "a[Tag]b[Tag]" gives 1 and 7. "[Tag]" does not occur inside "[/Tag]", so a search
         * for start markers never hits end markers.
         */
        fun findTagIndices(strings: String, str: String): List<Int> {
            val indices = mutableListOf<Int>()
            var currentIndex = 0
            var currentSource = strings

            while (currentSource.contains(str)) {
                val index = currentSource.indexOf(str) + str.length
                val substring = currentSource.substring(0, index)
                currentIndex += substring.length
                indices.add(currentIndex - str.length)
                currentSource =
                    currentSource.substring(currentSource.indexOf(str) + str.length)
            }

            return indices
        }


        @JvmStatic
        fun formatCount200(str: String?): String? {
            // The length counts UTF-16 units and is not capped, so 250 characters shows as
            // 250/200.
            if (isEmpty(str)) return "0/200"
            return "${str?.length}/200"
        }

        @JvmStatic
        fun formatCount1000(str: String?): String {
            if (isEmpty(str)) return "0/1000"
            return "${str?.length}/1000"
        }

        @JvmStatic
        fun textLength(str: String?): Int {
            // Same result as charCount: the UTF-16 length, or 0 for null or empty.
            if (isEmpty(str)) return 0
            return str?.length ?: 0
        }

        @JvmStatic
        fun charCount(str: String?): Int {
            if (isEmpty(str)) return 0
            return str?.length ?: 0
        }

        @JvmStatic
        fun androidVersion(versionCode: Int?): String {
            // Null or any level outside 1 to 29 returns "".
            return when (versionCode) {
                1 -> "1.0"
                2 -> "1.1"
                3 -> "1.5"
                4 -> "1.6"
                5 -> "2.0"
                6 -> "2.0.1"
                7 -> "2.1"
                8 -> "2.2"
                9 -> "2.3"
                10 -> "2.3.3"
                11 -> "3.0"
                12 -> "3.1"
                13 -> "3.2"
                14 -> "4.0"
                15 -> "4.0.3"
                16 -> "4.1"
                17 -> "4.2"
                18 -> "4.3"
                19 -> "4.4"
                20 -> "4.4W"
                21 -> "5.0"
                22 -> "5.1"
                23 -> "6.0"
                24 -> "7.0"
                25 -> "7.1.1"
                26 -> "8.0"
                27 -> "8.1"
                28 -> "9.0"
                29 -> "10.0"
                else -> ""
            }
        }
    }

}
