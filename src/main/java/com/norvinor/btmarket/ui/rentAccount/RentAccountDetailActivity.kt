/*
 * Shows the rental-account detail screen and runs its purchase flow. The trade id and pay type
 * from the launching Intent go into the view model, and a RentAccountDetailFragment is added with
 * the same id. When the view model posts a notice text, a notice dialog opens; its button is
 * enabled only while the checkbox is ticked, and pressing it opens a payment chooser. Alipay asks
 * the view model for order parameters, which come back through alipayUrl and are paid on a
 * background thread; WeChat builds a signed query string and hands it to WXH5Activity. The chooser
 * dialog is kept in a field and cancelled on every resume.
 */
package com.norvinor.btmarket.ui.rentAccount

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractRentAccountDetailBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.pay.PayHelper
import com.norvinor.btmarket.util.pay.PayResultParser
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.SmoothCheckBox
import com.norvinor.sdk.AiwuJNI
import com.alipay.sdk.app.PayTask

import io.reactivex.functions.Consumer

import java.util.concurrent.Callable

class RentAccountDetailActivity : BaseActivity<AbstractRentAccountDetailBinding, RentAccountDetailActivityViewModel>() {

    companion object {
        /**
         * Intent extra key for the pay type; when it is missing, the value read is 0, TYPE_QUERY.
         */
        const val TYPE = "type"
        /**
         * Only TYPE_AIWU changes behaviour here: it sends "Type"="2" in the WeChat parameters,
         * while any other pay type sends "3".
         */
        const val TYPE_AIWU = 2
        const val TYPE_QUERY = 0
        const val TYPE_UPDATE = 1
        /**
         * Intent extra key read into viewModel.gameId and passed on to the fragment under the same
         * key.
         */
        const val TRADE_ID = "tradeId"
    }

    /**
     * Payment chooser, created on the first showPayDialog call and reused after that; the notice
     * dialog in showBuyNotice is a separate local and is not kept here.
     */
    private var dialog: AlertDialog? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rent_detail
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RentAccountDetailActivityViewModel {
        // The extras are applied to the view model every time the activity is created, and a
        // missing extra yields 0.
        val viewModel = ViewModelProviders.of(this).get(RentAccountDetailActivityViewModel::class.java)
        val intent = getIntent()
        if (intent != null) {
            viewModel.gameId = intent.getIntExtra(TRADE_ID, 0)
            viewModel.payType = intent.getIntExtra(TYPE, 0)
        }
        return viewModel
    }

    override fun initData() {
        val viewModel = viewModel
        if (viewModel != null) {

            val fragment = RentAccountDetailFragment()
            val bundle = Bundle()
            // The fragment receives the same trade id, or 0 when the view model has none.
            bundle.putInt(RentAccountDetailActivity.TRADE_ID, viewModel?.gameId ?: 0)
            fragment.arguments = bundle

            //获取fragment管理器
            val fragmentManager = supportFragmentManager
            //fragment管理器事物
            val fragmentTransaction = fragmentManager.beginTransaction()
            //fragment添加到事务中
            fragmentTransaction.add(R.id.frameLayout, fragment)
            //事务提交
            fragmentTransaction.commit()
        }
    }

    override fun initViewObservable() {
        // Null values are ignored, so any posted string, even an empty one, opens the notice.
        viewModel?.alertText?.observe(this, Observer {
            if (it != null) {
                showBuyNotice(it)
            }
        })
        // Each non-null value starts a new Alipay payment with that parameter string.
        viewModel?.alipayUrl?.observe(this, Observer {
            if (it != null) {
                startAlipayPay(it)
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from WXH5Activity or the Alipay app, so the
        // chooser does not stay open; while the field is still null nothing happens.
        dialog?.cancel()
    }

    private fun showBuyNotice(alertText: String) {
        val view = View.inflate(mBaseActivity, R.layout.dialog_buy_notice, null)
        val dialog = android.support.v7.app.AlertDialog.Builder(mBaseActivity)
                .setView(view)
                .show()
        val checkBox: SmoothCheckBox = view.findViewById(R.id.checkbox)
        val button: Button = view.findViewById(R.id.btn_know)
        // Each time the checkbox changes, the confirm button's enabled state is set to match it.
        checkBox.setOnCheckedChangeListener(CheckBoxEnableListener(button))
        button.setOnClickListener {
            // The notice is dismissed before the chooser opens, so only one dialog is on screen.
            dialog.dismiss()
            showPayDialog()
        }
        // An empty text shows the four fixed hint lines; any other text hides them and shows only
        // that text.
        if (alertText.isEmpty()) {
            view.findViewById<TextView>(R.id.tv_explain_hint1).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint2).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint3).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint4).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_explain_hint1).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint2).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint3).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint4).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain).text = alertText
        }

        val window = dialog.window
        if (window != null) {
            UiUtils.setWindowSize(window, 0.9f)
        }
    }


    private fun showPayDialog() {
        if (dialog == null) {
            // Built with create() rather than show(), so later calls can show the same instance
            // again.
            dialog = AlertDialog.Builder(this, R.style.myCorDialog1).create()
        }
        // A new content view is inflated on every call and set on the window below, which replaces
        // the previous view and its click listeners.
        val view = View.inflate(this, R.layout.dialog_pay_trade, null)
        val alipayArea = view.findViewById<RelativeLayout>(R.id.alipay_area)
        val wxpayArea = view.findViewById<RelativeLayout>(R.id.wxpay_area)
        dialog?.show()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(KeyDismissListener)

        alipayArea.setOnClickListener {
            if (!PayHelper.isAlipayInstalled(this)) {
                ToastUtils.showFormat("未安装支付宝，请安装支付宝后支付")
            } else {
                // This only sends the request; the payment starts when the view model posts to
                // alipayUrl, which initViewObservable observes.
                viewModel?.requestAlipayParams()
            }
        }
        wxpayArea.setOnClickListener {
            if (!PayHelper.isWeChatInstalled(this)) {
                ToastUtils.showFormat("未安装微信，请安装微信后支付")
            } else {
                startWechatPay()
            }
        }

        val window = dialog?.window
        if (window != null) {
            window.setContentView(view)
            window.clearFlags(131080)
            window.setSoftInputMode(18)
        }
    }

    private fun startWechatPay() {
        val viewModel = viewModel
        if (viewModel != null) {
            val uid = AppPrefs.userId
            val time = DateUtils2.currentTimestamp()
            // Both branches build the same request and differ only in "Type": "2" for TYPE_AIWU
            // and "3" for any other pay type.
            if (viewModel.payType == TYPE_AIWU) {
                // Map.toString gives, for example, "{AccountId=5, ExId=12, Money=30, ...}";
                // removing the braces and replacing ", " with "&" gives
                // "AccountId=5&ExId=12&Money=30&..." in insertion order.
                val param = mapOf(
                        "AccountId" to viewModel.accountId.toString(),
                        "ExId" to viewModel.gameId.toString(),
                        "Money" to viewModel.money.toString(),
                        "Type" to "2",
                        "UserId" to uid,
                        "PayType" to "weixin",
                        "Time" to time).toString().replace("{", "").replace(", ", "&").replace("}", "")
                // The Sign value comes from AiwuJNI.wlbHt, called on the exact query string built
                // above and on the same timestamp that is sent as Time.
                val url = param + "&Sign=" + AiwuJNI.getInstance().wlbHt(param, time.toLong())
                val intent = Intent(this, WXH5Activity::class.java)
                // WXH5Activity receives the signed string, the target URL and pay type 1 through
                // these extras.
                intent.putExtra("extra_post_param", url)
                intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
                intent.putExtra("extra_pay_type", 1)
                startActivity(intent)
            } else {
                val param = mapOf(
                        "AccountId" to viewModel.accountId.toString(),
                        "ExId" to viewModel.gameId.toString(),
                        "Money" to viewModel.money.toString(),
                        "Type" to "3",
                        "UserId" to uid,
                        "PayType" to "weixin",
                        "Time" to time).toString().replace("{", "").replace(", ", "&").replace("}", "")
                val url = param + "&Sign=" + AiwuJNI.getInstance().wlbHt(param, time.toLong())
                val intent = Intent(this, WXH5Activity::class.java)
                intent.putExtra("extra_post_param", url)
                intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
                intent.putExtra("extra_pay_type", 1)
                startActivity(intent)
            }
        }
    }

    private fun startAlipayPay(payParameter: String) {
        // With a null viewModel, the safe call skips the whole argument, so no payment starts;
        // otherwise the subscription is added to the view model's disposable container.
        viewModel?.disposable?.add(io.reactivex.Observable.fromCallable<Any>(
                object : Callable<Any> {
                    override fun call()  = payAndParse()
                    private fun payAndParse():String {
                        val alipay: PayTask = PayTask(mBaseActivity)
                        // payV2 is a blocking call, which is why this callable runs on the io
                        // scheduler and only the result is handled on the main thread.
                        val result: Map<String, String> = alipay.payV2(payParameter, true)
                        // A null parse result becomes "", which falls through to the else branch
                        // below.
                        return PayResultParser(result).parse() ?: ""
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        // payAndParse always returns a String, so this cast holds.
                        val payResult = t as String
                        showPayResult(payResult)
                    }
                    private fun showPayResult(payResult:String?) {
                        val tip:String
                        // Result codes are compared as strings; only "9000" refreshes the detail
                        // and closes the screen, while every other code only shows its tip.
                        when (payResult) {
                            "9000" -> {
                                tip = "支付成功"
                                viewModel?.requestDetail()
                                finish()
                            }
                            "8000" -> {
                                tip = "正在处理中，请查询清单详情信息"
                            }
                            "4000" -> {
                                tip = "订单支付失败"
                            }
                            "5000" -> {
                                tip = "重复请求"
                            }
                            "6001" -> {
                                tip = "用户中途取消"
                            }
                            "6002" -> {
                                tip = "网络连接出错"
                            }
                            "6004" -> {
                                tip = "支付结果未知，请查询清单详情信息"
                            }
                            else -> {
                                tip = "其他错误"
                            }
                        }
                        ToastUtils.showFormat(tip)
                    }
                }, PayErrorConsumer))
    }

    /**
     * Error path of the Alipay chain: any exception from payV2 or from parsing ends in one fixed
     * toast, and the throwable itself is not shown.
     */
    private object PayErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showPayError(t)
        }

        private fun showPayError(t: Throwable) {
            ToastUtils.showFormat("支付错误，请稍后再试")
        }
    }

    /**
     * Holds the button it toggles; each notice dialog creates its own instance.
     */
    private class CheckBoxEnableListener constructor(private val button: Button) : SmoothCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
            button.setEnabled(isChecked)
        }
    }

    //Dialog监听事件
    private object KeyDismissListener: DialogInterface.OnKeyListener {
        /**
         * Back key down dismisses the dialog but returns false, so the key is not consumed; all
         * other key events also return false.
         */
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss()
                    return false //默认返回 false
                }
            }
            return false
        }
    }


}
