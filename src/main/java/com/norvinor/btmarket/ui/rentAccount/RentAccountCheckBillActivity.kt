/*
 * Drives the payment step for a rent account bill: it reads the rent id and bill type from the
 * launching intent, embeds the bill detail fragment, and reacts to two view model streams. An
 * explanation string arriving on alipayLiveData opens a notice dialog, and its confirm button
 * opens the reusable payment-method dialog. Choosing Alipay asks the view model for a payment
 * parameter, which comes back on alipayParam and is handed to the Alipay SDK off the main thread.
 * Choosing WeChat builds a signed parameter string and opens a web activity. The pay dialog is
 * kept in a field so onResume can close it.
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
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractRentAccountCheckBillBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.pay.PayHelper
import com.norvinor.btmarket.util.pay.PayResultParser
import com.norvinor.btmarket.widget.SmoothCheckBox
import com.norvinor.sdk.AiwuJNI
import com.alipay.sdk.app.PayTask

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RentAccountCheckBillActivity: BaseActivity<AbstractRentAccountCheckBillBinding, RentAccountCheckBillViewModel>(){
    /**
     * Payment-method dialog, created once and reused by every showPayDialog call; onResume cancels
     * it each time the activity resumes.
     */
    private var dialog: AlertDialog? = null

    override fun initViewModel(): RentAccountCheckBillViewModel{
        val viewModel = ViewModelProviders.of(this)[RentAccountCheckBillViewModel::class.java]
        // Extras missing from the intent leave both values at 0, so billType 0 takes the non-2
        // branch in startWechatPay.
        intent?.run {
            viewModel.rentId = getIntExtra(TRADE_ID, 0)
            viewModel.billType = getIntExtra(TYPE, 0)
        }
        return viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_rent_account_check_bill

    // data binding variable id of the view model
    override fun initVariableId(): Int = BR.viewModel
    /**
     * Passes rentId to RentAccountDetailFragment under the same TRADE_ID key the intent used and
     * places it in frameLayout; nothing is added when viewModel is null.
     */
    override fun initData(){
        viewModel?.run {
            val fragment = RentAccountDetailFragment()
            val bundle = Bundle()
            bundle.putInt(TRADE_ID, rentId)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
        }
    }


    /**
     * Null emissions on either stream are ignored. The explain stream starts the dialog chain,
     * while the parameter stream is filled after the pay dialog calls requestAlipayParam.
     */
    override fun initViewObservable(){
        viewModel?.run {
            alipayLiveData.observe(this@RentAccountCheckBillActivity, Observer {
                it?.run { showExplainDialog(this) }
            })
            alipayParam?.observe(this@RentAccountCheckBillActivity, Observer {
                it?.run {
                    startAlipayPay(this)
                }
            })
        }
    }

    /**
     * Closes the payment-method dialog left open behind WXH5Activity or the Alipay screen; on the
     * first resume the field is still null and nothing happens.
     */
    override fun onResume(){
        super.onResume()
        dialog?.cancel()
    }

    /**
     * This dialog is local and not stored in the dialog field, so onResume does not close it. An
     * empty explain shows the four fixed hint views; any other text hides them and shows
     * tv_explain holding that text.
     */
    private fun showExplainDialog(explain: String){
        val view = View.inflate(mBaseActivity, R.layout.dialog_buy_notice, null)
        val dialog = android.support.v7.app.AlertDialog.Builder(mBaseActivity).setView(view).show()
        val knowButton = view.findViewById<Button>(R.id.btn_know)
        val checkBox = view.findViewById<SmoothCheckBox>(R.id.checkbox)
        checkBox.setOnCheckedChangeListener(KnowButtonToggle(knowButton))
        // Dismissing before showPayDialog keeps only one of the two dialogs on screen.
        knowButton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            showPayDialog()
        })
        if(explain.isEmpty()){
            view.findViewById<TextView>(R.id.tv_explain_hint1).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint2).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint3).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain_hint4).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain).visibility = View.GONE
        }else{
            view.findViewById<TextView>(R.id.tv_explain_hint1).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint2).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint3).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain_hint4).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_explain).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_explain).text = explain
        }
        dialog.window?.run {
            UiUtils.setWindowSize(this, 0.9f, 0f)
        }
    }

    /**
     * Only the AlertDialog is reused; a fresh layout is inflated and new click listeners are
     * attached on every call, replacing the previous content.
     */
    private fun showPayDialog(){
        if(dialog == null){
            dialog = android.support.v7.app.AlertDialog.Builder(this@RentAccountCheckBillActivity, R.style.myCorDialog1).create()
        }
        val view = View.inflate(this@RentAccountCheckBillActivity, R.layout.dialog_pay_trade, null)

        val alipayLayout = view.findViewById<RelativeLayout>(R.id.alipay_area)
        val wxpayLayout = view.findViewById<RelativeLayout>(R.id.wxpay_area)

        // show() comes before setContentView on the window so the inflated layout replaces the
        // content the AlertDialog sets up when shown.
        dialog?.show()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(MyOnKeyListener2())
        alipayLayout.setOnClickListener{
            // check whether Alipay is installed
            val ispayed = PayHelper.isAlipayInstalled(this@RentAccountCheckBillActivity)
            if (ispayed) {
                // pay with Alipay
                viewModel?.requestAlipayParam()
            }else{
                ToastUtils.showFormat("\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u652f\u4ed8")
            }
        }

        wxpayLayout.setOnClickListener{
            val isInstall = PayHelper.isWeChatInstalled(this@RentAccountCheckBillActivity)
            if(!isInstall){
                ToastUtils.showFormat("\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u5fae\u4fe1\u540e\u652f\u4ed8")
                return@setOnClickListener
            }
            startWechatPay()
        }

        val window = dialog?.window
        window?.setContentView(view)
        // Clearing these flags lets the dialog window take focus and work with the soft keyboard;
        // the keyboard starts hidden and the window resizes when it appears.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Both branches send the same fields and differ only in Type: billType 2 sends "2" and every
     * other value sends "3". mapOf keeps insertion order, so the field order in the signed string
     * is fixed.
     */
    private fun startWechatPay() {
        viewModel?.run {
            val userId = AppPrefs.userId
            // The same timestamp goes into the Time field and, as a Long, into the signing call,
            // so both carry one value.
            val time = DateUtils2.currentTimestamp().toString()

            if (billType == 2){
                val map = mapOf("AccountId" to orderId.toString(),
                    "ExId" to rentId.toString(),
                    "Money" to money.toString(),
                    "Type" to "2",
                    "UserId" to userId,
                    "PayType" to "weixin",
                    "Time" to time)
                // build the parameter string and sign it natively
                val stringBuild = map.toString().replace("{", "").replace(", ", "&").replace("}", "")
                // For example {AccountId=5, ExId=7, Money=10, ...} becomes
                // AccountId=5&ExId=7&Money=10&...; that text and the timestamp go to wlbHt, whose
                // result is appended as the Sign field.
                val paramStr = stringBuild + "&Sign=" + AiwuJNI.getInstance().wlbHt(stringBuild, time.toLong())
                val intent = Intent(this@RentAccountCheckBillActivity, WXH5Activity::class.java)
                intent.putExtra("extra_post_param", paramStr)
                // WXH5Activity receives the post body, the target URL built on ApiService.baseUrl
                // and pay type 1 through these extra keys.
                intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
                intent.putExtra("extra_pay_type", 1)
                startActivity(intent)
            }else{
                val map = mapOf("AccountId" to orderId.toString(),
                    "ExId" to rentId.toString(),
                    "Money" to money.toString(),
                    "Type" to "3",
                    "UserId" to userId,
                    "PayType" to "weixin",   // WeChat pay
                    "Time" to time)
                val stringBuild = map.toString().replace("{", "").replace(", ", "&").replace("}", "")
                val paramStr = stringBuild + "&Sign=" + AiwuJNI.getInstance().wlbHt(stringBuild, time.toLong())
                val intent = Intent(this@RentAccountCheckBillActivity, WXH5Activity::class.java)
                intent.putExtra("extra_post_param", paramStr)
                intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
                intent.putExtra("extra_pay_type", 1)
                startActivity(intent)
            }

        }
    }

    // start Alipay once the payment parameter has arrived
    private fun startAlipayPay(payParam: String){
        // Nothing runs if viewModel or its disposable is null; the subscription is kept in the
        // view model's disposable container.
        viewModel?.disposable?.run {
            add(Observable.fromCallable {
                // pay task
                val alipay = PayTask(mBaseActivity)
                // payV2 blocks until the Alipay flow returns, which is why the callable runs on
                // the IO scheduler; PayResultParser reduces the raw result to the status string
                // matched below.
                val result = alipay.payV2(payParam,true)
                val resultInfo = PayResultParser(result).alipayInfo
                resultInfo
            }.subscribeOn(Schedulers.io()) // run the payment on the IO thread
                .observeOn(AndroidSchedulers.mainThread()) // deliver the result on the main thread
                .subscribe({string : String? ->
                    // show a message for the Alipay result status
                    when(string){
                        "9000" -> {
                            // Only the "9000" status reloads the bill data and closes this screen;
                            // every other value, including null, just shows a toast.
                            viewModel?.loadBillData()
                            finish()
                            ToastUtils.showFormat("\u652f\u4ed8\u6210\u529f")
                        }
                        "8000" -> ToastUtils.showFormat("\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u67e5\u8be2\u6e05\u5355\u8be6\u60c5\u4fe1\u606f")
                        "4000" -> ToastUtils.showFormat("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25")
                        "5000" -> ToastUtils.showFormat("\u91cd\u590d\u8bf7\u6c42")
                        "6001" -> ToastUtils.showFormat("\u7528\u6237\u4e2d\u9014\u53d6\u6d88")
                        "6002" -> ToastUtils.showFormat("\u7f51\u7edc\u8fde\u63a5\u51fa\u9519")
                        "6004" -> ToastUtils.showFormat("\u652f\u4ed8\u7ed3\u679c\u672a\u77e5\uff0c\u8bf7\u67e5\u8be2\u6e05\u5355\u8be6\u60c5\u4fe1\u606f")
                        else -> ToastUtils.showFormat("\u5176\u4ed6\u9519\u8bef")
                    }
                }, PayErrorHandler()))
        }
    }

    /**
     * Dismisses on the down half of a back press only, so one press closes the dialog once;
     * returning false leaves the key event unconsumed.
     */
    private class MyOnKeyListener2 : DialogInterface.OnKeyListener{
        override fun onKey(dialog: DialogInterface, keyCode:Int, event: KeyEvent): Boolean {
            // back key closes the dialog
            if(keyCode == KeyEvent.KEYCODE_BACK){
                if(event.action == KeyEvent.ACTION_DOWN){
                    dialog.dismiss()
                }
            }
            return false
        }
    }

    /**
     * Keeps the confirm button enabled exactly while the checkbox is ticked, from the first change
     * onward.
     */
    private class KnowButtonToggle(private val knowButton: Button) : SmoothCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
            knowButton.isEnabled = isChecked
        }
    }

    /**
     * Any throwable from the pay callable ends here and shows one fixed toast; the throwable
     * itself is not used.
     */
    private class PayErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            showPayError(e)
        }

        private fun showPayError(e: Throwable) {
            ToastUtils.showFormat("\u652f\u4ed8\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
        }
    }

    /**
     * TRADE_ID and TYPE are the intent extra keys read in initViewModel; TYPE_AIWU equals the
     * billType value that selects Type "2" in startWechatPay.
     */
    companion object{
        const val TRADE_ID = "tradeId"
        const val TYPE = "type"
        const val TYPE_QUERY = 0 // view bill
        const val TYPE_UPDATE = 1 // update bill
        const val TYPE_AIWU = 2
    }
}
