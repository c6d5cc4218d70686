/*
 * Backs a screen for checking the bill of a rented account. It holds the selected option, requests
 * the bill and a payment parameter string through the API service, and exposes the results to the
 * view. requestAlipayParam picks its last request argument from billType and, on success, posts
 * the unescaped parameter string through alipayParam, while failures become toasts. onRefresh
 * subscribes to RefreshEvent on the bus so that each event reloads the bill and shows the cancel
 * dialog, and onCleared clears both request helpers.
 */
package com.norvinor.btmarket.ui.rentAccount

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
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

class RentAccountCheckBillViewModel : BaseActivityViewModel() {

    /**
     * Holds the chosen option index, and 0 is written when the current choice is tapped again, so
     * 0 acts as the cleared state.
     */
    val selectedIndex = ObservableField<Int>()

    var rentId = 0

    val orderId: Long = 0

    val money = 0

    var billType = 0

    val trade = ObservableField<TradeEntity>()

    private val billLoader = EntityRequest(BaseEntity::class.java)

    private val alipayLoader = EntityRequest(AlipayEntity::class.java)

    val alipayLiveData = MutableLiveData<String>()

    val alipayParam = SingleLiveEvent<String>()

    /**
     * Sets the header title, empty state and icon, and makes the left header command open
     * WebActivity with a title and URL passed in its bundle.
     */
    init {
        title.set("角色详情")
        showEmpty.set(true)
        icon.set(R.drawable.ic_server_black)
        leftCommand = BindingCommand(BindingAction {
            val bundle = Bundle()
            bundle.putString("titleText", "客服中心")
            bundle.putString("url", "https://sdk.example/kefu/kefu2.html")
            startActivity(WebActivity::class.java, bundle)
        })
    }

    val serviceOnClick = BindingCommand<Void>(BindingAction { })

    /**
     * Returns a command bound to one index that selects that index, or resets to 0 when that index
     * is already selected. For example, with 2 selected, tapping 2 gives 0 and tapping 3 gives 3.
     */
    fun toggleSelection(index: Int): BindingCommand<Void> {
        return BindingCommand<Void>(BindingAction {
            val selectedIndexField = selectedIndex.get()
            if (selectedIndexField == null || index != selectedIndexField) {
                selectedIndex.set(index)
            } else {
                selectedIndex.set(0)
            }
        })
    }

    /**
     * Last bus subscription made by onRefresh, read on the next call so it can be dropped before a
     * new one is added.
     */
    private var refreshSubscription: Disposable? = null

    override fun onRefresh() {
        // Each RefreshEvent both reloads the bill and shows the cancel dialog. Adding the
        // subscription to disposable, in place of an earlier call's, ties its lifetime to the
        // view model.
        refreshSubscription?.let { disposable.remove(it) }
        disposable.add(RxBus.Companion.instance.subscribe(
                RefreshEvent::class.java,
                Consumer<RefreshEvent> {
                    loadBillData()
                    showCancelDialog()
                },
                ErrorConsumer.INSTANCE
        ).also { refreshSubscription = it })
    }

    /**
     * Clears both request helpers when the view model is discarded.
     */
    override fun onCleared() {
        billLoader.clear()
        alipayLoader.clear()
    }

    /**
     * billType 2 sends "2" as the last argument and any other value sends "3", with every other
     * argument the same. The response goes through alipayLoader to the callback below.
     */
    fun requestAlipayParam() {
        val entityObservable = if (billType == 2) {
            ApiClient.getInstance().service.startPayRdm(
                    orderId,
                    rentId.toLong(),
                    money,
                    "alipay",
                    DateUtils2.currentTimestamp(),
                    AppPrefs.userId,
                    "2"
            )
        } else {
            ApiClient.getInstance().service.startPayRdm(
                    orderId,
                    rentId.toLong(),
                    money,
                    "alipay",
                    DateUtils2.currentTimestamp(),
                    AppPrefs.userId,
                    "3"
            )
        }
        alipayLoader.request(entityObservable, object : DataCallback<AlipayEntity> {
            override fun onData(data: AlipayEntity) {
                val alipayParameter = data.alipayParameter
                // A blank parameter string is treated as a bad response and only shown as a toast,
                // so alipayParam is not set.
                if (!alipayParameter.isBlank()) {
                    // The server may return the parameter string with HTML-escaped ampersands, so
                    // "&amp;" is turned back into "&" before the string is handed on as payment
                    // parameters.
                    val param = alipayParameter.replace("&amp;", "&")
                    alipayParam.setValue(param)
                } else {
                    ToastUtils.showFormat("参数有误")
                }
            }

            override fun onError(message: String) {
                // Empty error messages are dropped instead of being shown as an empty toast.
                if (!FormatUtils.isEmpty(message)) {
                    ToastUtils.showFormatAsync(message)
                }
            }
        })
    }

    /**
     * Requests the trade for the current rentId and passes the result to CheckBillCallback.
     */
    fun loadBillData() {
        billLoader.request(
                ApiClient.getInstance().service.callbackTrade(rentId),
                CheckBillCallback()
        )
    }

    class CheckBillCallback : DataCallback<BaseEntity> {
        override fun onData(data: BaseEntity) {

        }

        override fun onError(message: String) {

        }
    }

    /**
     * Fills the error slot of the bus subscription by casting the received value to Throwable and
     * logging its message through CLog.
     */
    private class ErrorConsumer<T : Any> : Consumer<T> {
        override fun accept(t: T) {
            logError(t as Throwable)
        }

        private fun logError(t: Throwable) {
            CLog.e(t.message)
        }

        companion object {
            /**
             * A single shared instance for the error slot of a subscription.
             */
            val INSTANCE = ErrorConsumer<Throwable>()
        }
    }
}
