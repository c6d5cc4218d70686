package com.norvinor.btmarket.entity

import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import java.io.Serializable

class TradeEntity : BaseEntity() {
    var Id: Int = 0
    var UserId: Long = 0
    var Title: String = ""
    var vContent: String = ""
    var GameId: Int = 0
    var GameName: String = ""
    var Icon: String = ""
    var Category: String =""
    var AccountName: String ="" //账号

    var AccountId: Long = 0
    var TwoPassword: String = ""//二级密码
    var Imgs: String = ""
    var ServerName: String = ""//区服
    var FileSize: Long = 0//文件大小
    var AccountTotalPay: Int = 0//累计充值
    var Buyer: Long = 0
    var AuditStatus: Int = 0//1:待审核，2：审核通过（已上架），3：驳回，4：已下架
    var Money: Int = 0//金额
    var PayStatus: Int = 0//支付状态
    var PostDate: String = "" //上架时间
    var ArbiterDate: String = "" //审核时间
    var FinishTime: String = ""//成交时间
    var BuyTime: String = "" //购买时间

    var list: List<TradeEntity> = ArrayList()
    var OfferList:List<OfferEntity> =ArrayList()


    var Follow:Int =0

    //交易收藏
    val FollowBoolean:Boolean
        get() = Follow==1


    /**
     * split always returns at least one element, so this yields the whole string when there is no
     * separator and an empty string when Imgs is empty.
     */
    fun getFirstIcon() = Imgs.split("|")[0]

    /**
     * Money is in cents, so 1250 gives "12.5"; float division can print long fractions for some
     * values.
     */
    val MoneyStr: String
        get() {
            return (Money.toFloat() / 100).toString()
        }

    /**
     * Integer division drops the cents before formatting, so 1999 is shown as 19 yuan.
     */
    val OriginalPayStr: String
        get() = "￥" + FormatUtils.helper.formatAmount(AccountTotalPay / 100)

    //此小号累计充值{0}元
    val TotalPayStr: String
        get() {
            // Unlike OriginalPayStr, the full cent amount is passed to the formatter here.
            return "此小号累计充值" + FormatUtils.helper.formatCentsToYuan(AccountTotalPay)+"元"
        }

    /**
     * A paid trade always shows the finish time, whatever AuditStatus holds; an unknown status
     * gives an empty string.
     */
    val TimeStr: String
        get() {
            var result = ""
            if (PayStatus != 1) {
                when (AuditStatus) {
                    1 -> result = "待审核"
                    2 -> result = DateUtils2.normalizeDate(ArbiterDate)
                    3 -> result = "已驳回"
                    4 -> result = "已下架"
                }
            }else{
                //成交时间 {0}
                result ="成交时间："+DateUtils2.normalizeDate(FinishTime)
            }
            return result
        }

    /**
     * Same rules as TimeStr, with dates formatted down to the minute.
     */
    val TimeStr2: String
        get() {
            var result = ""
            if (PayStatus != 1) {
                when (AuditStatus) {
                    1 -> result = "待审核"
                    2 -> result = DateUtils2.normalizeDateMinute(ArbiterDate)
                    3 -> result = "已驳回"
                    4 -> result = "已下架"
                }
            } else {
                result = "成交时间：" + DateUtils2.normalizeDateMinute(FinishTime)
            }
            return result
        }

    /**
     * Only approved or paid trades get a time; every other status yields an empty string.
     */
    val TimeStr3: String
        get(){
            var result = ""
            if (PayStatus != 1) {
                when (AuditStatus) {
                    1 -> result = ""
                    2 -> result = DateUtils2.normalizeDateMinute(ArbiterDate)
                    3 -> result = ""
                    4 -> result = ""
                }
            } else {
                result = "" + DateUtils2.normalizeDateMinute(FinishTime)
            }
            return result
        }




    /**
     * PayStatus 1 takes priority over any audit status.
     */
    val StateStr:String
        get(){//支付状态0：未支付，1：已支付  AuditStatus
            if(PayStatus==1)
                return "已成交"
            else{
                var result =""
                when(AuditStatus){
                    1 -> result ="待审核"
                    2 -> result ="信息已审核"
                    3 -> result ="审核被驳回"
                    4 -> result ="已下架"
                }
                return result
            }
        }


    /**
     * Serializable so offers can travel with an Intent or Bundle; OfferMoney is presumably in
     * cents like Money.
     */
    class OfferEntity:Serializable{
        var Id: Int = 0
        var NickName:String =""
        var Avatar:String =""
        var OfferMoney:Int=0
        var PostDate:String =""//出价时间
    }

}
