/*
 * Item view model for one notice row. It shows or hides a user-related view based on the notice's
 * userId. When the row is tapped, it hands the notice's type and source id to NoticeNavigator. The
 * navigator maps each numeric type to a destination screen with its bundle extras and starts it
 * through the owning list view model.
 */
package com.norvinor.btmarket.ui.notice

import android.databinding.ObservableField
import android.os.Bundle
import android.view.View
import com.norvinor.btmarket.entity.NoticeEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.trade.TradeFragment
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordFragment

class NoticeItemViewModel : BaseBindingViewModel<NoticeEntity>() {
    /**
     * Set to GONE when the notice's userId is "0" and to VISIBLE otherwise; the value is assigned
     * in onStop.
     */
    val visibility: ObservableField<Int> = ObservableField()
    private val userId = ObservableField<String>()

    val clickCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Does nothing while no item is bound.
            item?.let {
                NoticeNavigator.navigate(it.noticeType, it.fromId , viewModel)
            }
        }
    })

    override fun onStop() {
        super.onStop()
        if (item?.userId == "0") {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
            userId.set(item?.userId)
        }
    }

    companion object NoticeNavigator{
        /**
         * Every branch starts its screen through viewModel with a safe call or a null check, so a
         * null viewModel opens nothing.
         */
        fun navigate(navigate: Int , id : Long, viewModel: BaseViewModel?){
            when (navigate) {
                0 -> {//游戏详情
                    val bundle = Bundle()
                    // The id arrives as a Long; game, question and trade ids are narrowed to Int,
                    // while the comment id keeps the Long.
                    bundle.putInt("gameId", id.toInt())
                    viewModel?.startActivity(GameDetailActivity::class.java, bundle)
                }
                1 -> {//评论详情
                    val bundle = Bundle()
                    bundle.putLong("commentId", id)
                    viewModel?.startActivity(CommentDetailActivity::class.java, bundle)
                }
                2 -> {//问答详情
                    val bundle = Bundle()
                    bundle.putInt("questionId", id.toInt())
                    viewModel?.startActivity(QuestionDetailActivity::class.java, bundle)
                }
                3 -> {//交易记录
                    // Types 3 and 6 ignore the id and open a container activity that hosts the
                    // fragment named by its canonical name.
                    viewModel?.startContainerActivity(TradeRecordFragment::class.java.canonicalName!!)
                }
                4 -> {//交易详情
                    val bundle = Bundle()
                    bundle.putInt("tradeId", id.toInt())
                    // Types 4 and 5 open the same trade detail screen and differ only in the
                    // "type" extra, which is 1 here and 0 in the next branch.
                    bundle.putInt("type", 1)
                    viewModel?.startActivity(TradeDetailActivity::class.java, bundle)
                }
                5 -> {//交易详情
                    val bundle = Bundle()
                    bundle.putInt("tradeId", id.toInt())
                    bundle.putInt("type", 0)
                    viewModel?.startActivity(TradeDetailActivity::class.java, bundle)
                }
                6 -> {
                    viewModel?.startContainerActivity(TradeFragment::class.java.canonicalName!!)
                }
                else -> {//首页 (默认)
                    // Any other type goes to HomeActivity, except when called with the notice
                    // list's own view model, in which case nothing opens.
                    if (viewModel !is NoticeViewModel && viewModel != null){
                        viewModel.startActivity(HomeActivity::class.java)
                    }
                }
            }
        }
    }
}
