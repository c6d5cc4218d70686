/*
 * Holds one game offered for account recycling, mapped from capitalized JSON keys by fastjson and
 * kept Serializable so it can be passed between screens. isSelect is local UI state and is never
 * read from JSON. Both count getters rebuild their text from accountNumb on every read, so they
 * always match the current count.
 */
package com.norvinor.btmarket.entity

import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RecycleGameEntity : Serializable {
    @JSONField(name = "GameId") var gameId = 0
    @JSONField(name = "GameName") var gameName = ""
    @JSONField(name = "Icon") var gameIcon = ""
    @JSONField(name = "TotalCount") var accountNumb = 0
    @JSONField(name = "Label") var category = ""

    var isSelect: Boolean = false
    // 数量描述
    val accountNumbStr: CharSequence
        get() {
            // Colors and sizes are resolved through the application instance, so this getter needs
            // no view context.
            val spannableString = SpannableString("${accountNumb}个小号")
            // The digits end at endIndex, so only the number gets the blue 14dp style and the
            // suffix gets 10dp; for accountNumb = 12, the text "12个小号" gives endIndex 2.
            val endIndex = accountNumb.toString().length
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(AiWuApplication.instance, R.color.blue_normal)),
                    0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(10, true), endIndex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    // 数量描述
    val accountNumStr: String
        get() {
            // Wrapping the text in a SpannableString and calling toString yields plain text with
            // no styling, for example "共12个小号".
            return SpannableString("共${accountNumb}个小号").toString()
        }
}
