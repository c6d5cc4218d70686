/*
 * Holds one gift package's game, stock, price, validity and code data, with getters that format
 * the price in yuan and the payment window dates.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * 礼包对象
 */
class GiftEntity : Serializable {

    /// 礼包所属游戏Id
    var gameId: Int = 0
    /// 礼包总量
    var total: Int = 0
    /// 礼包剩余量
    var surplus: Int = 0
    /// 礼包价格（分）
    var needMoney: Int = 0
    /// 礼包支付开始时间
    var payStartDate: String? = null
    /// 礼包支付结束时间
    var payEndDate: String? = null
    /// 礼包名称
    var name: String = ""
    /// 礼包内容
    var content: String = ""
    /// 使用方法
    var manuals: String = ""
    /// 有效日期
    var validDate: String = ""
    /// 分享显示方式
    var isShare: Int = 0
    /// 类型
    var station: Int = 1
    /// 礼包图标
    var icon: String = ""
    /// 大图
    var giftIcon: String = ""
    /// 所属游戏包名
    var packageName: String = ""
    /// 礼包ID
    var giftId: Int = 0
    /// 礼包激活码
    var giftCode: String = ""
    /// 游戏封面
    var cover: String = ""

    /**
     * Integer division drops the fen, so needMoney 250 shows as "2元".
     */
    val needMoneyStr: String
        get() = "" + needMoney / 100 + "元"

    /**
     * Free gifts (needMoney 0) give an empty string; otherwise payStartDate must be non-null or !!
     * throws, and only the text before its first space is kept.
     */
    val payStartDateStr: String
        get() = if (needMoney == 0) "" else payStartDate!!.split(" ")[0]

    val payEndDateStr: String
        get() = if (needMoney == 0) "" else payEndDate!!.split(" ")[0]
}
