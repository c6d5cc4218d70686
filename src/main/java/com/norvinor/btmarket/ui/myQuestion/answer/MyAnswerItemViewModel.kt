/*
 * Row view model for the answer list, where item holds the row's MyAnswerEntity. Each click
 * command packs one id from that entity into a Bundle and asks the parent viewModel to start the
 * question detail, user info or game detail screen.
 */
package com.norvinor.btmarket.ui.myQuestion.answer

import android.os.Bundle
import com.norvinor.btmarket.entity.MyAnswerEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

class MyAnswerItemViewModel : BaseBindingViewModel<MyAnswerEntity>() {

    val questionClick = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // item!! throws if no entity is bound. The Bundle is built even when viewModel is
            // null, and in that case nothing is started.
            bundle.putInt("questionId", item!!.questionId)
            viewModel?.startActivity(QuestionDetailActivity::class.java, bundle)
        }
    })

    val userClick = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let {
                val bundle = Bundle()
                // Unlike the other two commands, a missing item does not throw here: userId falls
                // back to 0L under the "user_id" key.
                bundle.putLong("user_id", item?.userId ?: 0L)
                it.startActivity(UserInfoActivity::class.java, bundle)
            }
        }
    })

    val gameClick = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // gameId goes in as an Int under "gameId", and item!! throws when no entity is set.
            bundle.putInt("gameId", item!!.gameId)
            viewModel?.startActivity(GameDetailActivity::class.java, bundle)
        }
    })
}
