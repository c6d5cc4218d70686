/*
 * Holds the state of the phone bind/unbind screen and runs its requests. loadUser reads the first
 * stored user on an IO thread, and updatePhoneState picks the mode: with no phone number the
 * screen binds (isBind true), otherwise it unbinds with the number prefilled. A code request goes
 * from the command through sendCodeEvent to the screen and back into sendVerifyCode, whose outcome
 * is posted on countdownEvent. bindPhone submits the number and code; on success it updates a
 * cloned user in memory and in the database. A finished database write posts a LogoutEvent on
 * RxBus.
 */
package com.norvinor.btmarket.ui.bindPhone

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.text.TextUtils
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.UserDao
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LogoutEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class BindPhoneViewModel : BaseActivityViewModel() {
    val userInfo = ObservableField<UserEntity>()
    /**
     * True in bind mode (no stored number), false in unbind mode, and null until loadUser has
     * delivered a user.
     */
    val isBind = ObservableField<Boolean>()
    val phoneNumb = ObservableField<String>()
    val vCode = ObservableField<String>()

    // One-shot: a screen recreated with this view model gets no stored request again.
    val sendCodeEvent = SingleLiveEvent<Boolean>()
    /**
     * Read by the screen: true after a code was sent, which starts the countdown; false after a
     * failed send, which resets it.
     */
    val countdownEvent = MutableLiveData<Boolean>()

    /**
     * Shared by the code request and the bind request.
     */
    private val requestResult = EntityRequest(BaseEntity::class.java)

    val sendCodeCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            if (TextUtils.isEmpty(phoneNumb.get()) && phoneNumb.get()?.length != 11) {
                ToastUtils.showFormat("请输入正确的手机号")
                return
            }
            sendCodeEvent.postValue(true)
        }
    })


    val bindCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            bindPhone()
        }
    })

    fun loadUser() {
        val dao = AiWuDatabase.instance.userDao()

        // Subscribed on IO and observed on the main thread, so the ObservableFields below are set
        // on the UI thread.
        disposable.add(dao.getFirstUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UserEntity> {
                userInfo.set(it)
                // title, isBind and phoneNumb follow the stored user each time it is loaded.
                updatePhoneState(it)
            }, ErrorConsumer))
    }

    fun sendVerifyCode() {
        phoneNumb.get()?.let {
            if (it.isEmpty() || it.length != 11) {
                ToastUtils.showFormat("请输入正确的手机号")
                return
            }
        }

        // Tells the server the mode: 1 when binding, 0 when unbinding or when the mode is still
        // null.
        val bind = if (isBind.get() == true) 1 else 0
        requestResult.execute(
            ApiClientHolder.getInstance().service.sendSmsCode(
                phoneNumb.get()!!,
                bind
            ), object : DataCallback<BaseEntity> {
                override fun onData(data: BaseEntity) {
                    ToastUtils.showFormat("短信发送成功，请注意查收")
                    countdownEvent.postValue(true)
                }

                override fun onError(errorMessage: String) {
                    ToastUtils.showFormat(errorMessage)
                    countdownEvent.postValue(false)
                }

                override fun onStart() {}

                override fun onComplete() {}
            }
        )
    }


    private fun bindPhone() {
        if (TextUtils.isEmpty(phoneNumb.get()) || phoneNumb.get()!!.length != 11) {
            ToastUtils.showFormat("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(vCode.get())) {
            ToastUtils.showFormat("请输入验证码")
            return
        }

        // Only when isBind is exactly false (unbind mode) is the second number sent empty; in bind
        // mode, or while isBind is null, both arguments carry the typed number.
        val nPhoneNumber: String =
            if (isBind.get() == false) "" else phoneNumb.get()!!
        requestResult.execute(
            ApiClientHolder.getInstance().service.bindPhoneNumber(
                phoneNumb.get()!!,
                nPhoneNumber,
                vCode.get()!!,
                AppPrefs.userId
            ), object : DataCallback<BaseEntity> {
                override fun onError(errorMessage: String) {
                    ToastUtils.showFormat(errorMessage)
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoading()
                }

                override fun onData(data: BaseEntity) {
                    ToastUtils.showFormat(data.message)
                    val user = userInfo.get()
                    if (user != null) {
                        isBind.get()?.let {
                            if (it) {
                                user.PhoneNumber = phoneNumb.get()
                            } else {
                                user.PhoneNumber = ""
                            }
                            // A new instance is set because ObservableField only notifies when it
                            // receives a different object, so setting the same mutated user again
                            // would not refresh the bindings.
                            val newUser = user.clone() as UserEntity
                            userInfo.set(newUser)
                            saveUserToDb(newUser)
                        }
                    }
                    showCancelDialog()
                }
            }
        )
    }

    private fun saveUserToDb(entry: UserEntity) {
        val dao = AiWuDatabase.instance.userDao()
        val callable = UpdateUserCallable(dao, entry)
        disposable.add(
            Observable.fromCallable(callable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserUpdatedConsumer, SaveErrorConsumer))
    }

    private object SaveErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showFormat("保存出错")
        }
    }

    private object UserUpdatedConsumer : Consumer<Int> {

        override fun accept(integer: Int?) {
            // Runs only after the DAO update has returned and been delivered on the main thread;
            // the returned count is not inspected.
            RxBus.getInstance().post(LogoutEvent())
        }
    }

    private class UpdateUserCallable(
        private val dao: UserDao,
        private val entry: UserEntity
    ) : Callable<Int> {

        @Throws(Exception::class)
        override fun call(): Int {
            // Called through fromCallable on an IO thread by saveUserToDb; its result goes to
            // UserUpdatedConsumer, and a thrown exception goes to SaveErrorConsumer.
            return dao.update(entry)
        }
    }

    private object ErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            // Shown for any failure while reading the stored user.
            ToastUtils.showFormat("出错了，请退出后重新尝试")
        }
    }

    private fun updatePhoneState(entity: UserEntity) {
        // An empty or null number counts as not bound.
        if (TextUtils.isEmpty(entity.PhoneNumber)) {
            title.set("手机绑定")
            isBind.set(true)
        } else {
            title.set("手机解绑")
            isBind.set(false)
            phoneNumb.set(entity.PhoneNumber)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The code request and the bind request both go through requestResult, so this one call
        // covers both.
        requestResult.cancel()
    }
}
