/*
 * Sets each game's pinyin field from its title, in place on the given list; the Int input is
 * ignored.
 */
package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.db.entity.GameEntity
import com.github.promeg.pinyinhelper.Pinyin
import io.reactivex.functions.Function

internal class PinyinMapper(private val list: List<GameEntity>) : Function<Int, Unit> {

    override fun apply(t: Int) {
        list.forEach {
            it.pinyin=Pinyin.toPinyin(it.title,"")
        }
    }
}
