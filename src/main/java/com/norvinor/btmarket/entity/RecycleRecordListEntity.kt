/*
 * Models a paged response of recycle and redeem records together with a total amount. Each
 * record's getters turn the raw status, recovery, accountStatus and gameStatus codes into labels,
 * dates, money strings and button visibility. The two button flags also compare newestUserId with
 * AppPrefs.userIdSimple, so they depend on who is signed in. The values are computed again on
 * every read and are never stored.
 */
package com.norvinor.btmarket.entity

import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RecycleRecordListEntity : BaseEntity() {
    /**
     * totalMoney and total are filled from the response alongside the list and are not derived
     * from data.
     */
    @JSONField(name = "TotalMoney") var totalMoney = 0   //回购总金额
    @JSONField(name = "Total") var total = 0
    @JSONField(name = "Data") var data: List<RecycleRecordEntity> = ArrayList()

    class RecycleRecordEntity : Serializable {
        @JSONField(name = "Id") var id = 0L  //回购、赎回记录ID
        @JSONField(name = "Title") var gameTitle = ""  //游戏名称
        @JSONField(name = "Icon") var gameIcon = ""  //游戏图标
        @JSONField(name = "AccountName") var accountName = ""
        @JSONField(name = "AccountId") var accountId = 0L;
        @JSONField(name = "AccountStatus") var accountStatus = -1
        @JSONField(name = "Recovery") var recovery = -1
        // Every status getter below treats 1 and 2 as the only known values; any other value
        // yields empty text.
        @JSONField(name = "Status") var status = -1  //记录类型，1：回购，2：赎回
        @JSONField(name = "RecTime") var pawnTime = ""  //回购日期
        @JSONField(name = "RdmTime") var rdmTime = ""  //赎回日期
        @JSONField(name = "RdmMoney") var redeemMoney = 0  //赎回金额
        @JSONField(name = "GameStatus") var gameStatus = -1  //游戏状态，0：表示游戏不可发布，1：表示游戏可发布
        @JSONField(name = "GameId") var gameId = 0
        @JSONField(name = "NewUserid") var newestUserId = 0L //同一账号最新用户id
        @JSONField(name = "MinMoney") var minSaleMoney = 0
        @JSONField(name = "RecMoney") var recoveryMoney = 0  //回购金额

        val timeHint: String
            get() = when (status) {
                1 -> "回收时间"
                2 -> "赎回时间"
                else -> ""
            }

        val timeStr: CharSequence // 时间描述
            get() {
                // The date field used follows status: pawnTime for recycle records, rdmTime for
                // redeem records.
                val timeStr = when (status) {
                    1 -> DateUtils2.normalizeDateMinute(pawnTime).toString()
                    2 -> DateUtils2.normalizeDateMinute(rdmTime).toString()
                    else -> ""
                }
                return if (timeStr.isNotEmpty()) {
                    timeStr
                } else {
                    timeStr
                }
            }

        // 出售按钮是否显示
        val saleBtnVis: Boolean
            get() = this.gameStatus == 1 && this.accountStatus == 0 && this.newestUserId == AppPrefs.userIdSimple

        // 赎回按钮显示
        val redeemBtnVis: Boolean
            get() {
                // The record must be a recycle record with recovery 1 and accountStatus 0, and it
                // must belong to the current user. The time elapsed since pawnTime must also be
                // strictly below DateUtils2.hoursToMillis(72). At exactly 72 hours, the button is
                // hidden.
                return this.status == 1 &&
                        this.recovery == 1 &&
                        this.accountStatus == 0 &&
                        this.newestUserId == AppPrefs.userIdSimple &&
                        DateUtils2.elapsedSince(pawnTime) < DateUtils2.hoursToMillis(72)
            }

        val moneyStr: String
            get() {
                // When recovery is 0, the text shows recoveryMoney with the coin suffix. Otherwise
                // it shows redeemMoney converted by fenToYuanString with 元.
                return if (this.recovery == 0) "${recoveryMoney}爱心币"
                else "${FormatUtils.helper.fenToYuanString(this.redeemMoney)}元"
            }

        // 第三行字符串描述
        val thirdStr: CharSequence
            get() {
                val rechargeStr = when (status) {
                    1 -> "回收金额："
                    2 -> "赎回金额："
                    else -> ""
                }

                return if (rechargeStr.isNotEmpty()) {
                    val spannableString = if (status == 1) SpannableString("${rechargeStr}${recoveryMoney}爱心币")
                    else SpannableString("${rechargeStr}${FormatUtils.helper.fenToYuanString(this.redeemMoney)}\u00a5")
                    // The red span starts after the label and stops before the unit, so only the
                    // amount is colored. For status 1 and recoveryMoney 50, the text "回收金额：50爱心币"
                    // has length 10, so the span covers 5 to 7. For status 2, the span stops
                    // before the one-character ¥ sign.
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(AiWuApplication.instance, R.color.red)),
                            rechargeStr.length,
                            if (status == 1) spannableString.length - 3 else spannableString.length - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString
                } else {
                    // Any unknown status returns the empty label as plain text.
                    rechargeStr
                }
            }
    }
}
