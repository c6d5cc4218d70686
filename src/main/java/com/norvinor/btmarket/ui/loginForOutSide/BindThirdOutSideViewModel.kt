/*
 * Holds the form state of the binding screen and sends the SMS login code. phoneNumb and password
 * are read by the activity on submit. The send-code command reads phoneNum, checks a stored
 * countdown, and then either opens SmsLoginFragment in a container activity or requests a new
 * code. A successful request posts the number to smsCodeSentEvent, which the activity observes to
 * open the SMS code screen, and both request objects are cancelled in onCleared.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.login.fragment.SmsLoginFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils

class BindThirdOutSideViewModel : BaseActivityViewModel() {
    /**
     * Set by the activity to 90% of the screen width, and only when its bundle is present.
     */
    var dialogWidth = 0

    /**
     * 密码是否可见
     */
    val passwordVisible: ObservableField<Boolean> = ObservableField(false)

    private var captchaCode = ""

    /** 手机号UI实体数据  */
    val phoneNum = ObservableField<String>()

    private var captchaId = ""
    private var captchaToken = ""
    /**
     * phoneNumb and password start as "", while phoneNum, used by the send-code command, starts
     * null.
     */
    val phoneNumb = ObservableField("")
    val password = ObservableField("")
    private val verifyImgRequest = EntityRequest(VerifyImgEntity::class.java)


    /**
     * Posted with postValue, so the request callback can signal from any thread.
     */
    val smsCodeSentEvent: MutableLiveData<String> = MutableLiveData<String>()
    private val passwordToggleCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // The !! relies on the field starting as false and only ever being set to a non-null
            // value.
            passwordVisible.set(!passwordVisible.get()!!)
        }
    })

    fun getSendCodeCommand(context: Context): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                val pn: String? = phoneNum.get()
                // An empty number brings a prompt, and no request is sent.
                if(FormatUtils.isEmpty(pn)){
                    ToastUtils.showFormat("请输入手机号")
                    return
                }

                // A positive AppPrefs.loginCountdownTime skips the network call and opens
                // SmsLoginFragment with the number under "PhoneNumber"; zero or below sends a new
                // code.
                if (AppPrefs.loginCountdownTime > 0L) {
                    val bundle = Bundle()
                    bundle.putString("PhoneNumber", phoneNum.get())
                    val fragmentName: String = SmsLoginFragment::class.java.canonicalName!!
                    startContainerActivity(fragmentName, bundle)
                } else {
                    requestSmsCode()
                }
            }
        })
    }

    /**
     * 请求发送短信
     */
    private fun requestSmsCode() {
        val service = ApiClient.getInstance().service
        // Only reached after the command's empty check, so phoneNum holds a value.
        val ptr = phoneNum.get()!!
        sendCodeRequest.request(
            service.sendSmsLoginCode(
                ptr
            ), object : DataCallback<BaseEntity> {
                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onData(data: BaseEntity) {
                    // Posts phoneNum as it reads at callback time, which may differ from the
                    // number sent if the field changed meanwhile.
                    smsCodeSentEvent.postValue(phoneNum.get())
                }
            })
    }

    /**
     * Declared below its use but created with the instance, so it exists before any command can
     * run.
     */
    private val sendCodeRequest = EntityRequest(BaseEntity::class.java)

    override fun onCleared() {
        // Both requests are cancelled so no callback posts to a cleared view model.
        verifyImgRequest.cancel()
        sendCodeRequest.cancel()
        super.onCleared()
    }
}
