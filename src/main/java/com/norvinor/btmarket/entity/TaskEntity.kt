/*
 * Holds one task's reward and count fields, and derives its status code and a progress label from
 * completeNum and totalNum.
 */
package com.norvinor.btmarket.entity

class TaskEntity : BaseEntity() {
    var taskId: Int = 0
    var title: String? = null
    var content: String? = null
    var expReward: String? = null//经验奖励
    var jifenReward: String? = null//积分奖励
    var completeNum: Int = 0//完成次数
    var totalNum: Int = 0//任务次数
    var postDate: String? = null
    /**
     * The getter ignores the stored value: 3 of 5 done gives 0, 5 of 5 gives 1 until isReward is
     * true, then 2.
     */
    var taskCompleted: Int=0//  0:待完成 1:已完成(待领取奖励) 2:已领取奖励
        get() {
            if (completeNum < totalNum)
                return 0
            else if (completeNum >= totalNum) {
                return if (isReward)
                    2
                else
                    1
            } else
                return 3
        }
    var isReward: Boolean = false//领取奖励
    val progress: String
        get() = "已完成($completeNum/$totalNum)"
    var isShow :Boolean = true
    var taskNo = 0
}
