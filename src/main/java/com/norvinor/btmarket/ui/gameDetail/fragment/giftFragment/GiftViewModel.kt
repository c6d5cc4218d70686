/*
 * Backs the gift tab of a game detail screen. It fills list adapters for gifts, news, cash coupons
 * and a VIP price table from the game detail held by a shared GameDetailViewModel, and it handles
 * claiming a gift code. shareViewModel must be assigned before observeGameDetail or downloadGift
 * runs, because both read it. Each time the shared loaded flag changes, the adapters are
 * refreshed, and the VIP price string is parsed off the main thread by SplitFunction and then
 * VipListBuilder. Claiming goes through a login check, an optional install prompt, a
 * getGiftCodeMessage query, and then receiveGift, which fetches the code and shows it with a copy
 * action.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment

import android.arch.lifecycle.MutableLiveData
import android.content.DialogInterface
import android.databinding.Observable
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CashCouponEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.GiftEntity
import com.norvinor.btmarket.entity.NewsEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.rebate.RebateActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DownloadManager as DownloadUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GiftViewModel : BaseViewModel() {

    private val dao: DownloadDao = AiWuDatabase.instance.downloadDao()

    /**
     * The install-prompt handler in downloadGift posts -1 here when it starts a download directly
     * or finds that one already exists.
     */
    val downloadState = MutableLiveData<Int>()

    /**
     * Turns the split VIP entries into a flat list: two header strings, then a level and an amount
     * for each entry. "3#100" adds "3" and "100". An entry with more than two #-parts keeps only
     * the first two, and an entry with no # is dropped, so the list length is always even.
     */
    internal object VipListBuilder : Function<List<String>, ArrayList<String>> {
        @Throws(Exception::class)
        override fun apply(vipPrices: List<String>): ArrayList<String> {
            val vipList = ArrayList<String>()
            vipList.add("VIP等级")
            vipList.add("充值金额(RMB)")
            for (item in vipPrices) {
                val vips = item.split("#")
                if (vips.size == 2) {
                    vipList.addAll(vips)
                } else if (vips.size > 2) {
                    vipList.add(vips[0])
                    vipList.add(vips[1])
                }
            }
            return vipList
        }
    }

    /**
     * Splits on the literal "|" character, since Kotlin's String.split with a String delimiter
     * does not treat it as a regex, so "1#10|2#50" becomes ["1#10", "2#50"]. An empty segment
     * survives here and is dropped later by VipListBuilder.
     */
    internal object SplitFunction : Function<String, List<String>> {
        @Throws(Exception::class)
        override fun apply(vipPrice: String): List<String> {
            return vipPrice.split("|")
        }
    }


    // the last argument is the data binding variable id of the item layout
    val cashCouponItems = BaseBindingAdapter<CashCouponEntity>(this, CashCouponViewModel::class.java, R.layout.item_game_detail_cash_coupon, BR.cashCoupon)

    /**
     * The gift, news and VIP price adapters are filled only by observeGameDetail. Each one pairs
     * an item view model class with a layout and its binding variable id.
     */
    val giftItems = BaseBindingAdapter<GiftEntity>(this, GiftItemViewModel::class.java, R.layout.item_home_gift, BR.gift)

    val newsItems = BaseBindingAdapter<NewsEntity>(this, NewsItemViewModel::class.java, R.layout.item_news, BR.news)
    val vipPriceItems = BaseBindingAdapter<String>(this, StringItemViewModel::class.java, R.layout.item_vip_price, BR.title)

    private val commonRequest = EntityRequest(CommonEntity::class.java)
    /**
     * Shared by the gift query in downloadGift and the claim in receiveGift, and disposed in
     * onCleared.
     */
    private val baseRequest = EntityRequest(BaseEntity::class.java)

    /**
     * Must be assigned before observeGameDetail or downloadGift runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareViewModel: GameDetailViewModel

    /**
     * Its action starts RebateActivity through BaseViewModel's startActivity.
     */
    val rebateCommand = BindingCommand<Void>(
            object : BindingAction {
                override fun call() {
                    startActivity(RebateActivity::class.java)
                }
            })

    private val noOpCommand = BindingCommand<Void>(
            object : BindingAction {
                override fun call() {
                }
            })

    /**
     * gamePosition indexes the detail's gift list. Nothing happens when the detail has not loaded
     * yet or the position is out of range.
     */
    fun downloadGift(gamePosition: Int) {
        // Without a stored user id, the user is sent to login and no request is made.
        if (TextUtils.isEmpty(AppPrefs.userId)) {
            startActivity(LoginActivity::class.java)
            return
        }

        val gameDetailEntity = shareViewModel.gameDetail.get()
        if (gameDetailEntity != null) {
            val data = gameDetailEntity.data
            // A version code of -1 is treated as the game not being installed, as the dialog text
            // says. For station 1 games, a download prompt replaces the gift request.
            if (data != null && data.station == 1 && PackageUtils.getAppVersionCode(gameDetailEntity.data?.packageName) == -1) {
                val aiWuDialogEntity = AiWuDialogEntity(
                        message = "您未安装该游戏，需要安装游戏后才能领取礼包",
                        positiveText = "下载",
                        negativeText = "取消")
                // Runs when the download button is tapped. It rereads the detail at click time and
                // needs the dialog's context both for the download and for any follow-up dialog.
                aiWuDialogEntity.positiveClickListener = DialogInterface.OnClickListener { dialog, witch ->
                    if (aiWuDialogEntity.dialogContext == null)
                        // Without a context, no dialog or download can be started, so the click
                        // does nothing.
                        return@OnClickListener
                    val entity = shareViewModel.gameDetail.get()
                    // A non-null entity means a download for this game id and version already
                    // exists, so only a toast pointing to the download list is shown.
                    val dEntity = DownloadUtils.getEntity(entity!!.data!!.gameId, shareViewModel.gameDetail.get()!!.data!!.versionName)
                    if (dEntity == null) {
                        // With the wifi reminder setting on, a network type of 1 or a negative
                        // value downloads at once. Any other type first asks for confirmation and
                        // downloads only when Continue is tapped.
                        if (AppPrefs.wifiRemind) {
                            val state = PackageUtils.getNetworkType()
                            if (state != 1 && state >= 0) {
                                UiUtils.createNormalDialog(aiWuDialogEntity.dialogContext!!, "网络提醒",
                                        "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)", "继续", DialogInterface.OnClickListener { dialog2, witch2 ->
                                    DownloadManager.getInstance().startAppDownload(aiWuDialogEntity.dialogContext!!, shareViewModel.gameDetail.get()!!.data!!)
                                }, "取消", null)
                            } else {
                                DownloadManager.getInstance().startAppDownload(aiWuDialogEntity.dialogContext!!, shareViewModel.gameDetail.get()!!.data!!)
                                downloadState.postValue(-1)
                            }
                        } else {
                            DownloadManager.getInstance().startAppDownload(aiWuDialogEntity.dialogContext!!, shareViewModel.gameDetail.get()!!.data!!)
                            downloadState.postValue(-1)
                        }
                    } else {
                        ToastUtils.showFormat("请至下载列表中查看下载进度")
                        downloadState.postValue(-1)
                    }
                }
                showAiWuDialog(aiWuDialogEntity)
                // Returning here skips the gift request entirely, so the user has to try again
                // after installing.
                return
            }
            val gift = gameDetailEntity.gift
            if (gift != null) {
                // An index past the end of the gift list returns without a request.
                if (gamePosition >= gift.size)
                    return

                val giftId = gift[gamePosition].giftId
                // Asks the server about this gift before claiming it. The loading dialog is shown
                // in onStart and closed in onComplete.
                baseRequest.request(ApiClientHolder.getInstance().service.getGiftCodeMessage(giftId, AppPrefs.userId),
                        object : ApiCallback<BaseEntity> {
                            override fun onStart() {
                                showLoadingDialog()
                            }

                            override fun onSuccess(baseEntity: BaseEntity) {
                                // Code 0 claims at once. Code 1 shows the server's message and
                                // claims only after the user confirms. Any other code just shows
                                // the message.
                                when (baseEntity.code) {
                                    0 -> receiveGift(giftId)
                                    1 -> {
                                        val dialogEntity = AiWuDialogEntity(
                                                message = baseEntity.message,
                                                positiveText = "领取",
                                                positiveClickListener = DialogInterface.OnClickListener { dialog, witch ->
                                                    receiveGift(giftId)
                                                },
                                                negativeText = "取消")
                                        showAiWuDialog(dialogEntity)
                                    }
                                    else -> {
                                        val dialogEntity = AiWuDialogEntity(
                                                message = baseEntity.message)
                                        showAiWuDialog(dialogEntity)
                                    }
                                }
                            }

                            // Errors arrive as a message string and are shown as a toast.
                            override fun onError(e: String) {
                                ToastUtils.showFormat(e)
                            }

                            override fun onComplete() {
                                dismissLoadingDialog()
                            }
                        })
            }
        }
    }

    /*
     * 领取礼包
     * */
    fun receiveGift(giftId: Int) {
        // The login check is repeated because this method is public and can be called without
        // going through downloadGift.
        if (TextUtils.isEmpty(AppPrefs.userId)) {
            startActivity(LoginActivity::class.java)
            return
        }
        baseRequest.request(ApiClientHolder.getInstance().service.getGiftCode(giftId, AppPrefs.userId),
                object : ApiCallback<BaseEntity> {
                    override fun onStart() {
                        showLoadingDialog()
                    }

                    override fun onSuccess(baseEntity: BaseEntity) {
                        // On code 0, the message field carries the gift code itself. It is
                        // appended to the success text, and the Copy action on the negative button
                        // puts it on the clipboard.
                        if (baseEntity.code == 0) {
                            showAiWuDialog(AiWuDialogEntity(
                                    title = "礼包领取成功",
                                    message = "恭喜您礼包领取成功，您可以直接复制兑换码或者在我的礼包中查看\n兑换码:" + baseEntity.message,
                                    positiveText = "关闭",
                                    negativeText = "复制",
                                    negativeClickListener = DialogInterface.OnClickListener { dialog, witch ->
                                        UiUtils.copyToClipboard(baseEntity.message)
                                    }))
                        } else {
                            // Any nonzero code shows the server's message with no claim action.
                            val aiWuDialogEntity = AiWuDialogEntity(
                                    message = baseEntity.message)
                            showAiWuDialog(aiWuDialogEntity)
                        }
                    }

                    override fun onError(e: String) {
                        ToastUtils.showFormat(e)
                    }

                    override fun onComplete() {
                        dismissLoadingDialog()
                    }
                })
    }

    /**
     * Call this once, after shareViewModel is set; every call adds its own callback to the shared
     * loaded flag.
     */
    fun observeGameDetail() {
        shareViewModel.loaded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val gameDetailEntity = shareViewModel.gameDetail.get()
                if (gameDetailEntity != null) {
                    // A null sublist leaves that adapter's current data in place rather than
                    // clearing it.
                    if (gameDetailEntity.gift != null)
                        giftItems.setData(gameDetailEntity.gift!!)
                    if (gameDetailEntity.news != null)
                        newsItems.setData(gameDetailEntity.news!!)
                    if (gameDetailEntity.voucher != null)
                        cashCouponItems.setData(gameDetailEntity.voucher!!)
                    val data = gameDetailEntity.data
                    // Parsing runs on the io scheduler, and the result is delivered on the main
                    // thread before the adapter is touched. With vipPrice "1#10|2#50", the adapter
                    // gets the two headers followed by 1, 10, 2 and 50.
                    if (data != null && data.vipPrice.length > 0) {
                        val disposable = io.reactivex.Observable.just(data.vipPrice)
                                .subscribeOn(Schedulers.io())
                                .map(SplitFunction)
                                .map(VipListBuilder)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<ArrayList<String>> {
                                    @Throws(Exception::class)
                                    override fun accept(data: ArrayList<String>) {
                                        vipPriceItems.setData(data)
                                    }
                                }, ErrorLogger)
                        // Tracked in mDisposable from BaseViewModel together with the view model's
                        // other subscriptions.
                        mDisposable.add(disposable)
                    }
                }
            }
        })
    }

    /**
     * Disposes both requests after the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        commonRequest.dispose()
        baseRequest.dispose()
    }

    /**
     * Error handler for the VIP price stream. It only logs the message, so a failure leaves the
     * VIP table unchanged.
     */
    internal object ErrorLogger : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            CLog.e(throwable.message)
        }
    }
}
