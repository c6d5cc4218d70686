/*
 * Adds a goods list, empty by default, to BaseEntity's fields.
 */
package com.norvinor.btmarket.entity

class GoodsListEntity : BaseEntity() {
    var data: List<GoodsEntity> = ArrayList()
}
