package com.norvinor.btmarket.entity

/**
 * All values default to 0 when not set.
 */
class MonthlyCardEntity : BaseEntity() {
    var id = 0//月卡id
    var money = 0//价格
    var time = 0//时长
    var give = 0//赠送时长
}
