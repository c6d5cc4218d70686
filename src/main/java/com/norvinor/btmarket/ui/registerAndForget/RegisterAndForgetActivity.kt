/*
 * Hosts one screen shared by registration, password recovery and password change, taking the mode
 * from the launching intent's "type" extra and giving the view model that mode and a matching
 * title. The view model talks back through two live data streams. A send-code request is handed
 * straight back to the view model's sendVerifyCode. A send-code result starts or stops a 60-second
 * countdown on the send button. The countdown and any dialog are cancelled when the screen is
 * destroyed.
 */
package com.norvinor.btmarket.ui.registerAndForget

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RegisterAndForgetBinding
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.VerifyImgEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DeviceInfo
import kotlinx.android.synthetic.main.activity_rg_fg.*

/**
 * 注册、找回密码、修改密码共用的布局
 */
class RegisterAndForgetActivity :
    BaseActivity<RegisterAndForgetBinding, RegisterAndForgetViewModel>() {
    private var dialogWidth: Int = 0
    private var dialog: AlertDialog? = null
    private val baseEntityRequest = EntityRequest(BaseEntity::class.java)
    private val verifyImgRequest = EntityRequest(VerifyImgEntity::class.java)
    private val commonRequest = EntityRequest(CommonEntity::class.java)
    // Built in init, before the layout exists; its callbacks only touch btn_sendCode once start()
    // has run after a successful send.
    private val countDownTimer: CountDownTimer

    init {
        // Runs for 60000 ms with one tick per 1000 ms. Each tick shows whole seconds left,
        // truncated, such as 59500 ms shown as "59s", while the button stays disabled.
        countDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val view = btn_sendCode
                view.isEnabled = false
                val view1 = btn_sendCode
                view1.text = "${(millisUntilFinished / 1000)}s"
            }

            override fun onFinish() {
                val view = btn_sendCode
                view.isEnabled = true
                val view1 = btn_sendCode
                view1.text = "发送验证码"
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rg_fg
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        val dis = DeviceInfo.getScreenWidth(mBaseActivity)
        // The dialog is 90% of the screen width, so a 1080 px screen gives 972.
        dialogWidth = (0.9 * dis).toInt()
    }

    override fun initViewObservable() {
        viewModel?.apply {
            // A request raised by the view model comes back here and is passed to sendVerifyCode;
            // a null value is ignored.
            sendCodeEvent.observe(this@RegisterAndForgetActivity, object : Observer<Boolean> {
                override fun onChanged(sendCode: Boolean?) {
                    if (sendCode != null) {
                        viewModel?.sendVerifyCode()
                    }
                }
            })
            sendCodeState.observe(this@RegisterAndForgetActivity, object : Observer<Boolean> {
                override fun onChanged(state: Boolean?) {
                    if (state != null) {
                        if (state) {
                            //开始倒计时
                            countDownTimer.start()
                        } else {
                            //倒计时结束
                            countDownTimer.onFinish()
                            // The manual onFinish above restores the button and label at once, and
                            // cancel stops any ticks still pending from an earlier start.
                            countDownTimer.cancel()
                        }
                    }
                }
            })
        }
    }

    override fun initViewModel(): RegisterAndForgetViewModel {
        val viewModel = ViewModelProviders.of(this).get(RegisterAndForgetViewModel::class.java)

        // Without extras the view model keeps type 0, which is TYPE_REGISTER, and no title is set.
        val extras = intent.extras
        if (extras != null) {
            // A type outside the three constants is still stored, but it matches no branch, so the
            // title stays unset.
            val type = extras.getInt("type", TYPE_REGISTER)
            viewModel.type = type
            when (type) {
                TYPE_REGISTER -> viewModel.title.set("用户注册")
                TYPE_FORGET -> viewModel.title.set("找回密码")
                TYPE_CHANGE -> viewModel.title.set("修改密码")
            }
        }
        return viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.cancel()
        countDownTimer.cancel()
    }

    // Mode values passed as the "type" extra and compared against the view model's type.
    companion object {
        const val TYPE_REGISTER = 0
        const val TYPE_FORGET = 1
        const val TYPE_CHANGE = 2
    }
}
