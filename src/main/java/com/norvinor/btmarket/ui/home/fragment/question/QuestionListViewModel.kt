/*
 * Drives the four-tab question list screen. The init block builds one QuestionFragment per type
 * (0–3) and places them in the fragments array. pageChangeListener keeps currentIndex on the
 * selected tab. Searches, refreshes and the search button all act on fragments through this index
 * or directly.
 */
package com.norvinor.btmarket.ui.home.fragment.question

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.SparseArray
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.QuestionListBindingBase
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.ui.search.QuestionSearchActivity
import com.norvinor.btmarket.util.FormatUtils

class QuestionListViewModel : BaseActivityViewModel() {
    var binding: QuestionListBindingBase? = null
    var currentIndex = 0

    var indicatorTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()

    /**
     * Slot 0 holds the type-1 fragment and slot 1 the type-0 fragment; slots 2 and 3 hold types 2
     * and 3.
     */
    var fragments = SparseArray<Fragment>()

    private val allQuestionsFragment: QuestionFragment

    private val latestQuestionsFragment: QuestionFragment

    private val charityFragment: QuestionFragment

    private var searchval = ObservableField<String>()

    private val pointsFragment: QuestionFragment

    val pageChangeListener: ViewPager.OnPageChangeListener

    private val searchCommand : BindingCommand<Any>

    /**
     * A screen refresh always searches the type-1 fragment with an empty key, whatever tab is
     * selected.
     */
    override fun onRefresh() {
        super.onRefresh()
        latestQuestionsFragment.search("")
    }

    /**
     * The fragment vals are assigned here, so each must be set exactly once before init ends.
     */
    init {
        title.set("问答")
        showContent.set(false)
        icon.set(R.drawable.icon_search_black)
        showEmpty.set(true)

        // The toolbar action opens the search screen and passes the selected tab index as "index".
        leftCommand = (BindingCommand(object : BindingAction {
            override fun execute() {
                val bundle = Bundle()
                bundle.putInt("index", currentIndex)
                startActivity(QuestionSearchActivity::class.java, bundle)
            }
        }))

        indicatorTitles.addAll(
                arrayListOf(
                        ObservableField(IndicatorTitleEntity("所有提问")),
                        ObservableField(IndicatorTitleEntity("最新提问")),
                        ObservableField(IndicatorTitleEntity("爱心悬赏")),
                        ObservableField(IndicatorTitleEntity("积分悬赏"))))

        //最新提问
        val latestQuestionsBundle = Bundle()
        latestQuestionsBundle.putInt("type", 1)
        latestQuestionsFragment = QuestionFragment()
        latestQuestionsFragment.arguments = latestQuestionsBundle

        //所有提问
        val searchBundle = Bundle()
        searchBundle.putInt("type", 0)
        allQuestionsFragment = QuestionFragment()
        allQuestionsFragment.arguments = searchBundle

        //爱心悬赏
        val charityBundle = Bundle()
        charityBundle.putInt("type", 2)
        charityFragment = QuestionFragment()
        charityFragment.arguments = charityBundle

        //积分悬赏
        val pointsBundle = Bundle()
        pointsBundle.putInt("type", 3)
        pointsFragment = QuestionFragment()
        pointsFragment.arguments = pointsBundle

        fragments.put(0, latestQuestionsFragment)
        fragments.put(1, allQuestionsFragment)
        fragments.put(2, charityFragment)
        fragments.put(3, pointsFragment)

        // Only onPageSelected acts; scroll callbacks are left empty.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        }

        // Runs refreshCurrentFragment for the selected tab.
        searchCommand = BindingCommand<Any>(object : BindingAction {
            override fun execute() {
                refreshCurrentFragment()
            }
        })
    }

    fun refreshCurrentFragment() {
        // Normalises an empty value to "" so the !! calls below see a non-null key.
        if (FormatUtils.helper.isEmpty(searchval.get())) {
            searchval.set("")
        }
        // The index follows the same slot order as fragments; an index outside 0..3 sends no
        // search.
        when (currentIndex) {
            0 -> latestQuestionsFragment.search(searchval.get()!!)
            1 -> allQuestionsFragment.search(searchval.get()!!)
            2 -> charityFragment.search(searchval.get()!!)
            3 -> pointsFragment.search(searchval.get()!!)
        }
    }
}
