/*
 * Runs the phone bind/unbind screen. It binds the layout to BindPhoneViewModel and asks that view
 * model to load the stored user. It also turns the view model's events into UI work. A send-code
 * event is passed straight back to sendVerifyCode, whose result arrives on countdownEvent: true
 * starts a 60-second timer that disables the send button, and false resets the button at once.
 */
package com.norvinor.btmarket.ui.bindPhone

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.CountDownTimer
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.BindPhoneBindingBase
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DeviceInfo
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * @funAnno：界面注释 - 手机绑定页面
 */
class BindPhoneActivity : BaseActivity<BindPhoneBindingBase, BindPhoneViewModel>() {

    private var dialogWidth: Int = 0

    private var dialog: AlertDialog? = null

    private val baseResult = EntityRequest(BaseEntity::class.java)

    private val verifyImgResult = EntityRequest(VerifyImgEntity::class.java)

    private val commonResult = EntityRequest(CommonEntity::class.java)

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bind_phone
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // Ninety percent of the screen width, e.g. 1080 px gives 972.
        dialogWidth = (DeviceInfo.getScreenWidth(mBaseActivity) * 0.9).toInt()
        viewModel?.loadUser()
    }

    override fun initViewObservable() {
        viewModel?.sendCodeEvent?.observe(this, Observer {
            if (it != null) {
                viewModel?.sendVerifyCode()
            }
        })

        viewModel?.countdownEvent?.observe(this, Observer {
            if (it != null) {
                if (it) {
                    countDownTimer.start()
                } else {
                    // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand
                    // first to re-enable the button and restore its label.
                    countDownTimer.onFinish()
                    countDownTimer.cancel()
                }

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.cancel()
        // Stops further ticks so onTick no longer writes to the button of a destroyed screen.
        countDownTimer.cancel()
    }

    //计时器
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_sendCode.isEnabled = false
            // Integer division floors the seconds shown, e.g. 59400 ms remaining displays 59.
            btn_sendCode.text =
                "剩余(" + millisUntilFinished / 1000 + ")秒"
        }

        override fun onFinish() {
            btn_sendCode.isEnabled = true
            btn_sendCode.text = "发送验证码"
        }
    }

}
