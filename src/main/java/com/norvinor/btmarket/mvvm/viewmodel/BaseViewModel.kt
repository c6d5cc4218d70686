/*
 * Base view model that pages observe: navigation and dialog requests are packed into maps or
 * values and posted on the UiEvents hub, while refresh, load-more and no-more-data signals go out
 * as SingleLiveEvents. Subclasses add RxJava work to one CompositeDisposable, reachable under
 * three names, which onDestroy clears. As a LifecycleObserver, its annotated hooks run on the
 * matching events once the instance is added to a Lifecycle.
 */
package com.norvinor.btmarket.mvvm.viewmodel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View

import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.livadata.UiEvents
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.alibaba.fastjson.JSONObject

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

/**
 * Desc: for ViewModel基类，封装Event，扩展各种快捷事件
 */
abstract class BaseViewModel  : ViewModel(), LifecycleObserver {
    /**
     * 这里使用懒加载，可以避免多次生成UIEvents对象
     */
    val liveEvent: UiEvents by lazy { UiEvents() }

    /** The same events, under the name the pages read them by. */
    val liveEventHub: UiEvents
        get() = liveEvent

    /**
     * Built on first access; disposable and compositeDisposable return this same instance, so
     * clearing through any of the three names clears all of them.
     */
    val mDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /** The same container, under the names the view models add to it by. */
    val disposable: CompositeDisposable
        get() = mDisposable
    val compositeDisposable: CompositeDisposable
        get() = mDisposable

    /** 刷新回调通信 */
    val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEndEvent = SingleLiveEvent<Unit>()
    /** 加载更多回调通信 */
    val loadMoreEvent = SingleLiveEvent<Unit>()
    val loadMoreEndEvent = SingleLiveEvent<Unit>()
    /** 没有更多数据回调通信 */
    val noMoreDataEvent = SingleLiveEvent<Unit>()

    /** 导致加载的页数 */
    var page: Int = 0
    /**
     * The page index of the last loaded page (the server's pageIndex); load-more asks for the one
     * after it. Starts at 1.
     */
    var lastPageIndex: Int = 1
    /** 是否能加载更多更多数据 */
    @set:JvmName("putLoadMore")
    var loadMore: Boolean = true

    /**
     * The property setter is renamed putLoadMore on the JVM so that it does not clash with this
     * method's identical JVM signature; both assign the same field.
     */
    fun setLoadMore(loadMore: Boolean) {
        this.loadMore = loadMore
    }

    /**
     * 刷新完成
     */
    fun finishRefresh(status: Boolean) {
        // status true fires refreshEndEvent and false fires refreshEvent; finishLoadMore below
        // maps its flag to its two events in the same way.
        if (status) {
            refreshEndEvent.call()
        } else {
            refreshEvent.call()
        }
    }

    /**
     * 加载更多完成
     */
    fun finishLoadMore(status: Boolean) {
        if (status) {
            loadMoreEndEvent.call()
        } else {
            loadMoreEvent.call()
        }
    }

    /**
     * 是否能加载更多更多数据
     */
    fun finishNoMoreData(status: Boolean) {
        // The flag is stored before the event fires, so an observer reading loadMore when the
        // event arrives sees the new value.
        loadMore = status
        noMoreDataEvent.call()
    }

    /**
     * 跳转页面
     */
    fun startActivity(clz: Class<*>) {
        startActivity(clz, null)
    }

    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        // CLASS always holds the target, and BUNDLE is added only when a bundle is given; the
        // single-argument overload above sends no bundle.
        val params = HashMap<String, Any>()
        params["CLASS"] = clz
        if (bundle != null) {
            params["BUNDLE"] = bundle
        }
        liveEvent.startActivityEvent.postValue(params)
    }

    fun startIntent(intent: Intent) {
        liveEvent.startActivityByIntentEvent.postValue(intent)
    }

    fun startContainerActivity(canonicalName: String, bundle: Bundle? = null) {
        val params = HashMap<String, Any>()
        params["CANONICAL_NAME"] = canonicalName
        if (bundle != null) {
            params["BUNDLE"] = bundle
        }
        liveEvent.startContainerActivityEvent.postValue(params)
    }

    // 带共享元素View的跳转
    fun startActivityWithViews(clz: Class<*>, bundle: Bundle?, tranView: Array<Pair<View, String>>?) {
        // TRANVIEW is added whenever the array is non-null, even if it is empty, unlike the
        // jumpByType overload below.
        val params = HashMap<String, Any>()
        params["CLASS"] = clz
        bundle?.let {
            params["BUNDLE"] = it
        }
        tranView?.let{
            params["TRANVIEW"] = it
        }
        liveEvent.startActivityByScene.postValue(params)
    }

    /**
     * With the defaults, e.g. jumpByType(3), the map holds jumpType 3 and an empty title; gameId
     * goes in only when it is zero or more. putAll runs last, so a key in param such as title
     * replaces the value set here.
     */
    fun jumpByType(jumpType: Int, gameId: Int = -1, title: String = "", param: JSONObject? = null) {
        val params = HashMap<String, Any>()
        params["jumpType"] = jumpType
        if (gameId >= 0) {
            params["gameId"] = gameId
        }
        params["title"] = title
        if (param != null) {
            params["param"] = param
            // The handlers read the target (action, Url, CommentId) from the map itself.
            params.putAll(param)
        }
        liveEvent.jumpByTypeEvent.postValue(params)
    }

    /**
     * Adds gameIcon, which is always present and empty by default, and adds TRANVIEW only for a
     * non-empty array; the other keys follow the overload above.
     */
    fun jumpByType(jumpType: Int, tranView: Array<Pair<View, String>>?
                            , gameId: Int = -1, gameIcon: String = "", title: String = "", param: JSONObject? = null) {
        val params = HashMap<String, Any>()
        params["jumpType"] = jumpType
        if (gameId >= 0) {
            params["gameId"] = gameId
        }
        params["gameIcon"] = gameIcon
        tranView?.let{
           if(it.isNotEmpty()) {
               params["TRANVIEW"] = it
           }
        }
        params["title"] = title
        if (param != null) {
            params["param"] = param
            // The handlers read the target (action, Url, CommentId) from the map itself.
            params.putAll(param)
        }
        liveEvent.jumpByTypeEvent.postValue(params)
    }

    /**
     * 关闭页面
     */
    fun showCancelDialog() {
        liveEvent.finishActivityEvent.call()
    }
    /**
     * 显示dialog
     */
    fun showConfirmDialog() {
        // showConfirmDialog, showListDialog, showAlertDialog and showDateDialog fire
        // showNormalEvent, showLoadingEvent, showErrorEvent and showEmptyEvent respectively, each
        // with no payload.
        liveEvent.showNormalEvent.call()
    }

    fun showListDialog() {
        liveEvent.showLoadingEvent.call()
    }

    fun showAlertDialog() {
        liveEvent.showErrorEvent.call()
    }

    fun showDateDialog() {
        liveEvent.showEmptyEvent.call()
    }

    fun showLoadingDialog(canceledOnTouchOutside: Boolean = true) {
        liveEvent.showLoadingDialogEvent.postValue(canceledOnTouchOutside)
    }

    fun dismissLoadingDialog() {
        liveEvent.dismissLoadingDialogEvent.call()
    }

    fun dismissLoading() = dismissLoadingDialog()

    fun showAiWuDialog(dialogEntity: AiWuDialogEntity) {
        liveEvent.showDialogEvent.postValue(dialogEntity)
    }

    /**
     * Hands the command to the page through executeEvent instead of running it here.
     */
    fun execute(bindingCommand: BindingCommand<Any?>) {
        liveEvent.executeEvent.postValue(bindingCommand)
    }

    /**
     * 界面加载
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    /**
     * 界面开启
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // clear disposes every subscription added so far but, unlike dispose, leaves the container
        // usable, so work can be added again after an ON_DESTROY.
        mDisposable.clear()
    }

    open fun onRefresh() {}

    open fun onReload() {}

    override fun onCleared() {
        super.onCleared()
    }

    companion object
}
