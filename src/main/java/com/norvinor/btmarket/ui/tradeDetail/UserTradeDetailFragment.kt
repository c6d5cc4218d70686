/*
 * Shows the detail of one trade and builds its view model from the fragment arguments, linked to
 * the activity-wide TradeDetailViewModel. The trade loads on first show and again on error retry.
 * A buyEvent opens an offer dialog whose hint states the allowed price range, and confirming
 * passes the typed number to submitPrice. A refreshEvent closes that dialog and reloads the trade.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.UserTradeDetailBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.UiUtils

class UserTradeDetailFragment : BaseMvvmFragment<UserTradeDetailBinding, UserTradeDetailViewModel>() {
    /**
     * Kept so that refreshEvent can dismiss the current dialog; each new dialog replaces the
     * reference.
     */
    private var offerDialog: AlertDialog? = null

    override fun createViewModel(): UserTradeDetailViewModel {
        return ViewModelProviders.of(this).get(UserTradeDetailViewModel::class.java).apply {
            arguments?.apply {
                // Missing arguments default to 0 for both the trade id and the mode.
                tradeId = getInt("tradeId", 0)
                tradeMode = getInt("type", 0)
            }
            // The view model is scoped to the activity, so every fragment of that activity gets
            // the same instance; this throws if the fragment is not attached.
            shareViewModel = ViewModelProviders.of(activity!!).get(TradeDetailViewModel::class.java)
        }
    }

    override fun initData() {
        showLoading()
        viewModel?.loadTrade()
    }

    override fun onErrorRetry() {
        showLoading()
        viewModel?.loadTrade()
    }

    override fun initViews() {
        viewModel?.buyEvent
            ?.observe(this, Observer<Unit> {
                openOfferDialog()
            })
        viewModel?.refreshEvent
            ?.observe(this, Observer<Unit> {
                // Closing the dialog before reloading means a successful offer does not leave a
                // stale dialog over the refreshed trade.
                offerDialog?.dismiss()
                viewModel?.loadTrade()
            })
    }

    private fun openOfferDialog() {
        val context = context ?: return
        val inflate = View.inflate(context, R.layout.dialog_offer, null)
        offerDialog = AlertDialog.Builder(context).setView(inflate).show()
        val editText = inflate.findViewById<EditText>(R.id.edit_text)

        viewModel?.apply {
            // The range holds two fen amounts, the first inclusive and the second exclusive; for
            // example, [1000, 5000] reads as 10 yuan (inclusive) to 50 yuan (exclusive).
            getPriceRange().run {
                editText.hint = "输入报价金额，" + FormatUtils.helper.fenToYuanString(this[0]) + "元(含) - " + FormatUtils.helper.fenToYuanString(this[1]) + "元(不含)"
            }
        }
        val confirmBtn = inflate.findViewById<Button>(R.id.btn_confirm)
        val cancelBtn = inflate.findViewById<Button>(R.id.btn_cancel)
        confirmBtn.setOnClickListener {
            val text = editText.text.toString()
            // Empty or non-numeric input, such as "abc", reaches submitPrice as null, while "12.5"
            // arrives as 12.5.
            viewModel?.submitPrice(text.toDoubleOrNull())
        }
        cancelBtn.setOnClickListener { offerDialog?.dismiss() }
        // The window only exists once show() has run, so it is sized after the dialog is shown.
        offerDialog?.window?.let { UiUtils.setWindowSize(it) }
    }

    fun getItemScreenIcon(position: Int): View? {
        // A position of -1 means there is no item, so there is no icon to return.
        if (position == -1) {
            return null
        }
        // Returns null when the holder for that position is not currently laid out, for example
        // when it is scrolled off screen.
        val itemView = binding.sellRecyclerView.findViewHolderForAdapterPosition(position)
        if (itemView != null) {
            return itemView.itemView.findViewById(R.id.screen_icon)
        }
        return null
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_user_trade_detail
    }

}
