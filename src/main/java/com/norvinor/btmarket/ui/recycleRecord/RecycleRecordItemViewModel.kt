/*
 * Item view model for one recycle record row. It exposes two bound commands that act through the
 * parent RecycleRecordViewModel and do nothing when the parent is absent or of another type. One
 * command opens the release-trade screen with the record's game and account filled in. The other
 * hands the record to the parent's recordSelectEvent so that the fragment can start redemption.
 */
package com.norvinor.btmarket.ui.recycleRecord

import android.os.Bundle
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.RecycleRecordListEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeFragment

class RecycleRecordItemViewModel: BaseBindingViewModel<RecycleRecordListEntity.RecycleRecordEntity>() {
    val chooseAccountAction = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            if (viewModel != null && viewModel is RecycleRecordViewModel) {
                val recycleRecordViewModel = viewModel as RecycleRecordViewModel
                val bundle = Bundle()
                val game = ChooseAccountEntity()
                // A missing item or field falls back to 0 or an empty string, so the bundle always
                // holds both entities.
                game.gameId = item?.gameId ?: 0
                game.gameName = item?.gameTitle ?: ""
                val account = ChooseAccountEntity()
                account.accountId = item?.accountId ?: 0
                account.accountName = item?.accountName ?: ""
                bundle.putSerializable("game", game)
                bundle.putSerializable("account", account)
                // lowestPrice is added only when recovery is 1, using 600 if minSaleMoney is null;
                // otherwise the key is left out of the bundle.
                if (item?.recovery == 1) {
                    bundle.putInt(
                        "lowestPrice",
                        item?.minSaleMoney ?: 600
                    )
                }
                val tag = ReleaseTradeFragment::class.java.canonicalName!!
                recycleRecordViewModel.startContainerActivity(tag, bundle)
                // The cancel dialog is requested right after the container activity is started, in
                // the same command.
                recycleRecordViewModel.showCancelDialog()
            }
        }
    })

    val selectRecordAction = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            // A null item is still posted here; the fragment's observer ignores it.
            if (viewModel != null && viewModel is RecycleRecordViewModel)
                (viewModel as RecycleRecordViewModel).recordSelectEvent.setValue(item)
        }
    })
}
