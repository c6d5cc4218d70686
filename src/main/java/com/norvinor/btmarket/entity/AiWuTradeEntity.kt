/*
 * Holds one account-trade listing and turns its raw fields into display text. Amounts stored in
 * fen become yuan strings, either through FormatUtils or by plain division. Which timestamp or
 * label is shown depends first on payStatus, where 1 means the deal is done, and only then on the
 * sale status code. Nested RoleInfoEntity items are read from the GameDetail JSON key.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

//交易实体
class AiWuTradeEntity : BaseEntity() {

    var id = 0//ID
    var gameId = 0//游戏id
    var gameName = ""//游戏名字
    var icon = ""//图标
    var category = ""
    var title = ""//标题
    var money = 0//价格，分为单位
    var accountTotalPay = 0//此小号充值额
    var accountId: Long = 0//小号ID
    var station = 1
    var vContent = ""//V认说明
    var accountName = ""
    var serverName = ""
    var imgs = ""//图片集合
    var explain = ""//说明
    var status = 0//状态 1审核中-2在售-3驳回-4下架
    var postDate = ""//发布日期
    var buyTime = ""//购买日期
    var payStatus = 0//购买状态，1为已成交
    var buyer: Long = 0
    var fileSize: Long = 0//游戏文件大小
    var finishTime = ""//成交时间
    var list: List<AiWuTradeEntity> = ArrayList()

    fun getMoneyStr(): String {
        // Float division gives yuan with no fixed decimals, so 100 fen yields "1.0" and 1250 fen
        // yields "12.5".
        return (money.toFloat() / 100).toString()
    }

    //原充值价格
    fun getOriginalPayStr(): String {
        return "￥" + FormatUtils.helper.formatFenAsYuan(accountTotalPay)
    }

    //此小号累计充值金额
    fun getTotalPayStr(): String {
        return "此小号累计充值" + FormatUtils.helper.fenToYuanString(accountTotalPay) + "元"
    }

    //角色信息
    @JSONField(name = ("GameDetail"))
    var gameDetail: List<RoleInfoEntity> = ArrayList()

    //时间文本
    fun getTimeStr(): String {
        // A finished deal shows its completion time, and any other listing falls back to its
        // posting date.
        return if (payStatus == 1) DateUtils2.normalizeDateMinute(finishTime) else DateUtils2.normalizeDateMinute(postDate)
    }

    fun getAiWuTimeStr (): String {
        return if (payStatus == 1) DateUtils2.formatRelativeTime(finishTime) else DateUtils2.formatRelativeTime(postDate)
    }

    //状态文本
    fun getStateStr(): String {
        return if (payStatus == 1) "已成交" else "信息已审核"
    }

    //时间文本
    fun getTimeStr2(): String {

        // An unfinished listing shows the post date only while on sale (status 2). The other known
        // statuses give a label, and unknown ones give an empty string.
        return if (payStatus != 1) {
            when (status) {

                //售卖状态 1审核中 2在售 3驳回 4下架
                2 -> DateUtils2.normalizeDateMinute(postDate)
                1 -> ("待审核")
                3 -> ("已驳回")
                4 -> ("已下架")
                else -> ""
            }
        } else {
            ("成交时间：" + DateUtils2.normalizeDateMinute(finishTime))
        }
    }

    //显示时间
    fun getTimeStr3(): String {

        // Branches like getTimeStr2, but every status other than on sale yields an empty string,
        // so only on-sale and finished trades show a time.
        return if (payStatus != 1) {
            when (status) {

                //售卖状态 1审核中 2在售 3驳回 4下架
                2 -> DateUtils2.normalizeDateMinute(postDate)
                1 -> ("")
                3 -> ("")
                4 -> ("")
                else -> ""
            }
        } else {
            DateUtils2.normalizeDateMinute(finishTime).toString()
        }
    }

    /**
     * 角色信息
     */
    class RoleInfoEntity : Serializable {

        var roleName = ""//角色名字
        var server = ""//服务器
        var roleLevel = ""//角色等级

        fun getRoleNameStr(): String {
            return roleName.toString()
        }
        fun getServerStr(): String {
            return server.toString()
        }
        fun getRoleLevelStr(): String {
            return roleLevel + "级"
        }

        override fun toString(): String {
            // Joins the three role fields with full-width colons, so a level of 30 renders as
            // "name：server：30级".
            return "$roleName：$server：${roleLevel}级"
        }

    }
}
