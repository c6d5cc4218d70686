/*
 * Shows the list of recycled account records and runs the payment to redeem one record. A tap on a
 * record arrives through recordSelectEvent and opens a confirm dialog with the amount in red, then
 * a dialog to pick the payment method. For Alipay, the view model is asked for an order string,
 * which comes back through alipayParamEvent and is paid on an IO thread. For WeChat, a signed
 * parameter string is built and a web page is opened. A successful Alipay result refreshes the
 * list, and reloadEvent closes any open pay dialog.
 */
package com.norvinor.btmarket.ui.recycleRecord

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RecycleRecordBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.entity.RecycleRecordListEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.pay.PayHelper
import com.norvinor.btmarket.util.pay.PayResultParser
import com.norvinor.sdk.AiwuJNI
import com.alipay.sdk.app.PayTask
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class RecycleRecordFragment : BaseMvvmFragment<RecycleRecordBinding, RecycleRecordViewModel>() {

    /**
     * Kept as a field so the reloadEvent observer can close the pay dialog from outside
     * showPayDialog; each showPayDialog call replaces it, so only the latest dialog can be
     * reached.
     */
    var payDialog: AlertDialog? = null
        private set

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_recycle_record

    override fun initData() {
        showLoading()
        viewModel?.refresh()
    }

    override fun getEmptyViewEntity(): EmptyViewEntity {
        return EmptyViewEntity("暂无小号回收记录")
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
        // Each observer is tied to this fragment's lifecycle, and each ignores a null payload.
        viewModel?.recordSelectEvent?.observe(this, object : Observer<RecycleRecordListEntity.RecycleRecordEntity> {
            override fun onChanged(t: RecycleRecordListEntity.RecycleRecordEntity?) {
                t?.let { showRedeemConfirm(it) }
            }
        })
        viewModel?.reloadEvent?.observe(this, object : Observer<Unit> {
            override fun onChanged(t: Unit?) {
                payDialog?.dismiss()
            }
        })
        viewModel?.alipayParamEvent?.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                t?.let { payWithAlipay(it) }
            }
        })
    }

    /**
     * 显示赎回确认
     */
    private fun showRedeemConfirm(entity: RecycleRecordListEntity.RecycleRecordEntity) {
        // The dialogs need a context, so if the fragment is detached the tap is dropped.
        val context = context ?: return
        val redeemMoney = FormatUtils.helper.fenToYuanString(entity.redeemMoney)
        val text = SpannableString("赎回该小号需要支付" + redeemMoney + "元，确定要赎回吗?")
        // The prefix has 9 characters, so with a 4-character amount the red span covers indexes 9
        // to 13 and colors only the amount; this prefix must stay identical to the one in the
        // message text above.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), "赎回该小号需要支付".length, "赎回该小号需要支付".length + redeemMoney.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the positive button leads on to payment; the null listener makes the other button
        // just close the dialog.
        UiUtils.showMessageDialog(context, text, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                showPayDialog(entity)
            }
        }, null)
    }

    /**
     * 显示支付选择窗口
     */
    private fun showPayDialog(entity: RecycleRecordListEntity.RecycleRecordEntity){
        val mContext = context ?: return
        val contentView = View.inflate(mContext, R.layout.dialog_pay_trade, null)
        payDialog = AlertDialog.Builder(mContext)
                .setView(contentView)
                .show()
        payDialog?.window?.let {
            UiUtils.setWindowSize(it)
        }
        // Each area checks that its app is installed before it dismisses the dialog, so after the
        // toast the dialog stays open for another choice.
        val alipayPhoneArea = contentView.findViewById<RelativeLayout>(R.id.alipay_area)
        val wxpayArea = contentView.findViewById<RelativeLayout>(R.id.wxpay_area)
        alipayPhoneArea.setOnClickListener {
            if (!PayHelper.isAlipayInstalled(mContext)) {
                ToastUtils.showFormat("未安装支付宝，请安装支付宝后支付")
                return@setOnClickListener
            }
            payDialog?.dismiss()
            // The order string comes back later through alipayParamEvent, whose observer calls
            // payWithAlipay.
            viewModel?.requestAlipayParam(entity.accountId, entity.id, entity.redeemMoney)
        }
        wxpayArea.setOnClickListener {
            if (!PayHelper.isWeChatInstalled(mContext)) {
                ToastUtils.showFormat("未安装微信，请安装微信后支付")
                return@setOnClickListener
            }
            payDialog?.dismiss()
            payWithWeChat(entity)
        }
    }

    /**
     * 微信支付
     */
    private fun payWithWeChat(entity: RecycleRecordListEntity.RecycleRecordEntity) {

        if (activity == null) {
            return
        }
        val UserId = AppPrefs.userId
        val timestamp = DateUtils2.currentTimestamp()
        val Type = 1
        // This exact string is both signed and sent as the post body, so any change to its fields
        // or their order must be made in both places.
        val params = "AccountId=${entity.accountId}&ExId=${entity.id}&Money=${entity.redeemMoney}&PayType=weixin&Time=${timestamp}&Type=$Type&UserId=$UserId"
        // The same timestamp goes into the params and is also passed to wlbHt as its second
        // argument.
        val Sign = AiwuJNI.instance.wlbHt(params, timestamp.toLong())
        val url = ApiService.baseUrl + "Pay/StartPayAll.aspx?" + params + "&Sign=" + Sign
        val intent = Intent(activity!!, WXH5Activity::class.java)
        // The page gets the post body and the base URL as separate extras; url above is built only
        // for logging.
        intent.putExtra("extra_post_param", params + "&Sign=" + Sign)
        intent.putExtra("extra_weixin_url", ApiService.baseUrl + "Pay/StartPayAll.aspx")
        intent.putExtra("extra_pay_type", 1)
        startActivity(intent)
        CLog.log(url)
    }

    /**
     * 支付宝支付
     */
    private fun payWithAlipay(parameter: String) {
        val fragmentActivity = activity
        if (fragmentActivity == null || viewModel == null) {
            return
        }
        // With a safe call, the argument is not evaluated when disposable is null, so in that case
        // no payment starts at all; otherwise the subscription is tracked by the view model's
        // disposable.
        viewModel!!.disposable?.add(io.reactivex.Observable.fromCallable(Callable<String> {
            // 构造PayTask 对象
            val task = PayTask(fragmentActivity)
            // 调用支付接口，获取支付结果
            val result = task.payV2(parameter, true)
            // A null parse result becomes an empty string, which the mapping below sends to the
            // other-error branch.
            return@Callable PayResultParser(result).parse() ?: ""
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(result: String?) {
                        // Only "9000" counts as success and triggers a list refresh; every code,
                        // known or not, still ends in a toast.
                        val content = when(result) {
                            "6001" -> "用户中途取消"
                            "8000" -> "正在处理中，请查询清单详情信息"
                            "6002" -> "网络连接出错"
                            "5000" -> "重复请求"
                            "4000" -> "订单支付失败"
                            "6004" -> "支付结果未知，请查询清单详情信息"
                            "9000" -> {
                                // 刷新数据
                                viewModel?.refresh()
                                "支付成功"
                            }
                            else -> "其他错误"
                        }
                        ToastUtils.showFormat(content)
                    }
                }, Consumer<Throwable> { ToastUtils.showFormat("支付错误，请稍后再试") }))
    }


    override fun onErrorRetry() {
        if (viewModel != null) {
            showLoading()
            // loadMore is true after a failed refresh (finishNoMoreData(isRefresh)), so the
            // failed request is the one that runs again.
            if (viewModel!!.loadMore)
                viewModel!!.refresh()
            else
                viewModel!!.loadMore()
        }
    }

    // data binding variable id for the view model
    override fun getBindingVariableId(): Int = BR.viewModel
}
