/*
 * Feeds the comment summary on the game detail page. It holds three list fragments that differ
 * only by their sort argument. When the shared game detail changes, it parses the star counts,
 * publishes them through observable fields and writes the all, good and bad tab texts.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment

import android.annotation.SuppressLint
import android.databinding.Observable
import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.databinding.AbstractCommentBinding
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel

class CommentViewModel: BaseViewModel() {

    // 界面视图
    var binding: AbstractCommentBinding? = null

    // 全局viewmodel
    lateinit var shareViewModel: GameDetailViewModel

    /**
     * Keys 0, 1 and 2 hold fragments sorted by "", "Good" and "Bad", in that order.
     */
    val fragments = SparseArray<Fragment>()

    // 数据
    val fiveStarCount = ObservableField<Int>()
    val fourStarCount = ObservableField<Int>()
    val threeStarCount = ObservableField<Int>()
    val twoStarCount = ObservableField<Int>()
    val oneStarCount = ObservableField<Int>()
    val totalCount = ObservableField<Int>()

    /**
     * Each fragment gets a fresh Bundle, so the three sort arguments stay separate.
     */
    init {
        var rv = CommentRvFragment()
        var bundle = Bundle()
        bundle.putString("sort", "")
        rv.arguments = bundle
        fragments.put(0, rv)
        rv = CommentRvFragment()
        bundle = Bundle()
        bundle.putString("sort", "Good")
        rv.arguments = bundle
        fragments.put(1, rv)
        rv = CommentRvFragment()
        bundle = Bundle()
        bundle.putString("sort", "Bad")
        rv.arguments = bundle
        fragments.put(2, rv)
    }

    /**
     * Call this only after shareViewModel has been assigned; the lateinit field throws if it is
     * read earlier.
     */
    fun observeShareData() {
        shareViewModel.gameDetail.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                loadStarCounts()
            }

        })
    }

    private fun loadStarCounts() {
        val starCounts = shareViewModel.gameDetail.get()?.commentStar
        // commentStar is split on "|". Index 0 is the one-star count and index 4 the five-star
        // count. Anything other than exactly five parts leaves every count unchanged.
        val counts = starCounts?.split("|")
        if (counts != null && counts.size == 5) {
            var total = 0
            var good = 0
            var bad = 0
            for ((i, item) in counts.withIndex()) {
                // A part that is not an integer makes toInt throw, which stops the update.
                val countOfStar = item.toInt()
                when(i) {
                    0 -> {
                        oneStarCount.set(countOfStar)
                    }
                    1 -> {
                        twoStarCount.set(countOfStar)
                    }
                    2 -> {
                        threeStarCount.set(countOfStar)
                    }
                    3 -> {
                        fourStarCount.set(countOfStar)
                    }
                    4 -> {
                        fiveStarCount.set(countOfStar)
                    }
                }
                total += countOfStar
                // Four and five stars count as good, one and two as bad, and three only adds to
                // the total. For "1|2|3|4|10", total is 20, good is 14 and bad is 3.
                if (i > 2) {
                    good += countOfStar
                } else if (i < 2) {
                    bad += countOfStar
                }
            }
            totalCount.set(total)
            showCounts(total, good, bad)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCounts(all: Int, good: Int, bad: Int) {
        // With no binding attached, the tab texts are not updated, although the observable counts
        // already are.
        binding?.allText?.text = "全部 $all"
        binding?.goodText?.text = "好评 $good"
        binding?.badText?.text = "差评 $bad"
    }
}
