/*
 * Holds the state for the supported-games screen. It fetches the game list, sorts it by the pinyin
 * of each title and gives it to the adapter that the activity also uses for letter jumps. Taps on
 * games arrive as GameClickEvent on the RxBus. onRefresh subscribes to them and opens the detail
 * screen for the tapped game, and the subscription is kept in disposable.
 */
package com.norvinor.btmarket.ui.monthlyCard

import android.os.Bundle
import android.util.Log
import com.norvinor.btmarket.adapter.TradeGameAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.SupportGameListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameClickEvent
import com.github.promeg.pinyinhelper.Pinyin
import io.reactivex.functions.Consumer
import java.util.Comparator

class MonthlyCardSupportGameViewModel() : BaseActivityViewModel() {
    init {
        title.set("支持游戏")
    }


    val adapter = TradeGameAdapter(this, true)
    private val supportGameData = EntityRequest(SupportGameListEntity::class.java)

    override fun onRefresh() {
        disposable.add(RxBus.getInstance().subscribe(GameClickEvent::class.java, Consumer<GameClickEvent> {
            val gameEntity = it.game
            gameEntity?.let {
                val bundle = Bundle()
                // The detail screen receives only the game's id, under the key gameId.
                bundle.putInt("gameId",gameEntity.gameId)
                startActivity(GameDetailActivity::class.java,bundle)
            }
        }, Consumer<Throwable> { Log.e("gameRole", it.message) }))
    }

    fun loadSupportGames() {
        supportGameData.request(ApiClientHolder.getInstance().service.getSupportGameData(), object : DataCallback<SupportGameListEntity> {
            override fun onData(data: SupportGameListEntity) {
                data.data.forEach {
                    // The empty separator joins all syllables into one unbroken string, so whole
                    // titles compare letter by letter.
                    val pinyin = Pinyin.toPinyin(it.title, "")
                    it.pinyin = pinyin
                }
                // The list is copied into a mutable list because sortWith needs one. The sort is
                // stable, so games with equal pinyin keep the server's order. A list of zero or
                // one game is left as it came.
                val gameList = data.data.toMutableList()
                if (gameList.size > 1) {
                    gameList.sortWith(PinyinComparator())
                }
                adapter.setData(gameList)
            }

            override fun onError(message: String) {
                // On failure the message is only shown as a long toast, and the adapter keeps
                // whatever it held before.
                ToastUtils.showLongFormat(message)
            }

        })
    }

    /**
     * Orders games by their pinyin field. compareValues puts a null pinyin before any string, and
     * any pair that is not two GameEntity objects counts as equal.
     */
    class PinyinComparator<T>() : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            if (o1 is GameEntity && o2 is GameEntity) {
                return compareValues(o1.pinyin, o2.pinyin)
            }
            return 0
        }
    }
}
