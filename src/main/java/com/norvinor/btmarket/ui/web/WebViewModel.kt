package com.norvinor.btmarket.ui.web

import android.databinding.ObservableField
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.NewsEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.pay.RechargeJsBridge
import com.norvinor.btmarket.util.ToastUtils

/**
 * 网页页：title 为标题，subtitle 为要打开的网址，state 为注册给页面的 js 桥
 */
class WebViewModel : BaseActivityViewModel() {
    val state = ObservableField<RechargeJsBridge>()
    /** The html of a news article, for the page to show. */
    val newsContent = SingleLiveEvent<String>()
    private val newsRequest = EntityRequest(NewsEntity::class.java)

    fun loadNews(newsId: Int) {
        newsRequest.request(ApiClientHolder.getInstance().service.getNewsDetail(newsId), object : DataCallback<NewsEntity> {
            override fun onData(data: NewsEntity) {
                // This is set with value rather than postValue, so the callback must run on the
                // main thread.
                newsContent.value = data.content
            }

            // On failure newsContent is left unset and only the message is shown.
            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }
        })
    }
}
