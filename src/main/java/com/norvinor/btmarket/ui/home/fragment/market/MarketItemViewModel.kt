/*
 * Maps one MarketUIEntity section onto observable state: an empty flag, a refresh flag, an
 * optional button command, and an adapter of AppEntity rows. onStop performs the mapping, and
 * onPause forwards to the adapter's item models. The adapter is created lazily on the first
 * mapping that has a viewModel.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel

class MarketItemViewModel : PagedViewModel<MarketUIEntity>() {
    /**
     * Created once and reused afterwards; later mappings only replace its data.
     */
    var appAdapter = ObservableField<BaseBindingAdapter<AppEntity>>()
        private set
    val empty = ObservableBoolean()
    val showRefresh = ObservableBoolean()

    /**
     * 按钮点击事件
     */
    val buttonCommand = ObservableField<BindingCommand<Unit>>()


    /**
     * 根据数据刷新界面状态与列表
     */
    override fun onStop() {
        this.item?.let {
            // The section counts as empty only when both titles are null or empty and there is no
            // button.
            empty.set(TextUtils.isEmpty(it.title) && TextUtils.isEmpty(it.title2) && it.button == null)
            // Button text containing "换一换" gives false; no button or null text gives true, because
            // the null result is not equal to true.
            showRefresh.set(it.button?.text?.contains("换一换") != true)

            // Without a viewModel, the button command and the adapter keep whatever values they
            // had before.
            this.viewModel?.let { m ->
                if ( it.button == null) {
                    buttonCommand.set(null)
                } else {
                    buttonCommand.set(BindingCommand(ButtonAction(m, it,this)))
                }

                if (appAdapter.get() == null) {
                    appAdapter.set(
                        BaseBindingAdapter<AppEntity>(
                            m,
                            AppGridItemViewModel::class.java,
                            R.layout.item_scroll_color,
                            BR.app
                        )
                    )
                }
                // Null data leaves the adapter's previous rows in place.
                it.data?.let { items -> appAdapter.get()?.setData(items) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        this@MarketItemViewModel.appAdapter.get()?.pauseItemViewModels()
    }

    class ButtonAction(
        private val model: BaseViewModel,
        private val entity: MarketUIEntity,
        private val owner: MarketItemViewModel
    ) : BindingAction {
        override fun call() {
            // A missing button or jumpType falls back to jump type 1.
            model.jumpByType(entity.button?.jumpType ?: 1)
        }
    }
}
