/*
 * Question search screen that reads the "index" extra to choose which question list page the view
 * model offers. It puts that page in a ViewPager and passes keyboard search actions, with the
 * typed text, to the view model.
 */
package com.norvinor.btmarket.ui.search

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.QuestionSearchActivityBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class QuestionSearchActivity : BaseActivity<QuestionSearchActivityBinding, QuestionSearchViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        setImmersionBarColor(R.color.green_38c299, true)
        return R.layout.activity_question_search
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): QuestionSearchViewModel {
        val model =  ViewModelProviders.of(this).get(QuestionSearchViewModel::class.java)
        // pageFragments is filled only through setFragmentType, and initData hands it to the pager
        // adapter, so with no extras the pager gets an empty array.
        intent.extras?.let { model.setFragmentType(it.getInt("index")) }
        return model
    }

    public override fun initData() {
        viewModel?.run {
            val viewPager = findViewById<ViewPager>(R.id.view_pager)
            viewPager.adapter = QuestionPagerAdapter(supportFragmentManager!!, pageFragments)
        }
        setImmersionBarColor(R.color.green_38c299, true)
        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action starts a search; returning false lets the default
                // editor action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel?.run {
                        // Empty text is dropped inside search, so pressing search on an empty
                        // field does nothing.
                        search(binding.searchInput.text.toString())
                    }
                }
                return false
            }
        })
    }

}
