/*
 * Fragment that shows the trade instructions layout bound to TradeInstructionViewModel through
 * BR.viewModel, with state views turned off and no data loaded in initData.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.TradeInstructionBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class TradeInstructionFragment : BaseMvvmFragment<TradeInstructionBinding, TradeInstructionViewModel>() {


    /**
     * Returning false means the base class shows no loading, empty or error views for this screen.
     */
    override fun hasStateViews() = false

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.fragment_trade_instructions

    override fun initData() {
    }

    override fun getBindingVariableId()= BR.viewModel

}
