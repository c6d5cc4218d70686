/*
 * Keeps the state that the rent-account detail screen shares across its parts: payment type, game
 * id, account id and amount, and the LiveData that the screen reacts to.
 * RentAccountDetailFragmentViewModel fills accountId and money from the loaded trade, and its buy
 * command writes alertText. requestAlipayParams then sends those values to startPayRdm and emits
 * the returned parameter string through alipayUrl. onRefresh subscribes to RefreshEvent on RxBus,
 * and each event fires callbackTrade for gameId. onCleared clears both requests.
 */
package com.norvinor.btmarket.ui.rentAccount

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
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.network.d.ApiResponse
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.RefreshEvent
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable

class RentAccountDetailActivityViewModel : BaseActivityViewModel() {
    /**
     * 支付方式
     */
    var payType: Int = 0

    /**
     * Sent to callbackTrade in onRefresh and requestDetail, and widened to Long for startPayRdm.
     */
    var gameId: Int = 0

    /**
     * Filled by the fragment view model from the loaded trade's accountId, and passed as the first
     * startPayRdm argument.
     */
    var accountId: Long = 0

    /**
     * Filled by the fragment view model from the loaded trade's money, and sent unchanged as the
     * pay amount.
     */
    var money: Int = 0

    /**
     * 角色详情
     */
    private val detailRequest = EntityRequest(BaseEntity::class.java)

    /**
     * 支付宝
     */
    private val alipayRequest = EntityRequest(AlipayEntity::class.java)

    /**
     * Written by the fragment's buyCommand with the trade's explanation, in which every newline is
     * doubled.
     */
    val alertText = MutableLiveData<String>()
    /**
     * Receives the unescaped Alipay parameter string only when the server returns a non-blank one.
     */
    val alipayUrl = SingleLiveEvent<String>()


    init {
        title.set("角色详情")
        showEmpty.set(true)
        icon.set(R.drawable.ic_server_black)

        // Opens WebActivity, passing its page title and address as the "titleText" and "url"
        // extras.
        leftCommand = (BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                val bundle = Bundle()
                bundle.putString("titleText", "客服中心")
                bundle.putString("url", "https://sdk.gamestore.example/kefu/kefu2.html")
                startActivity(WebActivity::class.java, bundle)
            }
        }))
    }

    /**
     * Null until onRefresh first runs; after that it holds the subscription from the latest call,
     * so a repeat call can remove it.
     */
    private var refreshSubscription: Disposable? = null

    override fun onRefresh() {
        // The subscription is added to compositeDisposable, replacing the one of an earlier call,
        // and every RefreshEvent fires one callbackTrade request for the current gameId.
        refreshSubscription?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(RxBus.getInstance().subscribe(RefreshEvent::class.java,
                object : Consumer<RefreshEvent> {
                    override fun accept(t: RefreshEvent) {
                        detailRequest
                                .load(ApiClient.getInstance().service
                                        .callbackTrade(gameId),
                                        object : DataCallback<BaseEntity> {
                                            override fun onData(data: BaseEntity) {

                                            }

                                            override fun onError(message: String) {

                                            }
                                        })
                        // Called outside the DataCallback, so it runs on every RefreshEvent no
                        // matter which callback fires.
                        showCancelDialog()
                    }
                }, Consumer<Throwable> { it -> CLog.log(it.message) }).also { refreshSubscription = it })
    }


    /**
     * 请求支付宝支付参数
     */
    fun requestAlipayParams() {
        // Timestamp and AppPrefs.userId are read when the call is built. The two branches differ
        // only in the last argument, for example payType 2 gives "2" and payType 1 gives "3".
        val payRequest: Observable<ApiResponse<String>>
        if (payType == 2) {
            payRequest = ApiClient.getInstance().service
                    .startPayRdm(accountId, gameId.toLong(), money, "alipay", DateUtils2.currentTimestamp(), AppPrefs.userId, "2")
        } else {
            payRequest = ApiClient.getInstance().service
                    .startPayRdm(accountId, gameId.toLong(), money, "alipay", DateUtils2.currentTimestamp(), AppPrefs.userId, "3")
        }
        alipayRequest.load(payRequest, object : DataCallback<AlipayEntity> {
            override fun onData(data: AlipayEntity) {
                // An empty or whitespace-only parameter shows the "参数有误" toast and emits nothing.
                if (!data.alipayParameter.isBlank()) {
                    // The parameter string may arrive HTML-escaped, so "&amp;" is turned back into
                    // "&" before the pay URL is emitted.
                    val alipayParameter = data.alipayParameter.replace("&amp;", "&")
                    // For example, "a=1&amp;b=2" is emitted as "a=1&b=2".
                    alipayUrl.value = alipayParameter
                } else {
                    ToastUtils.showFormat("参数有误")
                }
            }

            override fun onError(message: String) {
                // When FormatUtils.isEmpty reports the message empty, the failure is silent.
                if (!FormatUtils.isEmpty(message)) {
                    ToastUtils.showFormatAsync(message)
                }
            }
        })
    }

    /**
     * 请求详情
     */
    fun requestDetail() {
        // Uses the same detailRequest and callbackTrade(gameId) call as the RefreshEvent handler,
        // with the current gameId at call time.
        detailRequest.load(ApiClient.getInstance().service
                .callbackTrade(gameId),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {
                    }

                    override fun onError(message: String) {
                    }
                })
    }

    /**
     * Releases both requests when the view model is cleared.
     */
    override fun onCleared() {
        detailRequest.clear()
        alipayRequest.clear()
    }
}
