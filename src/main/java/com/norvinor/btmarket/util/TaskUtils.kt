/*
 * Records progress on an app task and reports its completion to the server when the stored entity
 * asks for it. completeTask reads the TaskEntity from AppPrefs, raises completeNum by one and
 * saves it before any network call. TaskCallback then shows the given text on success, or takes
 * the increment back and saves again on error.
 */
package com.norvinor.btmarket.util

import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.TaskEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient

class TaskUtils {
    companion object {

        /**
         * Does nothing when no entity is stored for taskId or when taskCompleted is not 0; the
         * finish request goes out only when taskCompleted is above 0.
         */
        fun completeTask(taskId: Int, toastInfo: String) {
            val taskEntity = AppPrefs.getTaskEntity(taskId) ?: return
            if (taskEntity.taskCompleted != 0) {
                return
            }
            taskEntity.completeNum = taskEntity.completeNum + 1
            AppPrefs.setTaskEntity(taskId, taskEntity)
            if (taskEntity.taskCompleted > 0) {
                EntityRequest(CommonEntity::class.java)
                    .request(ApiClient.getInstance().service.finishTask(taskId), TaskCallback(toastInfo, taskEntity, taskId))
            }

        }


        class TaskCallback internal constructor(
            private val info: String,
            private val taskEntity: TaskEntity,
            private val taskId: Int
        ) : DataCallback<CommonEntity> {
            /**
             * An empty info string shows no toast.
             */
            override fun onData(data: CommonEntity) {
                if (!FormatUtils.isEmpty(info)) {
                    ToastUtils.showFormatAsync(info)
                }
            }

            /**
             * Undoes the increment from completeTask on the same entity object and saves it under
             * the same taskId.
             */
            override fun onError(message: String) {
                taskEntity.completeNum = taskEntity.completeNum - 1
                AppPrefs.setTaskEntity(taskId, taskEntity)
            }

        }
    }
}
