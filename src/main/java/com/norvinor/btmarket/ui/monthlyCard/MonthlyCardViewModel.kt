/*
 * Backs a monthly-card purchase screen. loadMonthlyCards fetches the card list, stores it and its
 * first three cards in observable fields, preselects index 0 and derives the savings, voucher,
 * price and explanation texts. Picking a card updates selectId and selectedEntity and recomputes
 * the price line. The buy command sends the selected card to a pay request, whose parameter string
 * leaves through payUrlEvent. Every text builder reads cardList with !!, so they only work after a
 * successful load.
 */
package com.norvinor.btmarket.ui.monthlyCard

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.MonthlyCardBindingBase
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.MonthlyCardEntity
import com.norvinor.btmarket.entity.MonthlyCardListEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.RefreshEvent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MonthlyCardViewModel() : BaseActivityViewModel() {

    /**
     * Assigned from outside; bindExplainText writes to its titleView and does nothing while it is
     * null.
     */
    var binding: MonthlyCardBindingBase? = null

    /**
     * Set to false in init, so refreshPriceInfo's !! read cannot hit null; a load sets it from
     * endVipDate.
     */
    val vipActive = ObservableField<Boolean>()
    val actionVisible = ObservableField<Boolean>()
    val saveText = ObservableField<String>()
    val voucherText = ObservableField<String>()
    val expireText = ObservableField<String>()
    /**
     * Index into cardList's list, kept in step with selectedEntity by loadMonthlyCards and
     * selectCardCommand.
     */
    val selectId = ObservableField<Int>()
    val cardList = ObservableField<MonthlyCardListEntity>()
    val firstCard = ObservableField<MonthlyCardEntity>()
    val secondCard = ObservableField<MonthlyCardEntity>()
    val thirdCard = ObservableField<MonthlyCardEntity>()
    /**
     * Card that requestAlipay pays for; null until the first load succeeds, and requestAlipay's !!
     * throws before then.
     */
    var selectedEntity: MonthlyCardEntity? = null

    val listRequest = EntityRequest(MonthlyCardListEntity::class.java)
    val baseRequest = EntityRequest(BaseEntity::class.java)
    val alipayRequest = EntityRequest(AlipayEntity::class.java)
    val payUrlEvent = SingleLiveEvent<String>()
    /**
     * closeCommand sets this to an empty string, so observers can only react to the change itself.
     */
    val closeEvent = MutableLiveData<String>()
    val buyCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            requestAlipay()
        }
    })

    init {
        vipActive.set(false)
    }

    /**
     * Last bus subscription made by onRefresh, kept so it can be taken out of disposable again.
     */
    private var refreshSubscription: Disposable? = null

    override fun onRefresh() {
        // Every RefreshEvent on the bus reloads the cards. The subscription goes into disposable
        // so it is released with the view model; a repeated call replaces the previous one.
        refreshSubscription?.let { disposable.remove(it) }
        disposable.add(
            RxBus.getInstance().subscribe(
                RefreshEvent::class.java,
                Consumer<RefreshEvent> { loadMonthlyCards() },
                Consumer<Throwable> { CLog.e(it.message) }
            ).also { refreshSubscription = it }
        )
    }

    fun requestAlipay() {
        val service = ApiClientHolder.getInstance().service
        // The selected card's id and money, the current timestamp and the stored user id vary per
        // call; the other arguments are fixed.
        val observable = service.startPayRdm(
            0,
            selectedEntity!!.id.toLong(),
            selectedEntity!!.money,
            "alipay",
            DateUtils2.currentTimestamp(),
            AppPrefs.userId,
            "4"
        )
        alipayRequest.request(
            observable,
            object : DataCallback<AlipayEntity> {
                override fun onData(data: AlipayEntity) {
                    if (data.alipayParameter.isNotBlank()) {
                        // The returned parameter string comes HTML-escaped, so "&amp;" is turned
                        // back into "&" before the pay URL is sent out.
                        payUrlEvent.value = data.alipayParameter.replace("&amp;", "&")
                    } else {
                        // A blank parameter only shows a toast, and nothing is emitted.
                        ToastUtils.showFormat("参数有误")
                    }
                }

                override fun onError(message: String) {
                    // Errors with an empty message are dropped without a toast.
                    if (FormatUtils.helper.isEmpty(message)) return
                    ToastUtils.showFormatAsync(message)
                }
            }
        )
    }

    override fun onCleared() {
        baseRequest.clear()
        alipayRequest.clear()
    }

    fun loadMonthlyCards() {
        listRequest.request(
            ApiClientHolder.getInstance().service.getMonthlyCardInfo(),
            object : DataCallback<MonthlyCardListEntity> {

                override fun onData(data: MonthlyCardListEntity) {
                    cardList.set(data)
                    // Indexes 0 to 2 are read directly, so the list needs at least three cards or
                    // this throws.
                    firstCard.set(data.list.get(0))
                    secondCard.set(data.list.get(1))
                    thirdCard.set(data.list.get(2))
                    // Every successful load, including one triggered by RefreshEvent, resets the
                    // selection to the first card.
                    selectedEntity = firstCard.get()
                    saveText.set(buildSaveText())
                    voucherText.set(buildVoucherText())
                    selectId.set(0)
                    // vipActive must be set before refreshPriceInfo, which chooses between the
                    // expiry line and the savings line from it.
                    if (data.endVipDate.isEmpty()) {
                        vipActive.set(false)
                    } else {
                        vipActive.set(true)
                    }
                    refreshPriceInfo()
                    bindExplainText()
                }

                override fun onError(message: String) {
                    ToastUtils.showLongFormat("数据出错,请稍后再试一下~")
                    // On failure the user gets a long toast and then the cancel dialog.
                    showCancelDialog()
                }
            }
        )
    }

    fun bindExplainText() {
        // The server's <br> breaks become newlines for the TextView.
        val explain = cardList.get()!!.explain.replace("<br>", "\n")

        if (explain.contains("查看支持游戏")) {

            // make the "查看支持游戏" part of the text a link to the supported games
            val list = explain.split("查看支持游戏")
            val builder = SpannableStringBuilder()
            builder.append(list[0])
            // start and end are the builder's lengths before and after appending the phrase, so
            // the span covers exactly the phrase.
            val start = builder.length
            builder.append("查看支持游戏")
            val end = builder.length
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    startActivity(MonthlyCardSupportGameActivity::class.java)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#dec28b")
                    ds.isUnderlineText = true
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(list[1])
            binding?.titleView?.text = builder
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            binding?.titleView?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding?.titleView?.text = explain
        }
    }

    fun closeCommand(): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                closeEvent.value = ""
            }
        })
    }

    /**
     * id is a list index. The command stores it and the matching entity, then redraws the price
     * line.
     */
    fun selectCardCommand(id: Int): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                selectId.set(id)
                selectedEntity = cardList.get()!!.list[id]
                refreshPriceInfo()
            }
        })
    }

    fun refreshPriceInfo() {

        // An active card shows the expiry date, meaning the part of endVipDate before the first
        // space with slashes turned into dashes.
        if (vipActive.get()!!) {
            expireText.set("到期时间:" + cardList.get()!!.endVipDate.split(" ")[0].replace("/", "-"))
        } else {
            if (cardList != null) {
                val entity = cardList.get()!!.list[selectId.get()!!]
                // voucher value of all covered months minus the card price, amounts in cents
                val price = ((cardList.get()!!.voucherMoney * (entity.time + entity.give) - entity.money) / 100)
                expireText.set("省" + price + "元")
            }
        }
    }

    /**
     * Null gives an empty string. Otherwise the text is the voucher value of all covered months,
     * for example 1000 × (3 + 1) / 100 = 40.
     */
    fun buildValueText(entity: MonthlyCardEntity?): String {
        return if (entity != null) {
            "价值￥${cardList.get()!!.voucherMoney * (entity.time + entity.give) / 100}"
        } else ""
    }

    fun buildVoucherText(): String {
        // Both amounts are divided by 100, so minMoney 5000 and voucherMoney 1000 give 满50元减10元券.
        return "满${cardList.get()!!.minMoney / 100}元减${cardList.get()!!.voucherMoney / 100}元券"
    }

    fun buildSaveText(): String {
        // The per-day figure is the third card's money divided by its time plus give and then by
        // 100, shown with one decimal; for example 9000 / 12 / 100 gives 7.5.
        return "可省${cardList.get()!!.voucherMoney * 0.3 - cardList.get()!!.list.get(0)!!.money / 100}元/月    开通低至${String.format(
            "%.1f",
            cardList.get()!!.list.get(2).money.toFloat() / (cardList.get()!!.list.get(2).time + cardList.get()!!.list.get(2).give).toFloat() / 100
        )}元/天"
    }
}
