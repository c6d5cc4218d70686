package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.db.entity.GameEntity
import com.github.a.a.b
import io.reactivex.b.e

/**
 * Ignores its input and fills each game's pinyin from its title, changing the shared list in
 * place.
 */
internal class PinyinMapper(private val list: List<GameEntity>) : e<Int, Unit> {

    override fun a(t: Int) {
        list.forEach {
            it.pinyin=b.a(it.title,"")
        }
    }
}
