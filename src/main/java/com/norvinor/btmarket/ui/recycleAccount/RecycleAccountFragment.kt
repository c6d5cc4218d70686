/*
 * Runs the recyclable-account screen on top of RecycleAccountViewModel: it reads the game id,
 * token and user id from the arguments, then asks the view model to load games on first show and
 * again on error retry. It reacts to three view-model events. One opens a dialog that lists
 * accounts through the view model's shared accountAdapter. One asks the user to confirm recycling
 * a tapped account. One closes that dialog after a recycle succeeds. The dialog's list height is
 * capped once, after its first layout, by ListHeightAdjuster.
 */
package com.norvinor.btmarket.ui.recycleAccount

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RecycleAccountFragmentBindingBase
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.entity.RecycleAccountEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.ImageLoader
import com.norvinor.btmarket.util.UiUtils

class RecycleAccountFragment : BaseMvvmFragment<RecycleAccountFragmentBindingBase,RecycleAccountViewModel>() {

    /**
     * Holds the most recently shown account dialog, so the dismissEvent observer and onDestroyView
     * can close it; only this fragment can replace it.
     */
    var accountDialog: AlertDialog? = null
        private set

    private var userId: String? = ""
    private var token: String? = ""
    /**
     * 0 means no preselected game; loadGames only searches for a matching game when this is above
     * 0.
     */
    private var gameId: Int = 0

    override fun getBindingVariableId(): Int = BR.viewModel

    override fun getLayoutId(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): Int = R.layout.fragment_recycle_account

    override fun getEmptyViewEntity(): EmptyViewEntity =EmptyViewEntity("当前未有小号回收数据")

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)

        viewModel?.showAccountListEvent?.observe(this, {
            showAccountListDialog()
        })
        // Null values are skipped, so only a real account opens the confirmation.
        viewModel?.accountLiveData?.observe(this) { accountEntity ->
            if (accountEntity != null) {
                showRecycleConfirm(accountEntity)
            }
        }
        viewModel?.dismissEvent?.observe(this) { accountDialog?.dismiss() }
    }

    override fun initBeforeView() {
        super.initBeforeView()
        // A missing GameId key keeps gameId at 0, and a value whose text is not an integer makes
        // toInt throw NumberFormatException; Token and UserId become null when absent.
        arguments?.let {
            if (it["GameId"] != null) {
                gameId = it["GameId"].toString().toInt()
            }
            token = it["Token"]?.toString()
            userId = it["UserId"]?.toString()
        }
    }

    /**
     * Returns early when the fragment has no context; each call builds a new dialog and overwrites
     * accountDialog, so only the latest one is dismissed by the observers.
     */
    private fun showAccountListDialog() {
        val ctx = context
        ctx?:return
        val view = View.inflate(ctx, R.layout.dialog_recycle_account_list, null)
        accountDialog= AlertDialog.Builder(ctx)
            .setView(view)
            .show()
        accountDialog?.let { dialog ->
            dialog.window?.let {
                UiUtils.setWindowSize(it, 0.85F)
            }
        }
        val iconView = view.findViewById<ImageView>(R.id.iv_icon)
        // Missing game fields fall back to empty text, except the title, which falls back to a
        // fixed label.
        val iconUrl = viewModel?.selectedGame?.gameIcon?:""
        ImageLoader.loadWithOptions(ctx, iconUrl, iconView, R.drawable.ic_empty, 10, false)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = viewModel?.selectedGame?.gameName?:"小号列表"
        val label = view.findViewById<TextView>(R.id.tv_label)
        label.text = viewModel?.selectedGame?.category?:""
        val accountNumb = view.findViewById<TextView>(R.id.tv_accountNumb)
        accountNumb.text = viewModel?.selectedGame?.accountNumbStr?:""
        val accountRv = view.findViewById<RecyclerView>(R.id.rv)
        accountRv.layoutManager = LinearLayoutManager(ctx)
        // The empty view is set on the view model's shared adapter each time the dialog opens, so
        // the same adapter instance serves every dialog.
        viewModel?.accountAdapter?.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无可回收小号"), context!!,
            0.2f)
        accountRv.adapter = viewModel?.accountAdapter
        // Deferred to a global layout callback because the content height and accountRv.top are
        // only known after the dialog has been measured and laid out.
        view.viewTreeObserver.addOnGlobalLayoutListener(ListHeightAdjuster(view, accountRv))
    }

    override fun initData() {
        showLoading()
        viewModel?.loadGames(gameId)
    }

    /**
     * Retry repeats initData's steps with the same gameId, so the original preselection is
     * attempted again.
     */
    override fun onErrorRetry() {
        showLoading()
        viewModel?.loadGames(gameId)
    }

    /**
     * 弹出回收小号确认框
     * @param accountsDTO 可回收小号对象
     */
    private fun showRecycleConfirm(accountsDTO: RecycleAccountEntity) {
        val ctx = context?:return
        // The SpannableString is turned straight back into a String, so the message is plain text
        // with recoveryMoney placed inside it.
        val message = SpannableString("该小号回收后可以获得" + accountsDTO.recoveryMoney + "爱心币\n确定要回收吗?").toString()
        UiUtils.showMessageDialog(ctx, message, DialogInterface.OnClickListener { _, _ ->
            viewModel?.recycleAccount(accountsDTO.accountId)
        }, null)
    }

    /**
     * Caps the dialog content at 60% of the screen height by shrinking only the list, while
     * keeping the list at least 100dp tall; it runs once per dialog.
     */
    class ListHeightAdjuster(
        private val contentView: View,
        private val accountRv: RecyclerView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the adjustment run only once, so the relayout caused by
            // changing the list height does not call it again.
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val maxHeight = (UiUtils.getScreenHeight() * 0.6f)
            if (contentView.height > maxHeight) {
                val minHeightList = DimensionUtils.dpToPxInt(100)
                val availableH = maxHeight.toInt() - accountRv.top
                // Example: with a 2000px screen, maxHeight is 1200. If accountRv.top is 400, the
                // list gets 800px. If top is 1150, the 50px that is left is below the 100dp
                // minimum (300px at density 3), so the list gets 300px.
                val targetHeight = if (availableH < minHeightList) minHeightList else availableH

                val lp = accountRv.layoutParams
                lp.height = targetHeight
                accountRv.layoutParams = lp
            }
        }
    }

    override fun onDestroyView() {
        // The account dialog is closed before the base teardown so it does not outlive the
        // fragment's view.
        accountDialog?.dismiss()
        super.onDestroyView()
    }
}
