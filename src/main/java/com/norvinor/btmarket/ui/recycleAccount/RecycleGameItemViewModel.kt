/*
 * Expands and collapses one game row's account list on the recycle-account screen, using three
 * fields of the parent RecycleAccountViewModel as shared state: accountContainer, arrowIcon and
 * selectedGame, which track the current row. Before adopting its own content view and arrow, a row
 * hides the container tracked before and turns its arrow down, so opening one game closes the last
 * one. The toggle command and onStop run the same three-way decision. onStop uses the application
 * instance as Context and runs only when the item is marked selected.
 */
package com.norvinor.btmarket.ui.recycleAccount

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.RecycleGameEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class RecycleGameItemViewModel: BaseBindingViewModel<RecycleGameEntity>() {



    /**
     * 展开或收起该游戏下的账号列表
     */
    fun createToggleCommand(context: Context): BindingCommand<Void> {
        return BindingCommand(object :BindingAction{
            override fun execute() {
                val viewModel = viewModel
                if(viewModel is RecycleAccountViewModel){
                    // Views are looked up through the current binding root on every run. If
                    // binding is null, both views are null and the hidden branch runs, which only
                    // updates the parent's fields.
                    val contentView = binding?.root?.findViewById<LinearLayout>(R.id.content)
                    val iv_arrow = binding?.root?.findViewById<ImageView>(R.id.iv_arrow)
                    // Trace from a hidden row: the first run shows the empty container with the up
                    // arrow. The next run finds it visible with no children and calls
                    // loadAccounts. Once it is filled, the next run collapses it with the down
                    // arrow, and a later run reopens it without reloading.
                    if(contentView?.visibility == View.VISIBLE){
                        if(contentView.childCount == 0){
                            // Runs only when a container was tracked before. That container, which
                            // may be this row's own, is hidden and its arrow turned down before
                            // this row takes over.
                            viewModel.accountContainer?.run {
                                viewModel.accountContainer?.visibility = View.GONE
                                viewModel.arrowIcon?.setBackgroundResource(R.drawable.ic_arrow_down)
                            }
                            viewModel.accountContainer = contentView
                            viewModel.arrowIcon = iv_arrow
                            viewModel.selectedGame = item
                            viewModel.loadAccounts(context,contentView,iv_arrow)
                        }else{
                            contentView.visibility = View.GONE
                            iv_arrow?.setBackgroundResource(R.drawable.ic_arrow_down)
                        }
                    }else{
                        viewModel.accountContainer?.run {
                            viewModel.arrowIcon?.setBackgroundResource(R.drawable.ic_arrow_down)
                            viewModel.accountContainer?.visibility = View.GONE
                        }
                        viewModel.accountContainer = contentView
                        viewModel.arrowIcon = iv_arrow
                        viewModel.selectedGame = item
                        contentView?.visibility = View.VISIBLE
                        iv_arrow?.setBackgroundResource(R.drawable.ic_arrow_up)
                    }
                }
            }
        })
    }

    override fun onStop() {
        // Requires both item and its isSelect flag to be non-null, since !! throws otherwise.
        if(item?.isSelect!!){
            val viewModel = viewModel
            if(viewModel is RecycleAccountViewModel){
                val contentView = binding?.root?.findViewById<LinearLayout>(R.id.content)
                val iv_arrow = binding?.root?.findViewById<ImageView>(R.id.iv_arrow)
                if(contentView?.visibility == View.VISIBLE){
                    if(contentView.childCount == 0){
                        viewModel.accountContainer?.run {
                            viewModel.accountContainer?.visibility = View.GONE
                            viewModel.arrowIcon?.setBackgroundResource(R.drawable.ic_arrow_down)
                        }
                        viewModel.accountContainer = contentView
                        viewModel.arrowIcon = iv_arrow
                        viewModel.selectedGame = item
                        viewModel.loadAccounts(AiWuApplication.instance,contentView,iv_arrow)
                    }else{
                        contentView.visibility = View.GONE
                        iv_arrow?.setBackgroundResource(R.drawable.ic_arrow_down)
                    }
                }else{
                    // Unlike the command, this hidden branch does not update selectedGame.
                    viewModel.accountContainer?.run {
                        viewModel.arrowIcon?.setBackgroundResource(R.drawable.ic_arrow_down)
                        viewModel.accountContainer?.visibility = View.GONE
                    }
                    viewModel.accountContainer = contentView
                    viewModel.arrowIcon = iv_arrow
                    contentView?.visibility = View.VISIBLE
                    iv_arrow?.setBackgroundResource(R.drawable.ic_arrow_up)
                }
            }
        }
    }
}
