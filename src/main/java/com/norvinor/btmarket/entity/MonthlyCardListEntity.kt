package com.norvinor.btmarket.entity

/**
 * Money fields share the unit of MonthlyCardEntity.money.
 */
class MonthlyCardListEntity : BaseEntity() {
    var list: List<MonthlyCardEntity> = ArrayList()

    var explain = ""//VIP特权说明

    var backImg = ""//背景

    var icon = ""//vip中心icon

    var icon2 = ""//vip中心icon2

    var surplusDate = 0//剩余天数

    var minMoney = 0//最低价格
    var voucherMoney = 0//抵扣券使用时价格
    var endVipDate: String = ""//bt会员到期时间
}
