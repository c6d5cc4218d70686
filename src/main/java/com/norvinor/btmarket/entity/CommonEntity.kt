package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.UserEntity

class CommonEntity : BaseEntity() {
    var RowCount: Int = 0
    var Data: UserEntity? = null
    var Tag = ""

    var NeedId = false

    /**
     * 奖励金币
     */
    var RewardGold = 0

    /**
     * 奖励经验值
     */
    var RewardExp = 5

    /**
     * 下载文件的地址
     */
    var filelink = ""
}
