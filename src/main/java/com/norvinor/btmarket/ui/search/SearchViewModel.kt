/*
 * Drives the search screen: suggestions come from the local game DAO into keyWordAdapter, and
 * server results fill gameAdapter page by page. Suggestion taps, pull-to-refresh, load-more and
 * refreshCommand all go through search, which saves the keyword into a pipe-joined history in
 * AppPrefs before asking the server. lastPageIndex, written by each result, is what the next
 * load-more builds on.
 */
package com.norvinor.btmarket.ui.search

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.text.Editable
import android.text.TextWatcher

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.GameDao
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.AppListEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.gameList.AppItemViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchViewModel : BaseActivityViewModel(), TextWatcher {
    /**
     * Read by search and afterTextChanged, set by a suggestion tap and cleared by clearCommand.
     */
    val keyWord: ObservableField<String> = ObservableField("")
    val message: ObservableField<String> = ObservableField("")
    val history: ObservableField<String> = ObservableField("")
    val keyWordAdapter: BaseBindingAdapter<GameEntity>
    val gameAdapter: BaseBindingAdapter<AppEntity>
    /**
     * 0 at start, 1 after suggestions load, 2 after a search result arrives.
     */
    val pageState: ObservableField<Int> = ObservableField(0)
    private val baseRequest = EntityRequest(BaseEntity::class.java)
    private val appListRequest = EntityRequest(AppListEntity::class.java)
    private val searchHistoryDao: GameDao = AiWuDatabase.instance.gameDao()
    val keyboardVisible: MutableLiveData<Boolean> = MutableLiveData()
    val clearVisible: ObservableField<Boolean> = ObservableField(false)
    /**
     * Pull-to-refresh reloads page 1 and replaces the list without the loading dialog.
     */
    val refreshListener =
        OnRefreshListener { refreshLayout ->
            search(1, true, false)
        }
    /**
     * Asks for the page after the last one the server returned, and appends it.
     */
    val loadMoreListener =
        OnLoadMoreListener { refreshLayout -> search(lastPageIndex + 1, false, false) }

    /**
     * Each adapter gets this view model, which is how KeyWordItemViewModel reaches search.
     */
    init {
        keyWordAdapter =
            BaseBindingAdapter(
                this,
                KeyWordItemViewModel::class.java,
                R.layout.item_ass_words,
                BR.gameEntity
            )
        gameAdapter =
            BaseBindingAdapter(
                this,
                AppItemViewModel::class.java,
                R.layout.item_game,
                BR.app
            )
    }

    fun fetchNotice() {
        baseRequest.request(
            ApiClientHolder.getInstance().service.getSearchGame(),
            object : DataCallback<BaseEntity> {
                override fun onData(data: BaseEntity) {
                    // A failed request goes to the empty onError and leaves the last message in
                    // place.
                    if (data.message.isEmpty()) {
                        message.set("")
                    } else {
                        message.set(data.message)
                    }
                }

                override fun onError(message: String) {}
            })
    }

    fun refreshHistory() {
        history.set(AppPrefs.historySearch)
    }

    fun search(page: Int, refresh: Boolean, showLoading: Boolean = true) {
        // A null or empty keyword only shows a toast; no history is saved and no request is sent.
        if (keyWord.get().isNullOrEmpty()) {
            ToastUtils.showFormat("请输入关键字")
            return
        }
        val keyWord = keyWord.get()
        // History is saved before the request, so a failed search is still remembered; postValue
        // lets this run from any thread.
        keyWord?.let {
            saveSearchHistory(it)
            requestApps(it, showLoading, page, refresh)
            keyboardVisible.postValue(false)
        }
    }

    fun loadSuggestions(keyWord: String) {
        // Queries on the io scheduler and updates the adapter on the main thread; errors are only
        // logged and completion is ignored.
        mDisposable.add(
            searchHistoryDao.searchByTitle(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<GameEntity>> { data ->
                    keyWordAdapter.setData(data)
                    pageState.set(1)
                }, ErrorLogger, EmptyAction))
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the bound keyword rather than s, showing the clear button only while it is
        // non-empty.
        if (FormatUtils.isEmpty(keyWord.get().toString())) {
            clearVisible.set(false)
        } else {
            clearVisible.set(true)
        }
    }

    private fun requestApps(keyWord: String, showLoading: Boolean, page: Int, isRefresh: Boolean) {
        // The server takes the page number and keyword as the Page and Key fields.
        val map = hashMapOf<String, String>()
        map.put("Page", page.toString())
        map.put("Key", keyWord)
        appListRequest.request(
            ApiClientHolder.getInstance().service.getGameList(map),
            object : DataCallback<AppListEntity> {
                override fun onStart() {
                    // The dialog opens and closes only for calls made with showLoading true, such
                    // as a suggestion tap.
                    if (showLoading) {
                        showLoadingDialog()
                    }
                }

                override fun onComplete() {
                    if (showLoading) {
                        dismissLoadingDialog()
                    }
                }

                override fun onData(data: AppListEntity) {
                    pageState.set(2)
                    // lastPageIndex holds the server's page index, and load-more asks for this value
                    // plus one.
                    lastPageIndex = data.pageIndex
                    // A short page marks the end: with pageSize 20 and 7 items, isLast is true and
                    // is handed to finishRefresh or finishLoadMore.
                    val isLast = data.data.size < data.pageSize
                    if (isRefresh) {
                        gameAdapter.setData(data.data)
                        finishRefresh(isLast)
                        // An empty first page shows showDateDialog and returns before
                        // showConfirmDialog.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        gameAdapter.addData(data.data)
                        finishLoadMore(isLast)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // isRefresh tells finishNoMoreData whether a refresh or a load-more was
                    // running.
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                }
            })
    }

    private fun saveSearchHistory(word: String) {
        // History is one pipe-joined string, newest first.
        var history = AppPrefs.historySearch
        var newKeyWord = word
        // With no history yet, the word alone is stored.
        if (history.isNotEmpty()) {
            val historyArray = history.split("|").toTypedArray()
            // Trim the stored history before the new word is put in front
            if (historyArray.size >= 16) {
                history = history.replace("|" + historyArray[15], "")
            }
            // Matching is by substring: with ab stored, searching a adds nothing, and a known word
            // keeps its place instead of moving to the front.
            if (!history.contains(word)) {
                newKeyWord = newKeyWord + "|" + history
            } else {
                newKeyWord = history
            }
        }
        AppPrefs.historySearch = newKeyWord
        // Read back from AppPrefs so the bound field shows exactly what was stored.
        this.history.set(AppPrefs.historySearch)
    }

    override fun onCleared() {
        // Only the two requests are disposed here; the suggestion subscription is held in
        // mDisposable.
        baseRequest.dispose()
        appListRequest.dispose()
    }

    /**
     * Only afterTextChanged acts on text changes; this and onTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Same call as refreshListener: page 1, list replaced, no dialog.
     */
    val refreshCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            search(1, true, false)
        }
    })

    val downloadCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(DownLoadActivity::class.java)
        }
    })

    val clearCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Clears the keyword and hides the clear button without touching either list.
            keyWord.set("")
            clearVisible.set(false)
        }
    })

    val clearHistoryCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Wipes both the stored history and the shown copy.
            AppPrefs.historySearch = ""
            history.set("")
        }
    })

    /**
     * Error consumer for loadSuggestions that logs only the throwable's message.
     */
    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            CLog.e(throwable.message)
        }

    }

    /**
     * Completion handler for loadSuggestions that does nothing.
     */
    private object EmptyAction : Action {

        override fun run() {
        }

    }
}
