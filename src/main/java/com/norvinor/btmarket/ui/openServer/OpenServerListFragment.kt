/*
 * Sets up the same two tabs as the activity, but inside a fragment. initData emits 0 and 1 and
 * creates an OpenServerFragment per index, with "soon" set only for index 1. Each one is stored in
 * the view model's fragments array, and the ViewPager adapter is attached once the stream
 * completes. The adapter is built on childFragmentManager, so the tab fragments are nested under
 * this fragment.
 */
package com.norvinor.btmarket.ui.openServer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractOpenServerListBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 开服入口页集合
 */
class OpenServerListFragment :
    BaseMvvmFragment<AbstractOpenServerListBinding, OpenServerListViewModel>() {

    /**
     * Kept so onDestroy can dispose the tab-building stream if the fragment is destroyed before it
     * completes.
     */
    private var disposable: Disposable? = null

    override fun getBindingVariableId(): Int = BR.viewModel

    /**
     * Returns false, so the base fragment's state views are not used for this container; each
     * OpenServerFragment calls showLoading itself.
     */
    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_open_server_list
    }

    override fun initData() {
        // 页签 0：今日开服，页签 1：即将开服
        disposable = Observable.just(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { integer: Int ->
                    val fragment = OpenServerFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("soon", integer == 1)
                    fragment.arguments = Bundle(bundle)
                    viewModel?.fragments?.put(integer, fragment)
                }, Consumer<Throwable> { }, Action {
                    val viewPager = binding.viewPager!!
                    viewPager.adapter = QuestionPagerAdapter(childFragmentManager, viewModel?.fragments)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
