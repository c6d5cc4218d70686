/*
 * Backs one row of the ranking list. When onStop runs, it derives the displayed rank from the
 * row's position and initialises the row from its AppEntity. The click command packs the game's id
 * and icon into a Bundle and opens GameDetailActivity through the owning view model. It pairs the
 * row's app_icon view with the name appIcon for a shared-element transition.
 */
package com.norvinor.btmarket.ui.home.fragment.gamerank

import android.databinding.ObservableField
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity

class GamerankItemViewModel : AppViewModel<AppEntity>() {
    val rankNumber = ObservableField<Int>()
    private val rankBadge = ObservableField<Int>()

    override fun onStop() {
        super.onStop()
        if (viewModel != null) {
            val viewModel = viewModel as GamerankViewModel
        }

        // Positions start at zero while ranks start at one, so the first row (position 0) shows 1
        // and the tenth row shows 10.
        val rankNumberValue = position + 1
        rankNumber.set(rankNumberValue)

        // item!! throws a NullPointerException if no entity has been assigned to this row.
        init(item!!)
    }

    val clickCommand = BindingCommand<Void>(BindingAction {
        val bundle = Bundle()
        // A missing item falls back to id 0 and an empty icon string, so the Bundle always holds
        // both keys.
        bundle.putInt("gameId", item?.gameId ?: 0)
        val gameIcon = item?.icon ?: ""
        bundle.putString("gameIcon", gameIcon)
        val appIconView: View? = binding?.root?.findViewById(R.id.app_icon)
        // Because of the safe call, nothing happens when the row has no owning view model.
        viewModel?.startActivityWithViews(
                GameDetailActivity::class.java,
                bundle,
                arrayOf(Pair<View, String>(appIconView, "appIcon")))
    })
}
