/*
 * Row view model for one QuestionEntity in the asked-questions list. questionClick opens the
 * question detail with the question's id, and onStop recomputes the hasReward flag from the
 * entity's reward and reply counts.
 */
package com.norvinor.btmarket.ui.myQuestion.ask

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.entity.QuestionEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity

class MyAskItemViewModel : BaseBindingViewModel<QuestionEntity>() {

    private val hasReward = ObservableField<Boolean>()

    override fun onStop() {
        super.onStop()
        // true only for a question that offers a reward and already has replies
        item?.run {
            // Either positive field counts as a reward. For example, rewardLove 0 and rewardJifen
            // 5 give true with replySum 2, and false with replySum 0.
            if (rewardLove <= 0 && rewardJifen <= 0) {
                hasReward.set(false)
                return
            }
            if (replySum > 0) {
                hasReward.set(true)
                return
            }
            hasReward.set(false)
        }
    }

    val questionClick = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // item!! throws when no question is bound, and nothing is started if viewModel is
            // null.
            bundle.putInt("questionId", item!!.questionId)
            viewModel?.startActivity(QuestionDetailActivity::class.java, bundle)
        }
    })
}
