/*
 * Fills the comment wall section from a MarketUIEntity through observables used by data binding.
 * onStop works out the empty state and whether to show refresh, and sets or clears the button
 * command. It also creates the comment adapter once and hands it the entity's comment list.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.entity.CommentWallEntity
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel

// ========== CommentWallSectionViewModel - 评论墙区域 ==========
class CommentWallSectionViewModel : PagedViewModel<MarketUIEntity>() {

    // 评论墙适配器
    val commentAdapter = ObservableField<BaseBindingAdapter<CommentWallEntity>>()
    /**
     * True only when title and title2 are both empty and there is no button.
     */
    val emptyState = ObservableBoolean()
    val showRefresh = ObservableBoolean()
    val refreshCommand = ObservableField<BindingCommand<Unit>>()

    override fun onStop() {
        item?.let { entity ->
            emptyState.set(TextUtils.isEmpty(entity.title) && TextUtils.isEmpty(entity.title2) && entity.button == null)
            // refresh is true only when a button exists and its text contains "换一换".
            var refresh = false
            entity.button?.let {
                refresh = entity.button?.text?.contains("换一换") == true
            }
            // Inverted: a button reading "换一换" sets showRefresh to false, while no button or any
            // other text sets it to true.
            showRefresh.set(!refresh)
            viewModel?.let { vm ->
                if (entity.button == null) {
                    // Clearing the command when there is no button keeps a command from an earlier
                    // entity from staying bound.
                    refreshCommand.set(null)
                } else {
                    // A new handler is built on each call and bound to the current entity, whose
                    // button is read again when clicked.
                    refreshCommand.set(BindingCommand<Unit>(ButtonJumpHandler(vm, entity, this)))
                }
                if (commentAdapter.get() == null) {
                    // Created only on the first call that has a viewModel; later calls only
                    // replace its data.
                    commentAdapter.set(BaseBindingAdapter(vm, CommentWallItemViewModel::class.java, R.layout.item_comment_wall, BR.comment))
                }
                entity.dataCommentWall?.let { items ->
                    commentAdapter.get()?.setData(items)
                }
            }
        }
    }

    private class ButtonJumpHandler(
        private val model: BaseViewModel,
        private val entity: MarketUIEntity,
        private val section: CommentWallSectionViewModel
    ) : BindingAction {
        override fun call() {
            // Jump type falls back to 1 if the button is null when clicked. Only the type is
            // passed, with no game id.
            model.jumpByType(entity.button?.jumpType ?: 1)
        }
    }
}
