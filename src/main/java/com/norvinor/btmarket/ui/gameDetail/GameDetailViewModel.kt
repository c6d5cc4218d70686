/*
 * Backs the game detail screen. loadGameDetail fetches one game by gameId and gameType, then fills
 * the bound fields: the tab titles, the video and screenshot list, the open-server line, the
 * voucher count and the flags choosing which button is shown. The main button comes from two
 * sources: the installed package version and the local download record kept by DownloadUtils,
 * which refreshDownloadState and refreshButtonState read. Follow and unfollow go to the server
 * first and then update the local favDao table on background schedulers through taskRunner. While
 * resumed, taskRunner also polls once a second to recount active downloads and redraw the button,
 * and onCleared disposes the request and the runner.
 */
package com.norvinor.btmarket.ui.gameDetail

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.VideoScreenshotAdapter
import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.constant.FavConstants
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.db.entity.FavEntity
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.entity.ScreenshotEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.ui.comment.CommentActivity
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentFragment
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.DescFragment
import com.norvinor.btmarket.ui.gameDetail.fragment.gameTradeFragment.GameTradeFragment
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftFragment
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.questionList.QuestionListActivity
import com.norvinor.btmarket.ui.web.H5GameActivity
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppLauncher
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo as AppUtils
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.DownloadManager as DownloadUtils
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.msg.MessageRequester as RxTaskRunner
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.CommentPostedEvent
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Commands are built once in init and handed out through getters. The launch and download commands
 * are built on each call because they capture the caller's Context.
 */
class GameDetailViewModel : BaseActivityViewModel() {

    /**
     * Sent with gameType to the gameDetail request, so both must be set before loadGameDetail
     * runs.
     */
    private var gameId: Int = 0
    private var gameType: Int = 0
    /**
     * When this is null or empty, or on SDK levels below 21, loadGameDetail publishes the icon url
     * and sets loading itself instead of leaving that to the view.
     */
    private var transitionName: String? = null
    /**
     * Together with firstLaunch, this limits showLaunchDialog to a single prompt, and only when
     * the caller asked for it.
     */
    private var autoLaunchPending: Boolean = false
    /**
     * Set by the download command for station 1 games. The STATUS_SUCCESS branch of
     * refreshButtonState reads it to show the re-download state, optionally auto-install, and then
     * clear it.
     */
    private var reinstallPending: Boolean = false
    /**
     * Mirrors whether the local favDao has a row for this game. followAction uses it to choose
     * "CancelFollow" or "AddFollow", and toggleFavoriteStep uses it to choose delete or insert.
     */
    private var favorited: Boolean = false
    private var firstLaunch: Boolean = true

    /**
     * In this class, loading is only ever set to true, inside loadGameDetail's success path.
     */
    private val loading = ObservableBoolean(false)
    /**
     * Holds true after a successful load and false after a failed one. On refresh, notifyChange is
     * also called because set alone does not notify when the value is unchanged.
     */
    val loaded = ObservableField<Boolean>()
    val gameDetail = ObservableField<GameDetailEntity>()
    /**
     * Tab titles in the order detail, comments, trades, welfare. Indexes 1 and 2 take counts from
     * the response, and -1 replaces any count that is zero or less.
     */
    private val indicatorTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    /**
     * Keyed by tab index 0 to 3, in the same order as indicatorTitles.
     */
    val fragments = SparseArray<Fragment>()
    /**
     * Written as 0 or 2 by refreshDownloadState and reset to 0 by the download command. The
     * STATUS_SUCCESS branch of refreshButtonState reads it to choose between "重新下载" and "安装".
     */
    val downloadState = ObservableField<Int>(0)
    private val statusText = ObservableField<String>("")
    /**
     * Runs one-off background work through sendCodeOn (favorite checks and writes) and the
     * periodic poll started in onResume.
     */
    private val taskRunner = RxTaskRunner()
    private val favIcon = ObservableField<Int>()
    private val downloadCount = ObservableField<Int>()
    private val buttonText = ObservableField<String>()
    private val progress = ObservableField<Float>()
    /**
     * Button mode as set by refreshButtonState: 0 when there is no record or a download has just
     * started, 1 while progress is shown, 2 when paused, 3 when the file is downloaded.
     */
    private val buttonState = ObservableField<Int>()
    private val extraText = ObservableField<String>()
    private val buttonVisible = ObservableField<Boolean>()
    private val openTime = ObservableField<String>()
    private val serverName = ObservableField<String>()
    private val serverStatus = ObservableField<String>()
    private val hasOpenServer = ObservableField<Boolean>(false)
    private val hasVoucher = ObservableField<Boolean>()
    private val voucherCount = ObservableField<String>()
    private val showDownloadButton = ObservableField<Boolean>()
    private val showOpenButton = ObservableField<Boolean>()
    private val showVoucherButton = ObservableField<Boolean>()
    /**
     * Fetched once at construction. Every download-status write in this class goes through it on a
     * new thread.
     */
    private val downloadDao: DownloadDao = AiWuDatabase.instance.downloadDao()
    /**
     * The network type seen at the last check, first read in init. The DOWNLOADING branch of
     * refreshButtonState compares against it to detect a change, then updates it.
     */
    private var lastNetType: Int = -1
    /**
     * These one-shot events are created on first access and fired by commands. The view observes
     * them to share, finish, open the coupon screen or open comments.
     */
    val shareEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    val myFinishEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    val jumpCashCouponEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    val commentEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    private val iconUrl = MutableLiveData<String>()
    /**
     * Runs on each poll tick. It recounts active downloads for the badge and then recomputes the
     * button from the current download record.
     */
    private val refreshTimer = Consumer<Long> {
        downloadCount.set(DownloadUtils.countActive())
        refreshButtonState()
    }
    /**
     * Any poll error resets the badge count to 0.
     */
    private val refreshTimerError = Consumer<Throwable> {
        downloadCount.set(0)
    }
    private val screenshotAdapter = VideoScreenshotAdapter(this)
    /**
     * Poster width is 90 percent of the screen width divided by 1.78. For a 1080 px screen: 1080 ×
     * 0.9 = 972, and 972 / 1.78 ≈ 546.07, which truncates to 546.
     */
    private val posterWidth: Int
    private val questionAction: BindingCommand<Any>
    private val cashCouponAction: BindingCommand<Any>
    private val commentLoginAction: BindingCommand<Any>
    private val downloadCenterAction: BindingCommand<Any>
    private val refreshListener: OnRefreshListener
    private val gameDetailRequest: EntityRequest<GameDetailEntity>
    private val followAction: BindingCommand<Any>
    private val shareAction: BindingCommand<Any>
    private val openCommentAction: BindingCommand<Any>

    init {
        val width = UiUtils.getScreenWidth()
        // toInt truncates toward zero, so the fraction is dropped rather than rounded.
        posterWidth = (width * 0.9 / 1.78).toInt()
        // rightCommand comes from the base view model. Here it only fires myFinishEvent, so the
        // view decides how to close.
        rightCommand.set(BindingCommand(object : BindingAction {
            override fun call() { myFinishEvent.call() }
        }))
        // Four titles are added, matching the four fragments put below. Index 1 and 2 are later
        // replaced in place by loadGameDetail.
        indicatorTitles.addAll(listOf(
                ObservableField(IndicatorTitleEntity("详情", -1)),
                ObservableField(IndicatorTitleEntity("评论", -1)),
                ObservableField(IndicatorTitleEntity("交易", -1)),
                ObservableField(IndicatorTitleEntity("福利", -1))
        ))
        fragments.put(0, DescFragment.newInstance())
        fragments.put(1, CommentFragment.newInstance())
        fragments.put(2, GameTradeFragment.newInstance())
        fragments.put(3, GiftFragment.create())
        // Runs every time this view model is constructed. The task id and message are passed
        // through unchanged.
        TaskUtils.completeTask(4, "您已完成每日浏览任务，请去任务中心领取奖励吧")
        // Seeds the badge before the first poll tick so it is not empty until onResume.
        downloadCount.set(DownloadUtils.countActive())
        buttonText.set("下载")
        // Baseline for the change detection in refreshButtonState. A download already running when
        // the screen opens is only paused if the type differs from this value.
        lastNetType = PackageUtils.getNetworkType()
        questionAction = BindingCommand(object : BindingAction {
            override fun call() {
                // The question list needs a loaded detail with data. The whole entity is passed
                // serialized under "gameDetailEntity".
                val data = gameDetail.get()
                if (data == null || data.data == null) return
                val bundle = Bundle()
                bundle.putSerializable("gameDetailEntity", data)
                startActivity(QuestionListActivity::class.java, bundle)
            }
        })
        cashCouponAction = BindingCommand(object : BindingAction {
            override fun call() { jumpCashCouponEvent.call() }
        })
        commentLoginAction = BindingCommand(object : BindingAction {
            override fun call() { onCommentClick() }
        })
        downloadCenterAction = BindingCommand(object : BindingAction {
            override fun call() { startActivity(DownLoadActivity::class.java) }
        })
        // Pull-to-refresh reloads with isRefresh true, so loaded notifies even when its value
        // stays the same.
        refreshListener = OnRefreshListener { loadGameDetail(true) }
        // One request object is reused by every load and disposed in onCleared.
        gameDetailRequest = EntityRequest(GameDetailEntity::class.java)
        followAction = BindingCommand(object : BindingAction {
            override fun call() {
                val data = gameDetail.get() ?: return
                // The server action is chosen from the local flag, not from server state.
                val action = if (isFavorited()) "CancelFollow" else "AddFollow"
                val request = EntityRequest(CommonEntity::class.java)
                val service = ApiClient.getInstance().service
                val observable = service.addOrCancelFavData(FavConstants.favType(), data.data!!.gameId, action)
                request.request(observable, object : ApiCallback<CommonEntity> {
                    override fun onStart() {
                        showLoadingDialog()
                    }

                    override fun onComplete() {
                        dismissLoadingDialog()
                    }

                    override fun onSuccess(result: CommonEntity) {
                        // Code 0 toggles locally at once. Code 1 first copies the server's
                        // favorite list into the local table through toggleFavorite, then toggles.
                        // Any other code only shows the server message.
                        if (result.code == 0) {
                            toggleFavoriteStep(data)
                        } else if (result.code == 1) {
                            toggleFavorite(data)
                        } else {
                            ToastUtils.showFormat(result.message)
                        }
                    }

                    // Errors are ignored here, so a failed request leaves the flag and icon
                    // unchanged.
                    override fun onError(message: String) {}
                })
            }
        })
        shareAction = BindingCommand(object : BindingAction {
            override fun call() { shareEvent.call() }
        })
        openCommentAction = BindingCommand(object : BindingAction {
            override fun call() { commentEvent.call() }
        })
    }

    fun getGameId(): Int { return this.gameId }

    fun setGameId(value: Int) { this.gameId = value }

    fun setGameType(value: Int) { this.gameType = value }

    fun getTransitionName(): String? { return this.transitionName }

    fun setTransitionName(value: String?) { this.transitionName = value }

    fun setAutoLaunchPending(value: Boolean) { this.autoLaunchPending = value }

    fun getLoading(): ObservableBoolean { return this.loading }

    fun getIndicatorTitles(): ArrayList<ObservableField<IndicatorTitleEntity>> { return this.indicatorTitles }

    fun getStatusText(): ObservableField<String> { return this.statusText }

    fun isFavorited(): Boolean { return this.favorited }

    fun setFavorited(value: Boolean) { this.favorited = value }

    fun getFavIcon(): ObservableField<Int> { return this.favIcon }

    fun getDownloadCount(): ObservableField<Int> { return this.downloadCount }

    fun getButtonText(): ObservableField<String> { return this.buttonText }

    fun getProgress(): ObservableField<Float> { return this.progress }

    fun getButtonState(): ObservableField<Int> { return this.buttonState }

    fun getButtonVisible(): ObservableField<Boolean> { return this.buttonVisible }

    fun getOpenTime(): ObservableField<String> { return this.openTime }

    fun getServerName(): ObservableField<String> { return this.serverName }

    fun getServerStatus(): ObservableField<String> { return this.serverStatus }

    fun getHasOpenServer(): ObservableField<Boolean> { return this.hasOpenServer }

    fun getHasVoucher(): ObservableField<Boolean> { return this.hasVoucher }

    fun getVoucherCount(): ObservableField<String> { return this.voucherCount }

    fun getShowDownloadButton(): ObservableField<Boolean> { return this.showDownloadButton }

    fun getShowOpenButton(): ObservableField<Boolean> { return this.showOpenButton }

    fun getShowVoucherButton(): ObservableField<Boolean> { return this.showVoucherButton }

    fun getIconUrl(): MutableLiveData<String> { return this.iconUrl }

    fun getScreenshotAdapter(): VideoScreenshotAdapter { return this.screenshotAdapter }

    fun getPosterWidth(): Int { return this.posterWidth }

    fun getQuestionAction(): BindingCommand<Any> { return this.questionAction }

    fun getCashCouponAction(): BindingCommand<Any> { return this.cashCouponAction }

    fun getCommentLoginAction(): BindingCommand<Any> { return this.commentLoginAction }

    fun getDownloadCenterAction(): BindingCommand<Any> { return this.downloadCenterAction }

    /**
     * Opens the comment editor only for a logged-in user. For station 1 games the app must also be
     * installed, and at least 60 s must have passed since AppPrefs.commentColdTime.
     */
    private fun onCommentClick() {
        // A null or empty user id counts as logged out and opens login instead.
        if (AppPrefs.userId.isNullOrEmpty()) {
            startActivity(LoginActivity::class.java)
            return
        }
        // Nothing happens before the detail has loaded.
        val data = gameDetail.get() ?: return
        if (data.data != null && data.data!!.station == 1) {
            val versionCode = PackageUtils.getAppVersionCode(data.data?.packageName)
            // A version code of -1 means the package was not found. For station 1 games that
            // blocks commenting with a toast.
            if (versionCode == -1) {
                ToastUtils.showFormat("您未安装该应用,无法进行评论。")
                return
            }
        }
        val lastCommentTime = AppPrefs.commentColdTime
        // Example: if the last comment was at t and now is t + 45000, the difference 45000 is not
        // over 60000, so the "too frequent" toast shows. At t + 60001 the editor opens.
        if (System.currentTimeMillis() - lastCommentTime > 60000) {
            val bundle = Bundle()
            // The editor always receives all three keys: id falls back to 0, and icon and title
            // fall back to empty strings when null.
            bundle.putInt("id", data.data?.gameId ?: 0)
            val iconUrl = data.data?.icon
            if (iconUrl == null) {
                bundle.putString("icon", "")
            } else {
                bundle.putString("icon", iconUrl)
            }
            val title = data.data?.title
            if (title == null) {
                bundle.putString("title", "")
            } else {
                bundle.putString("title", title)
            }
            startActivity(CommentActivity::class.java, bundle)
        } else {
            ToastUtils.showFormat("评论过于频繁，请稍后再试")
        }
    }

    fun getRefreshListener(): OnRefreshListener { return this.refreshListener }

    /**
     * On success, fills every bound field from the response, updates the tab counts, checks the
     * local favorite row on a new thread, and refreshes the download state unless it is 1 or 3. On
     * error, shows an alert and redraws the button from whatever detail was loaded before.
     */
    fun loadGameDetail(isRefresh: Boolean = false) {
        val request = gameDetailRequest
        val observable = ApiClient.getInstance().service.gameDetail(gameId, gameType)
        request.request(observable, object : DataCallback<GameDetailEntity> {
            override fun onData(data: GameDetailEntity) {
                gameDetail.set(data)
                // Without a transition name, or on SDK levels below 21, nothing else publishes the
                // icon, so it is set here.
                if (transitionName.isNullOrEmpty() || Build.VERSION.SDK_INT < 21) {
                    iconUrl.value = data.data?.icon
                    loading.set(true)
                }
                // Reads back the value just set. The block below only needs detail.data to be
                // non-null.
                val detail = gameDetail.get()
                if (detail != null) {
                    val detailData = detail.data
                    if (detailData != null) {
                        val videos = ArrayList<ScreenshotEntity>()
                        // A single video entry of type 0 is added first, and only when both cover
                        // and video are non-empty.
                        if (detailData.cover.isNotEmpty() && detailData.video.isNotEmpty()) {
                            val v = ScreenshotEntity()
                            v.type = 0
                            v.appEntity = detailData
                            videos.add(v)
                        }
                        if (detailData.screenshot.isNotEmpty()) {
                            // Screenshot urls are split on "|" and each becomes a type 1 entry.
                            // For example, "a.jpg|b.jpg" adds two entries after the video. Empty
                            // segments are kept as empty urls.
                            val screenshots = detailData.screenshot.split("|")
                            for (url in screenshots) {
                                val s = ScreenshotEntity()
                                s.type = 1
                                s.url = url
                                videos.add(s)
                            }
                        }
                        // When no entries were built, setData is not called and the adapter keeps
                        // its earlier list.
                        if (videos.isNotEmpty()) {
                            screenshotAdapter.setData(videos)
                        }
                        // Only the first "#"-separated server is used. It must split on "|" into
                        // exactly three parts, read as time, name and status. Any other count
                        // hides the open-server row.
                        if (detailData.openServer.isNotEmpty()) {
                            val servers = detailData.openServer.split("#")
                            val parts = servers[0].split("|")
                            if (parts.size == 3) {
                                val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE)
                                // The time is formatted by DateUtils2, parsed back with "MM-dd
                                // HH:mm" and formatted again. A string that does not match this
                                // pattern makes parse throw a ParseException.
                                val date = sdf.parse(DateUtils2.formatShortDateTime(parts[0], true, false))
                                openTime.set(sdf.format(date))
                                serverName.set(parts[1])
                                serverStatus.set(parts[2])
                                hasOpenServer.set(true)
                            } else {
                                hasOpenServer.set(false)
                            }
                        } else {
                            hasOpenServer.set(false)
                        }
                    }
                    val vouchers = detail.voucher
                    if (vouchers == null || vouchers.isEmpty()) {
                        hasVoucher.set(false)
                    } else {
                        hasVoucher.set(true)
                        // The count shown is the number of vouchers in the list.
                        voucherCount.set(vouchers.size.toString())
                    }
                    // Both open-server and voucher present shows the download button. Neither
                    // present shows the voucher button. Exactly one present shows the open button.
                    // hasOpenServer starts false and hasVoucher is always set above, so the !!
                    // reads hold even when detail.data is null.
                    if (hasOpenServer.get()!! && hasVoucher.get()!!) {
                        showDownloadButton.set(true)
                        showOpenButton.set(false)
                        showVoucherButton.set(false)
                    } else if (!hasOpenServer.get()!! && !hasVoucher.get()!!) {
                        showDownloadButton.set(false)
                        showOpenButton.set(false)
                        showVoucherButton.set(true)
                    } else {
                        showDownloadButton.set(false)
                        showOpenButton.set(true)
                        showVoucherButton.set(false)
                    }
                }
                // Example: commentSum 12 shows the count 12 on tab 1, while commentSum 0 stores
                // -1.
                if (data.commentSum > 0) {
                    indicatorTitles[1].set(IndicatorTitleEntity("评论", data.commentSum))
                } else {
                    indicatorTitles[1].set(IndicatorTitleEntity("评论", -1))
                }
                if (data.roleSales > 0) {
                    indicatorTitles[2].set(IndicatorTitleEntity("交易", data.roleSales))
                } else {
                    indicatorTitles[2].set(IndicatorTitleEntity("交易", -1))
                }
                // loadMore comes from the base view model and is reset after each successful load.
                loadMore = false
                // The favorite lookup reads the database on a new thread and sets both the icon
                // and the flag that followAction later reads. Any error is swallowed.
                taskRunner.sendCodeOn(1, Consumer {
                    if (data.data != null) {
                        val count = AiWuDatabase.instance.favDao().count(data.data!!.gameId, FavConstants.favType())
                        if (count > 0) {
                            favIcon.set(R.drawable.ic_loved)
                            setFavorited(true)
                        } else {
                            favIcon.set(R.drawable.ic_love)
                            setFavorited(false)
                        }
                    }
                }, Consumer<Throwable> {}, Schedulers.newThread(), Schedulers.newThread())
                // Calls refreshDownloadState only when the stored state is neither 1 nor 3. A null
                // state also skips it.
                val state = downloadState.get()
                if (state != null && state != 1 && state != 3) {
                    refreshDownloadState()
                }
                loaded.set(true)
                if (isRefresh) {
                    loaded.notifyChange()
                }
                // The confirm dialog from the base view model runs only after all fields above
                // have been set.
                showConfirmDialog()
            }

            override fun onError(message: String) {
                showAlertDialog()
                loaded.set(false)
                if (isRefresh) {
                    loaded.notifyChange()
                }
                // Even after a failed load, the button is redrawn from any detail kept from an
                // earlier success.
                refreshButtonState()
            }
        })
    }

    /**
     * Returns 2 when the installed version matches and autoInstallRemind is on, and also shows the
     * launch dialog. Returns 3 when the game is not installed but its download record has
     * succeeded; in that case the stored state is 2. Returns 0 in every other case. For example,
     * installed version 12 against detail version 12 gives 2, while installed 10 gives 0 and
     * redraws the button.
     */
    fun refreshDownloadState(): Int {
        if (gameDetail.get() == null || gameDetail.get()!!.data == null) {
            downloadState.set(0)
            return 0
        }
        val station = gameDetail.get()!!.data!!.station
        // Only station 1 games are checked against installed packages and download records. Other
        // station values always end with state 0 and the label "开始玩".
        if (station == 1) {
            val versionCode = PackageUtils.getAppVersionCode(gameDetail.get()!!.data!!.packageName)
            // Any installed version code other than -1, whether lower, equal or higher, is handled
            // on this side.
            if (versionCode != -1) {
                if (versionCode == gameDetail.get()!!.data!!.versionCode) {
                    if (AppPrefs.autoInstallRemind) {
                        downloadState.set(2)
                        showLaunchDialog()
                        statusText.set("启动游戏")
                        return 2
                    } else {
                        downloadState.set(0)
                        refreshButtonState()
                        return 0
                    }
                } else if (versionCode < gameDetail.get()!!.data!!.versionCode) {
                    downloadState.set(0)
                    refreshButtonState()
                    return 0
                } else {
                    downloadState.set(0)
                    refreshButtonState()
                    return 0
                }
            } else {
                // The download record is looked up by game id together with version name, so a
                // record for another version is not found.
                val entity = DownloadUtils.getEntity(gameDetail.get()!!.data!!.gameId, gameDetail.get()!!.data!!.versionName)
                if (entity != null) {
                    if (entity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
                        downloadState.set(2)
                        buttonText.set("重新下载")
                        statusText.set("安装游戏")
                        return 3
                    }
                } else {
                    downloadState.set(0)
                    refreshButtonState()
                    return 0
                }
            }
        } else {
            buttonText.set("开始玩")
            downloadState.set(0)
        }
        // Reached for station values other than 1, and for station 1 games with a record in any
        // status but success. These paths return 0 without redrawing the button.
        downloadState.set(0)
        return 0
    }

    /**
     * Prompts at most once per view model, and only when autoLaunchPending was set and the detail
     * has data. Choosing the positive button launches the package by name with the application
     * context.
     */
    private fun showLaunchDialog() {
        if (autoLaunchPending && firstLaunch) {
            firstLaunch = false
            if (gameDetail.get() != null && gameDetail.get()!!.data != null) {
                showAiWuDialog(AiWuDialogEntity(
                    message = "是否立即启动游戏？",
                    positiveText = "启动",
                    positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                        AppLauncher.launchApp(AiWuApplication.getInstance(), gameDetail.get()!!.data!!.packageName)
                    },
                    negativeText = "取消"
                ))
            }
        }
    }

    fun getFollowAction(): BindingCommand<Any> { return this.followAction }

    /**
     * Fetches the server's favorite list as "|"-separated "type#gameId" items, inserts each
     * missing pair into the local table on the single scheduler, and then runs the local toggle.
     * For example, "1#25|1#30" queues checks for game 25 and game 30 with type 1.
     */
    private fun toggleFavorite(detail: GameDetailEntity) {
        val request = EntityRequest(CommonEntity::class.java)
        val observable = ApiClient.getInstance().service.getFavData(FavConstants.favType())
        request.request(observable, object : DataCallback<CommonEntity> {
            override fun onData(data: CommonEntity) {
                // An empty message skips the sync but still toggles.
                if (!FormatUtils.isEmpty(data.message)) {
                    val favItems = data.message.split("|")
                    if (favItems.isNotEmpty()) {
                        for (item in favItems) {
                            // dropLastWhile removes trailing empty parts, so "1#25#" still yields
                            // two parts. Items with any other part count are skipped.
                            val parts = item.split("#").dropLastWhile { it.isEmpty() }.toTypedArray()
                            // Each item is "type#gameId"
                            if (parts.size == 2) {
                                // Non-numeric parts throw NumberFormatException from toInt. It is
                                // caught here, so only that item is skipped.
                                try {
                                    val type = parts[0].toInt()
                                    val gameId = parts[1].toInt()
                                    taskRunner.sendCodeOn(1, Consumer {
                                        val count = AiWuDatabase.instance.favDao().count(gameId, type)
                                        if (count <= 0) {
                                            val favEntity = FavEntity()
                                            favEntity.favId = gameId
                                            favEntity.favType = type
                                            AiWuDatabase.instance.favDao().insert(favEntity)
                                        }
                                    }, Consumer<Throwable> {}, Schedulers.single(), Schedulers.single())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // The local toggle is queued on the same single thread after the sync loop's
                // inserts, so it runs after them.
                toggleFavoriteStep(detail)
            }

            override fun onError(message: String) {}
        })
    }

    /**
     * Flips the local favorite on the single scheduler. When currently favorited, it deletes the
     * row if present and clears the flag. Otherwise it inserts a row if absent and sets the flag.
     * A detail without data changes nothing, so the flag keeps its old value.
     */
    private fun toggleFavoriteStep(detail: GameDetailEntity) {
        if (favorited) {
            taskRunner.sendCodeOn(1, Consumer {
                if (detail.data != null) {
                    val count = AiWuDatabase.instance.favDao().count(detail.data!!.gameId, FavConstants.favType())
                    if (count > 0) {
                        AiWuDatabase.instance.favDao().delete(detail.data!!.gameId, FavConstants.favType())
                    }
                    setFavorited(false)
                    favIcon.set(R.drawable.ic_love)
                    ToastUtils.showFormatAsync("取消关注")
                }
            }, Consumer<Throwable> {}, Schedulers.single(), Schedulers.single())
        } else {
            taskRunner.sendCodeOn(1, Consumer {
                if (detail.data != null) {
                    val count = AiWuDatabase.instance.favDao().count(detail.data!!.gameId, FavConstants.favType())
                    // A row that already exists (copied by the sync) is not inserted again; the
                    // flag, icon and toast change either way.
                    if (count <= 0) {
                        val favEntity = FavEntity()
                        favEntity.favId = detail.data!!.gameId
                        favEntity.favType = FavConstants.favType()
                        AiWuDatabase.instance.favDao().insert(favEntity)
                    }
                    setFavorited(true)
                    favIcon.set(R.drawable.ic_loved)
                    ToastUtils.showFormatAsync("关注成功")
                }
            }, Consumer<Throwable> {}, Schedulers.single(), Schedulers.single())
        }
    }

    fun getShareAction(): BindingCommand<Any> { return this.shareAction }

    /**
     * On each click the state is recomputed. A result of 2 launches the installed package, and any
     * other result, including 0, tries to install the APK at the computed cache path.
     */
    fun getLaunchCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(object : BindingAction {
            override fun call() {
                val state = refreshDownloadState()
                if (gameDetail.get() != null && gameDetail.get()!!.data != null) {
                    if (state == 2) {
                        AppLauncher.launchApp(context, gameDetail.get()!!.data!!.packageName)
                    } else {
                        // The file name comes from fileLink.hashCode, so the same link always maps
                        // to the same name under the cache directory's apps folder.
                        val apkPath = AppUtils.cacheDirPath + "/Android/data/com.norvinor.btmarket/" + "/apps/" +
                                gameDetail.get()!!.data!!.fileLink.hashCode() + ".apk"
                        ApkInstaller.install(AiWuApplication.getInstance(), apkPath)
                    }
                }
            }
        })
    }

    /**
     * With no download record, starts a download. A paused or just-started record is resumed. A
     * downloading or waiting record is paused, and its new status is saved both in memory and in
     * the database. A successful record installs the APK from its task path. Other statuses do
     * nothing.
     */
    private fun onDownloadClick(context: Context) {
        if (gameDetail.get() == null || gameDetail.get()!!.data == null) return
        val download = DownloadUtils.getEntity(gameDetail.get()!!.data!!.gameId, gameDetail.get()!!.data!!.versionName)
        if (download == null) {
            if (AppPrefs.wifiRemind) {
                val netType = PackageUtils.getNetworkType()
                // The reminder dialog appears only when wifiRemind is on and the network type is
                // neither 1 nor negative. A negative type skips the dialog and starts the download
                // directly.
                if (netType != 1 && netType >= 0) {
                    UiUtils.createNormalDialog(context, "网络提醒",
                            "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)",
                            "继续",
                            DialogInterface.OnClickListener { _, _ ->
                                buttonText.set("下载中")
                                DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
                            }, "取消", null)
                } else {
                    buttonText.set("下载中")
                    DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
                }
            } else {
                buttonText.set("下载中")
                DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
            }
        } else {
            when (download.mStatus) {
                DownLoadEntity.STATUS_PAUSE, DownLoadEntity.STATUS_STARTDOWNLOAD -> {
                    if (AppPrefs.wifiRemind) {
                        val netType = PackageUtils.getNetworkType()
                        if (netType != 1 && netType >= 0) {
                            UiUtils.createNormalDialog(context, "网络提醒",
                                    "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)",
                                    "继续",
                                    DialogInterface.OnClickListener { _, _ -> resumeDownload(context, download) },
                                    "取消", null)
                        } else {
                            resumeDownload(context, download)
                        }
                    } else {
                        resumeDownload(context, download)
                    }
                }
                DownLoadEntity.STATUS_DOWNLOADING, DownLoadEntity.STATUS_WAITTING -> {
                    // The status is set before cancelDownload and updateEntity, so the in-memory
                    // record and the database row both end up paused.
                    download.mStatus = DownLoadEntity.STATUS_PAUSE
                    DownloadManager.getInstance().cancelDownload(download.fileLink)
                    DownloadUtils.updateEntity(download)
                    // The subscription disposes itself once the database write completes. A write
                    // error is ignored.
                    var disposable: Disposable? = null
                    disposable = Observable.fromCallable {
                        downloadDao.updateDownloadStatus(download.gameId, download.mStatus, download.threadDownloadSize, download.versionName)
                    }.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                            .subscribe({ disposable?.dispose() }, { })
                    buttonText.set("继续")
                    buttonState.set(2)
                }
                DownLoadEntity.STATUS_SUCCESS -> {
                    val task = BRTask(download)
                    ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
                }
            }
        }
    }

    /**
     * Marks the record as downloading, restarts the download from the detail's data, and saves the
     * new status in memory and, on a new thread, in the database.
     */
    private fun resumeDownload(context: Context, download: DownLoadEntity) {
        buttonText.set("下载中")
        download.mStatus = DownLoadEntity.STATUS_DOWNLOADING
        DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
        DownloadUtils.updateEntity(download)
        var disposable: Disposable? = null
        disposable = Observable.fromCallable {
            downloadDao.updateDownloadStatus(download.gameId, download.mStatus, download.threadDownloadSize, download.versionName)
        }.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                .subscribe({ disposable?.dispose() }, { })
    }

    /**
     * A file link used as a label disables the click entirely. Station 1 games go through the
     * native download flow. Other games need a login and then open in the H5 screen with a
     * temporary token. Without a user id, login opens instead.
     */
    fun getDownloadCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(object : BindingAction {
            override fun call() {
                val detail = gameDetail.get() ?: return
                val app = detail.data ?: return
                // A file link that is neither a url nor contains '#' is a label for the button
                var label = ""
                if (!FormatUtils.isEmpty(app.fileLink)) {
                    if (!app.fileLink.lowercase().contains("#")) {
                        if (!app.fileLink.lowercase().contains("http")) {
                            label = app.fileLink
                        }
                    }
                }
                // Example: a link containing "http" or "#" is not a label, so the click goes on. A
                // plain word with neither is a label, so nothing happens.
                if (FormatUtils.isEmpty(label)) {
                    if (app.station == 1) {
                        val state = refreshDownloadState()
                        // The state is zeroed right after reading it, so the next redraw of a
                        // successful record does not rely on the value just computed.
                        downloadState.set(0)
                        // When the state is positive, a successful record is removed.
                        // onDownloadClick then finds no record and starts a fresh download.
                        if (state > 0) {
                            val download = DownloadUtils.getEntity(app.gameId, app.versionName)
                            if (download != null && download.mStatus == DownLoadEntity.STATUS_SUCCESS) {
                                DownloadUtils.removeEntity(download)
                            }
                        }
                        onDownloadClick(context)
                        // Set after the click is handled, so the next STATUS_SUCCESS redraw shows
                        // the re-download state and may auto-install.
                        reinstallPending = true
                    } else if (!FormatUtils.isEmpty(AppPrefs.userId)) {
                        EntityRequest(BaseEntity::class.java).request(
                                ApiClient.getInstance().service.getTokenTemp(app.gameId),
                                object : DataCallback<BaseEntity> {
                                    override fun onData(data: BaseEntity) {
                                        val bundle = Bundle()
                                        // The H5 url is the base passed through ApiService.local,
                                        // followed by the token from the response message, the
                                        // game id and the device serial.
                                        bundle.putString("url", com.norvinor.btmarket.network.c.ApiService.local("http://h5.game.example/entergame/user/") + data.message +
                                                "/game/" + app.gameId + "/" + AppUtils.deviceSerial)
                                        startActivity(H5GameActivity::class.java, bundle)
                                    }

                                    override fun onError(message: String) {
                                        ToastUtils.showFormat(message)
                                    }
                                })
                    } else {
                        startActivity(LoginActivity::class.java)
                    }
                }
            }
        })
    }

    /**
     * Maps the current detail and download record to the button text, mode and progress. The poll
     * calls it once a second. For a running download it can also pause the transfer when the
     * network is lost or changes.
     */
    fun refreshButtonState() {
        val detail = gameDetail.get() ?: return
        val data = detail.data ?: return
        // A file link that is neither a url nor contains '#' is a label for the button
        var label = ""
        if (!FormatUtils.isEmpty(data.fileLink)) {
            if (!data.fileLink.lowercase().contains("#")) {
                if (!data.fileLink.lowercase().contains("http")) {
                    label = data.fileLink
                }
            }
        }
        // A label hides the button and shows the label as its text.
        if (!FormatUtils.isEmpty(label)) {
            buttonText.set(label)
            buttonVisible.set(false)
            return
        }
        buttonVisible.set(true)
        // Games other than station 1 never consult the download record.
        if (data.station != 1) {
            buttonText.set("开始玩")
            return
        }
        val download = DownloadUtils.getEntity(data.gameId, data.versionName)
        if (download == null) {
            buttonText.set("下载")
            buttonState.set(0)
            return
        }
        when (download.mStatus) {
            // Just-started and waiting records keep the idle mode. The waiting branch below
            // changes only the text.
            DownLoadEntity.STATUS_STARTDOWNLOAD -> {
                buttonText.set("下载中")
                buttonState.set(0)
            }
            DownLoadEntity.STATUS_PAUSE -> {
                buttonText.set("继续")
                buttonState.set(2)
            }
            DownLoadEntity.STATUS_DOWNLOADING -> {
                val netType = PackageUtils.getNetworkType()
                // Pause when the network is gone or has changed since the last check
                val pauseReason = when {
                    netType == 1 && lastNetType != netType -> 3
                    netType == 0 && lastNetType != netType -> 2
                    netType == -1 -> 1
                    else -> 0
                }
                if (pauseReason > 0) {
                    download.mStatus = DownLoadEntity.STATUS_PAUSE
                    DownloadManager.getInstance().cancelDownload(download.fileLink)
                    DownloadUtils.updateEntity(download)
                    var disposable: Disposable? = null
                    disposable = Observable.fromCallable {
                        downloadDao.updateDownloadStatus(download.gameId, download.mStatus, download.threadDownloadSize, download.versionName)
                    }.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                            .subscribe({ disposable?.dispose() }, { })
                    buttonText.set("继续")
                    buttonState.set(2)
                } else if (!FormatUtils.isEmpty(download.threadDownloadSize)) {
                    var downloaded = 0L
                    // threadDownloadSize holds comma-separated byte counts, one per thread, and
                    // they are summed. For example, "1000,2500," gives 3500, and with fileSize
                    // 7000 the percentage is 50.0, shown as "50.0%". With fileSize 0 the float
                    // division gives Infinity or NaN instead of throwing.
                    for (size in download.threadDownloadSize!!.split(",")) {
                        if (!FormatUtils.isEmpty(size)) {
                            downloaded += size.toLong()
                        }
                    }
                    val percent = downloaded.toFloat() * 100 / download.fileSize
                    buttonState.set(1)
                    progress.set(percent)
                    val format = DecimalFormat("##0.0")
                    // Zero downloaded bytes shows the "下载中" text instead of "0.0%".
                    if (downloaded == 0L) {
                        buttonText.set("下载中")
                    } else {
                        buttonText.set(format.format(percent) + "%")
                    }
                }
                // The network type is recorded on every downloading check, including one that just
                // paused, so the same type does not trigger a second pause.
                lastNetType = netType
            }
            DownLoadEntity.STATUS_WAITTING -> {
                buttonText.set("等待中")
            }
            DownLoadEntity.STATUS_SUCCESS -> {
                // After a re-download started from the download command, the button shows the full
                // bar and "重新下载", may install at once when autoInstallRemind is on, and then
                // clears the flag so this happens once.
                if (reinstallPending) {
                    progress.set(100.0f)
                    buttonText.set("重新下载")
                    buttonState.set(3)
                    if (AppPrefs.autoInstallRemind) {
                        val task = BRTask(download)
                        ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
                    }
                    reinstallPending = false
                } else if (downloadState.get() != null) {
                    if (downloadState.get()!! > 0) {
                        buttonText.set("重新下载")
                    } else {
                        buttonText.set("安装")
                    }
                    buttonState.set(3)
                }
            }
        }
    }

    fun getOpenCommentAction(): BindingCommand<Any> { return this.openCommentAction }

    /**
     * Each posted comment reloads the detail without the refresh flag, which updates the comment
     * count on tab 1. The subscription is held in mDisposable from the base view model.
     */
    override fun onCreate() {
        mDisposable.add(RxBus.getInstance().subscribe(CommentPostedEvent::class.java,
                Consumer<CommentPostedEvent> { loadGameDetail() }, Consumer<Throwable> { }))
    }

    override fun onResume() {
        super.onResume()
        // Stops any earlier poll first, so repeated resumes never run two timers at once.
        taskRunner.dispose()
        // Polls every 1000 ms, feeding refreshTimer on each tick and refreshTimerError on failure.
        taskRunner.poll(1000L, TimeUnit.MILLISECONDS, refreshTimer, refreshTimerError)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the shared detail request so a late response is not delivered after the view
        // model is cleared.
        gameDetailRequest.dispose()
        taskRunner.dispose()
    }
}
