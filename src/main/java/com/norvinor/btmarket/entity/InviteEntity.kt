package com.norvinor.btmarket.entity

/**
 * The counters stay 0 when the response does not set them.
 */
class InviteEntity : BaseEntity() {
    //邀请码
    var inviteCode = ""
    //邀请说明
    var explain = ""
    //获得的奖励次数
    var inviteCount = 0
    //累计获得的奖励
    var rewardSum = 0
}
