/*
 * Screen for a paged game list with a filter drawer at the END edge. initViewModel builds the
 * activity-scoped GameListViewModel from the intent extras. initData starts the first page load
 * and places a FilterFragment in filter_layout. drawerEvent, posted from either view model, opens
 * or closes the drawer.
 */
package com.norvinor.btmarket.ui.gameList

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.Gravity
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractGameListBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class GameListActivity : BaseActivity<AbstractGameListBinding, GameListViewModel>() {

    companion object {
        const val PARAM = "param"
        const val TITLE = "title"
    }

    /**
     * The loading view is shown before the first request, and the filter fragment is added even
     * when there is no view model.
     */
    override fun initData() {
        viewModel?.let {
            showLoading()

            it.refresh()
        }
        val filterFragment = FilterFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.filter_layout, filterFragment)
        fragmentTransaction.commit()
    }

    override fun reload() {
        viewModel?.let {
            showLoading()
            // loadMore is set from the failed request (finishNoMoreData(isRefresh)): true after a
            // failed first page, which is loaded again; false after a failed next page.
            if(it.loadMore) {
                it.refresh()
            }else{
                it.loadNextPage()
            }
        }
    }

    override fun initViewModel(): GameListViewModel {
        val viewModel = ViewModelProviders.of(this).get(GameListViewModel::class.java)
        if (intent != null) {
            // A missing TITLE extra falls back to a fixed default title.
            viewModel.title.set(intent.getStringExtra(TITLE) ?: "游戏列表")

            // Intent params are copied after the Style default is decided, so a Style from the
            // intent wins. With no params, or params without Style, Style is "2", the first step
            // of the list's style cycle.
            val params = intent.getSerializableExtra(PARAM) as HashMap<String, String>?
            if(null!=params){
                if (!params.containsKey("Style")) {
                    viewModel.params["Style"] = "2"
                }
                viewModel.params.putAll(params)
            }else{
                viewModel.params["Style"] = "2"
            }

        }

        return viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
        // The posted value is ignored, so every event simply flips the drawer between open and
        // closed.
        viewModel?.drawerEvent?.observe(this, object : Observer<Boolean?>{
            override fun onChanged(b: Boolean?) {
                toggleDrawer()
            }
        })
    }

    private fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
        } else {
            binding.drawerLayout.openDrawer(Gravity.END)
        }
    }
}
