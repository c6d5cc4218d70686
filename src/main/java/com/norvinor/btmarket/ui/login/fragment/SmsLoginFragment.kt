/*
 * Finishes a phone-number login by SMS code, and can also bind a QQ or WeChat account afterwards.
 * initData reads the phone number and optional third-party profile from the fragment arguments. It
 * starts the resend countdown and logs in as soon as the code input reports completion. A login
 * response with a token is saved to AppPrefs. If a unionId was passed, bindAccount runs next;
 * otherwise a LoginEvent is posted and the host activity finishes. The resend button calls
 * requestSmsCode and restarts the same timer, which onDestroy cancels.
 */
package com.norvinor.btmarket.ui.login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.AbstractSmsLoginCodeBinding
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.widget.VerifyCodeView
import kotlinx.android.synthetic.main.fragment_smslogincode.*

class SmsLoginFragment : BaseMvvmFragment<AbstractSmsLoginCodeBinding, SmsLoginCodeViewModel>() {

    // When this is empty, no completion listener is installed and resend clicks do nothing.
    private var phoneNumber: String? = null
    private val sendCodeRequest : EntityRequest<BaseEntity> = EntityRequest(BaseEntity::class.java)
    private var countDownTimer: CountDownTimer? = null
    private var dialogWidth = 0
    private val captchaRequest : EntityRequest<VerifyImgEntity> = EntityRequest(VerifyImgEntity::class.java)
    private val loginRequest : EntityRequest<CommonEntity> = EntityRequest(CommonEntity::class.java)
    private val bindRequest : EntityRequest<BaseEntity> = EntityRequest(BaseEntity::class.java)

    // Besides choosing the toast text, this picks the parameter key in bindAccount: 1 sends
    // UnionId, any other value sends WxUnionId.
    var loginType = 1//1 qq   其他 微信
        private set
    // A non-empty value sends a successful login through bindAccount instead of finishing at once.
    // It also suppresses the plain login toast.
    var unionId = ""
        private set
    // These profile values are forwarded to the bind request only when non-null, so empty strings
    // are still sent.
    private var avatar:String?=""
    private var nickname:String?=""
    private var gender:String?=""

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_smslogincode
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun initData() {
        // A stored value of zero falls back to 60 seconds. For example, 60 becomes a 60000 ms
        // timer ticking every 1000 ms. The label uses integer division, so 59400 ms remaining
        // shows 59.
        var millisInFuture = AppPrefs.loginCountdownTime
        if (millisInFuture == 0L) {
            millisInFuture = 60
        }
        // The resend button stays disabled while ticking and is re-enabled only in onFinish.
        // Calling start again restarts the full duration.
        countDownTimer = object : CountDownTimer(millisInFuture * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                refresh_sms.setEnabled(false)
                refresh_sms.setText("剩余(" + millisUntilFinished / 1000 + ")秒")
            }

            override fun onFinish() {
                refresh_sms.setEnabled(true)
                refresh_sms.setText("重新发送验证码")
            }
        }
        dialogWidth = (DeviceInfo.getScreenWidth(activity) * 0.9).toInt()
        AppPrefs.adIcon

        val arguments = arguments
        if (arguments != null) {
            // Reading through get and toString accepts a number stored under this key as well as a
            // string.
            phoneNumber = arguments.get("PhoneNumber")?.toString()
            loginType = arguments.getInt("type",1)
            unionId = arguments.getString("unionid","")
            avatar = arguments.getString("avatar","")
            nickname = arguments.getString("nickname","")
            gender = arguments.getString("gender","男")
            // Showing the keyboard is posted to the input view to run after 500 ms, not
            // immediately.
            binding.codeInput.postDelayed(object : Runnable {
                override fun run() {
                    UiUtils.showKeyboard(binding.codeInput)
                }
            }, 500)
            // No code is requested here. The tip text and the running timer treat the first SMS as
            // already sent before this fragment opened.
            if (!FormatUtils.helper.isEmpty(phoneNumber)) {
                viewModel?.tipText?.set("验证码已发送至 +86 $phoneNumber")
                countDownTimer?.start()
                binding.codeInput
                    .setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
                        override fun onInputComplete() {
                            // Each completed input sends one login request with the current
                            // digits. Re-entering a full code sends another.
                            loginRequest.execute(
                                ApiClientHolder.getInstance().service.loginBySms(
                                    phoneNumber!!,
                                    binding.codeInput
                                        .getEditContent()
                                ), object : DataCallback<CommonEntity> {
                                    override fun onData(data: CommonEntity) {
                                        // A response without a token does nothing: no toast, no
                                        // saved state, no navigation.
                                        if (!TextUtils.isEmpty(data.data?.Token)) {
                                            // A returned Password marks a new registration.
                                            // Otherwise the login toast appears only without a
                                            // unionId, because the bind success shows its own
                                            // toast.
                                            if (!TextUtils.isEmpty(data.data?.Password)) {
                                                ToastUtils.showFormat("注册成功，您的验证码就是您默认的密码哦。")
                                            } else {
                                                if (TextUtils.isEmpty(unionId)) {
                                                    ToastUtils.showFormat("登录成功")
                                                }
                                            }
                                            // The token is stored as userId before bindAccount
                                            // runs, because bindAccount reads it back as the
                                            // UserId parameter.
                                            AppPrefs.userId = data.data!!.Token
                                            // A missing UserId is stored as 0.
                                            AppPrefs.userIdSimple = if (data.data == null) 0 else data.data?.UserId ?:0L
                                            // The invite code is written only when non-empty, so a
                                            // previously stored invite code is kept otherwise.
                                            if (!FormatUtils.helper.isEmpty(data.data?.InviteCode)) {
                                                AppPrefs.userInviteId = if (data.data == null) "" else data.data?.InviteCode ?:""
                                            }
                                            // With a unionId, the activity finishes only after the
                                            // bind succeeds. If binding fails, the token is
                                            // already saved but the screen stays open.
                                            if (!TextUtils.isEmpty(unionId)) {
                                                bindAccount()
                                            } else {
                                                RxBus.getInstance().post(LoginEvent())
                                                UiUtils.hideKeyboard(binding.codeInput)
                                                activity?.finish()
                                            }
                                        }
                                    }

                                    override fun onError(message: String) {
                                        ToastUtils.showFormat(message)
                                    }
                                })
                        }

                        override fun onInputIncomplete() {
                        }
                    })
            }

            // Each click sends a new code request and restarts the countdown, whatever the
            // request's outcome. This is guarded by the phone number and an attached activity.
            refresh_sms.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!FormatUtils.helper.isEmpty(phoneNumber) && activity != null) {
                        requestSmsCode()
                        countDownTimer?.start()
                    }
                }
            })
        }
    }


    // Builds the bind parameters from the saved token, the type-specific union id key and any
    // non-null profile fields. It then calls the same bind endpoint for both QQ and WeChat.
    fun bindAccount() {
        val params = HashMap<String, String>()
        if (loginType == 1) {
            params.put("UnionId", unionId)
        } else {
            params.put("WxUnionId", unionId)
        }
        params.put("UserId", AppPrefs.userId)
        nickname?.let { params["Nickname"] = it }
        avatar?.let { params["Avatar"] = it }
        gender?.let { params["Gender"] = it }
        // A loading dialog is shown in onStart and dismissed in onComplete.
        bindRequest.execute(ApiClientHolder.getInstance().service.bindQQAccount(params), object : DataCallback<BaseEntity> {
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

            // On success this ends exactly like the plain login path: it posts LoginEvent, hides
            // the keyboard and finishes the activity.
            override fun onData(data: BaseEntity) {
                if (loginType == 1) {
                    ToastUtils.showFormat("QQ绑定成功")
                } else {
                    ToastUtils.showFormat("微信绑定成功")
                }
                RxBus.getInstance().post(LoginEvent())
                UiUtils.hideKeyboard(binding.codeInput)
                activity?.finish()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }
        })
    }

    // Does nothing when the phone number is empty. The caller starts the countdown separately, so
    // the timer runs even if this request fails.
    private fun requestSmsCode() {
        if (!FormatUtils.helper.isEmpty(phoneNumber)) {
            sendCodeRequest.execute(
                ApiClientHolder.getInstance().service.sendSmsLoginCode(
                    phoneNumber!!
                ), SendCodeCallback()
            )
        }
    }

    // As a nested rather than inner class, this callback holds no reference to the fragment. It
    // only shows toasts for success or error.
    class SendCodeCallback : DataCallback<BaseEntity> {
        override fun onData(data: BaseEntity) {
            ToastUtils.showFormat("短信发送成功，请注意查收")
        }

        override fun onError(message: String) {
            ToastUtils.showFormat(message)
        }
    }

    // Cancelling stops further ticks from updating refresh_sms once the fragment is destroyed.
    override fun onDestroy() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
