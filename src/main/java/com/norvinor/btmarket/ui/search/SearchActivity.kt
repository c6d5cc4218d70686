/*
 * Search screen that shows hot keywords and search history as wrapping rows of colored tags, and
 * opens the keyboard shortly after start. Keyboard search actions, tag taps and text edits go to
 * SearchViewModel. Two callback objects watch the view model's message and history fields and
 * rebuild their tag layouts on each change. They are registered in initViewObservable and removed
 * in onDestroy, since they hold this activity and the view model can outlive it. Both fields are
 * read as entries joined by "|". While the input is blank the page state is set to 0; otherwise
 * each edit requests suggestions.
 */
package com.norvinor.btmarket.ui.search

import android.arch.lifecycle.Observer
import android.databinding.Observable
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.SearchBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.AutoNewLineLayout
import com.norvinor.btmarket.widget.BorderTextView

class SearchActivity : BaseActivity<SearchBinding, SearchViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        setImmersionBarColor(R.color.green_38c299, false)
        return R.layout.activity_search
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    /**
     * Kept so that exactly these instances can be unregistered in onDestroy.
     */
    private var hotKeywordObserver: HotKeywordObserver? = null
    private var historyObserver: HistoryObserver? = null

    override fun onDestroy() {
        hotKeywordObserver?.let { viewModel?.message?.removeOnPropertyChangedCallback(it) }
        historyObserver?.let { viewModel?.history?.removeOnPropertyChangedCallback(it) }
        hotKeywordObserver = null
        historyObserver = null
        super.onDestroy()
    }

    override fun initViewObservable() {
        // A local copy lets the null check smart-cast viewModel for the whole block.
        val viewModel = viewModel
        if (viewModel != null) {
            val hotObserver = HotKeywordObserver(viewModel, this)
            hotKeywordObserver = hotObserver
            viewModel.message.addOnPropertyChangedCallback(hotObserver)
            val histObserver = HistoryObserver(viewModel, this)
            historyObserver = histObserver
            viewModel.history.addOnPropertyChangedCallback(histObserver)
            val refreshLayout = binding.refreshLayout
            initRefreshViewObservable(refreshLayout)
            // Observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed; null values are skipped.
            viewModel.keyboardVisible?.observe(this, Observer { visible->
                visible?.let {
                    val root = binding.root
                    if(visible){
                        UiUtils.showKeyboard(root);
                    }else{
                        UiUtils.hideKeyboard(root)
                    }

                }
            })
        }
    }

    /**
     * Rebuilds the hot keyword tags from model.message on any property change; a null message is
     * treated as blank, which empties the layout.
     */
    class HotKeywordObserver(
        private val model: SearchViewModel,
        private val activity: SearchActivity
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val layoutHot = activity.binding.hotLayout
            activity.initAutoNewLineLayout(layoutHot, model.message.get()?:"")
        }

    }

    /**
     * Rebuilds the history tags from model.history the same way; a null history empties the
     * layout.
     */
    class HistoryObserver(
        private val model: SearchViewModel,
        private val activity: SearchActivity
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val layoutHistory = activity.binding.historyLayout
            activity.initAutoNewLineLayout(layoutHistory, model.history.get()?:"")
        }

    }

    /**
     * Clears the layout, then adds one BorderTextView per "|"-separated entry, using the colors of
     * llstyleColor in turn. With three colors and "a|b|c|d", the tags get colors 0, 1, 2, 0. An
     * empty piece between two separators still becomes a tag. Tapping a tag writes its text into
     * keyWord and runs search(1, true).
     */
    private fun initAutoNewLineLayout(layout: AutoNewLineLayout, strings: String) {
        layout.removeAllViews()
        val colors = resources.getStringArray(R.array.llstyleColor)
        val padding: Int = DimensionUtils.dpToPx(12f)
        val topAndBottomPadding: Int = DimensionUtils.dpToPx(3f)
        // Checked after the clearing, so a blank value leaves the layout empty instead of stale.
        if(strings.isBlank()){
            return
        }
        var i = 0
        for (text in strings.split("|")) {
            val textView = BorderTextView(mBaseActivity, 15, Color.parseColor(colors[i]), Color.WHITE)
            textView.text = text
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBaseActivity.resources.getDimension(R.dimen.qb_px_13))
            textView.setPadding(padding, topAndBottomPadding, padding, topAndBottomPadding)
            textView.setOnClickListener { v ->
                viewModel?.run{
                    keyWord?.set(text)
                    search(1, true)
                }
            }
            layout.addView(textView)
            // Wraps the color index back to 0 after the last color.
            i++
            if (i >= colors.size) {
                i = 0
            }
        }
    }

    override fun initData() {
        // Opens the keyboard 500 ms after initData, posted on the search input itself.
        binding.searchInput.postDelayed(Runnable {
            UiUtils.showKeyboard(binding.searchInput)
        },500)
        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel?.run{
                        // No text is passed here; tag taps set keyWord before making this same
                        // call.
                        search(1,true)
                    }
                }
                return false
            }
        })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as blank, so it resets pageState to 0 instead of
                // loading suggestions.
                if (s.toString().isBlank()){
                    viewModel?.run {
                        pageState?.set(0)
                    }
                }else{
                    viewModel?.run{
                        loadSuggestions(s.toString())
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The notice and history are requested once when the screen starts.
        viewModel?.run{
            fetchNotice()
            refreshHistory()
        }
    }
}
