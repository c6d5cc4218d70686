/*
 * Runs the welfare plan screen by loading the user's plans, filling the point balance, and drawing
 * numbered explanation rows and one card per plan into the bound layout containers. Tapping a
 * plan's apply button stores its id in pointType and opens the trade filter screen. The game
 * picked there comes back as a GameSelectEvent through the RxBus subscription made in onRefresh,
 * which triggers a lookup of that game's sub-accounts. The user then picks an account, or creates
 * one, and the stored plan id is applied to it; success reloads the plans. The owner must assign
 * context and binding first, because rows and dialogs are inflated from context and added to
 * binding's containers.
 */
package com.norvinor.btmarket.ui.welfarepoint

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.WelfarePointBinding
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.ChooseAccountListEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.WelfarePointDetailEntity
import com.norvinor.btmarket.entity.WelfarePointEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent

class WelfarePointViewModel : BaseActivityViewModel() {
    /**
     * Kept as a field, unlike the per-call requests below, so that onCleared can dispose it.
     */
    private val welfarePointRequest = EntityRequest(WelfarePointEntity::class.java)
    /**
     * Id of the last plan whose apply button passed the balance check, 0 until then;
     * requestApplyPoints sends it as fuliId.
     */
    var pointType = 0
    /**
     * Every use is null-safe, so while it is unset, rendering into the containers does nothing.
     */
    var binding: WelfarePointBinding? = null
    /**
     * Opens the help page in WebActivity, passing the title and page address under the "titleText"
     * and "url" keys.
     */
    val helpCommand: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        val bundle = Bundle()
        bundle.putString("titleText", "福利说明")
        bundle.putString("url", "https://market.example/html/FuliExplain.html")
        startActivity(WebActivity::class.java, bundle)
    })
    /**
     * Both dialogs are built only through context?.let, so while it is null no dialog is shown and
     * its callbacks never fire.
     */
    var context: Context? = null

    fun loadWelfarePlans() {
        welfarePointRequest.request(
            ApiClient.getInstance().service.getWelfarePoint(),
            object : DataCallback<WelfarePointEntity> {
                override fun onData(data: WelfarePointEntity) {
                    // The response must hold exactly three entries, otherwise the error path is
                    // taken. Each entry applies whichever of balance, explanation and plan list it
                    // carries, and because both renderers clear their container first, the last
                    // entry with a given part decides what is shown.
                    if (data.data.size == 3) {
                        val welfarePointResponseEntityList = data.data
                        for (entity in welfarePointResponseEntityList) {
                            if (!FormatUtils.isEmpty(entity.fuliPoint)) {
                                pointsBalanceEt.set(entity.fuliPoint)
                            }
                            if (!FormatUtils.isEmpty(entity.explain)) {
                                showExplain(entity.explain)
                            }
                            if (entity.list.size != 0) {
                                renderPointTypes(entity.list)
                            }
                        }
                    } else {
                        ToastUtils.showFormat("参数错误")
                        // Same fallback as a failed request in onError.
                        showAlertDialog()
                    }
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }
            })
    }

    /**
     * Releases the reusable plan request when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        welfarePointRequest.dispose()
    }

    /**
     * Balance kept as text; the apply click parses it with toInt to compare against a plan's cost.
     */
    val pointsBalanceEt = ObservableField<String>()
    private val accountListRequest = EntityRequest(ChooseAccountListEntity::class.java)
    /**
     * Splits the text on the literal "<br>" tag and inflates one row per piece, numbered from 1,
     * so "a<br>b" gives rows "1 a" and "2 b". Empty pieces, such as the one after a trailing tag,
     * still get a numbered row.
     */
    fun showExplain(string: String) {
        binding?.llExplain?.removeAllViews()
        val splits = string.split("<br>")
        var index = 0
        for (split in splits) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_welfare_point_explain, null
            )
            if (view != null) {
                val tvNum = view.findViewById<TextView>(R.id.tv_num)
                tvNum.text = (index + 1).toString()
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                tvContent.text = split
                binding?.llExplain?.addView(view)
            }
            // Incremented even when inflation returns null, so a row's number always matches its
            // piece's position.
            index++
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderPointTypes(list: List<WelfarePointDetailEntity>) {
        // Clearing first keeps cards from piling up when loadWelfarePlans runs again after a
        // successful application.
        binding?.llContent?.removeAllViews()
        for (entity in list) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_welfare_point_type, null
            )
            if (view != null) {
                val tvPoint = view.findViewById<TextView>(R.id.tv_point)
                tvPoint.text = "消耗" + entity.amount + "福利点"
                val tvHint1 = view.findViewById<TextView>(R.id.tv_hint1)
                tvHint1.text =
                    ("奖励申请后,48小时内累计充值总额的" + entity.proportion + "%爱心币返利")
                val tvHint2 = view.findViewById<TextView>(R.id.tv_hint2)
                // totalPay is in cents, so 50000 is shown as "500.0".
                tvHint2.text = "条件充值总额≥" + formatPayAmount(entity.totalPay)
                val tvApply = view.findViewById<TextView>(R.id.tv_apply)
                tvApply.setOnClickListener {
                    // Rejects plans costing more than the current balance. For example, a cost of
                    // 30 against a balance of "20" only shows a toast, while a cost of 20 stores
                    // the plan id and moves on to choosing a game.
                    if (entity.amount > pointsBalanceEt.get()!!.toInt()) {
                        ToastUtils.showLongFormat("您的福利点不够")
                    } else {
                        pointType = entity.id
                        openTradeFilter()
                    }
                }
                binding?.llContent?.addView(view)
            }
        }
    }

    /**
     * Converts cents to units the same way the detail model's getAmount does.
     */
    fun formatPayAmount(totalPay: Int): String {
        return (totalPay.toFloat() / 100).toString()
    }

    /**
     * The welfare type tells the filter screen to send its selection back as a GameSelectEvent
     * carrying that same type, which onRefresh listens for.
     */
    fun openTradeFilter() {
        val bundle = Bundle()
        // type 3: choose a game for a welfare point application
        bundle.putInt(TradeFilterActivity.TYPE, TradeFilterActivity.TYPE_WELFARE_POINT)
        startActivity(TradeFilterActivity::class.java, bundle)
    }

    /**
     * Listens for game selections. Only events of the welfare type whose game is non-null lead to
     * an account lookup; other filter types are ignored, and stream errors are only logged. The
     * subscription goes into the base disposable.
     */
    override fun onRefresh() {
        disposable.add(RxBus.getInstance()
            .subscribe(GameSelectEvent::class.java,
                {
                    // type 3: game chosen for a welfare point application
                    if (it.filterType == TradeFilterActivity.TYPE_WELFARE_POINT) {
                        it.game?.let { game -> requestAccountList(gameId = game.gameId) }
                    }
                }, { Log.e("gameRole", it.message) })
        )
    }

    /**
     * Reuses the user-info edit layout with the gender group and tip hidden. The dialog is shown
     * before its window content is replaced, and the confirm button rejects blank names and names
     * longer than 10 characters.
     */
    fun showCreateAccountDialog(gameId: Int) {
        val dialog = context?.let { AlertDialog.Builder(it).create() }
        dialog?.show()
        val view1 = View.inflate(context, R.layout.dialog_edit_userinfo, null)
        val layoutGender = view1.findViewById<RadioGroup>(R.id.layout_gender)
        layoutGender.visibility = View.GONE
        val tvTitle = view1.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "创建小号"
        val tvTip = view1.findViewById<TextView>(R.id.tv_tip)
        tvTip.visibility = View.GONE
        val et = view1.findViewById<EditText>(R.id.et)
        et.hint = "小号名称"
        val btnConfirm = view1.findViewById<Button>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            if (FormatUtils.isEmpty(et.text.toString())) {
                ToastUtils.showFormat("小号名称不能为空")
                return@setOnClickListener
            }
            if (et.text.toString().length > 10) {
                ToastUtils.showFormat("小号名称过长")
                return@setOnClickListener
            }
            // The dialog is passed along so that it is dismissed only once the whole
            // create-and-apply chain succeeds.
            dialog?.run { requestSubAccountTrade(gameId, et.text.toString(), this) }
        }
        val btnCancel = view1.findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener { dialog?.dismiss() }
        val window = dialog?.window
        if (window != null) {
            window.setContentView(view1)
            UiUtils.setWindowSize(window)
        }
    }

    /**
     * A non-empty account list opens the selection dialog. An empty list instead asks whether to
     * create a sub-account, and confirming opens the create dialog for the same game.
     */
    private fun requestAccountList(gameId: Int) {
        accountListRequest.request(ApiClient.getInstance().service.getGameRoleById(gameId),
            object : DataCallback<ChooseAccountListEntity> {
                override fun onData(data: ChooseAccountListEntity) {
                    if (data.data.size > 0) {
                        val entityList = data.data
                        showAccountListDialog(entityList)
                    } else {
                        context?.let {
                            UiUtils.createNormalDialog(
                                it, "福利申请", "当前游戏暂无小号,是否创建小号?", "创建小号",
                                DialogInterface.OnClickListener { dialog, _ ->
                                    showCreateAccountDialog(gameId)
                                    dialog.dismiss()
                                }, "取消", null
                            )
                        }
                    }
                }

                override fun onError(message: String) {
                }

            })
    }

    /**
     * Creates the sub-account, then immediately applies the stored plan to the account id the
     * server returns. On failure it only shows a toast, so the create dialog stays open for
     * another try.
     */
    private fun requestSubAccountTrade(gameId: Int, roleName: String, dialog: AlertDialog) {
        EntityRequest(TradeEntity::class.java)
            .request(
                ApiClient.getInstance().service.postCreateSonAccount(accountName = roleName, gameId = gameId), object :
                    DataCallback<TradeEntity> {
                    override fun onData(data: TradeEntity) {
                        ToastUtils.showFormat(data.message)
                        requestApplyPoints(data.accountId, dialog)
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }

                })
    }

    /**
     * Lists one row per account, with the row's tag holding its account id; tapping a row applies
     * the stored plan to that account.
     */
    private fun showAccountListDialog(entityList: List<ChooseAccountEntity>) {
        val dialog = context?.let { AlertDialog.Builder(it).create() }
        dialog?.show()
        val view1 = View.inflate(context, R.layout.dialog_select_son_account, null)
        val tvTitle = view1.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "选择小号"
        val layoutTop = view1.findViewById<LinearLayout>(R.id.layout_top)
        layoutTop.removeAllViews()
        for (accountEntity in entityList) {
            val sonAccountView = View.inflate(context, R.layout.item_select_son_account, null)
            val tvAccountName = sonAccountView.findViewById<TextView>(R.id.tv_name)
            tvAccountName.text = accountEntity.accountName
            sonAccountView.tag = accountEntity.accountId
            sonAccountView.setOnClickListener { v: View ->
                val accountId = v.tag as Long
                dialog?.run { requestApplyPoints(accountId, this) }
            }
            layoutTop.addView(sonAccountView)
        }
        val window = dialog?.window
        if (window != null) {
            window.setContentView(view1)
            UiUtils.setWindowSize(window)
        }
    }

    /**
     * Applies plan pointType to the given account. On success it dismisses the calling dialog and
     * reloads the plans so the balance and cards update; on failure the dialog stays open.
     */
    private fun requestApplyPoints(accountId: Long, dialog: AlertDialog?) {
        EntityRequest(BaseEntity::class.java)
            .request(
                ApiClient.getInstance().service.postApplyWelfarePoint(accountId = accountId, fuliId = pointType),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {
                        ToastUtils.showFormat(data.message)
                        dialog?.dismiss()
                        loadWelfarePlans()
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }

                })
    }

    /**
     * Runs in declaration order, after the fields above and before recordCommand. It sets the
     * toolbar texts, starts with the progress indicator on, and points the toolbar's end action at
     * the application record screen.
     */
    init {
        title.set("福利方案选择")
        subtitle.set("申请记录")
        showProgress.set(true)
        endCommand = BindingCommand<Void>(BindingAction {
            startActivity(
                WelfarePointApplyRecordActivity::class.java
            )
        })
    }

    /**
     * Opens the welfare point record screen.
     */
    val recordCommand: BindingCommand<CommonEntity> = BindingCommand<CommonEntity>(BindingAction {
        startActivity(WelfarePointRecordActivity::class.java)
    })
}
