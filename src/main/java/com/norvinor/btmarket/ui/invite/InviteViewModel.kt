/*
 * Holds the invite screen's bindable text and its two click commands. The fragment fills the
 * observable fields from the invite response. shareCommand only emits shareEvent, which the
 * fragment observes to open its share board. moneyCommand opens MoneyActivity directly.
 */
package com.norvinor.btmarket.ui.invite

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.moneyrecord.MoneyActivity
import com.norvinor.btmarket.util.AppPrefs

class InviteViewModel : BaseViewModel() {

    val bannerUrl: String = AppPrefs.iamgeHost + "/Images/InviteBaner.png"
    val inviteCount = ObservableField<String>()
    val rewardSum = ObservableField<String>()
    val explain = ObservableField<String>()
    val inviteCode = ObservableField<String>()
    /**
     * The event object is created on first access to shareEvent, whether from the fragment's
     * observer or from shareCommand.
     */
    private val shareEventDelegate = lazy { SingleLiveEvent<Any>() }
    val shareEvent by shareEventDelegate

    /**
     * Both counts show "0" until a successful response replaces them.
     */
    init {
        inviteCount.set("0")
        rewardSum.set("0")
    }

    val shareCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            shareEvent.call()
        }
    })

    val moneyCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            // MoneyActivity receives moneyType 1 in its extras bundle.
            bundle.putInt("moneyType", 1)
            startActivity(MoneyActivity::class.java, bundle)
        }
    })
}
