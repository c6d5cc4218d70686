package com.norvinor.btmarket.entity

class TaskListEntity : BaseEntity() {
    var data: List<TaskEntity> = ArrayList()

    var signInReward: List<Int> = ArrayList()
    var signInEXP: List<Int> = ArrayList()
    /**
     * Codes 1 to 3 pair check-in with whether tasks exist, as listed in the trailing note.
     */
    var signed: Int = 0//1→签到 有任务   2→不签到 无任务   3→不签到   有任务
}
