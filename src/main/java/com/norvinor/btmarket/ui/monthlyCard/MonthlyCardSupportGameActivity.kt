/*
 * Shows the games a monthly card supports, with a letter side bar that jumps the list to a letter.
 * initData styles the side bar's hint view and wires the letter listener, then asks the view model
 * to load the games. The view model owns the adapter, and the listener looks up section positions
 * in that same adapter.
 */
package com.norvinor.btmarket.ui.monthlyCard

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MonthlyCardSupportGameBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.widget.SideBar

class MonthlyCardSupportGameActivity : BaseActivity<MonthlyCardSupportGameBinding,
        MonthlyCardSupportGameViewModel>() {
    override fun initData() {
        initSideBar()
        viewModel?.loadSupportGames()
    }

    private fun initSideBar() {
        val drawable = GradientDrawable()
        // The letter hint gets a gray background with rounded corners; the 10dp radius is
        // converted to pixels for the current screen density.
        drawable.setColor(ContextCompat.getColor(mBaseActivity, R.color.gray1))
        drawable.cornerRadius = DimensionUtils.dpToPxInt(10).toFloat()
        binding.hintText.background = drawable
        binding.sideBar.setTextView(binding.hintText)

        // Scroll the list to the first game of the touched letter
        binding.sideBar.setOnLetterChangedListener(object : SideBar.OnLetterChangedListener {
            override fun onLetterChanged(letter: String) {
                viewModel?.let {
                    val sectionPosition = it.adapter.findSectionPosition(letter)
                    // A result of -1 is treated as no section for this letter, and the list is
                    // left where it is.
                    if (sectionPosition != -1) {
                        val layoutManager = binding.recyclerView.layoutManager
                        // An offset of 0 puts the section's first row at the top edge rather than
                        // just making it visible. The cast assumes the layout uses a
                        // LinearLayoutManager.
                        if (layoutManager != null) {
                            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(sectionPosition, 0)
                        }
                    }
                }
            }
        })
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_monthly_card_support_game
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

}
