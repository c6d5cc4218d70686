package com.norvinor.btmarket.entity

import com.norvinor.btmarket.util.TimeUtil
import com.norvinor.btmarket.util.FormatUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

//交易实体
class AiWuTradeEntity : BaseEntity() {

    var Id = 0//ID
    var GameId = 0//游戏id
    var GameName = ""//游戏名字
    var Icon = ""//图标
    var Category = ""
    var Title = ""//标题
    var Money = 0//价格，分为单位
    var AccountTotalPay = 0//此小号充值额
    var AccountId: Long = 0//小号ID
    var Station = 1
    var vContent = ""//V认说明
    var AccountName = ""
    var ServerName = ""
    var Imgs = ""//图片集合
    var Explain = ""//说明
    var Status = 0//状态 1审核中-2在售-3驳回-4下架
    var PostDate = ""//发布日期
    var BuyTime = ""//购买日期
    var PayStatus = 0//购买状态，1为已成交
    var Buyer: Long = 0
    var FileSize: Long = 0//游戏文件大小
    var FinishTime = ""//成交时间
    var list: List<AiWuTradeEntity> = ArrayList()

    fun getMoneyStr(): String {
        // Money is in fen, converted with float division: 1999 gives "19.99", and 100 gives "1.0"
        // rather than "1".
        return (Money.toFloat() / 100).toString()
    }

    //原充值价格
    fun getOriginalPayStr(): String {
        return "￥" + FormatUtils.helper.formatFenAsYuan(AccountTotalPay/100)
    }

    //此小号累计充值金额
    fun getTotalPayStr(): String {
        return "此小号累计充值" + FormatUtils.helper.fenToYuanString(AccountTotalPay) + "元"
    }

    //角色信息
    @JSONField(name = ("GameDetail"))
    var gameDetail: List<RoleInfoEntity> = ArrayList()

    //时间文本
    fun getTimeStr(): String {
        // A finished deal (PayStatus 1) shows its finish time. Anything else shows its post time.
        return if (PayStatus == 1) TimeUtil.getDateNoSecond(FinishTime) else TimeUtil.getDateNoSecond(PostDate)
    }

    fun getAiWuTimeStr (): String {
        return if (PayStatus == 1) TimeUtil.getRegTime(FinishTime) else TimeUtil.getRegTime(PostDate)
    }

    //状态文本
    fun getStateStr(): String {
        // Only PayStatus 1 counts as sold. Every other value shows the reviewed text.
        return if (PayStatus == 1) "已成交" else "信息已审核"
    }

    //时间文本
    fun getTimeStr2(): String {

        // For unsold items, only status 2 (on sale) shows a date. Statuses 1, 3 and 4 show a text
        // label, and unknown statuses show an empty string.
        return if (PayStatus != 1) {
            when (Status) {

                //售卖状态 1审核中 2在售 3驳回 4下架
                2 -> TimeUtil.getDateNoSecond(PostDate)
                1 -> ("待审核")
                3 -> ("已驳回")
                4 -> ("已下架")
                else -> ""
            }
        } else {
            ("成交时间：" + TimeUtil.getDateNoSecond(FinishTime))
        }
    }

    //显示时间
    fun getTimeStr3(): String {

        // Same branching as getTimeStr2, but non-sale statuses give an empty string and the finish
        // time has no prefix.
        return if (PayStatus != 1) {
            when (Status) {

                //售卖状态 1审核中 2在售 3驳回 4下架
                2 -> TimeUtil.getDateNoSecond(PostDate)
                1 -> ("")
                3 -> ("")
                4 -> ("")
                else -> ""
            }
        } else {
            TimeUtil.getDateNoSecond(FinishTime).toString()
        }
    }

    /**
     * 角色信息
     */
    class RoleInfoEntity : Serializable {

        var RoleName = ""//角色名字
        var Server = ""//服务器
        var RoleLevel = ""//角色等级

        fun getRoleNameStr(): String {
            return RoleName.toString()
        }
        fun getServerStr(): String {
            return Server.toString()
        }
        fun getRoleLevelStr(): String {
            // RoleLevel is stored as text. The level suffix is appended even when it is empty.
            return RoleLevel + "级"
        }

        override fun toString(): String {
            // Joins name, server and level with full-width colons, for example "A：S1：10级".
            return "$RoleName：$Server：${RoleLevel}级"
        }

    }
}
