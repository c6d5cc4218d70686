/*
 * Binds the capitalised JSON key Data to data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField

class RecycleAccountListEntity : BaseEntity() {
    @field:JSONField(name = "Data")
    var data: MutableList<RecycleAccountEntity> = mutableListOf()
}
