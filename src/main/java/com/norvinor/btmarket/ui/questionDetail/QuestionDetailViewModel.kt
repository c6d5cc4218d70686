/*
 * Holds the question detail screen state: the question entity, paging of the reply list, the reply
 * permission flag and the answer dialog trigger. Every fetch goes through loadPage. Each response
 * replaces detail, updates the adapter's current user and lastPageIndex, and either replaces or
 * appends replies depending on whether it was a refresh. Submitting and adopting an answer share a
 * second request object, and on success both reload the first page so the list reflects the
 * change. Both request objects are cancelled in onCleared.
 */
package com.norvinor.btmarket.ui.questionDetail

import android.arch.lifecycle.MutableLiveData
import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.adapter.QuestionReplyAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.QuestionDetailEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class QuestionDetailViewModel : BaseActivityViewModel() {

    init {
        title.set("问答详情")
    }

    var questionId: Int = 0
    val detail = ObservableField<QuestionDetailEntity>()
    /**
     * Starts at 1, and stays 1 while the server reports canRe false. When canRe is true it becomes
     * 2 if the logged-in user is the question's author and 0 otherwise.
     */
    val replyState = ObservableField(1)

    /**
     * Detail paging uses one loader, while submit and adopt share the other, so each can be
     * cancelled on its own.
     */
    private val detailLoader = EntityRequest(QuestionDetailEntity::class.java)
    private val submitLoader = EntityRequest(BaseEntity::class.java)

    val refreshListener = OnRefreshListener { reloadFirstPage() }
    val loadMoreListener = OnLoadMoreListener { loadNextPage() }

    val replyAdapter = QuestionReplyAdapter(this, 1)


    val gameDetailCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            detail.get()?.let {
                val bundle = Bundle()
                // If the entity has no game info, gameId 0 is sent.
                bundle.putInt("gameId", it.gameInfo?.gameId ?: 0)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        }
    })

    val userInfoCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            detail.get()?.let {
                val bundle = Bundle()
                // If the entity has no user info, user_id 0 is sent.
                bundle.putLong("user_id", it.userInfo?.UserId ?: 0)
                startActivity(UserInfoActivity::class.java, bundle)
            }
        }
    })


    /**
     * True asks the activity to show the answer dialog, and false asks it to dismiss it. postValue
     * can be called from any thread.
     */
    val answerDialogState = MutableLiveData<Boolean>()

    val answerCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun execute() {
            // An empty stored userId means nobody is logged in, so the login screen opens instead
            // of the dialog.
            if (TextUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                answerDialogState.postValue(true)
            }
        }
    })


    fun reloadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the last page index returned by the server, so this requests the page
        // after it.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, refresh: Boolean) {
        // The userId is sent with the request because the response's canRe and author fields drive
        // replyState.
        detailLoader.request(ApiClientHolder.getInstance().service.getQuestionDetail(questionId, page, AppPrefs.userId), object : DataCallback<QuestionDetailEntity> {
            override fun onData(data: QuestionDetailEntity) {
                detail.set(data)
                replyAdapter.setCurrentUserId(data.userInfo?.UserId ?: 0)
                lastPageIndex = data.pageIndex
                if (data.canRe) {
                    replyState.set(if (AppPrefs.userIdSimple == data.userInfo?.UserId) 2 else 0)
                } else {
                    replyState.set(1)
                }
                // When replys is null, the adapter and the refresh state are left unchanged.
                data.replys?.let {
                    // A short page marks the end of the list. For example, with pageSize 10, a
                    // response of 7 replies gives loadEnd true, while exactly 10 gives false, so a
                    // further page can still be requested.
                    val loadEnd = it.size < data.pageSize
                    if (refresh) {
                        replyAdapter.setData(it)
                        finishRefresh(loadEnd)
                    } else {
                        replyAdapter.addData(it)
                        finishLoadMore(loadEnd)
                    }
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // The refresh flag tells the base class whether a refresh or a load-more request
                // was the one that failed.
                finishNoMoreData(refresh)
                showAlertDialog()
            }
        })
    }

    fun submitAnswer(content: String) {
        // Checks run locally before any request. Empty text and text under 5 characters are
        // rejected with a toast, so a 4-character answer is refused and a 5-character one is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showFormat("请输入回答内容")
            return
        }
        if (content.length < 5) {
            ToastUtils.showFormat("字数不够，请描述详细一点~")
            return
        }
        // The device model from Build.MODEL is sent along with the answer.
        submitLoader.request(ApiClientHolder.getInstance().service.answer(questionId, content, AppPrefs.userId, Build.MODEL), object : DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                // On success the dialog closes, the first page reloads to show the new answer, and
                // task 6 is reported as complete.
                answerDialogState.postValue(false)
                reloadFirstPage()
                TaskUtils.completeTask(6, "您已完成回答任务，请去任务中心领取奖励吧")
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })

    }


    /**
     * Asks for confirmation first. Only the positive button sends takeAnswer, which reuses
     * submitLoader and reloads the first page on success.
     */
    fun adoptAnswer(answerId: Int) {
        showAiWuDialog(AiWuDialogEntity(message = "确定采纳该答案吗?", positiveText = "确定", positiveClickListener = DialogInterface.OnClickListener { _, _ ->
            submitLoader.request(ApiClientHolder.getInstance().service.takeAnswer(AppPrefs.userId, questionId, answerId), object : DataCallback<BaseEntity> {
                override fun onData(data: BaseEntity) {
                    ToastUtils.showFormat(data.message)
                    reloadFirstPage()
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }
            })
        }
                , negativeText = "取消"))
    }


    /**
     * Cancels both request objects when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        detailLoader.cancel()
        submitLoader.cancel()
    }
}
