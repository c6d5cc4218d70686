/*
 * Holds the state for a trade detail screen and starts its two network requests: the trade detail
 * looked up by goods id, and the Alipay payment parameters. Callers set tradeType, goodsId,
 * tradeId and payChannel before calling loadDetail or requestAlipayParams, because each request
 * reads those fields when it is called. onRefresh subscribes to RefreshEvent on RxBus, so each
 * later event fetches the detail again. The Alipay order string reaches the view through
 * alipayParams, and both request helpers are cleared in onCleared.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.arch.lifecycle.MutableLiveData
import android.os.Bundle

import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.RefreshEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class TradeDetailViewModel : BaseActivityViewModel() {
    /**
     * A value of 2 selects the "2" argument in requestAlipayParams; every other value, including
     * the default 0, sends "3".
     */
    var tradeType: Int = 0
    var goodsId: Int = 0
    var tradeId: Long = 0
    var payChannel: Int = 0

    private val detailRequest = EntityRequest<BaseEntity>(BaseEntity::class.java)
    private val alipayRequest = EntityRequest<AlipayEntity>(AlipayEntity::class.java)

    val messageLiveData = MutableLiveData<String>()
    /**
     * Kept so that a later onRefresh can remove the previous subscription before it adds a new
     * one, which leaves at most one active.
     */
    private var refreshSubscription: Disposable? = null
    val alipayParams = SingleLiveEvent<String>()

    init {
        title.set("角色详情")
        showEmpty.set(true)
        icon.set(R.drawable.ic_server_black)
        // The left toolbar action opens a WebActivity and passes the title and URL as bundle
        // extras.
        leftCommand = BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                val bundle = Bundle()
                bundle.putString("titleText", "客服中心")
                bundle.putString("url", "https://sdk.support.example/kefu/kefu2.html")
                this@TradeDetailViewModel.startActivity(WebActivity::class.java, bundle)
            }
        })
    }

    override fun onRefresh() {
        // Without this removal, repeated refreshes would stack subscriptions, and one event would
        // start several detail requests.
        refreshSubscription?.let { disposable.remove(it) }
        val subscription = RxBus.instance.subscribe<RefreshEvent>(RefreshEvent::class.java, Consumer<RefreshEvent> {
            val request = ApiClientHolder.getInstance().service.callbackTrade(goodsId)
            detailRequest.request(request, RefreshCallback())
            showCancelDialog()
        }, ErrorLogger)
        refreshSubscription = subscription
        disposable.add(subscription)
    }

    fun requestAlipayParams() {
        // The two calls differ only in their last argument.
        val request = if (tradeType == 2)
            ApiClientHolder.getInstance().service.startPayRdm(tradeId, goodsId.toLong(), payChannel, "alipay", DateUtils2.currentTimestamp(), AppPrefs.userId, "2")
        else
            ApiClientHolder.getInstance().service.startPayRdm(tradeId, goodsId.toLong(), payChannel, "alipay", DateUtils2.currentTimestamp(), AppPrefs.userId, "3")

        alipayRequest.request(request, object : DataCallback<AlipayEntity> {
            override fun onData(data: AlipayEntity) {
                // A blank parameter string shows an error toast and sends no event.
                if (!data.alipayParameter.isBlank()) {
                    val alipayParameter = data.alipayParameter
                    // Unescape HTML-encoded ampersands in the order string
                    val replacedParams = alipayParameter.replace("&amp;", "&")
                    // For example, "a=1&amp;b=2" is posted to the view as "a=1&b=2".
                    alipayParams.value = replacedParams
                } else {
                    ToastUtils.showFormat("参数有误")
                }

            }

            override fun onError(message: String) {
                // An empty error message is dropped without notice, and any other message is shown
                // as a toast.
                if (!FormatUtils.helper.isEmpty(message)) {
                    ToastUtils.showFormatAsync(message)
                }
            }
        })
    }

    fun loadDetail() {
        val request = ApiClientHolder.getInstance().service.callbackTrade(goodsId)
        // Uses the same endpoint as the refresh path but passes DetailCallback.
        detailRequest.request(request, DetailCallback())
    }

    override fun onCleared() {
        // Clears both request helpers when the ViewModel is discarded.
        detailRequest.clear()
        alipayRequest.clear()
    }


}
