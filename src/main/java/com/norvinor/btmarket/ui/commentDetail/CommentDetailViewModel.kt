/*
 * Drives a comment-detail screen: it loads one comment with its game info and paged replies, posts
 * new replies, and records likes. Pull-to-refresh and load-more listeners both go through
 * loadComments, which fills the observable fields and the adapter on page 1 and appends on later
 * pages. Reply and like actions first require a non-empty AppPrefs.userId, otherwise they open the
 * login screen. A successful reply triggers a full refresh, while a successful like is stored in
 * the local Room table and the like count is raised in place without refetching.
 */
package com.norvinor.btmarket.ui.commentDetail

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import com.norvinor.btmarket.adapter.ReplyAdapter
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.CommentLikeEntity
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommentDetailEntity
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 评论详情页面的ViewModel，处理评论下回复列表的加载、回复提交和点赞操作。
 */
class CommentDetailViewModel : BaseActivityViewModel() {

    /**
     * Identifies the comment for every request and local like lookup, so it must be set before
     * refresh() is first called; the default 0 is sent as is.
     */
    var commentId: Long = 0

    /**
     * Filled only by a refresh (page 1) response, so it stays null until the first load succeeds
     * and the commands that read it return early.
     */
    val commentEntity = ObservableField<CommentEntity>()
    val appEntity = ObservableField<AppEntity>()

    private val detailSource = EntityRequest(CommentDetailEntity::class.java)
    private val baseSource = EntityRequest(BaseEntity::class.java)

    // 回复框内容
    val replyContent = ObservableField("")
    // 回复目标用户ID
    val replyToUserId = ObservableField(-1L)
    // 回复框提示文本
    val replyHint = ObservableField("")
    // 是否可点赞（本地无点赞记录时为true）
    val liked = ObservableField(false)

    /**
     * Holds the reply rows; a refresh replaces its contents with setData and load-more appends
     * with addData.
     */
    val commentAdapter = ReplyAdapter(this)

    /**
     * Local store of comments liked on this device; the count per comment id decides the like
     * button state.
     */
    private val likeDao = AiWuDatabase.instance.commentLikeDao()

    init {
        title.set("评论详情")
    }

    /**
     * 下拉刷新回调。
     */
    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refresh()
        }
    }

    /**
     * 上拉加载回调。
     */
    val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadMore()
        }
    }

    /**
     * Emits true after each successful server like; postValue allows emitting from any thread.
     */
    val likeEvent = MutableLiveData<Boolean>()

    /**
     * 回复按钮命令。
     */
    val replyCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            submitReply()
        }
    })

    /**
     * 查看游戏详情命令。
     */
    val gameDetailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Does nothing until a refresh has delivered the game info.
            val app = appEntity.get() ?: return
            val bundle = Bundle()
            bundle.putInt("gameId", app.gameId)
            startActivity(GameDetailActivity::class.java, bundle)
        }
    })

    /**
     * 查看用户信息命令。
     */
    val userInfoCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Opens the profile of the comment's author, not of a reply's author.
            val comment = commentEntity.get() ?: return
            val bundle = Bundle()
            bundle.putLong("user_id", comment.userId)
            startActivity(UserInfoActivity::class.java, bundle)
        }
    })

    /**
     * 取消回复命令。
     */
    val cancelReplyCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // -1 is the "no target" value, so the next submit replies to the comment itself; typed
            // text in replyContent is kept.
            replyToUserId.set(-1)
            replyHint.set("")
        }
    })

    /**
     * 点赞命令。
     */
    val likeCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            toggleLike()
        }
    })

    /**
     * 刷新评论列表。
     */
    fun refresh() {
        loadComments(1, true)
    }

    /**
     * 加载下一页评论。
     */
    fun loadMore() {
        // lastPageIndex is the pageIndex echoed by the last successful response, so after loading
        // page 2 this requests page 3.
        loadComments(lastPageIndex + 1, false)
    }

    /**
     * 请求评论详情和回复列表。
     * @param page 页码
     * @param isRefresh 是否为刷新操作
     */
    private fun loadComments(page: Int, isRefresh: Boolean) {
        detailSource.request(
                ApiClientHolder.getInstance().service.commentReply(commentId, page),
                object : DataCallback<CommentDetailEntity> {

                    override fun onData(data: CommentDetailEntity) {
                        // Store the server's page number rather than the requested one, so
                        // loadMore continues from what actually arrived.
                        lastPageIndex = data.pageIndex
                        // A short page ends paging: with pageSize 20 and 12 replies, noMore is
                        // true and further loading is stopped.
                        val noMore = data.data.size < data.pageSize
                        if (isRefresh) {
                            commentEntity.set(data.comment)
                            appEntity.set(data.gameInfo)
                            commentAdapter.setData(data.data)
                            // Re-reads the local like state on each refresh, since the comment
                            // header was just replaced.
                            loadLikeState()
                            finishRefresh(noMore)
                        } else {
                            commentAdapter.addData(data.data)
                            finishLoadMore(noMore)
                        }
                        showConfirmDialog()
                    }

                    override fun onError(message: String) {
                        // On failure the refresh or load-more spinner is finished in the matching
                        // mode.
                        finishNoMoreData(isRefresh)
                        showAlertDialog()
                    }
                })
    }

    /**
     * 提交回复。
     */
    private fun submitReply() {
        if (AppPrefs.userId.isEmpty()) {
            startActivity(LoginActivity::class.java)
            return
        }
        // An empty or null reply is rejected before any request is built.
        if (replyContent.get().isNullOrEmpty()) {
            ToastUtils.showFormat("请输入回复内容")
            return
        }

        val map = HashMap<String, String>()
        map["CommentId"] = commentId.toString()
        map["Content"] = replyContent.get() ?: ""
        map["UserId"] = AppPrefs.userId
        map["Phone"] = Build.MODEL
        map["Act"] = "ReplyComment"
        // A null field falls back to -1, and only a positive id adds toUserId, so a user id of 0
        // is never sent.
        val toUserId = replyToUserId.get() ?: -1L
        if (toUserId > 0) {
            map["toUserId"] = toUserId.toString()
        }

        baseSource.request(
                ApiClientHolder.getInstance().service.postGameAction(map),
                object : DataCallback<BaseEntity> {
                    override fun onStart() {
                        showLoadingDialog()
                    }

                    override fun onComplete() {
                        dismissLoadingDialog()
                    }

                    override fun onData(data: BaseEntity) {
                        // Clears the input and reply target so the next reply starts fresh, then
                        // reloads page 1 to show the new reply.
                        replyContent.set("")
                        replyToUserId.set(-1)
                        replyHint.set("")
                        ToastUtils.showFormat("回复成功")
                        refresh()
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }
                })
    }

    /**
     * 从本地数据库加载当前评论的点赞状态。
     */
    private fun loadLikeState() {
        // Counts local like rows on the io scheduler and maps the count to "already liked"; liked
        // is then set to its negation, so true means the like button is still available.
        disposable.add(
                likeDao.countById(commentId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(PositiveCountMapper)
                        .subscribe(io.reactivex.functions.Consumer<Boolean> { hasLiked -> liked.set(!hasLiked) }, LoadErrorLogger))
    }

    /**
     * 为当前评论点赞。
     */
    private fun toggleLike() {
        if (AppPrefs.userId.isEmpty()) {
            startActivity(LoginActivity::class.java)
            return
        }
        // The server like is sent first; the local record and UI change happen only in onData, so
        // a failed request leaves nothing stored locally.
        baseSource.request(
                ApiClientHolder.getInstance().service.praiseComment(commentId, AppPrefs.userId),
                object : DataCallback<BaseEntity> {

                    override fun onData(data: BaseEntity) {
                        val entity = CommentLikeEntity()
                        entity.setId(commentId)
                        // The insert runs on the io scheduler with its id result ignored; it is
                        // tracked in disposable so it is dropped if the ViewModel is cleared.
                        disposable.add(io.reactivex.Observable.fromCallable(java.util.concurrent.Callable { likeDao.insert(entity) })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(EmptyLongConsumer, LikeErrorLogger))
                        likeEvent.postValue(true)
                        // Marks the like as used, matching what loadLikeState will read once the
                        // local row exists.
                        liked.set(false)
                        val comment = commentEntity.get()
                        if (comment != null) {
                            // The count is raised locally instead of refetched; commentEntity.set()
                            // with no argument makes bound views re-read the changed object.
                            comment.good = comment.good + 1
                            commentEntity.notifyChange()
                        }
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }
                })
    }

    override fun onCleared() {
        // Cancels both pending network requests when the screen's ViewModel is destroyed.
        detailSource.cancel()
        baseSource.cancel()
    }

    /**
     * 空消费者，点赞操作的成功回调。
     */
    internal object EmptyLongConsumer : io.reactivex.functions.Consumer<Long> {
        /**
         * Accepts the insert result without using it.
         */
        override fun accept(t: Long) {}
    }

    /**
     * 点赞操作的错误日志消费者。
     */
    internal object LikeErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CLog.e(t.message)
        }
    }

    /**
     * 将计数转换为布尔值的映射函数。
     */
    internal object PositiveCountMapper : io.reactivex.functions.Function<Int, Boolean> {
        override fun apply(t: Int): Boolean {
            // Any positive count means the comment is liked: 0 gives false, 3 gives true.
            return t > 0
        }
    }

    /**
     * 加载点赞状态的错误日志消费者。
     */
    internal object LoadErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Logs errors from the local like lookup; liked keeps its previous value.
            CLog.e(t.message)
        }
    }
}
