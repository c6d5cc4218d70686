/*
 * Drives the game question list: it pages questions for the game held in gameDetail into
 * questionAdapter, and it submits new questions with an optional reward. The refresh and load-more
 * listeners call reload and loadNextPage, and both go through loadPage. The loadPage callback
 * records lastPageIndex and ends the refresh or load-more state. Submitting is gated on login in
 * submitCommand and then validated in submitQuestion, and a successful submit reloads page one.
 * gameDetail must be set before any load or submit does anything.
 */
package com.norvinor.btmarket.ui.questionList

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.entity.QuestionEntity
import com.norvinor.btmarket.entity.QuestionListEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Description, 游戏问答
 */
class QuestionListViewModel : BaseActivityViewModel() {
    //所属的游戏
    val gameDetail: ObservableField<GameDetailEntity> = ObservableField()
    //网络请求
    private val questionListSource: EntityRequest<QuestionListEntity> = EntityRequest(QuestionListEntity::class.java)
    private val submitSource: EntityRequest<BaseEntity> = EntityRequest(BaseEntity::class.java)
    //RecyclerView
    val questionAdapter: BaseBindingAdapter<QuestionEntity> = BaseBindingAdapter<QuestionEntity>(this, QuestionItemViewModel::class.java, R.layout.item_question, BR.question)
    /**
     * Pull-to-refresh always restarts from page 1 and replaces the list, while load-more appends
     * the page after lastPageIndex.
     */
    val refreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {//刷新的是第一页
            reload()
        }
    }
    val loadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {//加载下一页
            loadNextPage()
        }
    }
    //提问的状态
    val submittingState: MutableLiveData<Boolean> = MutableLiveData()

    //提问命令
    val submitCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            // An empty stored userId counts as logged out and sends the user to LoginActivity.
            // Otherwise true is posted to submittingState for the view to observe.
            if (TextUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                submittingState.postValue(true)
            }
        }

    })
    val gameDetailCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            //跳转游戏详情
            gameDetail.get()?.let {
                val bundle = Bundle()
                // A gameDetail without data still navigates, passing gameId 0.
                bundle.putInt("gameId", it.data?.gameId ?: 0)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        }
    })

    init {
        title.set("游戏问答")
        // rightCommand only calls myFinishEvent, and the observer of that event decides what
        // happens.
        rightCommand.set(BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                myFinishEvent.call()
            }
        }))

        showEmpty.set(true)

        // centerCommand shows the rules dialog: rewarded questions deduct points or hearts, and
        // they draw answers more easily.
        centerCommand = (BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                showAiWuDialog(AiWuDialogEntity(title = "问答需知", message = "1.带有悬赏的提问会扣除相应的积分或爱心\n2.带有悬赏的问题，更容易获得其他玩家的回答哦"))
            }
        }))
    }

    override fun onCleared() {
        super.onCleared()
        questionListSource.dispose()
        submitSource.dispose()
    }

    //加载第一页
    fun reload() {
        loadPage(1, true)
    }

    //加载下一页
    fun loadNextPage() {
        // lastPageIndex holds the page index returned by the last successful load, so the next page is
        // that index plus one. After page 3 loads, this requests page 4.
        loadPage(lastPageIndex + 1, false)
    }

    /**
     * Requests page index for the current game. With clearOld true it replaces the adapter data
     * and ends a refresh, and with false it appends and ends a load-more. If gameDetail or its
     * data is null, no request is sent and no finish call is made.
     */
    private fun loadPage(index: Int, clearOld: Boolean) {
        gameDetail.get()?.let {
            it.data?.let {
                questionListSource.request(ApiClient.getInstance().service.getQuestions(it.gameId, index)
                        , object : DataCallback<QuestionListEntity> {
                    override fun onData(result: QuestionListEntity) {
                        lastPageIndex = result.pageIndex
                        // A short page marks the end: with pageSize 20, a page of 12 items sets
                        // noMoreData, while a full page of 20 leaves more possible.
                        val noMoreData = result.data.size < result.pageSize
                        if (clearOld) {
                            questionAdapter.setData(result.data)
                            finishRefresh(noMoreData)
                            // Returning here skips showConfirmDialog, which still runs for every
                            // other successful load, including empty later pages.
                            if (result.data.isEmpty()) {
                                //首次加载为空，提示无记录
                                showDateDialog()
                                return
                            }
                        } else {
                            questionAdapter.addData(result.data)
                            finishLoadMore(noMoreData)
                        }
                        showConfirmDialog()
                    }

                    override fun onError(message: String) {
                        // lastPageIndex is left unchanged on error, so the next load-more asks for
                        // the same page again.
                        finishNoMoreData(clearOld)
                        showAlertDialog()
                    }
                })
            }
        }
    }

    /**
     * m selects the reward kind (0 none, 1 points, 2 gold), and amount goes to the matching field.
     * The checks run in order, and only the first one that fails shows a toast.
     */
    fun submitQuestion(content: String, m: Int, amount: Int) {
        when {
            TextUtils.isEmpty(content) -> {
                ToastUtils.showFormat("请输入问题内容")
            }
            content.length < 5 -> {
                ToastUtils.showFormat("字数不够，请描述详细一点~")
            }
            // The cap of 50 applies only when m is nonzero, so with m 0 any amount passes and is
            // then ignored.
            m != 0 && amount > 50 -> {
                ToastUtils.showFormat("悬赏金额不能超过50")
            }
            else -> {
                var iPoints = 0
                var iGold = 0
                // For example, m 2 with amount 30 sends iPoints 0 and iGold 30. Any m other than 1
                // or 2 sends both as 0.
                when (m) {
                    1 -> iPoints = amount
                    2 -> iGold = amount
                }
                gameDetail.get()?.let {
                    it.data?.let {
                        val apiService = ApiClient.getInstance().service
                        submitSource.request(apiService.ask(it.gameId, content, AppPrefs.userId, iPoints, iGold, Build.MODEL), object : DataCallback<BaseEntity> {
                            override fun onData(result: BaseEntity) {
                                ToastUtils.showFormat(result.message)
                                // Posting false lets the view react to a finished submission,
                                // while the error path leaves submittingState unchanged.
                                submittingState.postValue(false)
                                reload()
                                TaskUtils.completeTask(5, "您已完成提问任务，请去任务中心领取奖励吧")
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }

                            // The loading dialog spans the request: it is shown in onStart and
                            // dismissed in onComplete.
                            override fun onStart() {
                                showLoadingDialog()
                            }

                            override fun onComplete() {
                                dismissLoadingDialog()
                            }


                        })
                    }
                }


            }
        }
    }

    /**
     * This is declared after init, but init only reads it inside execute, which runs after
     * construction, so the order causes no problem.
     */
    val myFinishEvent: SingleLiveEvent<Any> by lazy {
        SingleLiveEvent<Any>()
    }

}
