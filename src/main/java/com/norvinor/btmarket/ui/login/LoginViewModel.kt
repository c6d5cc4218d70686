/*
 * Runs the login screen's password, SMS-code, token and third-party logins, and routes the user to
 * the register, forgot-password, SMS-code and account-binding screens. Each login sends its
 * request through loginRequest; on a non-empty token it writes the user fields to AppPrefs, posts
 * a LoginEvent on RxBus and calls showCancelDialog. onRefresh subscribes to that same event, so a
 * login finished on another screen also triggers showCancelDialog here. The SMS countdown is kept
 * in AppPrefs, so a countdown started earlier still applies after the screen is recreated.
 * activity must be set before any bound command runs, because most commands check the agreement
 * box through it.
 */
package com.norvinor.btmarket.ui.login

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.bindThirdAccount.BindThirdAccountActivity
import com.norvinor.btmarket.ui.login.fragment.SmsLoginFragment
import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.cmic.sso.sdk.auth.AuthnHelper
import io.reactivex.functions.Consumer
import java.net.URLEncoder

class LoginViewModel : BaseActivityViewModel() {

    var pageIndex = 0
    /**
     * Must be assigned before smsLoginCommand, passwordLoginCommand, the send-code command or
     * validateAndLogin runs, because each calls activity.isAgreeAgreement(); reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: LoginActivity
    private var countDownTimer: CountDownTimer? = null
    /**
     * Shared by the token, password and third-party logins, so onCleared cancels whichever of them
     * is running.
     */
    private val loginRequest = EntityRequest(CommonEntity::class.java)
    val sendMessage = ObservableField(false)
    private val verifyImgRequest = EntityRequest(VerifyImgEntity::class.java)
    private val sendCodeRequest = EntityRequest(BaseEntity::class.java)
    /**
     * Filled once in init by splitting AppPrefs.adIcon on commas.
     */
    private var configTokens = listOf<String>()
    /**
     * Shows the mode the button switches to, not the current mode; sendMessageCommand swaps it
     * each time sendMessage flips.
     */
    val sendButtonText = ObservableField("验证码登录")
    val phoneNumber = ObservableField<String>()
    val loading = ObservableField(false)
    val userName = ObservableField("")
    val password = ObservableField("")
    val smsLoginEvent = MutableLiveData<Boolean>()

    /**
     * Only posts to smsLoginEvent after the agreement check passes, leaving the screen switch to
     * whoever observes the LiveData; passwordLoginCommand below follows the same pattern.
     */
    val smsLoginCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            if (!activity.isAgreeAgreement()) {
                ToastUtils.showFormat("请先勾选同意《用户协议》《隐私政策》《儿童隐私保护申明》")
                return
            }
            smsLoginEvent.postValue(true)
        }
    })

    val passwordLoginEvent = MutableLiveData<Boolean>()

    val passwordLoginCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            if (!activity.isAgreeAgreement()) {
                ToastUtils.showFormat("请先勾选同意《用户协议》《隐私政策》《儿童隐私保护申明》")
                return
            }
            passwordLoginEvent.postValue(true)
        }
    })

    /**
     * Made per call so the action keeps the given Context for validateAndLogin.
     */
    fun createLoginCommand(context: Context): BindingCommand<Void>{
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                validateAndLogin(context)
            }
        })
    }

    fun createSendCodeCommand(context: Context): BindingCommand<Void>{
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                // The phone number is checked before the agreement, so an empty number shows only
                // the phone prompt; this check is also what lets sendSmsCode use
                // phoneNumber.get()!!.
                if (FormatUtils.isEmpty(phoneNumber.get())) {
                    ToastUtils.showFormat("请输入手机号")
                    return
                }
                if (!activity.isAgreeAgreement()) {
                    ToastUtils.showFormat("请先勾选同意《用户协议》《隐私政策》《儿童隐私保护申明》")
                    return
                }
                loading.set(false)
                dispatchLogin(context, true)
            }
        })
    }

    /**
     * 短信登录：倒计时未结束时直接进入验证码页面，否则先发送验证码；非短信登录走密码登录
     */
    private fun dispatchLogin(context: Context, isSms: Boolean) {
        // isSms is false only when called from validateAndLogin, which has already checked that
        // the user name and password are non-empty.
        if (!isSms) {
            requestPasswordLogin()
        } else {
            // While an earlier countdown is still above zero, no new code is sent; the SMS page
            // opens directly with the phone number under the "PhoneNumber" key.
            if (AppPrefs.loginCountdownTime > 0) {
                val bundle = Bundle()
                bundle.putString("PhoneNumber", phoneNumber.get())
                startContainerActivity(SmsLoginFragment::class.java.canonicalName, bundle)
                return
            }
            sendSmsCode()
        }
    }

    private fun sendSmsCode() {
        // The SMS page opens only after the server accepts the send request; on error only the
        // message is shown and the user stays on this screen.
        sendCodeRequest.request(ApiClient.getInstance().service.sendSmsLoginCode(phoneNumber.get()!!)
                , object : DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                val bundle = Bundle()
                bundle.putString("PhoneNumber", phoneNumber.get())
                startContainerActivity(SmsLoginFragment::class.java.canonicalName, bundle)
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })
    }

    /**
     * The "type" extra tells RegisterAndForgetActivity which flow to run: 0 here for register, 1
     * in forgetPasswordCommand.
     */
    val registerCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            startActivity(RegisterAndForgetActivity::class.java, bundle)
        }
    })

    val forgetPasswordCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            startActivity(RegisterAndForgetActivity::class.java, bundle)
        }
    })

    val sendMessageCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // Flips the flag first and then reads the new value. For example, false becomes true,
            // the label becomes the password-login text and loading is set to false; the next tap
            // restores the SMS-code label.
            sendMessage.set(!sendMessage.get()!!)
            if (sendMessage.get()!!) {
                sendButtonText.set("密码登录")
                loading.set(false)
            } else {
                sendButtonText.set("验证码登录")
            }
        }
    })

    init {
        title.set("登录")
        configTokens = AppPrefs.adIcon.split(",")
    }

    /**
     * 通过Token登录
     */
    fun loginWithToken(token: String) {
        // Same success handling as the password login, but a failed request does not add to the
        // error count.
        loginRequest.request(ApiClient.getInstance().service.postLoginNoPWD(token)
                , object : DataCallback<CommonEntity> {
            override fun onData(data: CommonEntity) {
                // A response without a token is ignored silently: no toast, no stored user and no
                // event.
                if (!TextUtils.isEmpty(data.data?.Token)) {
                    ToastUtils.showFormat("登录成功")
                    AppPrefs.userId = data.data!!.Token
                    AppPrefs.userIdSimple = data.data?.UserId ?: 0
                    // An empty invite code leaves the previously stored userInviteId unchanged
                    // instead of clearing it.
                    if (!FormatUtils.isEmpty(data.data?.InviteCode)) {
                        AppPrefs.userInviteId = data.data?.InviteCode ?: ""
                    }
                    //发送登录消息
                    RxBus.getInstance().post(LoginEvent())
                    showCancelDialog()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })
    }

    /**
     * 密码登录请求
     */
    private fun requestPasswordLogin() {
        // Both !! reads depend on validateAndLogin having rejected a null or empty user name and
        // password.
        val userName = this.userName.get()!!
        loginRequest.request(ApiClient.getInstance().service.login(userName
                , this.password.get()!!)
                , object : DataCallback<CommonEntity> {
            override fun onData(data: CommonEntity) {
                if (!TextUtils.isEmpty(data.data?.Token)) {
                    ToastUtils.showFormat("登录成功")
                    AppPrefs.userId = data.data!!.Token
                    AppPrefs.userIdSimple = data.data?.UserId ?: 0
                    if (!FormatUtils.isEmpty(data.data?.InviteCode)) {
                        AppPrefs.userInviteId = data.data?.InviteCode ?: ""
                    }
                    //发送登录消息
                    RxBus.getInstance().post(LoginEvent())
                    showCancelDialog()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
                // Each failed password login adds one to the count that validateAndLogin compares
                // against 3.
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

    /**
     * 验证输入并执行登录
     */
    private fun validateAndLogin(context: Context) {
        // Checks run in this order: empty fields first, then the agreement, then the error count,
        // so only the first failing check shows a toast.
        if (userName.get().isNullOrEmpty() || password.get().isNullOrEmpty()) {
            ToastUtils.showFormat("账号或密码不能为空")
            return
        }
        if (!activity.isAgreeAgreement()) {
            ToastUtils.showFormat("请先勾选同意《用户协议》《隐私政策》《儿童隐私保护申明》")
            return
        }
        // From three recorded failures on, the loading dialog is shown before the request;
        // dispatchLogin with false still leads to requestPasswordLogin.
        if (AppPrefs.loginErrorNum >= 3) {
            showLoadingDialog()
            dispatchLogin(context, false)
            return
        }
        requestPasswordLogin()
    }

    fun loginWithThirdParty(type: Int, unionId: String, nickName: String?, gender: String?
                            , avatar: String?, helper: AuthnHelper?) {
        val params: MutableMap<String, String> = HashMap()
        // type 1 sends the id under "Unionid", and any other type sends it under "WxUnionId".
        if (type == 1) {
            params["Unionid"] = unionId
        } else {
            params["WxUnionId"] = unionId
        }
        // Kotlin's toString on a null String? gives the text "null", so missing profile fields
        // reach the server and the binding screen as that text.
        params["NickName"] = nickName.toString()
        params["Gender"] = gender.toString()
        // The avatar is URL-encoded as UTF-8 before it goes into the map; the binding screen below
        // gets it unencoded.
        params["Avatar"] = URLEncoder.encode(avatar.toString(), "UTF-8")
        params["Serial"] = DeviceInfo.deviceSerial
        loginRequest.request(ApiClient.getInstance().service.postLoginMap(params)
                , object : ApiCallback<CommonEntity> {
            override fun onSuccess(data: CommonEntity) {
                // code 0 is a completed login; unlike the other logins, this path does not store
                // an invite code.
                if (data.code == 0) {
                    if (!TextUtils.isEmpty(data.data?.Token)) {
                        ToastUtils.showFormat("登录成功")
                        AppPrefs.userId = data.data!!.Token
                        AppPrefs.userIdSimple = data.data?.UserId ?: 0
                        RxBus.getInstance().post(LoginEvent())
                        helper?.quitAuthActivity()
                        showCancelDialog()
                    }
                } else if (data.code == 1) {
                    // code 1 closes the auth page and opens the binding screen with the
                    // third-party profile; the bundle type maps login type 1 to 1 and every other
                    // type to 2.
                    helper?.quitAuthActivity()
                    val bundle = Bundle()
                    bundle.putInt("type", if (type == 1) 1 else 2)
                    bundle.putString("unionid", unionId)
                    bundle.putString("avatar", avatar.toString())
                    bundle.putString("nickname", nickName.toString())
                    bundle.putString("gender", gender.toString())
                    startActivity(BindThirdAccountActivity::class.java, bundle)
                } else {
                    // Any other code is passed to onError, so the server message is shown as a
                    // toast.
                    onError(data.message)
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })
    }

    override fun onRefresh() {
        // The subscription is added to disposable, and showCancelDialog runs only when a user id
        // is stored, so an event from a failed login path has no effect.
        disposable.add(RxBus.getInstance().subscribe(LoginEvent::class.java, Consumer<LoginEvent> {
            if (!TextUtils.isEmpty(AppPrefs.userId)) {
                showCancelDialog()
            }
        }, Consumer<Throwable> {
            CLog.e(it.message)
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only loginRequest; the verify-image and send-code requests are not cancelled
        // here.
        loginRequest.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks stop writing to AppPrefs after the screen is destroyed.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The stored value is in seconds. For example, 45 starts a 45000 ms timer with 1000 ms
        // ticks, and a tick at 44000 ms left stores 44.
        val time = AppPrefs.loginCountdownTime
        if (time > 0) {
            //登录验证码计时器
            countDownTimer = object : CountDownTimer(1000 * time, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Writing each tick back to AppPrefs lets dispatchLogin, or a later onResume,
                    // continue from the remaining seconds; onFinish stores 0 so the next send
                    // request goes to the server.
                    AppPrefs.loginCountdownTime = millisUntilFinished / 1000
                }

                override fun onFinish() {
                    AppPrefs.loginCountdownTime = 0
                }
            }
            countDownTimer?.start()
        }
    }

}
