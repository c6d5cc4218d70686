package com.norvinor.btmarket.entity

/**
 * Reward fields are kept as strings and shown as received, with no arithmetic done on them.
 */
class TaskEntity : BaseEntity() {
    var TaskId: Int = 0
    var Title: String? = null
    var Content: String? = null
    var ExpReward: String? = null//经验奖励
    var JifenReward: String? = null//积分奖励
    var CompleteNum: Int = 0//完成次数
    var TotalNum: Int = 0//任务次数
    var PostDate: String? = null
    /**
     * The getter ignores the stored value and derives it from CompleteNum, TotalNum and isReward,
     * so assigning to this property has no effect on what is read back.
     */
    var TaskCompleted: Int=0//  0:待完成 1:已完成(待领取奖励) 2:已领取奖励
        get() {
            if (CompleteNum < TotalNum)
                return 0
            else if (CompleteNum >= TotalNum) {
                return if (isReward)
                    2
                else
                    1
            } else
                return 3
        }
    var isReward: Boolean = false//领取奖励
    val Progress: String
        get() = "已完成($CompleteNum/$TotalNum)"
    var isShow :Boolean = true
    var TaskNo = 0
}
