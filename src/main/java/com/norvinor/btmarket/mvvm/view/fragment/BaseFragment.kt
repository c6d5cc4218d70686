/*
 * Adds visibility-driven lazy loading and a view lookup cache to the MVVM fragment base. View
 * creation and setUserVisibleHint both go through dispatchVisibility, which calls onFirstVisible
 * once a view exists and the fragment is visible, and calls onHiddenAfterLoad when it is hidden
 * after a load. onDestroyView resets both flags and the cache, so a rebuilt view loads again.
 */
package com.norvinor.btmarket.mvvm.view.fragment

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

import java.util.HashMap

/**
 * Desc: for 自定义ViewCache，延迟加载回调
 */
abstract class BaseFragment<V: ViewDataBinding, VM: BaseViewModel>
    : BaseMvvmFragment<V, VM>() {

    /**
     * Maps resource ids to views found under the current root; it is created on the first lookup
     * and emptied with the view.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var isViewCreated = false
    private var isDataLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Set after the superclass inflates so dispatchVisibility does nothing until a view exists.
        this.isViewCreated = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatchVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibility()
    }

    private fun dispatchVisibility() {
        // setUserVisibleHint can arrive before the view is inflated, so such calls are dropped and
        // onViewCreated runs the check again.
        if (!this.isViewCreated) return

        if (userVisibleHint) {
            if (!isDataLoaded) {
                onFirstVisible()
            }
            // isDataLoaded is set only when reloadOnEveryShow returns false, so a subclass returning
            // true gets onFirstVisible again on every visible call.
            if (!reloadOnEveryShow()) {
                isDataLoaded = true
            }
        } else if (isDataLoaded) {
            onHiddenAfterLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        // Reset together with isViewCreated so that a fragment whose view is rebuilt calls
        // onFirstVisible again.
        isDataLoaded = false
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun initData() {

    }

    open fun reloadOnEveryShow(): Boolean {
        return false
    }

    protected abstract fun onFirstVisible()

    protected fun onHiddenAfterLoad() {

    }

    override fun findCachedViewById(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A miss, including a null stored by an earlier failed lookup, searches the root again;
        // with no root the result is null and nothing is cached.
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = this.view
            if (view == null) {
                return null
            }
            view = view.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

}
