/*
 * Maps one recycled game account from JSON with capitalised keys, bound through @field:JSONField,
 * and builds display text for it in getters that rebuild their value on every read.
 */
package com.norvinor.btmarket.entity

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class RecycleAccountEntity : BaseEntity(), Serializable {
    @field:JSONField(name = "AccountId")
    var accountId: Long = 0
    @field:JSONField(name = "GameId")
    var gameId: Int = 0
    @field:JSONField(name = "MinMoney")
    var minMoney: Int = 0
    /**
     * Bound to the JSON key AccountTotalPay, so the key name differs from the property name.
     */
    @field:JSONField(name = "AccountTotalPay")
    var rechargeMoney: Int = 0
    @field:JSONField(name = "RecoveryMoney")
    var recoveryMoney: Int = 0//获得爱心数量
    @field:JSONField(name = "RedeemMoney")
    var redeemMoney: Int = 0//赎回金额
    @field:JSONField(name = "AccountName")
    var accountName: String = ""//小号名称
    @field:JSONField(name = "Status")
    var accountStatus = -1
    @field:JSONField(name = "GameStatus")
    var gameStatus = -1
    /**
     * Only 0 picks the love-count branch in thirdStr and statusHint; the default -1 and any other
     * value pick the redeem amount.
     */
    @field:JSONField(name = "Recovery")
    var recovery = -1// 回收成功状态
    @field:JSONField(name = "CreateTime")
    var createDate: String = ""
    @field:JSONField(name = "GameName")
    var gameName: String = ""

    val createDateStr: CharSequence
        get() {
            val string = SpannableString("创建：${DateUtils2.normalizeDateMinute(createDate)}")
            // The span starts at 3, the length of the 创建： prefix, so only the date text is
            // coloured blue_normal; the colour is looked up through AiWuApplication.instance on
            // each read.
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(AiWuApplication.instance,
                    R.color.blue_normal)), 3, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return string
        }

    val rechargeStr: CharSequence
        get() = SpannableString("${FormatUtils.helper.fenToYuanString(rechargeMoney)}元")

    val thirdStr: String
        get() = if (recovery==0) "$recoveryMoney" else "${FormatUtils.helper.fenToYuanString(redeemMoney)}元"

    val statusHint: String
        get() {
            return if(recovery==0) "获得爱心" else "赎回金额"
        }

}
