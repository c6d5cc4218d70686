/*
 * Shows a list of trades filtered by a trade type chosen from a drop-down, and reloads the list
 * when that type changes. The field page holds the selected type, not a page number. It is passed
 * to the popup, to loadFirstPage on first show, and is copied into the view model's pageIndex when
 * the type changes. initViews wires the refresh layout and two LiveData observers, and initData
 * sets the empty view and the popup click handling. A changed type is applied on popup dismiss by
 * starting the refresh layout rather than calling the view model directly.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractTradeBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.TradeTypePopupWindow

class TradeFragment : BaseFragment<AbstractTradeBinding, TradeViewModel>() {

     /**
      * Starts at 1, and is only replaced on popup dismiss when the user picked a different type.
      */
     var page = 1


    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_trade
    }


    override fun initData() {
        context?.let {
            // The empty view is set only while the fragment is attached, because context is null
            // otherwise.
            viewModel?.tradeAdapter?.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无相关交易"), it)
        }

        if (activity is HomeActivity) {
            (activity as HomeActivity).bindRv(binding.recyclerView)
            (activity as HomeActivity).bindAppBarLayout(binding.appBar)
        }
        // One popup is built per initData call and reused for every click; each click resets its
        // selection to the current page and installs a fresh dismiss listener, so only the latest
        // listener runs.
        val popWindow=TradeTypePopupWindow(activity as Context,page)
        binding?.bottomLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popWindow.selectedType=page
                popWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Dismissing with the same type selected, for example type 1 again while
                        // page is 1, changes nothing and triggers no reload.
                        if (page==popWindow.selectedType){
                            return
                        }else{
                            // The label under the bottom layout is updated before page changes, so
                            // the text and the stored type stay in step.
                            binding?.emptyText?.text = popWindow.selectedText
                            page = popWindow.selectedType
                            // The chosen type is stored in pageIndex with loadMore set, so
                            // onErrorRetry reloads the first page of this type.
                            viewModel?.loadMore=true
                            viewModel?.pageIndex=page
                            // The reload goes through the refresh layout, so it follows the same
                            // path as a pull-to-refresh gesture.
                            binding.refreshLayout.autoRefresh()
                        }
                    }});
                popWindow.showDropDown(binding?.bottomLayout,false)
            }
        })


    }

    override fun onFirstVisible() {
        showLoading()
        // Loads the first page for whichever type is currently selected, which is 1 until the user
        // changes it.
        viewModel?.loadFirstPage(page)
    }

    override fun onErrorRetry() {
        viewModel?.let {
            showLoading()
            // loadMore true means a type switch is pending, so retry reloads the first page for
            // pageIndex; otherwise it retries the next page.
            if (it.loadMore) {
                it.loadFirstPage(it.pageIndex)
            } else {
                it.loadNextPage(it.pageIndex)
            }
        }
    }


    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
        // Any non-null value, true or false, starts a refresh; only a null emission is ignored.
        viewModel?.refreshing?.observe(this, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean?) {
                aBoolean?.let {
                    binding.refreshLayout.autoRefresh()
                }
            }
        })
        // Any non-null value, true or false, opens a new dialog, so each emission stacks another
        // one.
        viewModel?.loadingMore?.observe(this, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean?) {
                aBoolean?.let {
                    createDialog()
                }
            }
        })

    }

     /**
      * Builds a dialog from the dialog_trade layout with its bottom section hidden. setContentView
      * runs after show so the inflated layout replaces the content the AlertDialog installs when
      * first shown. The window is then sized through UiUtils with factors 0.9 and 0.7.
      */
     private fun createDialog() {
         val dialog = AlertDialog.Builder(activity!!).create();
         dialog.show()
         val inflate = View.inflate(activity!!, R.layout.dialog_trade, null)
         val layoutBottom = inflate.findViewById<ViewGroup>(R.id.layout_bottom)
         layoutBottom.visibility = View.GONE
         val window = dialog.window
         dialog.setContentView(inflate)
         window?.let {
             UiUtils.setWindowSize(it, 0.9f, 0.7f)
         }
     }

    override fun getBindingVariableId() = BR.viewModel

    override fun reloadOnEveryShow() = true
}
