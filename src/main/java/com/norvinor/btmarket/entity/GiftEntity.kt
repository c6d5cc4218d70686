package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * 礼包对象
 */
class GiftEntity : Serializable {

    /// 礼包所属游戏Id
    var GameId: Int = 0
    /// 礼包总量
    var Total: Int = 0
    /// 礼包剩余量
    var Surplus: Int = 0
    /// 礼包价格（分）
    var NeedMoney: Int = 0
    /// 礼包支付开始时间
    var PayStartDate: String? = null
    /// 礼包支付结束时间
    var PayEndDate: String? = null
    /// 礼包名称
    var Name: String = ""
    /// 礼包内容
    var Content: String = ""
    /// 使用方法
    var Manuals: String = ""
    /// 有效日期
    var ValidDate: String = ""
    /// 分享显示方式
    var isShare: Int = 0
    /// 类型
    var Station: Int = 1
    /// 礼包图标
    var Icon: String = ""
    /// 大图
    var GiftIcon: String = ""
    /// 所属游戏包名
    var PackageName: String = ""
    /// 礼包ID
    var GiftId: Int = 0
    /// 礼包激活码
    var GiftCode: String = ""
    /// 游戏封面
    var Cover: String = ""

    /**
     * NeedMoney is in fen; integer division drops the fraction, e.g. 1999 shows "19元".
     */
    val needMoneyStr: String
        get() = "" + NeedMoney / 100 + "元"

    /**
     * Keeps the part before the first space, the date; paid gifts require PayStartDate, or this
     * throws.
     */
    val payStartDateStr: String
        get() = if (NeedMoney == 0) "" else PayStartDate!!.split(" ")[0]

    /**
     * Same as the start date: a null PayEndDate on a paid gift throws.
     */
    val payEndDateStr: String
        get() = if (NeedMoney == 0) "" else PayEndDate!!.split(" ")[0]
}
