/*
 * Generic response that may carry a user record, reward amounts and a file link. rewardExp
 * defaults to 5.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.UserEntity

class CommonEntity : BaseEntity() {
    var rowCount: Int = 0
    var data: UserEntity? = null
    var tag = ""

    var needId = false

    /**
     * 奖励金币
     */
    var rewardGold = 0

    /**
     * 奖励经验值
     */
    var rewardExp = 5

    /**
     * 下载文件的地址
     */
    var filelink = ""
}
