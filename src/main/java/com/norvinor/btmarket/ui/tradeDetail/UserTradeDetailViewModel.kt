/*
 * Backs a user trade detail screen. loadTrade fetches the trade for tradeId and stores it in
 * tradeEntity. It passes the trade's accountId and money to the activity-scoped
 * TradeDetailViewModel, then derives the bid button, the bottom button's text and enablement,
 * canBuy, needTwoPassword, the follow flag and the screenshot, offer and related lists. The bound
 * commands read that state: the bottom button either confirms a cancel or signals the shared
 * model, and follow and price first send users with no stored userId to LoginActivity. Cancel,
 * follow toggle and offer requests share baseData, and getPriceRange bounds offers in cents.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * tradeId, tradeMode and shareViewModel must be assigned before loadTrade. tradeEntity stays null
 * until the first successful load, so commands that read it do nothing before then.
 */
class UserTradeDetailViewModel : BaseViewModel() {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; loadTrade and
     * actionCommand both write to it.
     */
    lateinit var shareViewModel: TradeDetailViewModel
    /**
     * Sent with getTradeDetail, cancelTrade, follow, unfollow and offerTrade.
     */
    var tradeId: Int = 0
    val tradeEntity = ObservableField<TradeEntity>()
    var tradeMode: Int = 0//0 交易广场1 交易管理

    /**
     * 截图适配器
     */
    val screenshotAdapter = BaseBindingAdapter<String>(
            this,
            ScreenshotItemViewModel::class.java,
            R.layout.item_trade_screenshot,
            BR.detailText
    )

    val detailAdapter = BaseBindingAdapter<TradeEntity>(
            this,
            TradeItemViewModel::class.java,
            R.layout.item_trade_detail_new,
            BR.trade
    )

    /**
     * 最新出价Adapter
     */
    val offerAdapter = BaseBindingAdapter<TradeEntity.OfferEntity>(
            this,
            ModifyOfferViewModel::class.java,
            R.layout.item_trade_offer,
            BR.offerEntity
    )

    /**
     * 是否显示查看全部出价按钮
     */
    val hasMoreOffers = ObservableField<Boolean>(false)

    /**
     * 请求
     */
    private val tradeData = EntityRequest<TradeEntity>(TradeEntity::class.java)
    /**
     * One request holder serves the cancel, follow toggle and offer calls.
     */
    private val baseData = EntityRequest<BaseEntity>(BaseEntity::class.java)

    /**
     * 底部按钮状态
     */
    /**
     * 立即购买按钮状态
     */
    val buyEnabled = ObservableField<Boolean>(false)
    /**
     * 立即购买标题
     */
    val buttonText = ObservableField<String>("")
    /**
     * 是否要输入二次输入密码框
     */
    val needTwoPassword = ObservableField<Boolean>(false)

    /**
     * 收藏状态
     */
    val followed = ObservableField<Boolean>(false)

    /**
     * Written only by updateBidButton.
     */
    val showBidButton = ObservableField<Boolean>(false)

    /**
     * 是否可以下单
     */
    val canBuy = ObservableField<Boolean>(false)

    /**
     * Fired by priceCommand only when AppPrefs.userId is non-empty.
     */
    val buyEvent = SingleLiveEvent<Unit>()

    /**
     * 查看游戏详情
     */
    val gameDetailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Does nothing until a trade has loaded.
            val value = tradeEntity.get() ?: return
            val bundle = Bundle()
            bundle.putInt("gameId", value.gameId)
            startActivity(GameDetailActivity::class.java, bundle)
        }
    })


    /**
     * 跳转首页并传递所选游戏
     */
    val addDownloadCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            val value = tradeEntity.get() ?: return
            val event = GameSelectEvent()
            val game = GameEntity()
            game.title = value.gameName
            game.gameId = value.gameId
            event.game = game
            // The event carries the trade's game id and name with the user-trade filter type, and
            // it is posted before HomeActivity starts.
            event.filterType = TradeFilterActivity.TYPE_USER_TRADE
            RxBus.getInstance().post(event)
            startActivity(HomeActivity::class.java)
        }
    })

    /**
     * 底部按钮: 取消交易或立即购买
     */
    val actionCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // The labels are compared as exact strings written by updateButtonState. The first
            // matches the text set for a seller's cancellable trade in mode 1, and the second
            // matches the final purchase label. Any other label, such as the sold or rejected
            // ones, does nothing.
            val value = buttonText.get() ?: return

            if (value == "\u53d6\u6d88\u4ea4\u6613") {
                showAiWuDialog(AiWuDialogEntity(
                        message = "\u786e\u5b9a\u53d6\u6d88\u4ea4\u6613\u5417?",
                        positiveText = "\u786e\u5b9a",
                        positiveClickListener = DialogInterface.OnClickListener { _, _ -> cancelTrade() },
                        negativeText = "\u6211\u518d\u60f3\u60f3"
                ))
            } else if (value == "\u7acb\u5373\u8d2d\u4e70") {
                if (FormatUtils.isEmpty(AppPrefs.userId)) {
                    startActivity(LoginActivity::class.java)
                } else {
                    // Writes an empty string to the shared messageLiveData. Observers of the
                    // activity-scoped model react to the change; the value carries no content.
                    shareViewModel.messageLiveData.value = ""
                }
            }
        }
    })


    /**
     * 查看全部出价
     */
    val showAllOffersCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Passing true lists every offer, which turns hasMoreOffers off.
            updateOfferList(true)
        }

    })


    val followCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // This is the same login gate used by priceCommand and by the purchase branch of
            // actionCommand.
            if (FormatUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                callToggleFollow()
            }
        }

    })

    val priceCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            if (FormatUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                buyEvent.call()
            }

        }

    })

    fun loadTrade() {
        tradeData.request(
                ApiClientHolder.getInstance().service
                        .getTradeDetail(tradeId, AppPrefs.userId),
                object : DataCallback<TradeEntity> {

                    override fun onData(data: TradeEntity) {
                        // This must come before updateBidButton and updateOfferList, which read
                        // tradeEntity rather than data.
                        tradeEntity.set(data)
                        // The shared model's tradeId receives the trade's accountId, not this
                        // screen's tradeId, and payChannel receives money.
                        shareViewModel.tradeId = data.accountId
                        shareViewModel.payChannel = data.money
                        updateBidButton()
                        updateButtonState(data)
                        followed.set(data.followBoolean)
                        if (data.imgs.isNotEmpty()) {
                            // imgs is pipe-separated, so "a|b" gives two screenshots. An empty
                            // string skips setItems, leaving whatever the adapter already held.
                            screenshotAdapter.setItems(data.imgs.split("|"))
                        }
                        if (data.offerList.isNotEmpty()) {
                            // First display shows at most five offers.
                            updateOfferList(false)
                        }
                        if (data.list.isNotEmpty()) {
                            detailAdapter.setItems(data.list)
                        }


                        showConfirmDialog()


                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                        showAlertDialog()
                    }

                }
        )
    }

    /**
     * 是否要显示摊位出价按钮,调用前必须确保已经给tradeEntity赋值
     */
    fun updateBidButton() {
        // Hidden in mode 1 and when the trade's userId equals userIdSimple. Otherwise shown,
        // including while tradeEntity is still null.
        if (tradeMode == 1) {
            showBidButton.set(false)
            return
        }
        val trade = tradeEntity.get()
        if (trade != null && trade.userId == AppPrefs.userIdSimple) {
            showBidButton.set(false)
            return
        }
        showBidButton.set(true)
    }


    /**
     * 更新按钮状态
     */
    fun updateButtonState(data: TradeEntity) {
        //审核被驳回
        if (data.auditStatus == 3) {
            // Checks run in priority order: audit status 3 or 4, then sold, then an order by
            // someone else, then the mode rules. needTwoPassword is only ever set to true here,
            // never reset.
            canBuy.set(false)
            buyEnabled.set(false)
            buttonText.set("\u5ba1\u6838\u88ab\u9a73\u56de")
            return
        } else if (data.auditStatus == 4) {
            //已被用户取消
            canBuy.set(false)
            buyEnabled.set(false)
            buttonText.set("\u7528\u6237\u4e3b\u52a8\u53d6\u6d88\u4ea4\u6613")
            return
        }
        //是否已售
        if (data.payStatus == 1) {
            canBuy.set(false)
            buyEnabled.set(false)
            buttonText.set("\u89d2\u8272\u5df2\u51fa\u552e")
            //由我购买且设置了二次密码
            if (tradeMode == 1 && data.twoPassword.isNotEmpty() && data.buyer == AppPrefs.userIdSimple) {
                needTwoPassword.set(true)
            }
            return
        }
        //是否有人已经下单
        else if (data.payStatus == 2
                || data.payStatus == 3
        ) {
            //如果自己不是下单人
            if (data.buyer != AppPrefs.userIdSimple) {
                //计算下单时间和系统时间的时间差(分钟)
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val now = Date(System.currentTimeMillis())
                // Slashes in buyTime are replaced with dashes to fit the pattern. parse throws
                // ParseException when the text does not match.
                val buyTime = simpleDateFormat.parse(data.buyTime.replace("/", "-"))
                // Formatting now and parsing it back drops the milliseconds, so both times carry
                // whole seconds.
                val nowTime = simpleDateFormat.parse(simpleDateFormat.format(now))
                val cal = Calendar.getInstance()
                cal.time = buyTime
                val buyMillis = cal.timeInMillis
                cal.time = nowTime
                val nowMillis = cal.timeInMillis
                // Integer division truncates, so an order placed 18 min 59 s ago gives diff 18 and
                // still blocks, while 19 minutes lets the checks continue. This check is skipped
                // entirely when the current user is the buyer.
                val diff = (nowMillis - buyMillis) / 1000 / 60
                //下单未超过18分钟则不能购买
                if (diff <= 18) {
                    canBuy.set(false)
                    buyEnabled.set(false)
                    buttonText.set("\u89d2\u8272\u5df2\u6709\u4eba\u4e0b\u5355")
                    return
                }
            }

        }
        // Only modes 0 and 1 are handled. Any other tradeMode falls through to the purchase label
        // without touching canBuy.
        if (tradeMode == 0) {
            //自己发布的默认不能买
            if (data.userId == AppPrefs.userIdSimple) {
                canBuy.set(false)
                buyEnabled.set(false)
                buttonText.set("\u4e0d\u80fd\u8d2d\u4e70\u81ea\u5df1\u53d1\u5e03\u7684\u8d26\u53f7")
                return
            }
            //下单时间距今不足15分钟则不能购买
            else if ((System.currentTimeMillis()
                            - DateUtils2.parseTime(
                            data.buyTime,
                            "yyyy/MM/dd HH:mm:ss"
                    )) < 15 * 60 * 1000
            ) {
                // Reached for any payStatus other than 1 that passed the checks above, including
                // when the current user is the buyer. 14 minutes since buyTime blocks; exactly 15
                // minutes (900000 ms) passes because the test is strict.
                buyEnabled.set(false)
                canBuy.set(false)
                buttonText.set("\u624b\u6162\u4e86,\u89d2\u8272\u88ab\u4ed6\u4eba\u4e0b\u5355")
                return
            } else {
                canBuy.set(true)
            }
        } else if (tradeMode == 1) {
            // Mode 1 never allows ordering. The seller's own trade in audit status 1 or 2 gets the
            // cancel label, and everything else gets the purchase label.
            canBuy.set(false)
            //审核状态为1或2且为我发起的交易 允许取消交易
            if ((data.auditStatus == 1 || data.auditStatus == 2)
                && data.userId == AppPrefs.userIdSimple
            ) {
                buyEnabled.set(true)
                buttonText.set("\u53d6\u6d88\u4ea4\u6613")
                return
            } else if (data.twoPassword.isNotEmpty()
                    && data.buyer == AppPrefs.userIdSimple
                    && data.payStatus == 1
            ) {
                //由我购买且设置了二次密码
                needTwoPassword.set(true)
            }
        }
        // Reached by buyable mode 0 trades, non-cancellable mode 1 trades and any other mode.
        buyEnabled.set(true)
        buttonText.set("\u7acb\u5373\u8d2d\u4e70")
    }


    /**
     * Runs only from actionCommand's confirm dialog. On success it shows a toast and calls
     * showCancelDialog, leaving tradeEntity and the button state unchanged.
     */
    fun cancelTrade() {
        baseData.request(
                ApiClientHolder.getInstance().service
                        .cancelTrade(AppPrefs.userId, tradeId),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {
                        ToastUtils.showFormat("\u53d6\u6d88\u4ea4\u6613\u6210\u529f")
                        showCancelDialog()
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
                }
        )
    }

    private fun callToggleFollow() {
        // A null follow state aborts. Otherwise the value read now decides both which request is
        // sent and the flipped value stored on success, so a failed call leaves followed as it
        // was.
        val currentFollow = followed.get() ?: return
        val call = if (currentFollow) {
            ApiClientHolder.getInstance().service
                    .cancelFollowTrade(AppPrefs.userId, tradeId)
        } else {
            ApiClientHolder.getInstance().service
                    .followTrade(AppPrefs.userId, tradeId)
        }
        baseData.request(call, object : DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                followed.set(!currentFollow)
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
     * 更新最新出价
     */
    private fun updateOfferList(isShowAll: Boolean) {
        val data = tradeEntity.get() ?: return
        // With 7 offers and isShowAll false, the first 5 are set. With isShowAll true, all 7 are
        // set. hasMoreOffers then compares the adapter's itemCount with the list size; 5 or fewer
        // offers never show the button.
        if (!isShowAll && data.offerList.size > 5) {
            offerAdapter.setItems(data.offerList.subList(0, 5))
        } else {
            offerAdapter.setItems(data.offerList)
        }
        hasMoreOffers.set((data.offerList.size > 5) && (offerAdapter.itemCount < data.offerList.size))
    }

    /**
     * 提交出价
     */
    fun submitPrice(price: Double?) {
        // A null price ends here with a toast and no request.
        if (price == null) {
            ToastUtils.showFormat("\u8f93\u5165\u7684\u91d1\u989d\u683c\u5f0f\u6709\u8bef")
            return
        }
        // Converts yuan to whole cents with rounding: 19.99 * 100 evaluates just below 1999 as a
        // double, and Math.round restores 1999.
        val priceValue = Math.round(price * 100).toInt()

        val priceRange = getPriceRange()
        // until excludes the upper bound. With money 10000, accepted offers run from 5000 to 9999,
        // so an offer equal to money is rejected. With no trade loaded, or money 500 (range 600
        // until 500), the range is empty and every offer is rejected.
        if (priceValue !in priceRange[0] until priceRange[1]) {
            ToastUtils.showFormat("\u62a5\u4ef7\u91d1\u989d\u5e94\u8be5\u4e3a\uff1a"
                + FormatUtils.fenToYuanString(priceRange[0])
                + "\u5143(\u542b) - " + FormatUtils.fenToYuanString(priceRange[1])
                + "\u5143(\u4e0d\u542b)")
        } else {
            baseData.request(
                    ApiClientHolder.getInstance().service
                            .offerTrade(AppPrefs.userId, tradeId, priceValue),
                    object : DataCallback<BaseEntity> {
                        override fun onData(data: BaseEntity) {
                            ToastUtils.showFormat(data.message)
                            // After a successful offer the trade is marked followed locally and
                            // refreshEvent fires.
                            followed.set(true)
                            refreshEvent.call()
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
                    }
            )
        }
    }

    /**
     * 获取价格范围
     */
    fun getPriceRange(): IntArray {
        // The result is [min, max] in cents. Money 3000 gives [1500, 3000]. Money 1001 gives [600,
        // 1001], because 1001 / 2 is 500 and the floor is 600. A null trade returns [0, 0].
        val range = IntArray(2)
        val trade = tradeEntity.get()
        trade?.run {
            val maxPrice = money
            val minPrice = (money / 2).coerceAtLeast(600)
            range[0] = minPrice//value of min offer price unit is cents
            range[1] = maxPrice
        }
        return range
    }


    override fun onCleared() {
        // Releases both request holders; baseData covers the cancel, follow and offer calls.
        tradeData.dispose()
        baseData.dispose()
    }
}
