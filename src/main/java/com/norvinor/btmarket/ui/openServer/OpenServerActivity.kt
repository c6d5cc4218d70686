/*
 * Builds the two-tab open-server screen. initData emits the tab indexes 0 and 1 through an Rx
 * chain and creates one OpenServerFragment per index, with the "soon" argument true only for index
 * 1. Each fragment is stored in the view model's fragments SparseArray under its index. The
 * ViewPager gets its QuestionPagerAdapter only when the stream completes, so the adapter sees both
 * fragments at once.
 */
package com.norvinor.btmarket.ui.openServer

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.OpenServerBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 开服信息
 */
class OpenServerActivity : BaseActivity<OpenServerBaseBinding, OpenServerViewModel>() {
    /**
     * Holds the tab-building subscription so onDestroy can cancel it if the activity goes away
     * before the main-thread callbacks have run.
     */
    private var disposable: Disposable? = null

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_open_server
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
                    val viewPager = binding.viewPager
                    viewPager.adapter = QuestionPagerAdapter(supportFragmentManager, viewModel?.fragments)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
