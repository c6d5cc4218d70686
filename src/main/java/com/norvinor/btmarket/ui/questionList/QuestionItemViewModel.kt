/*
 * Holds one question row; its command opens the question detail screen, passing the row's
 * questionId in a Bundle through the owning list view model's startActivity. Nothing happens while
 * the owner or the item is null.
 */
package com.norvinor.btmarket.ui.questionList

import android.os.Bundle
import com.norvinor.btmarket.entity.QuestionEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity

class QuestionItemViewModel : BaseBindingViewModel<QuestionEntity>() {
    val questionDetailCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun execute() {
            viewModel?.let {
                // The owner is cast without a check, so running this command under any other owner
                // type throws ClassCastException.
                val viewModel = it as QuestionListViewModel
                item?.let {
                    val bundle = Bundle()
                    bundle.putInt("questionId", it.questionId)
                    viewModel.startActivity(QuestionDetailActivity::class.java, bundle)
                }
            }

        }
    })

}
