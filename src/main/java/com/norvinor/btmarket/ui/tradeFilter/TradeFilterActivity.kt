/*
 * Hosts the game picker screen. It reads the trade category from the launching intent into the
 * view model, styles the side bar's letter popup, and wires letter taps to scroll the grouped
 * list, and only then starts loading all games. Row taps are handled by GameItemViewModel, which
 * reads the filterType set here.
 */
package com.norvinor.btmarket.ui.tradeFilter

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.TradeFilterBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.widget.SideBar

class TradeFilterActivity : BaseActivity<TradeFilterBinding, TradeFilterViewModel>() {
    companion object {
        const val TYPE = "type"

        /** 用户交易 */
        const val TYPE_USER_TRADE = 1

        const val TYPE_AIWU_TRADE = 2

        const val TYPE_WELFARE_POINT = 3
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_trade_filter
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        if (intent != null) {
            // A missing extra falls back to TYPE_USER_TRADE (1), which matches the view model's
            // own default.
            viewModel?.filterType = intent.getIntExtra(TYPE, TYPE_USER_TRADE)
        }

        setupSideBarAndEmptyView()
        viewModel?.loadAllGames()
    }

    private fun setupSideBarAndEmptyView() {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(mBaseActivity, R.color.gray1))
        // Gives a rounded 10dp gray background to the popup letter view, which is handed to the
        // side bar below.
        drawable.cornerRadius = DimensionUtils.dpToPxInt(10).toFloat()
        binding.dialogText.background = drawable

        binding.sideBar.setTextView(binding.dialogText)
        binding.sideBar.setOnLetterChangedListener(object : SideBar.OnLetterChangedListener {
            override fun onLetterChanged(letter: String) {
                viewModel?.apply {
                    val position = allGamesAdapter.findSectionPosition(letter)
                    // findSectionPosition returns -1 for a letter that has no games, and then the
                    // list stays where it is. Offset 0 puts the found position at the very top of
                    // the list.
                    if (position != -1) {
                        binding.sideRecyclerView.layoutManager?.apply {
                            (this as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                        }
                    }
                }
            }
        })

        //空列表
        viewModel?.searchAdapter?.setEmptyView(R.layout.view_empty, EmptyViewEntity("无搜索结果"), mBaseActivity)
    }
}
