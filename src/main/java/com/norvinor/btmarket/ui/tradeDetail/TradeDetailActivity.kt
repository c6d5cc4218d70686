package com.norvinor.btmarket.ui.tradeDetail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.TradeDetailBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.pay.PayHelper
import com.norvinor.btmarket.util.pay.PayResultParser
import com.norvinor.btmarket.widget.SmoothCheckBox
import com.norvinor.sdk.AiwuJNI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 交易详情: hosts AiwuTradeFragment for type 2 (official sale) or UserTradeDetailFragment, and pays
 * for the trade with Alipay or the WeChat page.
 */
class TradeDetailActivity : BaseActivity<TradeDetailBinding, TradeDetailViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_trade_detail

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): TradeDetailViewModel {
        val viewModel = ViewModelProviders.of(this).get(TradeDetailViewModel::class.java)
        // Both extras default to 0 when absent. Note that the "tradeId" extra is stored as
        // goodsId.
        viewModel.goodsId = intent.getIntExtra("tradeId", 0)
        viewModel.tradeType = intent.getIntExtra("type", 0)
        return viewModel
    }

    override fun initData() {
        // Any type other than 2, including a missing type (0), gets UserTradeDetailFragment.
        val fragment: Fragment = if (viewModel?.tradeType == 2) AiwuTradeFragment() else UserTradeDetailFragment()
        // The fragment receives the same two ids again as its arguments.
        fragment.arguments = Bundle().apply {
            putInt("tradeId", viewModel?.goodsId ?: 0)
            putInt("type", viewModel?.tradeType ?: 0)
        }
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
    }

    override fun initViewObservable() {
        // Null values are ignored on both streams.
        viewModel?.messageLiveData?.observe(this, Observer { if (it != null) showBuyNotice(it) })
        viewModel?.alipayParams?.observe(this, Observer { if (it != null) startAlipay(it) })
    }

    /**
     * The notice must be ticked before "know" opens the pay dialog. An empty text shows the four
     * fixed hints.
     */
    private fun showBuyNotice(text: String) {
        val view = View.inflate(this, R.layout.dialog_buy_notice, null)
        // show() returns the dialog, so "know" can dismiss it.
        val dialog = AlertDialog.Builder(this).setView(view).show()
        val button = view.findViewById<Button>(R.id.btn_know)
        // The button starts disabled and follows the checkbox, so unticking it disables the button
        // again.
        button.isEnabled = false
        view.findViewById<SmoothCheckBox>(R.id.checkbox).setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
                button.isEnabled = isChecked
            }
        })
        button.setOnClickListener {
            // The notice closes before the pay dialog opens, so only one dialog is on screen.
            dialog.dismiss()
            showPayDialog()
        }
        val hints = intArrayOf(R.id.tv_explain_hint1, R.id.tv_explain_hint2, R.id.tv_explain_hint3, R.id.tv_explain_hint4)
        // Either the four hints or tv_explain is shown: the hints for an empty text, the server
        // text otherwise.
        hints.forEach { view.findViewById<View>(it).visibility = if (text.isEmpty()) View.VISIBLE else View.GONE }
        view.findViewById<TextView>(R.id.tv_explain).text = text
        view.findViewById<View>(R.id.tv_explain).visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showPayDialog() {
        val view = View.inflate(this, R.layout.dialog_pay_trade, null)
        val dialog = AlertDialog.Builder(this).setView(view).show()
        // Each choice closes the dialog first. If the app is missing, the user only sees a toast.
        view.findViewById<View>(R.id.alipay_area).setOnClickListener {
            dialog.dismiss()
            if (!PayHelper.isAlipayInstalled(this)) {
                ToastUtils.showFormat("未安装支付宝，请安装支付宝后支付")
            } else {
                // Alipay goes through the view model, and its alipayParams answer reaches
                // startAlipay. WeChat starts at once.
                viewModel?.requestAlipayParams()
            }
        }
        view.findViewById<View>(R.id.wxpay_area).setOnClickListener {
            dialog.dismiss()
            if (!PayHelper.isWeChatInstalled(this)) {
                ToastUtils.showFormat("未安装微信，请安装微信后支付")
            } else {
                startWeixinPay()
            }
        }
    }

    /**
     * Posts the signed StartPayAll form in WXH5Activity; Type is "2" for an official sale, else "3".
     */
    private fun startWeixinPay() {
        // Without a view model, no payment starts.
        val viewModel = viewModel ?: return
        // This one timestamp goes into both the form and the signature call, so the two must use
        // the same value.
        val time = DateUtils2.currentTimestamp()
        // The signature is computed over this exact string. Changing any field, its value or the
        // field order changes Sign.
        val param = "AccountId=${viewModel.tradeId}&ExId=${viewModel.goodsId}&Money=${viewModel.payChannel}" +
                "&Type=${if (viewModel.tradeType == 2) "2" else "3"}&UserId=${AppPrefs.userId}&PayType=weixin&Time=$time"
        val intent = Intent(this, WXH5Activity::class.java)
        // Sign is appended after signing, so it is not part of the signed text.
        intent.putExtra("extra_post_param", param + "&Sign=" + AiwuJNI.getInstance().wlbHt(param, time.toLong()))
        intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
        intent.putExtra("extra_pay_type", 1)
        startActivity(intent)
    }

    /**
     * payV2 blocks, so it runs off the main thread. Only "9000" is paid: the trade is called back
     * and the screen closes; any other result or an error only shows a toast.
     */
    private fun startAlipay(payInfo: String) {
        viewModel?.disposable?.add(Observable.fromCallable { PayResultParser(PayTask(this).payV2(payInfo, true)).parse() ?: "" }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == "9000") {
                        ToastUtils.showFormat("支付成功")
                        viewModel?.loadDetail()
                        finish()
                    } else {
                        // "6001" is the user cancel code. Any other code, including "" from a null
                        // parse, counts as a failure.
                        ToastUtils.showFormat(if (it == "6001") "用户中途取消" else "订单支付失败")
                    }
                }, { ToastUtils.showFormat("支付错误，请稍后再试") }))
    }
}
