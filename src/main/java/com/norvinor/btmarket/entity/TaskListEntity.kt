package com.norvinor.btmarket.entity

class TaskListEntity : BaseEntity() {
    var Data: List<TaskEntity> = ArrayList()

    var SignInReward: List<Int> = ArrayList()
    var SignInEXP: List<Int> = ArrayList()
    /**
     * Codes 1 to 3 pair check-in with whether tasks exist, as listed in the trailing note.
     */
    var Signed: Int = 0//1→签到 有任务   2→不签到 无任务   3→不签到   有任务
}
