/*
 * BaseEntity response whose Data key fills a list of RecycleGameEntity items.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField

class RecycleGameListEntity : BaseEntity() {
    @JSONField(name = "Data") var data: List<RecycleGameEntity> = ArrayList()
}
