/*
 * Shows the SMS code entry screen for an outside login. It reads the phone number, login type and
 * game id from the launching intent, runs a resend countdown, and submits the code once the
 * VerifyCodeView reports full input. If the response has a non-empty Token, the data is stored in
 * AppPrefs and sent back to the caller with result code 20, with the login fields as extras.
 * Leaving by the back button or back key returns 10 with no data. The CountDownTimer is built
 * first in initData, started there and on each resend, and cancelled in onDestroy.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.SmsCodeBindingBase
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.VerifyCodeView

class SmsCodeOutSideActivity : BaseActivity<SmsCodeBindingBase, SmsCodeOutSideViewModel>() {

    /**
     * A null or empty value turns off the countdown, code submission and resend, because each of
     * them is guarded by FormatUtils.helper.isEmpty.
     */
    private var phoneNumber: String? = null
    /**
     * Copied back to the caller as the LoginType extra.
     */
    private var loginType: Int = 0
    private var dialogWidth: Int = 0
    /**
     * Sent with the code to smsLoginBySdk, and 0 when the intent has no gameId.
     */
    private var gameId: Int = 0
    private var countDownTimer: CountDownTimer? = null

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_smscode_outside
    }


    override fun initData() {

        // countdown length in seconds, 60 when none is stored
        var millisInFuture = AppPrefs.loginCountdownTime
        if (millisInFuture == 0L) {
            millisInFuture = 60L
        }
        // The stored value is in seconds and is scaled to milliseconds with a one-second tick, so
        // 60 gives 60000 ms and about sixty onTick calls.
        countDownTimer = object : CountDownTimer(millisInFuture * 1000, 1000) {

            // Keeps the resend button disabled while counting, so a click cannot restart the timer
            // mid-run; with 59400 ms left, the label shows 59.
            override fun onTick(millisUntilFinished: Long) {
                (findViewById(R.id.refresh_sms) as TextView).isEnabled = false
                (findViewById(R.id.refresh_sms) as TextView).text = "剩余(" + millisUntilFinished / 1000 + ")秒"

            }

            // Turns resend back on once the time runs out.
            override fun onFinish() {
                (findViewById(R.id.refresh_sms) as TextView).isEnabled = true
                (findViewById(R.id.refresh_sms) as TextView).text = "重新发送验证码"
            }
        }

        // Set to 90 percent of the screen width, so 1080 px gives 972.
        dialogWidth = (DeviceInfo.getScreenWidth(this) * 0.9).toInt()


        phoneNumber = intent.getStringExtra("PhoneNumber")
        loginType = intent.getIntExtra("loginType", 0)
        gameId = intent.getIntExtra("gameId", 0)


        (findViewById(R.id.verifyView) as VerifyCodeView).postDelayed({ UiUtils.showKeyboard(findViewById(R.id.verifyView)) }, 500)


        // No SMS is sent here. The countdown starts as if one had been sent, and the input
        // listener is attached only when a phone number was passed.
        if (!FormatUtils.helper.isEmpty(phoneNumber)) {
            viewModel?.tipText?.set("验证码已发送至 +86 $phoneNumber")
            countDownTimer?.start()
            (findViewById(R.id.verifyView) as VerifyCodeView).setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
                override fun onInputComplete() {
                    // Submits the game id, phone number and typed code; the phone number was
                    // checked as non-empty above, so the !! holds.
                    commonRequest.request(ApiClientHolder.getInstance().service.smsLoginBySdk(gameId, phoneNumber!!, (findViewById(R.id.verifyView) as VerifyCodeView).editContent), object : DataCallback<CommonEntity> {
                        override fun onData(data: CommonEntity) {
                            // Only a non-empty Token counts as success, and any other response is
                            // ignored without a message.
                            if (!TextUtils.isEmpty(data.data?.Token)) {
                                // A non-empty Password marks a new registration, whose default
                                // password is the SMS code.
                                if (!TextUtils.isEmpty(data.data?.Password))
                                    ToastUtils.showFormat("注册成功，您的验证码就是您默认的密码哦。")
                                else
                                    ToastUtils.showFormat("登录成功")

                                AppPrefs.userId = data.data!!.Token
                                // A missing UserId is stored as 0.
                                AppPrefs.userIdSimple = data.data?.UserId ?: 0L

                                // An empty invite code leaves the previously stored one in place.
                                if (!FormatUtils.helper.isEmpty(data.data?.InviteCode)) {
                                    AppPrefs.userInviteId = data.data?.InviteCode ?: ""
                                }

                                val intent = Intent()
                                intent.putExtra("Token", data.data!!.Token)
                                intent.putExtra("UserId", data.data!!.UserId)
                                intent.putExtra("TokenTemp", data.data!!.TokenTemp)
                                intent.putExtra("isRealName", data.data!!.isRealName)
                                intent.putExtra("PhoneNumber", data.data!!.PhoneNumber)
                                intent.putExtra("Accounts", data.data!!.Accounts)
                                intent.putExtra("LoginType", loginType)
                                UiUtils.hideKeyboard(findViewById(R.id.verifyView))
                                // Result code 20 tells the caller the login succeeded and that the
                                // extras hold the account data.
                                setResult(20, intent)
                                finish()
                            }
                        }

                        override fun onError(msg: String) {
                            ToastUtils.showFormat(msg)
                        }

                    })

                }

                override fun onInputIncomplete() {

                }
            })

        }


        (findViewById(R.id.refresh_sms) as TextView).setOnClickListener{
            // A resend sends the SMS and restarts the countdown.
            if (!FormatUtils.helper.isEmpty(phoneNumber)) {
                // This runs only when the button is enabled, that is after onFinish, so start here
                // begins a fresh countdown.
                sendSmsCode()
                countDownTimer?.start()
            }
        }

        (findViewById(R.id.btn_back) as ImageButton).setOnClickListener {
            // Result code 10 reports a cancelled login with no extras, and onBackPressed does the
            // same.
            setResult(10)
            finish()
        }


    }

    override fun onDestroy() {
        // Cancelling before destruction stops pending ticks from updating the views of a finished
        // activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }


    override fun onBackPressed() {
        setResult(10)
        finish()
    }


    /**
     * Each EntityRequest parses its responses into the given entity class; this one is used for
     * sending the SMS.
     */
    private val baseRequest = EntityRequest(BaseEntity::class.java)

    private val verifyImgRequest = EntityRequest(VerifyImgEntity::class.java)

    /**
     * Parses the login response read in onInputComplete.
     */
    private val commonRequest = EntityRequest(CommonEntity::class.java)


    private fun sendSmsCode() {
        if (!FormatUtils.helper.isEmpty(phoneNumber))
            baseRequest.request(ApiClientHolder.getInstance().service.sendSmsLoginCode(phoneNumber!!), SmsSendCallback())

    }


    /**
     * A nested rather than inner class, so it holds no activity reference and only shows toasts.
     */
    class SmsSendCallback : DataCallback<BaseEntity> {

        override fun onError(msg: String) {
            ToastUtils.showFormat(msg)
        }

        override fun onData(data: BaseEntity) {
            ToastUtils.showFormat("短信发送成功，请注意查收")
        }

    }
}
