/*
 * Holds a gift list in data and a separate gift list in adData, both empty by default.
 */
package com.norvinor.btmarket.entity

class GiftListEntity : BaseEntity() {
    var data: List<GiftEntity> = ArrayList()
    var adData: List<GiftEntity> = ArrayList()
}
