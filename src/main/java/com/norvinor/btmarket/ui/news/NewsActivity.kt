/*
 * Builds the news screen as a pager of list pages. An RxJava stream emits news types 1 and 2, and
 * each type becomes a NewsListFragment stored in the shared NewsViewModel. When the stream
 * completes, the pager adapter is created from those stored fragments. The subscription is kept so
 * it can be disposed along with the activity.
 */
package com.norvinor.btmarket.ui.news

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractNewsBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_news.view_pager

class NewsActivity : BaseActivity<AbstractNewsBinding, NewsViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
       return R.layout.activity_news
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    private var disposable: Disposable? = null

    override fun initData() {
        // Emissions are observed on the main thread, so the fragments are created and the adapter
        // is attached there. The third lambda is the completion callback, which runs after both
        // fragments are in the map.
        disposable = Observable.just(1, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // one list page per news type, types start at 1
                val fragment = NewsListFragment()
                val args = Bundle()
                args.putInt("type", it)
                fragment.arguments = Bundle(args)
                // The key is the type minus one, so type 1 lands at pager position 0 and type 2 at
                // position 1.
                viewModel?.fragments?.put(it - 1, fragment)
            }, ErrorIgnorer){
                val adapter = QuestionPagerAdapter(supportFragmentManager, viewModel?.fragments)
                view_pager.adapter = adapter
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the subscription if it has not completed yet, so its callbacks do not
        // run after the activity is destroyed.
        disposable?.dispose()
    }

    /**
     * This is the error consumer passed to subscribe; handleError has an empty body, so errors are
     * received and dropped.
     */
    private object ErrorIgnorer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            handleError(throwable)
        }

        fun handleError(err: Throwable) {}
    }
}
