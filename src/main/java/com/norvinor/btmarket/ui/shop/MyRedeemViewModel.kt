/*
 * Gives MyRedeemActivity its two redeem-code pages, their tab titles and a flag for the entry
 * dialog, and sends entered codes to the server. The left command sets showDialog to true. A
 * successful redeem posts an ExchangeSuccessEvent on RxBus and sets showDialog back to false, and
 * the activity turns these values into showing and cancelling its dialog. One EntityRequest serves
 * every redeem call and is cancelled in onDestroy.
 */
package com.norvinor.btmarket.ui.shop

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.SparseArray
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.shop.fragment.RedeemFragment
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.ExchangeSuccessEvent

class MyRedeemViewModel : BaseActivityViewModel() {
    override fun onDestroy() {
        request.cancel()
    }

    val indicators = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()
    val showDialog = MutableLiveData<Boolean>()
    private val request = EntityRequest<BaseEntity>(BaseEntity::class.java)
    init {
        title.set("我的兑换码")
        showEmpty.set(true)
        icon.set(R.drawable.ic_add)
        leftCommand = BindingCommand<Void>(object : BindingAction {
            override fun call() {
                showDialog.value = true
            }
        })
        // The tab titles are in page order, matching the keys used in fragments below.
        indicators.addAll(listOf(
                ObservableField(IndicatorTitleEntity("未使用", -1)),
                ObservableField(IndicatorTitleEntity("已使用", -1))
        ))
        // Page 0 gets status 1 and page 1 gets status 3. The keys 0 and 1 must match the ViewPager
        // positions, because onPageSelected looks fragments up by position.
        val f1 = RedeemFragment()
        f1.setStatus(1)
        val f2 = RedeemFragment()
        f2.setStatus(3)
        fragments.put(0, f1)
        fragments.put(1, f2)
    }

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        // Only position 1 is refreshed, through a cast to RedeemFragment. Selecting page 0 reloads
        // nothing.
        override fun onPageSelected(p0: Int) {
            // Reload the second page each time it is shown
            if(p0 == 1){
                (fragments.get(p0) as RedeemFragment).initData()
            }
        }
    }

    fun redeem(code:String){
        request.execute(ApiClientHolder.getInstance().service.redeemRequest(code),object : DataCallback<BaseEntity>{
            override fun onData(result: BaseEntity) {
                ToastUtils.showFormat("兑换成功")
                RxBus.getInstance().post(ExchangeSuccessEvent())
                // False makes the activity cancel the entry dialog.
                showDialog.value = false
            }

            // showDialog is left unchanged here, so the dialog stays open for another try.
            override fun onError(errorInfo: String) {
                ToastUtils.showFormat(errorInfo)
            }

            // onStart and onComplete bracket the request with the loading dialog.
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }
}
