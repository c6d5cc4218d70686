/*
 * Backs the "my" tab: the layout binds to its observable fields (login state, user profile,
 * balance, unread count, monthly-card texts, download button text) and to BindingCommands that
 * open other screens, most of which go to the login screen while loginState is false. Profile,
 * message count and monthly card come from EntityRequest calls to the API client, started by the
 * pull-to-refresh listener and by RxBus events subscribed in onRefresh; a successful loadUser is
 * what sets loginState to true. A second path drives one game's download card:
 * checkOfficialAppInstalled loads the game detail, refreshDownloadState maps the stored
 * DownLoadEntity status to button text, and the download command starts, resumes, pauses or
 * installs it. Status changes are written back through the download DAO.
 */
package com.norvinor.btmarket.ui.home.fragment.my

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.entity.MonthlyCardListEntity
import com.norvinor.btmarket.entity.UserListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.ui.article.ArticleListActivity
import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponActivity
import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gift.GiftActivity
import com.norvinor.btmarket.ui.invite.InviteFragment
import com.norvinor.btmarket.ui.jifenrecord.JifenActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.mission.MissionActivity
import com.norvinor.btmarket.ui.moneyrecord.MoneyActivity
import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardActivity
import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentActivity
import com.norvinor.btmarket.ui.myQuestion.MyQuestionActivity
import com.norvinor.btmarket.ui.notice.NoticeActivity
import com.norvinor.btmarket.ui.openServer.OpenServerActivity
import com.norvinor.btmarket.ui.rebate.RebateActivity
import com.norvinor.btmarket.ui.recharge.RechargeInfoActivity
import com.norvinor.btmarket.ui.setting.SettingActivity
import com.norvinor.btmarket.ui.shop.MyRedeemActivity
import com.norvinor.btmarket.ui.shop.ShopActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.ui.userranklist.UserRankListActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointActivity
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.AccountChangeEvent
import com.norvinor.btmarket.util.holder.ExchangeSuccessEvent
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.util.holder.LogoutEvent
import com.norvinor.btmarket.util.holder.RefreshEvent
import com.norvinor.btmarket.util.log.CLog
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable

/**
 * 我的页ui
 */
class MyViewModel : BaseViewModel() {
    //region Fields
    private val monthlyCardList = EntityRequest(MonthlyCardListEntity::class.java)
    /**
     * Used only by submitRealName; the same request object serves every submission.
     */
    private val baseResult = EntityRequest(BaseEntity::class.java)

    //显示是否登录
    val loginState = ObservableField<Boolean>()

    //@desc  用户信息
    val userInfo = ObservableField<UserEntity>()
    //@desc  用户消息条数
    val messageCount = ObservableField<Int>()
    //@desc  用户余额
    val moneyBalance = ObservableField<Int>()
    //@desc  是否已安装官方应用
    val member = ObservableField<Boolean>()
    //@desc  用户月卡信息
    val monthlyCard = ObservableField<MonthlyCardListEntity>()
    //@desc  vip最终状态
    val vipStatus = ObservableField<Boolean>()
    //@desc  升级文字内容
    val upgradeText = ObservableField<String>()
    //@desc  开通文字内容
    val openText = ObservableField<String>()
    //@desc  剩余文字内容
    val remainText = ObservableField<String>()
    // desc 下载状态显示
    val downloadText = ObservableField<String>()
    // desc 游戏下载信息
    val gameDetail = ObservableField<GameDetailEntity>()
    //@desc 下载状态
    private val downloadState = ObservableField<Int>()
    //游戏详细数据请求
    private val gameDetailResult = EntityRequest(GameDetailEntity::class.java)

    /**
     * Taken once when the ViewModel is built; used only to write a download's status, size and
     * version after a pause or resume.
     */
    private val downloadDao = AiWuDatabase.instance.downloadDao()

    //登录跳转事件
    val loginEvent = MutableLiveData<Boolean>()

    //区分区域点击事件
    val refreshCommand = BindingCommand<Void>(object : BindingAction {
        // postValue rather than setValue, so the call is valid from any thread and the observer
        // receives it on the main thread.
        override fun call() {
            //未登录状态点击
            loginEvent.postValue(true)
        }
    })
    val settingsCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startActivity(SettingActivity::class.java)
        }
    })
    val openServerCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startActivity(OpenServerActivity::class.java)
        }
    })

    /**
     * Opens the detail screen for the same fixed game id that loadGameDetail requests.
     */
    private val gameDetailCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val bundle: Bundle? = Bundle()
            bundle!!.putInt("gameId", 52)
            startActivity(GameDetailActivity::class.java, bundle)
        }
    })

    /**
     * The gated commands below share this shape: a null loginState returns without navigating,
     * true opens the target screen, false opens LoginActivity.
     */
    val shopCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            // loginState starts false, so until a successful loadUser or a LoginEvent sets it the
            // click opens the login screen.
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(ShopActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val redeemCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MyRedeemActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val missionCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MissionActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val articleCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startActivity(ArticleListActivity::class.java)
        }
    })
    val noticeCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            // The unread badge is cleared locally before the notices open; the next
            // loadMessageCount sets it again from the server.
            if (loginState.get() ?: return) {
                //已登录状态点击
                messageCount.set(0)
                startActivity(NoticeActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })

    val giftCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startActivity(GiftActivity::class.java)
        }
    })

    val cashCouponCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MyCashCouponActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })

    val commentCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MyCommentActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val questionCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MyQuestionActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })

    val welfareCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(WelfarePointActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })

    val rechargeCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                val bundle = Bundle()
                // Money falls back to 0 when no profile has been loaded, while the nickname may be
                // passed as null.
                bundle.putString("userName", userInfo.get()?.NickName)
                bundle.putInt("userMoney", userInfo.get()?.Money ?: 0)
                startActivity(RechargeInfoActivity::class.java, bundle)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val rebateCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(RebateActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val inviteCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            // The invite page is a fragment, so it is shown inside the container screen, named by
            // its canonical class name.
            if (loginState.get() ?: return) {
                //已登录状态点击
                startContainerActivity(InviteFragment::class.java.canonicalName!!)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val rankCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startActivity(UserRankListActivity::class.java)

        }
    })

    val serviceCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle: Bundle? = Bundle()
            // The web screen reads its title and page address from these two extras.
            bundle!!.putString("titleText", "客服中心")
            bundle!!.putString("url", "https://sdk.portal.example/kefu/kefu2.html")
            startActivity(WebActivity::class.java, bundle)
        }
    })
    //@desc   用户头像跳转
    val userInfoCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                val bundle: Bundle? = Bundle()
                // The numeric user id from prefs is passed under "user_id"; the screen receives no
                // other extras.
                bundle!!.putLong("user_id", AppPrefs.userIdSimple)
                startActivity(UserInfoActivity::class.java, bundle)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    //用户信息请求
    private val userListResult = EntityRequest(UserListEntity::class.java)
    //通用请求
    private val pointResult = EntityRequest(BaseEntity::class.java)
    val editUserInfoCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(EditUserInfoActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val jifenCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(JifenActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val monthlyCardCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MonthlyCardActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    val moneyCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (loginState.get() ?: return) {
                //已登录状态点击
                startActivity(MoneyActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
    })
    //endregion

    //region Init
    init {
        // Defaults give every binding a non-null value before any request returns: loginState
        // false is what the gated commands test, and the two texts match the fallbacks in
        // updateUpgradeText and updateOpenText; remainText stays empty until a monthly card
        // arrives.
        moneyBalance.set(0)
        loginState.set(false)
        vipStatus.set(false)
        messageCount.set(0)
        upgradeText.set("优惠升级6元代金券天天拿")
        openText.set("开通低至1.5元/天")
        remainText.set("")
    }
    //endregion

    //region Other

    fun checkOfficialAppInstalled() {
        // member is true unless getAppVersionCode returns -1. In the -1 case the game detail is
        // requested only while gameDetail is null; since loadGameDetail's error path resets it to
        // null, a failed load is retried on the next call. The button text is set at once, before
        // the response.
        if (com.norvinor.btmarket.util.PackageUtils.getAppVersionCode("com.norvinor.market") != -1) {
            member.set(true)
        } else {
            member.set(false)
            if (gameDetail.get() == null) {
                loadGameDetail()
                downloadText.set("立即下载")
            }
        }

    }

    /**
     * @description 加载用户信息
     */
    fun loadUser() {
        // Without a stored user id nothing is requested, and loginState and the refresh indicator
        // are left as they are.
        val userId = AppPrefs.userId
        if (TextUtils.isEmpty(userId)) {
            return
        }
        userListResult.request(
                ApiClientHolder.getInstance().service.getUserInfo(userId),
                object : DataCallback<UserListEntity> {

                    override fun onError(message: String) {
                        // A failed request leaves loginState and userInfo as they were, so a user
                        // shown earlier stays visible.
                        finishNoMoreData(true)
                        showAlertDialog()
                    }

                    override fun onData(data: UserListEntity) {
                        val list = data.data
                        // An empty list changes no field and calls neither finishRefresh nor any
                        // dialog.
                        if (list.isEmpty()) {
                            return
                        }
                        // Without real-name status the cached real name is cleared and FullName is
                        // replaced by a placeholder in the entity itself, so both the screen and
                        // the stored row show it; otherwise the name and the formatted birthday
                        // are cached in prefs.
                        if (!list[0].isRealName){
                            AppPrefs.realName = ""
                            list[0].FullName = "未实名"
                        }else{
                            AppPrefs.realName = list[0].FullName
                            AppPrefs.userYear = DateUtils2.formatBirthday(list[0].Birthday)
                        }
                        userInfo.set(list[0])
                        moneyBalance.set(list[0].Money)
                        // The Room insert runs on the io scheduler after the fields are set; it is
                        // kept in disposable so clearing the ViewModel disposes it.
                        disposable.add(Observable.fromCallable(Callable { AiWuDatabase.instance.userDao().insert(list[0]) }).subscribeOn(Schedulers.io()).subscribe())
                        // Besides the LoginEvent handler, this is the only place loginState
                        // becomes true, and only after a non-empty response.
                        loginState.set(true)
                        finishRefresh(true)
                        showConfirmDialog()
                    }
                })
    }
    /**
     * @description 加载月卡信息
     */
    fun loadMonthlyCard() {
        // Errors are ignored, so the card and its texts keep their last values. monthlyCard is set
        // first because the three update methods read it; vipStatus is true whenever endVipDate is
        // non-empty.
        monthlyCardList.request(ApiClientHolder.getInstance().service.getMonthlyCardInfo(), object : DataCallback<MonthlyCardListEntity> {
            override fun onError(message: String) {}
            override fun onData(data: MonthlyCardListEntity) {
                monthlyCard.set(data)
                vipStatus.set(data.endVipDate.isNotEmpty())
                updateUpgradeText()
                updateOpenText()
                updateRemainText()
            }
        })
    }

    fun submitRealName(name: String, idCard: String) {
        // The loading dialog is dismissed on both the data and the error path; only code 0 reloads
        // the user, which re-reads isRealName and updates the cached real name.
        showLoadingDialog()
        baseResult.request(ApiClientHolder.getInstance().service.postRealNameData(name, idCard), object : DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                dismissLoadingDialog()
                if (data.code == 0) {
                    ToastUtils.showLongFormat(data.message)
                    loadUser()
                } else
                    ToastUtils.showLongFormat(data.message)
            }

            override fun onError(message: String) {
                dismissLoadingDialog()
                ToastUtils.showLongFormat(message)
            }
        })
    }

    // desc 刷新触发
    val refreshListener = OnRefreshListener { refreshLayout ->
        if (FormatUtils.isEmpty(AppPrefs.userId)) {//未登录直接返回已经刷新完成
            finishRefresh(true)
            return@OnRefreshListener
        }
        // The three loads run independently; only loadUser ends the refresh animation, via
        // finishRefresh on success or finishNoMoreData on error.
        loadUser()
        loadMessageCount()
        loadMonthlyCard()
    }

    /**
     * 更新升级文字
     */
    fun updateUpgradeText()
    {
        // Without a loaded card the text is the init default; otherwise voucherMoney divided by
        // 100 is put into the same sentence.
        var firstLine = "优惠升级6元代金券天天拿"
        if (monthlyCard.get() != null) {
            firstLine = "优惠升级" + (monthlyCard.get()!!.voucherMoney / 100).toString() + "元代金券天天拿"
        }
        upgradeText.set(firstLine)
    }

    fun updateOpenText()
    {
        if (monthlyCard.get() != null) {
            val open = monthlyCard.get()!!.list[2].money.toFloat() / (monthlyCard.get()!!.list[2].time.toFloat() + monthlyCard.get()!!.list[2].give) / 100f
            val str = String.format("%.1f",open)
            var lastOpenText = "开通低至$str"
            lastOpenText += "元/天"
        }
        // 计算出的文字未被使用，固定显示默认文字
        openText.set("开通低至1.5元/天")
    }

    fun updateRemainText()
    {
        // With a card, surplusDate and the day unit are appended, e.g. 12 gives "月卡剩余12天"; without
        // one only the prefix is shown.
        var secondLine = "月卡剩余"
        if (monthlyCard.get() != null) {
            secondLine += monthlyCard.get()!!.surplusDate.toString()+"天"
        }
        remainText.set(secondLine)
    }
    /**
     * @description 加载消息数量
     */
    fun loadMessageCount() {
        // The count arrives as the message text and goes through Integer.parseInt, so it must be a
        // plain decimal integer; errors keep the previous count.
        if (AppPrefs.userId.isNotEmpty()) {
            pointResult.request(ApiClientHolder.getInstance().service.noticeCount(), object : DataCallback<com.norvinor.btmarket.entity.BaseEntity> {
                override fun onError(message: String) {}
                override fun onData(data: BaseEntity) {
                    messageCount.set(Integer.parseInt(data.message))
                }
            })
        }
    }

    /**
     * @description 加载金钱
     */
    private fun loadMoneyBalance() {
        // Run only on ExchangeSuccessEvent; the balance is read from the message text the same way
        // as the message count.
        if (AppPrefs.userId.isNotEmpty()) {
            pointResult.request(ApiClientHolder.getInstance().service.getUserMoney(), object : DataCallback<com.norvinor.btmarket.entity.BaseEntity> {
                override fun onError(message: String) {}
                override fun onData(data: BaseEntity) {
                    moneyBalance.set(Integer.parseInt(data.message))
                }
            })
        }
    }


    /**
     * On logout the profile is re-read from the first stored user row instead of the server;
     * loginState is not changed here, and a database error only shows a toast.
     */
    private fun observeLocalUser() {
        val user = AiWuDatabase.instance.userDao()
        disposable.add(user.getFirstUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t -> userInfo.set(t) },
                        Consumer { ToastUtils.showFormat("出错了，请退出后重新尝试") }))
    }

    // desc 加载游戏详情
    fun loadGameDetail() {
        // A failure resets gameDetail to null, which makes the download handlers return early and
        // lets checkOfficialAppInstalled request it again.
        gameDetailResult.request(ApiClientHolder.getInstance().service.gameDetail(52, 0), object : DataCallback<GameDetailEntity> {
            override fun onError(message: String) {//如果出错就显示对应的状态
                finishNoMoreData(true)
                gameDetail.set(null)
            }

            override fun onData(data: GameDetailEntity) {
                gameDetail.set(data)
            }
        })
    }

    /**
     * The returned command holds on to the given context and does nothing until gameDetail carries
     * data.
     */
    fun createDownloadCommand(context: Context): BindingCommand<Any> {
        return BindingCommand<Any>(object : BindingAction {
            override fun call() {
                val gamedata = gameDetail.get()
                val data = gamedata?.data ?: return
                if (!FormatUtils.isEmpty(data.fileLink)
                        && !data.fileLink.lowercase().contains("#")
                        && !data.fileLink.lowercase().contains("http")) {
                    data.fileLink
                }
                handleDownloadClick(context)
            }
        })
    }

    /**
     * 处理下载按钮点击
     * @param context context
     */
    private fun handleDownloadClick(context: Context) {
        // The download entity is looked up by game id and version name, and its status picks the
        // branch: none starts a new download, paused or just started resumes, downloading or
        // waiting pauses, success installs or downloads again.
        val commentData = gameDetail.get()?.data?: return
        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(commentData.gameId, commentData.versionName)
        if (entity == null) {
            //开启了流量提醒时先判断网络类型
            if (AppPrefs.wifiRemind) {
                // Only network types other than 1 and negative values reach the confirmation
                // dialog; a negative type starts exactly like type 1.
                val networkType = com.norvinor.btmarket.util.PackageUtils.getNetworkType()
                if (networkType == 1) {
                    //WIFI网络，直接进行下载操作
                    downloadText.set("下载中")
                    DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
                } else if (networkType < 0) {
                    //没有网络
                    downloadText.set("下载中")
                    DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
                } else {
                    //移动流量下载
                    UiUtils.createNormalDialog(context, "网络提醒",
                            "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)",
                            "继续",
                            DialogInterface.OnClickListener { dialog, which ->
                                downloadText.set("下载中")
                                // The game data is read again when the user confirms, so a
                                // gameDetail change while the dialog is open is used.
                                DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
                            }, "取消", null)
                }
            } else {
                //不需要双重确认
                downloadText.set("下载中")
                DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
            }
        }
        // 暂停或刚开始下载时，继续下载
        else if (entity.mStatus == DownLoadEntity.STATUS_PAUSE || entity.mStatus == DownLoadEntity.STATUS_STARTDOWNLOAD) {
            //开启了流量提醒时先判断网络类型
            if (AppPrefs.wifiRemind) {
                val networkType = com.norvinor.btmarket.util.PackageUtils.getNetworkType()
                if (networkType == 1) {
                    //WIFI网络，直接进行下载操作
                    startDownload(context, entity)
                } else if (networkType < 0) {
                    //没有网络
                    startDownload(context, entity)
                } else {
                    //移动流量下载
                    UiUtils.createNormalDialog(context, "网络提醒",
                            "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)",
                            "继续",
                            DialogInterface.OnClickListener { _, _ -> startDownload(context, entity) }, "取消", null)
                }
            } else {
                //不需要双重确认
                startDownload(context, entity)
            }
        } else if (entity.mStatus == DownLoadEntity.STATUS_DOWNLOADING || entity.mStatus == DownLoadEntity.STATUS_WAITTING) {
            // The status is set to paused before the cancel, the registry update and the DAO
            // write, so all three see the paused state with the current threadDownloadSize.
            entity.mStatus = DownLoadEntity.STATUS_PAUSE
            DownloadManager.getInstance().cancelDownload(entity.fileLink)
            com.norvinor.btmarket.util.DownloadManager.updateEntity(entity)
            var disposable: Disposable? = null
            // This write is not added to the ViewModel's composite, so onCleared does not stop it;
            // the single scheduler runs these writes one after another.
            disposable = Observable.fromCallable(Callable { downloadDao.updateDownloadStatus(entity.gameId, entity.mStatus, entity.threadDownloadSize, entity.versionName) })
                    .observeOn(Schedulers.single())
                    .subscribeOn(Schedulers.single())
                    .subscribe(Consumer { disposable?.dispose() }, Consumer {})
            // Text "继续" and state 2 match what refreshDownloadState shows for a paused entity.
            downloadText.set("继续")
            downloadState.set(2)
        } else if (entity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
            val task = BRTask(entity)
            val path = task.getApkPath(AiWuApplication.getInstance())
            val file = File(path)
            // A success entry whose apk is missing, not a regular file or empty is dropped from
            // the registry and downloaded again from the start, using the application context; the
            // return skips the install.
            if (!file.exists() || !file.isFile || file.length() <= 0) {
                downloadText.set("立即下载")
                downloadState.set(0)
                entity.mStatus = DownLoadEntity.STATUS_DOWNLOADING
                com.norvinor.btmarket.util.DownloadManager.removeEntity(entity)
                DownloadManager.getInstance().startAppDownload(AiWuApplication.getInstance(), gameDetail.get()!!.data!!)
                return
            }
            downloadText.set("立即安装")
            // The install uses the application context, with the apk path that was just checked.
            ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
        }


    }

    /**
     * 开始下载
     */
    private fun startDownload(context: Context, entity: DownLoadEntity) {
        // The status is set to downloading before the registry update and the DAO write, so both
        // record it; the download itself is started from gameDetail's data, not from the entity.
        downloadText.set("下载中")
        entity.mStatus = DownLoadEntity.STATUS_DOWNLOADING
        DownloadManager.getInstance().startAppDownload(context, gameDetail.get()!!.data!!)
        com.norvinor.btmarket.util.DownloadManager.updateEntity(entity)
        //更新数据库表
        var disposable: Disposable? = null
        disposable = Observable.fromCallable(Callable { downloadDao.updateDownloadStatus(entity.gameId, entity.mStatus, entity.threadDownloadSize, entity.versionName) })
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe(Consumer { disposable?.dispose() }, Consumer {})
    }

    /**
     * 刷新下载状态
     */
    fun refreshDownloadState() {
        // No entity gives "立即下载"/0, start gives "下载中"/0, paused and downloading both give "继续"/2,
        // waiting changes only the text, and success gives "立即安装"/3 only if the apk file is
        // present and non-empty, else "立即下载"/0. Unlike the click path, the entity is kept.
        val commentData = gameDetail.get()?.data?: return
        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(commentData.gameId, commentData.versionName) ?: run {
            // 初始状态
            downloadText.set("立即下载")
            downloadState.set(0)
            return
        }
        if (entity.mStatus == DownLoadEntity.STATUS_STARTDOWNLOAD) {
            // 开始下载状态
            downloadText.set("下载中")
            downloadState.set(0)
        } else if (entity.mStatus == DownLoadEntity.STATUS_PAUSE) {
            // 暂停下载状态
            downloadText.set("继续")
            downloadState.set(2)
        } else if (entity.mStatus == DownLoadEntity.STATUS_DOWNLOADING) {
            // 下载中状态
            downloadText.set("继续")
            downloadState.set(2)
        } else if (entity.mStatus == DownLoadEntity.STATUS_WAITTING) {
            // 等待状态
            downloadText.set("等待中")
        } else if (entity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
            val task = BRTask(entity)
            val path = task.getApkPath(AiWuApplication.getInstance())
            val file = File(path)
            if (!file.exists() || !file.isFile || file.length() <= 0) {
                downloadText.set("立即下载")
                downloadState.set(0)
                return
            }
            downloadText.set("立即安装")
            downloadState.set(3)
        }
    }

    //endregion

    //region Override
    override fun onCleared() {
        super.onCleared()
        // Cancels the pending requests of userListResult and pointResult, which back loadUser,
        // loadMessageCount and loadMoneyBalance.
        userListResult.cancel()
        pointResult.cancel()
    }

    /** The bus subscriptions of the latest onRefresh; an earlier call's are released first. */
    private val eventSubscriptions = CompositeDisposable()

    override fun onRefresh() {
        // Each call replaces the event subscriptions of the one before; they are released
        // together with disposable.
        eventSubscriptions.clear()
        disposable.add(eventSubscriptions)
        eventSubscriptions.add(RxBus.getInstance()
                .subscribe(LoginEvent::class.java,
                        Consumer {
                            // After login, loginState is taken from whether prefs hold a user id,
                            // and the profile, message count and monthly card are all reloaded.
                            loginState.set(!(TextUtils.isEmpty(AppPrefs.userId)))
                            loadUser()
                            loadMessageCount()
                            loadMonthlyCard()
                            if (!FormatUtils.isEmpty(AppPrefs.userId)) {
                                // With a user id, it is bound as the push account; both callbacks
                                // ignore the outcome.
                                XGPushManager.bindAccount(AiWuApplication.getInstance(), AppPrefs.userId, object : XGIOperateCallback {
                                    override fun onSuccess(data: Any, flag: Int) {

                                    }

                                    override fun onFail(data: Any, errCode: Int, msg: String) {

                                    }
                                })
                            }
                        },
                        Consumer { t -> CLog.i(t.message) }))
        // A RefreshEvent reloads only the monthly card and its texts.
        eventSubscriptions.add(RxBus.getInstance()
                .subscribe(RefreshEvent::class.java,
                        Consumer { loadMonthlyCard() },
                        Consumer { t -> CLog.e(t.message) }))
        // An account change reloads only the profile, which also updates loginState and the
        // balance on success.
        eventSubscriptions.add(RxBus.getInstance()
                .subscribe(AccountChangeEvent::class.java,
                        Consumer { loadUser() },
                        Consumer { t -> CLog.i(t.message) }))
        eventSubscriptions.add(RxBus.getInstance()
                .subscribe(LogoutEvent::class.java,
                        Consumer { observeLocalUser() },
                        Consumer { t -> CLog.e(t.message) }))
        // After a successful exchange only the balance is reloaded; errors on every subscription
        // are just logged.
        eventSubscriptions.addAll(*arrayOf(RxBus.getInstance()
                .subscribe(ExchangeSuccessEvent::class.java,
                        Consumer { loadMoneyBalance() },
                        Consumer { t -> CLog.e(t.message) })))
    }

    //endregion
}
