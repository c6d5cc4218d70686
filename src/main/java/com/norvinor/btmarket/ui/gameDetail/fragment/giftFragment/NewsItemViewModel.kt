/*
 * Row view model for one news entry whose command opens WebActivity with type 1, the news title
 * and the news id.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment

import android.os.Bundle

import com.norvinor.btmarket.entity.NewsEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.web.WebActivity

class NewsItemViewModel : BaseBindingViewModel<NewsEntity>(){
    val openNewsCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Nothing opens while this row has no owning view model.
            viewModel?.let {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // A missing item falls back to an empty title and id 0, so the bundle always
                // carries both keys.
                val titleText = item?.title?:""
                bundle.putString("titleText", titleText)
                bundle.putInt("newsId", item?.newsId ?: 0)
                it.startActivity(WebActivity::class.java, bundle)
            }
        }
    })
}
