/*
 * Loads the points-shop list into a data-binding adapter and links the toolbar's end action to the
 * redemption records screen. Each entry is bound through a RedeemItemViewModel with the
 * item_redeem layout. loadRedeems uses one shared EntityRequest, which is cancelled in onCleared.
 */
package com.norvinor.btmarket.ui.shop

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.entity.RedeemListEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder

class ShopViewModel : BaseActivityViewModel() {
    private val request = EntityRequest<RedeemListEntity>(RedeemListEntity::class.java)
    // 42 is the data-binding variable id of each item's view model
    val redeemAdapter = BaseBindingAdapter<RedeemEntity>(this, RedeemItemViewModel::class.java, R.layout.item_redeem, BR.redeem)
    /**
     * Sets the title and subtitle and turns progress on; the end command opens MyRedeemActivity.
     */
    init {
        title.set("积分商城")
        showProgress.set(true)
        subtitle.set("兑换记录")
        endCommand = BindingCommand<Void>(object : BindingAction {
            override fun call() {
                startActivity(MyRedeemActivity::class.java)
            }
        })
    }

    /**
     * Its call does nothing; it backs exchangeCommand.
     */
    class NoOpBindingAction : BindingAction {
        override fun call() {
        }
    }

    private val exchangeCommand = BindingCommand<Any>(NoOpBindingAction())

    fun loadRedeems() {
        request.execute(ApiClientHolder.getInstance().service.getRedeem(), object : DataCallback<RedeemListEntity> {
            override fun onData(result: RedeemListEntity) {
                // A non-empty list replaces the adapter data and then calls showConfirmDialog. An
                // empty list leaves the previous adapter data in place and calls showDateDialog.
                if (result.data.size > 0) {
                    redeemAdapter.setData(result.data)
                    showConfirmDialog()
                } else {
                    showDateDialog()
                }
            }

            override fun onError(errorInfo: String) {
                // The error text is not used; only showAlertDialog is called.
                showAlertDialog()
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        request.cancel()
    }
}
