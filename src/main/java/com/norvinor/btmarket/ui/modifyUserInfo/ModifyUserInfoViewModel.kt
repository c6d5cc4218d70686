/*
 * Backs a screen that edits one field of the locally stored user, chosen by editType: the account
 * name, the nickname, or an invite code. loadUserInfo reads the first user from the database, sets
 * the title and pre-fills the input. saveCommand sends the input to changeAccount, changeNickName
 * or submitInviteCode. Each checks the input locally, then calls the server through
 * entityLiveData. After a server success for account or nickname, saveToDatabase writes the
 * changed entity back. A finished database update posts LogoutEvent, and the onRefresh
 * subscription turns that into another loadUserInfo. editType must be set before loadUserInfo
 * runs, because the title and prefill depend on it.
 */
package com.norvinor.btmarket.ui.modifyUserInfo

import android.databinding.ObservableField
import android.text.TextUtils
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.ModifyUserInfoBindingBase
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.UserDao
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LogoutEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class ModifyUserInfoViewModel : BaseActivityViewModel() {

    /**
     * 编辑类型：修改用户名(account)；修改昵称(nick_name)；填写邀请码(invite)
     */
    var editType: String = ""

    /**
     * Text of the input box; saveCommand reads it and clearCommand empties it.
     */
    val inputField: ObservableField<String> = ObservableField("")

    /**
     * Holds the entity from the last database read; it is the baseline for the no-change checks
     * and the object changed after a server edit succeeds.
     */
    val userInfo: ObservableField<UserEntity> = ObservableField()

    private val entityLiveData = EntityRequest(BaseEntity::class.java)

    /**
     * Set by the view and used to push text straight into the EditText; while it is null only
     * inputField changes.
     */
    var binding: ModifyUserInfoBindingBase? = null

    override fun onRefresh() {
        // Every LogoutEvent, including the one posted after a local save, reloads the user; errors
        // in the subscription are only logged.
        disposable.add(RxBus.getInstance().subscribe(LogoutEvent::class.java, Consumer<LogoutEvent> { loadUserInfo() }, LogErrorConsumer.instance))
    }

    fun loadUserInfo() {
        val userDao = AiWuDatabase.instance.userDao()
        // The query runs on the io scheduler and results arrive on the main thread, because the
        // callback touches observable fields and the view.
        disposable.add(userDao.getFirstUser()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UserEntity> { entity ->
                userInfo.set(entity)
                when (editType){
                    "account" -> {
                        title.set("修改用户名")
                        inputField.set(userInfo.get()?.Account)
                        binding?.inputText?.setText(inputField.get().toString())
                        // Setting the selection to the text length puts the cursor at the end,
                        // e.g. after the 5th character for "abcde".
                        binding?.inputText?.setSelection(inputField.get().toString().length)
                    }
                    "invite" -> {
                        // The invite case sets only the title and leaves the input as it was.
                        title.set("填写邀请码")
                    }
                    "nick_name" -> {
                        title.set("修改昵称")
                        inputField.set(userInfo.get()?.NickName)
                        binding?.inputText?.setText(inputField.get().toString())
                        binding?.inputText?.setSelection(inputField.get().toString().length)
                    }
                }
            }, RetryErrorConsumer.instance)
        )
    }

    fun changeAccount(account: String) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showFormat("用户名不能为空")
            return
        }
        // While userInfo is still null this compares against null, so any non-empty name passes.
        if (account == userInfo.get()?.Account) {
            ToastUtils.showFormat("新用户名不能与原用户名一致")
            return
        }

        // Sends the new name with AppPrefs.userId; onStart and onComplete show and dismiss the
        // loading dialog around the request.
        entityLiveData.request(ApiClientHolder.getInstance().service.editAccount(
            account, AppPrefs.userId), object : DataCallback<BaseEntity> {
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                // The local entity is changed and saved only after the server accepts; if no user
                // was loaded, nothing is stored and the dialog is not shown.
                val user = userInfo.get()
                if (user != null) {
                    user.Account = account
                    saveToDatabase(user)
                    showCancelDialog()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    fun changeNickName(nickname: String) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showFormat("昵称不能为空")
            return
        }
        // Same checks and flow as changeAccount, applied to NickName.
        if (nickname == userInfo.get()?.NickName) {
            ToastUtils.showFormat("新昵称不能与原昵称一致")
            return
        }

        entityLiveData.request(ApiClientHolder.getInstance().service.editUserNickName(
            nickname, AppPrefs.userId), object : DataCallback<BaseEntity> {
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                val user = userInfo.get()
                if (user != null) {
                    user.NickName = nickname
                    saveToDatabase(user)
                    showCancelDialog()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    fun submitInviteCode(inviteCode: String) {
        // Only emptiness is checked; the code is sent as entered.
        if (FormatUtils.isEmpty(inviteCode)) {
            ToastUtils.showFormat("请输入验证码")
            return
        }
        entityLiveData.request(ApiClientHolder.getInstance().service.inputInviteCode(
            inviteCode, AppPrefs.userId), object : DataCallback<BaseEntity> {
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onData(data: BaseEntity) {
                // Nothing is stored locally, and a fixed success text is shown instead of the
                // response message.
                ToastUtils.showFormat("提交成功")
                showCancelDialog()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * 保存用户信息到数据库
     *
     * @param userEntity 用户信息
     */
    private fun saveToDatabase(userEntity: UserEntity) {
        val userDao = AiWuDatabase.instance.userDao()
        // The update runs on the io scheduler; its Int result goes to UserUpdatedConsumer and any
        // exception goes to SaveErrorConsumer.
        disposable.add(io.reactivex.Observable.fromCallable(UpdateUserCallable(userDao, userEntity))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserUpdatedConsumer.instance, SaveErrorConsumer.instance))
    }

    /**
     * Only empties inputField; no request is made.
     */
    val clearCommand: BindingCommand<Any> =
        BindingCommand(object : BindingAction {
            override fun execute() {
                inputField.set("")
            }
        })

    val saveCommand: BindingCommand<Any> =
        BindingCommand(object : BindingAction {
            override fun execute() {
                // Null input does nothing; each branch does its own empty check.
                val inputValue: String? = inputField.get()
                if (inputValue != null) {
                    when (editType){
                        "account" -> changeAccount(inputValue)
                        "invite" -> submitInviteCode(inputValue)
                        "nick_name" -> changeNickName(inputValue)
                    }
                }
            }
        })

    override fun onCleared() {
        super.onCleared()
        // Disposes the shared request after the base class has cleared.
        entityLiveData.dispose()
    }

    /**
     * 保存用户信息的线程Callable
     */
    private class UpdateUserCallable internal constructor(private val userDao: UserDao, private val userEntity: UserEntity) :
        Callable<Int> {
        override fun call(): Int {
            // The DAO's Int result becomes the value handed to UserUpdatedConsumer.
            return userDao.update(userEntity)
        }
    }

    /**
     * 更新用户信息的事件回调
     */
    private class UserUpdatedConsumer<T> : Consumer<Int> {
        override fun accept(t: Int) {
            postUpdateEvent(t)
        }

        private fun postUpdateEvent(integer: Int?) {
            // The count is not examined; a LogoutEvent is posted after every completed update,
            // which makes the onRefresh subscription reload the user.
            RxBus.getInstance().post(LogoutEvent())
        }

        companion object {
            /**
             * One shared instance serves every save, since the class holds no state.
             */
            val instance = UserUpdatedConsumer<Any?>()
        }
    }

    /**
     * 保存用户信息的异常回调
     */
    private class SaveErrorConsumer<T> : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showSaveError(t)
        }

        private fun showSaveError(throwable: Throwable) {
            // Shows the same fixed message whatever the throwable is.
            ToastUtils.showFormat("保存出错")
        }

        companion object {
            val instance = SaveErrorConsumer<Any?>()
        }
    }

    /**
     * 加载用户信息的异常回调
     */
    private class RetryErrorConsumer<T> : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showError(t)
        }

        private fun showError(e: Throwable) {
            // Load failures show a fixed message and do not retry.
            ToastUtils.showFormat("出错了，请退出后重新尝试")
        }

        companion object {
            val instance = RetryErrorConsumer<Any?>()
        }
    }

    /**
     * 事件监听出错时记录日志
     */
    private class LogErrorConsumer<T> : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(throwable: Throwable) {
            // Only the throwable's message is logged, not its stack.
            CLog.e(throwable.message)
        }

        companion object {
            val instance: LogErrorConsumer<Any?> = LogErrorConsumer()
        }
    }
}
