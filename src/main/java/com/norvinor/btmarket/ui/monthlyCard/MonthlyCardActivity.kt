package com.norvinor.btmarket.ui.monthlyCard

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.alipay.sdk.app.PayTask
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MonthlyCardBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.pay.PayResultParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 月卡: shows the three cards of MonthlyCardViewModel and buys the selected one with Alipay.
 */
class MonthlyCardActivity : BaseActivity<MonthlyCardBindingBase, MonthlyCardViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_monthly_card

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        viewModel?.binding = binding
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        viewModel?.loadMonthlyCards()
    }

    override fun initViewObservable() {
        // closeEvent ends the screen. payUrlEvent carries the Alipay order string, and null values
        // are ignored.
        viewModel?.closeEvent?.observe(this, Observer { finish() })
        viewModel?.payUrlEvent?.observe(this, Observer { if (it != null) startAlipay(it) })
    }

    /**
     * payV2 blocks, so it runs off the main thread. Only "9000" is paid and reloads the card info.
     */
    private fun startAlipay(payInfo: String) {
        // A null parse result becomes "". The chain is added to the view model's disposable so it
        // can be disposed along with it.
        viewModel?.disposable?.add(Observable.fromCallable { PayResultParser(PayTask(this).payV2(payInfo, true)).parse() ?: "" }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == "9000") {
                        ToastUtils.showFormat("支付成功")
                        viewModel?.loadMonthlyCards()
                    } else {
                        // "6001" is the user cancel code. Every other code, including "", counts
                        // as a failed payment.
                        ToastUtils.showFormat(if (it == "6001") "用户中途取消" else "订单支付失败")
                    }
                }, { ToastUtils.showFormat("支付错误，请稍后再试") }))
    }
}
