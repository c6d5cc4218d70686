/*
 * Adds one favourite row for the given id and type unless that pair already counts above zero, so
 * repeated syncs add no duplicates; the incoming message is ignored.
 */
package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.FavEntity
import com.norvinor.btmarket.util.msg.MessageObj
import io.reactivex.functions.Consumer

internal class FavInsertConsumer(private val favId: Int, private val favType: Int) : Consumer<MessageObj> {

    override fun accept(messageObj: MessageObj) {
        val id = AiWuDatabase.instance.favDao()
            .count(favId, favType)
        if (id <= 0) {
            val fav = FavEntity()
            fav.favId = favId
            fav.favType = favType
            AiWuDatabase.instance.favDao().insert(fav)
        }
    }
}
