/*
 * Backs one task row in a mission list. onStop turns the bound item into a status label and two
 * reward visibilities. pageLoader wraps a TaskActionHandler that either opens HomeActivity or
 * sends a receiveAward request through commonRepository. A successful claim goes through
 * RewardCallback to the owning MissionViewModel, which adds the reward and reloads the tasks.
 */
package com.norvinor.btmarket.ui.mission

import android.databinding.ObservableField
import android.view.View
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.TaskEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils

class TaskRewardViewModel : BaseBindingViewModel<TaskEntity>() {
    /**
     * Only TaskActionHandler uses this; it sends the receiveAward request, whose CommonEntity
     * reply goes to RewardCallback.
     */
    private val commonRepository = EntityRequest<CommonEntity>(CommonEntity::class.java)

    /**
     * Public so RewardCallback can overwrite it after a successful claim.
     */
    val taskStatus = ObservableField<String>()
    private val jifenVisibility = ObservableField<Int>()
    private val expVisibility = ObservableField<Int>()

    /**
     * With a null item nothing changes, and a taskCompleted other than 0, 1 or 2 keeps the
     * previous label.
     */
    override fun onStop() {
        super.onStop()
        if (item != null) {
            when (item!!.taskCompleted) {
                0 -> taskStatus.set("未完成")
                1 -> taskStatus.set("领取")
                2 -> taskStatus.set("已领取")
                else -> {
                }
            }
            // A reward shows only when it is non-empty and not the exact string "0": "10" is
            // VISIBLE, while "0" and an empty value are GONE.
            if (!FormatUtils.isEmpty(item!!.jifenReward)) {
                if (item!!.jifenReward != "0") {
                    jifenVisibility.set(View.VISIBLE)
                } else {
                    jifenVisibility.set(View.GONE)
                }
            } else {
                jifenVisibility.set(View.GONE)
            }
            // The same rule as jifenReward, applied to expReward.
            if (!FormatUtils.isEmpty(item!!.expReward)) {
                if (item!!.expReward != "0") {
                    expVisibility.set(View.VISIBLE)
                } else {
                    expVisibility.set(View.GONE)
                }
            } else {
                expVisibility.set(View.GONE)
            }
        }
    }

    /**
     * A null items gives false; with 5 items lastIndex is 4, so only position 4 is true, and an
     * empty list gives -1, which no position matches.
     */
    val isLastPage: Boolean
        get() {
            val lastIndex = items?.let { it.size - 1 }
            return lastIndex != null && position == lastIndex
        }

    // Opens the home page for unfinished tasks and claims the reward for completed ones
    class TaskActionHandler(private val rewardViewModel: TaskRewardViewModel) : BindingAction {

        /**
         * Does nothing unless both viewModel and item are set; status 0 navigates, 1 claims, and 2
         * does nothing.
         */
        override fun call() {
            val model = rewardViewModel.viewModel
            if (model != null && rewardViewModel.item != null) {
                if (rewardViewModel.item!!.taskCompleted == 0) {
                    model.startActivity(HomeActivity::class.java)
                }
                if (rewardViewModel.item!!.taskCompleted == 1) {
                    // The callback keeps this handler so it can reach the row's taskStatus.
                    val callback = RewardCallback(model, this)
                    rewardViewModel.commonRepository.request(
                        ApiClientHolder.getInstance()
                            .service
                            .receiveAward(rewardViewModel.item!!.taskId, rewardViewModel.item!!.taskNo), callback
                    )
                }
            }
        }

        class RewardCallback(private val model: BaseViewModel?, private val handler: TaskActionHandler) : DataCallback<CommonEntity> {
            public override fun onData(entity: CommonEntity) {
                // Requires model to be a MissionViewModel, since the casts throw otherwise; the
                // reward is added before the list reloads.
                ToastUtils.showFormat(entity.message)
                (model as MissionViewModel).addJifen(entity.rewardGold)
                handler.rewardViewModel.taskStatus.set("已领取")
                (model as MissionViewModel).loadTasks()
            }

            /**
             * On failure only the message is shown, and the row keeps its current status.
             */
            public override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }
        }
    }

    val pageLoader = BindingCommand<CommonEntity>(TaskActionHandler(this))
}
