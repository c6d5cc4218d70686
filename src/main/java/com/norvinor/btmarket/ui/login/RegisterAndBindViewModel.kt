/*
 * Holds the state of the register-or-bind screen and drives its SMS path. sendCodeCommand checks
 * the phone number, then onVerifyResult either reuses a countdown stored in AppPrefs or requests a
 * new code. In both cases it opens SmsLoginFragment with a bundle built from the fields the
 * activity filled. onResume restarts a CountdownTimer from the stored seconds, and the timer
 * writes the remaining time back to AppPrefs on every tick. loginByPassword stores the returned
 * token and ids and posts a LoginEvent, and onRefresh subscribes to that event.
 */
package com.norvinor.btmarket.ui.login

import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.login.fragment.SmsLoginFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

class RegisterAndBindViewModel : BaseActivityViewModel() {
    /**
     * 1 is the default type; any other value is passed on as type 2.
     */
    var loginType = 1
    var unionId = ""
    var avatar = ""

    var nickname = ""

    var gender = ""

    /**
     * The activity sets this to 90% of the screen width.
     */
    var dialogWidth:Int = 0

    val agreeChecked = ObservableField(true)

    /**
     * The list is filled in init by splitting AppPrefs.adIcon on commas, so "a,b" becomes ["a",
     * "b"].
     */
    private var allowedPrefixes: List<String> = ArrayList()

    val phoneNum = ObservableField<String>()
    val codeSending = ObservableField(false)

    private val userName: ObservableField<String>
    private val password: ObservableField<String>
    private val verifyImgRequest: EntityRequest<VerifyImgEntity>

    private val sendCodeRequest: EntityRequest<BaseEntity>
    private val loginRequest: EntityRequest<CommonEntity>
    /**
     * The timer stays null until onResume finds a positive stored countdown, and it is cancelled
     * in onDestroy.
     */
    private var timer: CountDownTimer? = null

    init {
        title.set("登录")
        allowedPrefixes = AppPrefs.adIcon.split(",")
        userName = ObservableField("")
        password = ObservableField("")
        loginRequest = EntityRequest(CommonEntity::class.java)
        verifyImgRequest = EntityRequest(VerifyImgEntity::class.java)
        sendCodeRequest = EntityRequest(BaseEntity::class.java)
    }


    fun sendCodeCommand(context: Context): BindingCommand<Void?> {
        return BindingCommand<Void?>(BindingAction {
            // An empty phone number shows a toast and stops here, before any request or
            // navigation.
            if (FormatUtils.isEmpty(phoneNum.get())) {
                ToastUtils.showFormat("请输入手机号")
                return@BindingAction
            }
            codeSending.set(false)
            onVerifyResult(true)
        })
    }

    private fun onVerifyResult(isValid: Boolean) {
            if (isValid){
                // A running countdown means a code was already sent; go straight to the code input
                if (AppPrefs.loginCountdownTime > 0) {
                    val bundle = Bundle().apply {
                        putString("PhoneNumber", phoneNum.get())
                        // Any loginType other than 1 is sent as 2, for example 3 becomes 2.
                        putInt("type", if (loginType != 1) 2 else 1)
                        putString("unionid", unionId)
                        putString("avatar", avatar.toString())
                        putString("nickname", nickname.toString())
                        putString("gender", gender.toString())
                    }
                    // The class is named and not local, so its canonicalName is non-null and the
                    // !! does not throw.
                    startContainerActivity(SmsLoginFragment::class.java.canonicalName!!, bundle)
                } else {
                    sendSmsCode()
                }
            }else{
                //登录
                loginByPassword()
            }
    }

    private fun sendSmsCode() {
            // On success this opens the same screen with the same bundle as the countdown branch.
            // On error it only shows the message and does not navigate.
            sendCodeRequest.exec(ApiClient.getInstance().service.sendSmsLoginCode(phoneNum.get()!!), object : DataCallback<BaseEntity> {
                override fun onData(data: BaseEntity) {
                    val bundle = Bundle().apply {
                        putString("PhoneNumber", phoneNum.get())
                        putInt("type", if (loginType != 1) 2 else 1)
                        putString("unionid", unionId)
                        putString("avatar", avatar.toString())
                        putString("nickname", nickname.toString())
                        putString("gender", gender.toString())
                    }
                    startContainerActivity(SmsLoginFragment::class.java.canonicalName!!, bundle)
                }

                override fun onError(msg: String) {
                    ToastUtils.showFormat(msg)
                }
            })
    }

    override fun onRefresh() {
        // The subscription is added to disposable, so its lifetime is tied to that container.
        // Errors from the stream are logged and not rethrown.
        disposable.add(RxBus.getInstance().doSubscribe(LoginEvent::class.java, object : Consumer<LoginEvent> {
            @Throws(Exception::class)
            override fun accept(loginEvent: LoginEvent) {
                // The event alone is not enough; showCancelDialog runs only if a user id is
                // already stored.
                if (!FormatUtils.isEmpty(AppPrefs.userId)) {
                    showCancelDialog()
                }
            }
        }, Consumer<Throwable> { throwable -> CLog.e(throwable.message) }))
    }

    private fun loginByPassword() {
            loginRequest.exec(ApiClient.getInstance().service.login(userName.get()!!, password.get()!!), object : DataCallback<CommonEntity> {
                override fun onData(data: CommonEntity) {
                    // A response with no token does nothing at all: no toast and no stored values.
                    if (!TextUtils.isEmpty(data.data?.Token)) {
                        ToastUtils.showFormat("登录成功")
                        // The token is stored as userId. userIdSimple falls back to 0 when the
                        // response has no UserId.
                        AppPrefs.userId = data.data!!.Token
                        AppPrefs.userIdSimple = data.data?.UserId ?: 0L
                        // The invite code is overwritten only when the new one is non-empty, so an
                        // earlier stored code is kept otherwise.
                        if (!FormatUtils.isEmpty(data.data?.InviteCode)) {
                            AppPrefs.userInviteId = data.data?.InviteCode ?: ""
                        }
                        // Posting LoginEvent also reaches the onRefresh subscriber if it is
                        // registered.
                        RxBus.getInstance().post(LoginEvent())
                        showCancelDialog()
                    }
                }

                override fun onError(msg: String) {
                    ToastUtils.showFormat(msg)
                    // Each failed attempt increases the stored login error count.
                    AppPrefs.addLoginErrorNum()
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        loginRequest.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The stored value is in seconds; for example 45 starts a timer of 45000 ms that ticks
        // every 1000 ms.
        AppPrefs.loginCountdownTime.also { countdownTime ->
            if (countdownTime > 0) {
                timer = CountdownTimer(countdownTime, countdownTime * 1000, 1000)
                timer?.start()
            }
        }
    }

    /**
     * Counts millisInFuture down in countDownInterval steps and copies its progress into AppPrefs.
     */
    class CountdownTimer(private val loginCountdownTime: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        // Stores the remaining seconds so the countdown survives leaving the screen
        override fun onTick(millisUntilFinished: Long) {
            // The integer division rounds down, so 44500 ms is stored as 44 s.
            AppPrefs.loginCountdownTime = millisUntilFinished / 1000
        }

        override fun onFinish() {
            // Resetting to 0 makes the next sendCodeCommand request a new code instead of reusing
            // the countdown.
            AppPrefs.loginCountdownTime = 0
        }
    }
}
