/*
 * Holds the form state and actions for the shared register, recover and change-password screen;
 * type decides which fields are checked and which API call is made. A send-code tap is validated
 * here and raised through sendCodeEvent, the activity calls sendVerifyCode in return, and the
 * result goes out on sendCodeState to drive the countdown. Submission checks the fields in a fixed
 * order and stops at the first failure with a message in toastMessage. It then sends one request
 * through sendCodeRequest, the same request object used for SMS sending, which is disposed in
 * onCleared.
 */
package com.norvinor.btmarket.ui.registerAndForget

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent

class RegisterAndForgetViewModel : BaseActivityViewModel() {
    /**
     * Set by the activity from the intent before use; 0 is register mode, 1 is recovery and 2 is
     * change.
     */
    var type: Int = 0
    /**
     * Receives every validation and network error message for the layout to show.
     */
    val toastMessage = ObservableField<String>("")
    //手机号
    val userName = ObservableField<String>("")
    //验证码
    val vCode = ObservableField<String>("")
    //旧密码
    val oldPassword = ObservableField<String>("")
    //密码
    val password = ObservableField<String>("")
    //确认密码
    val confirmPassword = ObservableField<String>("")
    //发送验证码事件
    // One-shot: a screen recreated with this view model gets no stored request again.
    val sendCodeEvent = SingleLiveEvent<Boolean>()
    //验证码是否发送的状态
    val sendCodeState = MutableLiveData<Boolean>()

    /**
     * Shared by sendVerifyCode and submitRegistration alike, so both flows go through one request
     * object.
     */
    private val sendCodeRequest = EntityRequest(BaseEntity::class.java)

    init {
        showEmpty.set(true)
        icon.set(R.drawable.ic_server_black)
        // The centre button opens WebActivity on the support page, whose query string carries the
        // stored user id, a fixed page name, the device model and the app version.
        centerCommand = (BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                val bundle = Bundle()
                bundle.putString("titleText", "在线客服")
                bundle.putString(
                    "url", ApiService.kefuUrl + "?UserId=" + AppPrefs.userId
                            + "&GameName=" + "客户端首页" + "&Phone=" + Build.MODEL + "&AppVersion=" + DeviceInfo.versionName
                )
                startActivity(WebActivity::class.java, bundle)
            }
        }))
    }

    /**
     * Gives each clear button a command that empties the field it is bound to.
     */
    fun clearTextCommand(text: ObservableField<String>): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                text.set("")
            }
        })
    }

    /**
     * 提交表单的命令
     */
    val submitCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            submitRegistration()
        }
    })

    /**
     * Field 0 flips oldPasswordType and swaps the icon on the given view. Fields 1 and 2 flip only
     * their visibility flag, and any other value does nothing. The !! reads rely on the flags
     * starting as false.
     */
    fun togglePasswordCommand(passwordField: Int, imageView: ImageView): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                when (passwordField) {
                    0 -> {
                        oldPasswordType.set(!oldPasswordType.get()!!)
                        if (oldPasswordType.get()!!) {
                            imageView.setBackgroundResource(R.drawable.icon_password_type2)
                        } else {
                            imageView.setBackgroundResource(R.drawable.icon_password_type1)
                        }
                    }
                    1 -> {
                        oldPasswordVisible.set(!oldPasswordVisible.get()!!)
                    }
                    2 -> {
                        newPasswordVisible.set(!newPasswordVisible.get()!!)
                    }
                }
            }
        })
    }

    //密码是否可见
    val oldPasswordType = ObservableField<Boolean>(false)
    val oldPasswordVisible = ObservableField<Boolean>(false)
    val newPasswordVisible = ObservableField<Boolean>(false)

    /**
     * The checks run in a fixed order and only the first failure is reported, so a missing phone
     * number hides a missing password.
     */
    private fun submitRegistration() {
        // 验证表单
        if (type != RegisterAndForgetActivity.TYPE_CHANGE) {
            // Outside change mode the phone number is required and must be exactly 11 characters,
            // so a 10-digit entry fails.
            if (android.text.TextUtils.isEmpty(userName.get())) {
                toastMessage.set("请输入正确的手机号")
                return
            }
            val previousData = userName.get()
            if (previousData?.length != 11) {
                toastMessage.set("请输入正确的手机号")
                return
            }
        }
        if (type != RegisterAndForgetActivity.TYPE_CHANGE && android.text.TextUtils.isEmpty(
                vCode.get()
            )
        ) {
            toastMessage.set("请输入验证码")
            return
        }
        // Change mode asks for the old password in place of the phone number and verification
        // code.
        if (type == RegisterAndForgetActivity.TYPE_CHANGE && android.text.TextUtils.isEmpty(
                oldPassword.get()
            )
        ) {
            toastMessage.set("请输入旧密码")
            return
        }
        if (android.text.TextUtils.isEmpty(password.get())) {
            if (type == RegisterAndForgetActivity.TYPE_REGISTER) {
                toastMessage.set("请输入密码")
            } else {
                toastMessage.set("请输入新密码")
            }
            return
        }
        if (android.text.TextUtils.isEmpty(confirmPassword.get())) {
            if (type == RegisterAndForgetActivity.TYPE_REGISTER) {
                toastMessage.set("请输入确认密码")
            } else {
                toastMessage.set("请输入确认新密码")
            }
            return
        }
        // Runs only after the emptiness check, so the !! holds; a 5-character password such as
        // "12345" is rejected.
        if (password.get()?.length!! < 6) {
            if (type == RegisterAndForgetActivity.TYPE_REGISTER) {
                toastMessage.set("密码必须不少于6位")
            } else {
                toastMessage.set("新密码必须不少于6位")
            }
            return
        }
        // Compared with ignoreCase false, so "Abc123" and "abc123" do not match.
        if (!password.get().equals(confirmPassword.get(), false)) {
            toastMessage.set("密码和确认密码不一致，请重新输入")
            return
        }
        // Recovery and change each have their own call, and any other type, register included,
        // goes to registerAccount. Change mode sends the stored user id rather than a phone number
        // and code.
        val responseCall = when (type) {
            RegisterAndForgetActivity.TYPE_FORGET -> ApiClient.getInstance().service.forgetPassword(
                userName.get()!!, password.get()!!, vCode.get()!!
            )
            RegisterAndForgetActivity.TYPE_CHANGE -> ApiClient.getInstance().service.editPassword(
                oldPassword.get()!!, password.get()!!, AppPrefs.userId
            )
            else -> ApiClient.getInstance().service.registerAccount(
                userName.get()!!, password.get()!!, vCode.get()!!
            )
        }
        // A loading dialog covers the request from onStart to onComplete, and errors are shown
        // through toastMessage.
        sendCodeRequest.request(responseCall, object :
            DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                // After a password change the stored user id is cleared and a LoginEvent is posted
                // on the bus.
                if (type == RegisterAndForgetActivity.TYPE_CHANGE) {
                    //修改密码，想当于退出重新登陆
                    AppPrefs.userId = ""
                    RxBus.getInstance().post(LoginEvent())
                }
                // On success the server's message is shown before the closing dialog opens.
                ToastUtils.showFormat(data.message)
                //操作成功，关闭
                showCancelDialog()

            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

            override fun onError(message: String) {
                toastMessage.set(message)
            }
        })
    }

    /**
     * 发送验证码的命令
     */
    val sendCodeCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            // A null number returns without a message, while an empty or non-11-character number
            // shows one; only a valid number posts the event.
            val previousData = userName.get() ?: return
            if (previousData.isEmpty() || previousData.length != 11) {
                toastMessage.set("请输入正确的手机号")
                return
            }
            //触发事件
            sendCodeEvent.postValue(true)

        }
    })

    //发送验证码
    fun sendVerifyCode() {
        //发送网络请求
        val userNameText = userName.get()
        // The number is checked again here because this method is reached through the activity's
        // observer, not only through the command.
        if (userNameText != null && (userNameText.isEmpty() || userNameText.length != 11)) {
            toastMessage.set("请输入正确的手机号")
            return
        }
        sendCodeRequest.request(
            ApiClient.getInstance().service.sendSmsCode(
                userName.get()!!, if (type == RegisterAndForgetActivity.TYPE_REGISTER) 1 else 0
            ), object :
                DataCallback<BaseEntity> {
                override fun onStart() {}
                override fun onComplete() {}
                // Success pushes true to start the activity's countdown; the error path pushes
                // false, which resets the send button.
                override fun onData(data: BaseEntity) {
                    ToastUtils.showFormat("短信发送成功，请注意查收")
                    // 开始验证码倒计时
                    sendCodeState.postValue(true)
                }

                override fun onError(message: String) {
                    toastMessage.set(message)
                    sendCodeState.postValue(false)
                }

            }
        )
    }

    /**
     * Releases the shared request object once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        sendCodeRequest.dispose()
    }
}
