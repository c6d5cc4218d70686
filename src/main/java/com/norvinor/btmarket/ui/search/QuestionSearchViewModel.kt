/*
 * Holds the question search state. It keeps four QuestionFragment instances, each given a "type"
 * and a "search" flag, and puts one of them at key 0 of pageFragments for the pager. The query
 * lives in searchText, and search and searchCommand forward it to that fragment. clearCommand and
 * afterTextChanged keep clearButtonVisible in step with whether the text is empty. setFragmentType
 * must run before any search, because both search paths cast pageFragments[0] and fail if it is
 * null.
 */
package com.norvinor.btmarket.ui.search

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragment
import com.norvinor.btmarket.util.FormatUtils

class QuestionSearchViewModel : BaseActivityViewModel(), TextWatcher {
    /**
     * All four are created with the view model, even though setFragmentType places only one of
     * them.
     */
    private val typeZeroFragment = QuestionFragment()
    private val typeOneFragment = QuestionFragment()
    private val typeTwoFragment = QuestionFragment()
    private val typeThreeFragment = QuestionFragment()
    val pageFragments = SparseArray<Fragment>()
    val searchText = ObservableField("")
    val clearButtonVisible = ObservableField(false)

    init {
        var bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putBoolean("search", true)
        typeOneFragment.arguments = bundle

        bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putBoolean("search", true)
        typeZeroFragment.arguments = bundle

        bundle = Bundle()
        bundle.putInt("type", 2)
        bundle.putBoolean("search", true)
        typeTwoFragment.arguments = bundle

        bundle = Bundle()
        bundle.putInt("type", 3)
        bundle.putBoolean("search", true)
        typeThreeFragment.arguments = bundle

    }

    /**
     * Index and type don't match one to one: index 0 picks the type-1 fragment and index 1 the
     * type-0 fragment, while 2 and 3 map straight across. Any other index leaves pageFragments
     * unchanged, and repeated calls overwrite key 0.
     */
    fun setFragmentType(index: Int) {
        when (index) {
            0 -> pageFragments.put(0, typeOneFragment)
            1 -> pageFragments.put(0, typeZeroFragment)
            2 -> pageFragments.put(0, typeTwoFragment)
            3 -> pageFragments.put(0, typeThreeFragment)
            else -> {
            }
        }
    }

    fun search(text: String) {
        if (text.isEmpty()) {
            return
        }
        // Stored first so that a later searchCommand repeats this same query.
        searchText.set(text)
        (pageFragments[0] as QuestionFragment).search(searchText.get()!!)
    }

    /**
     * Unlike search, this sends the current text even when it is empty.
     */
    val searchCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
            override fun call() {
                (pageFragments[0] as QuestionFragment).search(searchText.get()!!)
            }
        })
    val clearCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
            override fun call() {
                // Hides the clear button directly rather than relying on afterTextChanged.
                searchText.set("")
                clearButtonVisible.set(false)
            }
        })

    override fun afterTextChanged(s: Editable?) {
        // Reads searchText, not the argument s, so the result follows whatever searchText holds
        // when the watcher fires.
        if (FormatUtils.helper.isEmpty(searchText.get().toString())) {
            clearButtonVisible.set(false)
        } else {
            clearButtonVisible.set(true)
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

}
