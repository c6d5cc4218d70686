/*
 * Backs the game picker. It loads every game from the local database, sorts the games by pinyin on
 * an io thread and feeds the grouped adapter. Keyword changes run title searches whose results
 * fill a second adapter. Both adapters are built with this view model as an argument. Only the
 * newest search subscription stays live, because each search disposes the previous one before
 * subscribing.
 */
package com.norvinor.btmarket.ui.tradeFilter

import android.databinding.ObservableField
import com.norvinor.btmarket.adapter.TradeGameAdapter
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.GameDao
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.command.BindingConsumer
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Comparator

class TradeFilterViewModel : BaseActivityViewModel() {

    private val gameDao: GameDao = AiWuDatabase.instance.gameDao()

    /** 通讯录分类适配器 */
    val allGamesAdapter = TradeGameAdapter(this, true)

    /** 搜索结果 */
    val searchAdapter = TradeGameAdapter(this, false)

    /** 搜索关键字 */
    val keyword = ObservableField("")

    /** 是否有关键字 */
    val hasKeyword = ObservableField(false)

    val keywordCommand = BindingCommand(object : BindingConsumer<String> {
        override fun accept(t: String) {
            // An empty keyword only clears hasKeyword. No search runs, so searchAdapter keeps
            // whatever results it last received.
            hasKeyword.set(t.isNotEmpty())
            if (t.isNotEmpty()) {
                searchGames(t)
            }
        }
    })

    /**
     * Set by TradeFilterActivity from its intent, with 1 (TYPE_USER_TRADE) as the default.
     * GameItemViewModel copies it into each GameSelectEvent.
     */
    var filterType = 1

    private var searchDisposable: Disposable? = null

    init {
        title.set("选择游戏")
    }

    /**
     * 加载所有游戏
     */
    fun loadAllGames() {
        disposable.add(
            gameDao
                .getAll()
                .map(PinyinSortMapper.SORTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    allGamesAdapter.setData(it)
                }, LoadErrorConsumer, LoadCompleteAction)
        )
    }

    /**
     * 搜索游戏
     * @param key 关键字
     */
    fun searchGames(key: String) {
        // Each keystroke adds a new subscription; the previous search is cancelled first so
        // only the newest keyword updates the results.
        searchDisposable?.dispose()
        disposable.add(
            gameDao
                .searchByTitle(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    searchAdapter.setData(it)
                }, SearchErrorConsumer, SearchCompleteAction)
                .also { searchDisposable = it }
        )
    }

    private class PinyinSortMapper : Function<List<GameEntity>, List<GameEntity>> {

        companion object {
            val SORTER = PinyinSortMapper()
        }

        override fun apply(list: List<GameEntity>): List<GameEntity> {
            // Sorts the incoming list in place and returns the same instance. Lists with fewer
            // than two entries are returned untouched.
            sortByPinyin(list)
            return list
        }

        private fun sortByPinyin(list: List<GameEntity>) {
            if (list.size > 1) {
                Collections.sort(list, PinyinComparator())
            }
        }

        private class PinyinComparator : Comparator<GameEntity> {
            override fun compare(lhs: GameEntity, rhs: GameEntity): Int {
                val left = lhs.pinyin
                val right = rhs.pinyin
                // compareValues orders a null pinyin before any non-null one, so games without
                // pinyin come first, and two nulls compare equal.
                return compareValues(left, right)
            }
        }
    }

    private object LoadErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(e: Throwable) {
            CLog.e(e.message)
        }
    }

    private object LoadCompleteAction : Action {
        /**
         * Completion needs no work, because onNext has already passed the list to setData.
         */
        override fun run() {
        }
    }

    private object SearchErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(e: Throwable) {
            CLog.e(e.message)
        }
    }

    private object SearchCompleteAction : Action {
        override fun run() {

        }
    }
}
