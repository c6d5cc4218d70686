/*
 * Holds the observable state of the mission screen. At construction it reads the first stored user
 * for points and avatar. loadTasks then fetches the task list, fills the adapter with the visible
 * tasks, and stores the sign-in streak count and the per-day point and experience tables. It also
 * sets the sign-in texts from the sign-in task's reward flag. signInCommand sends the sign-in
 * request; on success it raises the count, recomputes tomorrow's reward from the same tables and
 * credits today's points through addJifen. Both paths share these fields, so a sign-in before any
 * task list has loaded finds null tables and falls back to zero.
 */
package com.norvinor.btmarket.ui.mission

import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.TaskEntity
import com.norvinor.btmarket.entity.TaskListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.jifenrecord.JifenActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.callback.DataCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class MissionViewModel : BaseActivityViewModel() {
    /**
     * Backing field for signInButtonText, which exposes the same object.
     */
    private val signInButtonTextField = ObservableField<String>()
    val signInButtonText: ObservableField<String>
        get() = signInButtonTextField
    /**
     * Per-day sign-in tables, indexed from zero by streak day; set only by loadTasks and read by
     * both sign-in paths and the sum methods.
     */
    val signInRewards = ObservableField<List<Int>>()
    val signInExps = ObservableField<List<Int>>()
    /**
     * Consecutive sign-in days as reported by the server; null until loadTasks succeeds.
     */
    val signInCount = ObservableField<Int>()
    val jifenText = ObservableField<String>()
    val avatar = ObservableField<String>()
    val signInStatus = ObservableField<String>()
    val tomorrowReward = ObservableField<String>()


    /**
     * Each TaskEntity row is inflated from item_mission and bound under BR.task, with
     * TaskRewardViewModel as the row view model class.
     */
    val taskAdapter = BaseBindingAdapter<TaskEntity>(this, TaskRewardViewModel::class.java, R.layout.item_mission, BR.task)

    private val taskListRequest = EntityRequest(TaskListEntity::class.java)

    private val signInRequest = EntityRequest(CommonEntity::class.java)

    /**
     * Reads the first user on the io thread and posts points and avatar on the main thread; the
     * subscription is kept in disposable, and a failure only shows a toast.
     */
    init {
        val userDao = AiWuDatabase.instance.userDao()
        disposable.add(userDao.getFirstUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    jifenText.set(it.Jifen.toString())
                    avatar.set(it.Avatar)
                }, Consumer { ToastUtils.showFormat("出错了，请退出后重新尝试") }))
    }

    val signInCommand = BindingCommand<CommonEntity>(object : BindingAction {
        override fun call() {
            // Finishes task 1, the same id that loadTasks treats as the daily sign-in task.
            signInRequest.request(ApiClientHolder.getInstance().service.finishTask(1), object : DataCallback<CommonEntity> {
                override fun onData(data: CommonEntity) {
                    ToastUtils.showFormat(data.message)
                    signInButtonText.set("今日已签到")
                    // Stays null if no task list has loaded yet; the checks below allow for that.
                    signInCount.set(signInCount.get()?.plus(1))
                    signInStatus.set(String.format(Locale.CHINESE, "已连续签到%s天", signInCount.get()))
                    val tomorrowJifen: Int
                    val tomorrowExp: Int
                    // From day 7 onward tomorrow's reward stays on index 6, the seventh entry.
                    // Below that, the already-raised count is tomorrow's index: after today's
                    // sign-in a count of 3 reads index 3, the fourth day.
                    if ((signInCount.get() ?: 0) >= 7) {
                        tomorrowJifen = if (signInRewards.get() == null || signInCount.get() == null) {
                            0
                        } else {
                            signInRewards.get()!![6]
                        }
                        tomorrowExp = if (signInExps.get() == null || signInCount.get() == null) {
                            0
                        } else {
                            signInExps.get()!![6]
                        }
                    } else {
                        tomorrowJifen = if (signInRewards.get() == null || signInCount.get() == null) {
                            0
                        } else {
                            signInRewards.get()!![signInCount.get()!!]
                        }
                        tomorrowExp = if (signInExps.get() == null || signInCount.get() == null) {
                            0
                        } else {
                            signInExps.get()!![signInCount.get()!!]
                        }
                    }
                    tomorrowReward.set(String.format(Locale.CHINESE, "明日签到可获得%s积分%s经验", tomorrowJifen, tomorrowExp))

                    // After the increment, count - 1 indexes today's reward: a count of 1 reads
                    // index 0. Past the table's length it stays at the last entry.
                    if (signInRewards.get() != null && signInCount.get() != null) {
                        addJifen(signInRewards.get()!![minOf(signInCount.get()!!, signInRewards.get()!!.size) - 1])
                    }
                }

                // A failed sign-in only shows the server message; no field is changed.
                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }
            })
        }
    })

    /**
     * Opens the points record screen; it needs no state from this view model.
     */
    val jifenCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(JifenActivity::class.java)
        }
    })

    /**
     * Totals the whole experience table, not just the days signed so far; returns 0 when the table
     * or the count is missing.
     */
    fun sumSignInExp(): Int {
        if (signInExps.get() == null || signInCount.get() == null) {
            return 0
        }
        var sum = 0
        signInExps.get() ?.forEach { sum += it }
        return sum
    }

    /**
     * Totals every entry of the points table, independent of the streak count; returns 0 when the
     * table is missing.
     */
    fun sumSignInJifen(): Int {
        if (signInRewards.get() == null) {
            return 0
        }
        var sum = 0
        signInRewards.get() ?.forEach { sum += it }
        return sum
    }

    /**
     * Also runs when the activity sets up its data; each success replaces the adapter data and
     * overwrites the sign-in fields.
     */
    fun loadTasks() {
        taskListRequest.request(ApiClientHolder.getInstance().service.getTaskList(), object : DataCallback<TaskListEntity> {
            override fun onData(data: TaskListEntity) {
                var signInTask: TaskEntity? = null
                val taskEntities = ArrayList<TaskEntity>()
                // The count and tables are stored before the loop so that the sign-in text built
                // below can read them.
                signInCount.set(data.signed)
                signInRewards.set(data.signInReward)
                signInExps.set(data.signInEXP)
                for (taskEntity in data.data) {
                    // task id 1 is the daily sign-in task
                    if (taskEntity.taskId == 1) {
                        signInTask = taskEntity
                    }
                    if (taskEntity.isShow) {

                        // A copy saved in AppPrefs under the same task id supplies completeNum,
                        // replacing the server value for that row.
                        AppPrefs.getTaskEntity(taskEntity.taskId) ?.let { taskEntity.completeNum = it.completeNum }
                        taskEntities.add(taskEntity)
                    }
                }
                taskAdapter.setData(taskEntities)


                // With no task of id 1 in the response, the sign-in texts keep their previous
                // values.
                signInTask ?.apply {
                    // Not yet signed in today: the prompt shows today's reward from the task's own
                    // jifenReward and expReward fields, not from the tables.
                    if (!isReward) {
                        signInButtonText.set("立即签到")
                        signInStatus.set("今日未签到")
                        tomorrowReward.set(String.format(Locale.CHINESE, "今日签到可获得%s积分%s经验", jifenReward, expReward))
                    } else {
                        signInButtonText.set("今日已签到")
                        signInStatus.set(String.format(Locale.CHINESE, "已连续签到%s天", signInCount.get()))
                        val tomorrowJifen: Int
                        val tomorrowExp: Int
                        // Same lookup as in signInCommand, but the count here is not raised, so
                        // with 3 days signed tomorrow reads index 3.
                        if (signInCount.get()!! >= 7) {
                            tomorrowJifen = if (signInRewards.get() == null || signInCount.get() == null) {
                                0
                            } else {
                                signInRewards.get()!![6]
                            }
                            tomorrowExp = if (signInExps.get() == null || signInCount.get() == null) {
                                0
                            } else {
                                signInExps.get()!![6]
                            }
                        } else {
                            tomorrowJifen = if (signInRewards.get() == null || signInCount.get() == null) {
                                0
                            } else {
                                signInRewards.get()!![signInCount.get()!!]
                            }
                            tomorrowExp = if (signInExps.get() == null || signInCount.get() == null) {
                                0
                            } else {
                                signInExps.get()!![signInCount.get()!!]
                            }
                        }
                        tomorrowReward.set(String.format(Locale.CHINESE, "明日签到可获得%s积分%s经验", tomorrowJifen, tomorrowExp))
                    }
                }

            }

            override fun onError(message: String) {
                // A failed task-list load opens the date dialog instead of showing the error
                // message.
                showDateDialog()
            }
        })
    }

    /**
     * Subscribing and observing on io keeps the read, the write-back and the text update off the
     * main thread. The points are added to the stored user and saved with update before jifenText
     * shows the new total.
     */
    fun addJifen(jifen: Int) {
        val userDao = AiWuDatabase.instance.userDao()
        disposable.add(userDao.getFirstUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer {user ->
                    user.Jifen += jifen
                    userDao.update(user)
                    jifenText.set(user.Jifen.toString())
                }, Consumer{ToastUtils.showFormat("出错了，请退出后重新尝试")}))
    }


}
