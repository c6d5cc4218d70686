package com.norvinor.btmarket.ui.home.fragment.question

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.entity.HomeQuestionEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity
import com.norvinor.btmarket.ui.questionList.QuestionListActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

/**
 * Backs one question row. The layout binds three click commands that open the question list or the
 * question detail, the game detail or the user profile. Each handler reads the row's
 * HomeQuestionEntity and starts activities through the parent view model. Handlers do nothing when
 * the item or the parent is null.
 */
class QuestionItemViewModel : BaseBindingViewModel<HomeQuestionEntity>() {

    val itemClickCommand = BindingCommand<Void>(object : BindingAction{
        override fun execute() {
            item?.run {
                // A questionId of 0 marks a game-level row, which opens that game's question list
                // instead of a single question.
                if(questionId == 0) {
                    openQuestionList()
                }else {
                    openQuestionDetail()
                }
            }
        }
    })

    val gameClickCommand = BindingCommand<Void>(object : BindingAction{
        override fun execute() {
            openGameDetail()
        }
    })

    val userClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            viewModel?.run {
                val bundle = Bundle()
                // A missing item falls back to user id 0.
                bundle.putLong("user_id", item?.userId?:0)
                startActivity(UserInfoActivity::class.java, bundle)
            }
        }
    })

    /**
     * Passes the game id and icon and, when the row has a question_icon view, shares it under the
     * transition name "appIcon". Without that view the extra views argument is null.
     */
    private fun openGameDetail() {
        viewModel?.run {
            val bundle = Bundle()
            bundle.putInt("gameId", item?.gameId?: 0)
            val icon = item?.icon ?: ""
            bundle.putString("gameIcon", icon)

            val imageView = binding?.root?.findViewById<View>(R.id.question_icon)
            startActivityWithViews(GameDetailActivity::class.java, bundle,
                    imageView?.let { arrayOf(Pair(it, "appIcon")) })
        }
    }

    private fun openQuestionDetail() {
        viewModel?.run {
            val bundle = Bundle()
            bundle.putInt("questionId", item?.questionId?: 0)
            startActivity(QuestionDetailActivity::class.java, bundle)
        }
    }

    /**
     * Builds a GameDetailEntity from the row's fields (askNum goes into questionNum) and passes it
     * as a Serializable. The icon view is shared under "questionIcon".
     */
    private fun openQuestionList() {
        item?.run {
            val obj = GameDetailEntity()
            obj.data = AppEntity()
            obj.data?.gameId = gameId
            obj.playedNum = playedNum
            obj.questionNum = askNum
            obj.answerNum = answerNum
            obj.data?.icon = icon
            obj.data?.title = title
            val bundle = Bundle()
            bundle.putSerializable("gameDetailEntity", obj)

            val imageView = binding?.root?.findViewById<View>(R.id.question_icon)

            viewModel?.startActivityWithViews(
                    QuestionListActivity::class.java, bundle, imageView?.let { arrayOf(Pair(it, "questionIcon")) }
            )
        }
    }
}
