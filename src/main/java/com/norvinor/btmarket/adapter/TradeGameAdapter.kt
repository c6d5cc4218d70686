package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.GameItemBinding
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.tradeFilter.GameItemViewModel

/**
 * Game picker rows (item_trade_game) binding a GameItemViewModel (20) and the game (4). With
 * showInitials the pinyin initial heads the first game of each initial, as in an A-Z list.
 */
class TradeGameAdapter(parentViewModel: BaseViewModel, private val showInitials: Boolean) :
    BaseBindingAdapter<GameEntity>(parentViewModel, GameItemViewModel::class.java, R.layout.item_trade_game, BR.gameEntity) {

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        val game = mList[position]
        // Rows of another binding type get no header logic.
        val binding = viewHolder.binding as? GameItemBinding ?: return
        // Initials A, A, B put headers on positions 0 and 2.
        val firstOfInitial = position == 0 || mList[position - 1].pingyinInitials != game.pingyinInitials
        // GONE rather than INVISIBLE, so rows without a header take no space for it.
        binding.pinyinView.visibility = if (showInitials && firstOfInitial) View.VISIBLE else View.GONE
    }

    /**
     * Position of the first game whose pinyin initial is letter, or -1 when there is none.
     */
    fun findSectionPosition(letter: String): Int =
        mList.indexOfFirst { it.pingyinInitials.equals(letter, ignoreCase = true) }
}
