/*
 * Sets the title for the trade instructions screen and does nothing else.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class TradeInstructionViewModel : BaseActivityViewModel() {

    init {
        title.set("交易须知")
    }
}
