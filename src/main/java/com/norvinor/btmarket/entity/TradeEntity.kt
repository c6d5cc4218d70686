/*
 * Carries one trade listing with its offers and nested listings, and turns the fen amounts and the
 * payStatus and auditStatus pair into display strings. Every status getter checks payStatus first:
 * 1 means a finished deal and wins over any auditStatus. Otherwise auditStatus 1 to 4 picks the
 * text, and any other value gives an empty string.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import java.io.Serializable

class TradeEntity : BaseEntity() {
    var id: Int = 0
    var userId: Long = 0
    var title: String = ""
    var vContent: String = ""
    var gameId: Int = 0
    var gameName: String = ""
    var icon: String = ""
    var category: String =""
    var accountName: String ="" //账号

    var accountId: Long = 0
    var twoPassword: String = ""//二级密码
    var imgs: String = ""
    var serverName: String = ""//区服
    var fileSize: Long = 0//文件大小
    var accountTotalPay: Int = 0//累计充值
    var buyer: Long = 0
    var auditStatus: Int = 0//1:待审核，2：审核通过（已上架），3：驳回，4：已下架
    /**
     * Held in fen, since moneyStr divides it by 100.
     */
    var money: Int = 0//金额
    var payStatus: Int = 0//支付状态
    var postDate: String = "" //上架时间
    var arbiterDate: String = "" //审核时间
    var finishTime: String = ""//成交时间
    var buyTime: String = "" //购买时间

    var list: List<TradeEntity> = ArrayList()
    var offerList:List<OfferEntity> =ArrayList()


    /**
     * Only 1 reads as followed in followBoolean; any other value is false.
     */
    var follow:Int =0

    //交易收藏
    val followBoolean:Boolean
        get() = follow==1


    /**
     * Takes the text before the first '|' in imgs; an empty imgs gives an empty string, because
     * split always returns at least one element.
     */
    fun getFirstIcon() = imgs.split("|")[0]

    val moneyStr: String
        get() {
            // Divides by 100 as a Float, so 31050 gives "310.5" without fixed decimals.
            return (money.toFloat() / 100).toString()
        }

    /**
     * The total is in fen, so 31000 is shown as ￥310.00.
     */
    val originalPayStr: String
        get() = "￥" + FormatUtils.helper.formatFenAsYuan(accountTotalPay)

    //此小号累计充值{0}元
    val totalPayStr: String
        get() {
            return "此小号累计充值" + FormatUtils.helper.fenToYuanString(accountTotalPay)+"元"
        }

    /**
     * An approved listing shows its normalized audit date, and a finished deal shows the labelled
     * finish date instead.
     */
    val timeStr: String
        get() {
            var result = ""
            if (payStatus != 1) {
                when (auditStatus) {
                    1 -> result = "待审核"
                    2 -> result = DateUtils2.normalizeDate(arbiterDate)
                    3 -> result = "已驳回"
                    4 -> result = "已下架"
                }
            }else{
                //成交时间 {0}
                result ="成交时间："+DateUtils2.normalizeDate(finishTime)
            }
            return result
        }

    /**
     * Same cases as timeStr, but dates go through normalizeDateMinute.
     */
    val timeStr2: String
        get() {
            var result = ""
            if (payStatus != 1) {
                when (auditStatus) {
                    1 -> result = "待审核"
                    2 -> result = DateUtils2.normalizeDateMinute(arbiterDate)
                    3 -> result = "已驳回"
                    4 -> result = "已下架"
                }
            } else {
                result = "成交时间：" + DateUtils2.normalizeDateMinute(finishTime)
            }
            return result
        }

    /**
     * Like timeStr2, but every non-date case yields an empty string and the finish date has no
     * label.
     */
    val timeStr3: String
        get(){
            var result = ""
            if (payStatus != 1) {
                when (auditStatus) {
                    1 -> result = ""
                    2 -> result = DateUtils2.normalizeDateMinute(arbiterDate)
                    3 -> result = ""
                    4 -> result = ""
                }
            } else {
                result = "" + DateUtils2.normalizeDateMinute(finishTime)
            }
            return result
        }




    val stateStr:String
        get(){//支付状态0：未支付，1：已支付  AuditStatus
            if(payStatus==1)
                return "已成交"
            else{
                var result =""
                when(auditStatus){
                    1 -> result ="待审核"
                    2 -> result ="信息已审核"
                    3 -> result ="审核被驳回"
                    4 -> result ="已下架"
                }
                return result
            }
        }


    class OfferEntity:Serializable{
        var id: Int = 0
        var nickName:String =""
        var avatar:String =""
        var offerMoney:Int=0
        var postDate:String =""//出价时间
    }

}
