/*
 * Ordered task ids, with insertion by position and removal by id.
 */
package com.norvinor.btmarket.network.util

import java.util.ArrayList

interface TaskIdQueue {
    val taskIds: ArrayList<Long>
    fun insertTaskId(pos: Int, taskId: Long)
    fun removeTaskId(taskId: Long)
}
